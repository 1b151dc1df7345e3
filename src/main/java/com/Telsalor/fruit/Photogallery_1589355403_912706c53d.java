/*
 * Shows a grid of bundled photo thumbnails from the app's assets and opens a detail screen when
 * one is tapped. A long press brings up a context menu that can share the full-size asset or set
 * it as wallpaper. For wallpaper, the code first checks the storage permission, remembering the
 * chosen position across the request. It then either copies the asset to the public Pictures
 * folder, registers it with MediaStore and offers an "attach data" chooser, or streams the asset
 * straight into WallpaperManager. A wallpaperPending flag is shared between the setting code and a
 * WALLPAPER_CHANGED receiver, so a success toast appears only for changes this screen started.
 */
package com.Telsalor.fruit;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1589355403_912706c53d extends AndromoActivity implements ItemClickListener {

    /**
     * Static so that the nested static view holder can read it too, both to decide whether to
     * attach a context menu and whether to add the wallpaper item.
     */
    private static boolean wallpaperEnabled = !FeatureCheck.isWallpaperUnsupported();

    private static boolean shareEnabled = true;

    /**
     * Used only by isParentReachable to test whether the material theme is active.
     */
    private static AndromoActivity.ThemeChecker materialChecker = new AndromoActivity.ThemeChecker();


    /**
     * Set to 2 just before the rationale dialog is built; the dialog's listener reads it later,
     * and onRequestPermissionsResult treats code 2 as the wallpaper request.
     */
    int permissionRequestCode;

    /**
     * -1 means the theme has not been resolved yet; onCreate resolves it once.
     */
    int themeResId = -1;

    PhotoAdapter adapter;

    private int lastIndex = -1;
    /**
     * Adapter position to act on once the storage permission arrives, since the permission
     * callback has no access to the menu item.
     */
    private int pendingPosition;
    /**
     * Raised just before WallpaperManager.setStream and lowered when that fails; the receiver
     * shows its toast only while this is true and then clears it.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both sizes stay 0 until onCreate computes them from the display.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid with spacing; 0 or any other value selects a plain vertical list.
     */
    private int layoutMode = 1;

    private Uri saveImageToGallery(int position, boolean forWallpaper) {

        Uri externalUri = null;
        String photoPath = getPhotoPath(position);

        if (photoPath != "") {

            Uri assetUri = Uri.parse(photoPath);

            if (assetUri != null) {

                String filename = assetUri.getLastPathSegment();
                // The extension keeps its dot, so "apple.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                File externalFile = null;

                // Wallpaper copies always use the base name "wallpaper" with the original
                // extension, so repeated saves become wallpaper.png, wallpaper1.png,
                // wallpaper2.png and so on.
                if (forWallpaper) {

                    if (filename != null && !"".equals(filename)) {

                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";

                    } else {

                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (filename == null || "".equals(filename)) {

                    filename = "image";
                    extension = ".jpg";
                }

                File picturesDir;

                // getExternalStoragePublicDirectory exists only from API 8; older devices get the
                // same folder built by hand under "Pictures".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    File.separator + "Fruits Wallpapers");

                } else {

                    picturesDir = new File(Environment.getExternalStorageDirectory() +
                                    File.separator + "Pictures" +
                                    File.separator + "Fruits Wallpapers");
                }

                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String path = picturesDir.getAbsolutePath();

                if (path != null) {
                    path = uniqueFilePath(path, filename, extension);
                }

                if (path != null) {

                    externalUri = Uri.parse(path);

                    if (externalUri != null)
                        externalFile = new File(externalUri.getPath());
                }

                if (externalFile != null) {

                    try {
                        // AssetManager.openFd works only for assets stored uncompressed; a
                        // compressed asset throws an IOException, and the catch below handles it.
                        copyStream(getResources().getAssets().openFd(photoPath), externalFile);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, externalUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // A part-written copy must not be registered and offered as the picture.
                        externalFile.delete();
                    }
                }
            }
        }

        return externalUri;
    }

    private static Uri insertImageIntoMediaStore(Context context, File targetFile) {

        String path = targetFile.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{path}, null);

        Uri externalUri = null;

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            externalUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        } else if (targetFile.exists()) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            externalUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The cursor is closed on both branches, after the id has been read.
        if (cursor != null) {
            cursor.close();
        }
        return externalUri;
    }

    private static String uniqueFilePath(String dir, String name, String extension) {

        String filename = name + extension;
        File file = new File(dir, filename);
        int counter = 0;

        while (file.exists()) {

            counter++;
            filename = name + counter + extension;
            file = new File(dir, filename);
        }

        return "file://" + dir + File.separator + filename;
    }

    /**
     * Copies the asset into the file in 8 KB chunks. Any IOException is logged and then rethrown,
     * so that the caller can delete the part-written file. The output file is complete only after
     * the finally block has closed the buffered stream, because closing it flushes the bytes still
     * held in the buffer.
     */
    private static void copyStream(AssetFileDescriptor assetFile, File outputFile) throws IOException {

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFile.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            int length;

            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Maps a position to the full-size asset path "<gallery>/gallery_0/<name>" taken from the
     * photo_files array, or returns an empty string for an empty entry. The adapter takes
     * thumbnails from a separate array by the same position, so both arrays must list photos in
     * the same order. A position outside the array throws.
     */
    private String getPhotoPath(int position) {

        String result = "";

        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_files);

        if (!"".equals(photoFiles[position]))
            result = "Photogallery_1589355403_912706c53d" + "/gallery_0/" + photoFiles[position];

        return result;
    }

    /**
     * On API 9 and later, or when WallpaperHelper reports "set as" support, this hands off to the
     * chooser flow in setPictureAs. Otherwise it streams the asset into WallpaperManager itself.
     * The pending flag is raised before setStream so that the WALLPAPER_CHANGED broadcast caused
     * by the change is recognised as this screen's own.
     */
    private void setAsWallpaper(int position) {

        if (wallpaperEnabled) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
                    WallpaperHelper.hasSetAsSupport()) {

                setPictureAs(position);
                return;
            }

            String photoPath = getPhotoPath(position);

            if (photoPath != "") {
                try {

                    wallpaperPending = true;
                    // try-with-resources closes the asset stream whether or not setStream
                    // succeeds.
                    try (InputStream fis = getResources().getAssets().open(photoPath)) {
                        WallpaperManager.getInstance(this).setStream(fis);
                    }
                    getActivityTitleForAnalytics();
                    Analytics.logEvent("Photo", "Set as wallpaper", photoPath);

                } catch (IOException ex) {

                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Saves a "wallpaper"-named copy (forWallpaper is true here, since this branch runs only while
     * wallpaperEnabled holds) and registers it with MediaStore. It then offers an
     * ACTION_ATTACH_DATA chooser for the resulting content Uri. Other apps receive that Uri along
     * with read and write grants.
     */
    private void setPictureAs(int position) {

        if (wallpaperEnabled) {

            String photoPath = getPhotoPath(position);

            if (photoPath != "") {

                Uri savedUri = saveImageToGallery(position, wallpaperEnabled);
                File savedFile = new File(savedUri.getPath());
                Uri mediaUri = insertImageIntoMediaStore(this, savedFile);

                if (mediaUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    Analytics.logEvent("Photo", "Set picture as", photoPath);

                    // If no app can handle the chooser, the helper's fallback is shown when it has
                    // one; otherwise the wallpaper is set directly.
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {

                        if (WallpaperHelper.hasFallback())
                            WallpaperHelper.showFallback(this);
                        else {

                            // No app handles "set as": set the wallpaper directly.
                            try {

                                if (photoPath != "") {

                                    try {

                                        wallpaperPending = true;
                                        try (InputStream fis = getResources().getAssets().open(photoPath)) {
                                            WallpaperManager.getInstance(this).setStream(fis);
                                        }
                                        getActivityTitleForAnalytics();
                                        Analytics.logEvent("Photo", "Set as wallpaper", photoPath);

                                    } catch (IOException ioEx) {

                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the detail activity by class name and passes the tapped position as "index_position".
     * CLEAR_TOP reuses an instance already in the back stack. If the class cannot be found, the
     * tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {

        try {

            Class<?> detailClass = Class.forName("com.Telsalor.fruit.Photogallery_1589355403_912706c53d_Content");
            Intent detailIntent = new Intent(this, detailClass);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", position);
            ActivityLauncher.start(this, detailIntent);

        } catch (ClassNotFoundException ex) {

        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1589355403_912706c53d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Up navigation to the parent is offered only under the material theme.
     */
    @Override
    protected boolean isParentReachable() {
        return materialChecker.isTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The menu item id carries the adapter position set in onCreateContextMenu, and the group id
     * carries the action: 1 is wallpaper, 3 is share, and 2 is accepted with no action. Groups 1
     * to 3 return true; any other group, or NO_POSITION, goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int position = item.getItemId();

        if (position != RecyclerView.NO_POSITION) {

            boolean doWallpaper = false;
            boolean doShare = false;

            switch (item.getGroupId()) {

                // Share.

                case 3:
                    doShare = true;
                    break;

                // Set Wallpaper.

                case 1:
                    doWallpaper = true;
                    break;

                case 2:
                    break;

                default:
                    return super.onContextItemSelected(item);
            }

            // Set wallpaper.

            if (doWallpaper) {

                if (wallpaperEnabled) {

                    // Writing the copy to public Pictures needs WRITE_EXTERNAL_STORAGE, so the
                    // position is stored for the permission callback before asking.
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    int permissionStatus = ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {

                        // The rationale is shown when the system says an explanation is due; OK
                        // asks again with the stored code, and Cancel leaves the request dropped.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            String rationale = getString(R.string.file_save_permission_request);

                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                                public final void onClick(DialogInterface dialog, int which) {

                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        ActivityCompat.requestPermissions(Photogallery_1589355403_912706c53d.this,
                                                        new String[]{
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                    }
                                }
                            };

                            new androidx.appcompat.app.AlertDialog.Builder(this)
                                            .setMessage(rationale)
                                            .setPositiveButton(android.R.string.ok, listener)
                                            .setNegativeButton(android.R.string.cancel, listener)
                                            .create()
                                            .show();

                        } else {

                            // The literal 2 matches permissionRequestCode and the case handled in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {

                        // The permission is already held, so the stored position is acted on at
                        // once.
                        setAsWallpaper(pendingPosition);
                    }
                }
            }

            // Share.

            else if (doShare) {

                Intent shareIntent = null;

                // Shares a content Uri that FileAssetProvider resolves from the asset path, so
                // nothing is copied to storage; the type is always declared image/jpeg, whatever
                // the file's extension.
                if (shareEnabled) {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    String photoPath = getPhotoPath(position);

                    if (photoPath != "") {

                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.Telsalor.fruit.provider.FileAssetProvider/" + photoPath));

                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    } else {

                        shareIntent = null;
                    }
                }

                if (shareIntent != null)
                    startActivity(shareIntent);
            }

            return true;

        } else {

            return super.onContextItemSelected(item);
        }
    }

    /**
     * Registers the wallpaper receiver, sizes the grid from the display, attaches the adapter and
     * loads the ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        if (themeResId == -1)
            themeResId = ThemeResolver.resolve(this);

        setToolbarTitle(R.string.Photogallery_1589355403_912706c53d_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Square thumbnails, at least three per screen side; columns fill the full width.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;

            // Rounds the column count up. For a 1000x1500 display, the width starts at min(333,
            // 500) = 333 and 1000/333 = 3, but 3 < 3.003, so the count becomes 4. For 1080x1920
            // the width is 360 and 1080/360 is exactly 3, so the count stays 3.
            if (columnCount < (double) display.getWidth() / (double) columnWidth)
                columnCount++;

            // Shrinks the width so the columns fill the screen: 1000/4 = 250 in the first example
            // above. Integer division can leave a few pixels unused.
            columnWidth = display.getWidth() / columnCount;

            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // relayout of itself.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {

                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            // The activity is passed as the click listener, so taps reach onItemClick.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);
        }

        // The ad is loaded here and again in onDelayedAdLoad.
        LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, adContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {

        super.onDelayedAdLoad();
        LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdHelper.loadAd(this, adContainer);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Code 2 resumes the wallpaper action for the stored position only when the first result is a
     * grant; an empty result array, such as from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                    String permissions[],
                    int[] grantResults) {

        switch (requestCode) {

            case 2: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAsWallpaper(pendingPosition);
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Binds thumbnail assets listed in the photo_index_files array into square cells of the column
     * width computed by the activity. Being static, it reaches the activity only through the
     * ItemClickListener it is given.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        private ImageLoader imageLoader = null;

        private ItemClickListener itemClickListener;

        /**
         * This is a different array from the full-size photo_files used by getPhotoPath; both are
         * indexed by the same position.
         */
        int photoIndexFilesResId = R.array.Photogallery_1589355403_912706c53d_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private int columnWidth;

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener itemClickListener) {

            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexFilesResId);
            this.columnWidth = columnWidth;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Tags the view with the requested path before asking the loader. When a drawable comes
         * back at once it is shown and the tag cleared; otherwise the ImageTask built for this
         * view and path is left to handle it.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
                String photoPath = "Photogallery_1589355403_912706c53d" + "/gallery_0/" + photoFiles[position];
                ImageTask task = new ImageTask(photoViewHolder.thumbnail, photoPath);
                photoViewHolder.thumbnail.setTag(photoPath);
                BitmapDrawable bitmapDrawable = imageLoader.getDrawable(photoPath, task);
                if (bitmapDrawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, columnWidth, itemClickListener);
        }

        /**
         * Forwards taps as adapter positions, attaches a context menu only when wallpaper or share
         * is enabled, and forces the thumbnail to a columnWidth by columnWidth square.
         */
        public static final class PhotoViewHolder
                        extends RecyclerView.ViewHolder
                        implements View.OnClickListener,
                        View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener itemClickListener;

            public PhotoViewHolder(View itemView, int columnWidth, ItemClickListener itemClickListener) {

                super(itemView);
                this.itemClickListener = itemClickListener;
                itemView.setOnClickListener(this);

                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
                }
            }

            @Override
            public final void onClick(View v) {

                if (itemClickListener != null) {

                    // getAdapterPosition can be NO_POSITION (-1) while a layout is pending; it is
                    // passed on unchanged.
                    int position = getAdapterPosition();
                    itemClickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group ids 1 (wallpaper) and 3
                // (share) match the switch in onContextItemSelected.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);

                if (shareEnabled)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Inner, not static, so that it can read and clear the activity's wallpaperPending. Wallpaper
     * changes made by anything else while the flag is down produce no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {

            if (wallpaperPending) {

                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                                .show();

                wallpaperPending = false;
            }
        }
    }
}
