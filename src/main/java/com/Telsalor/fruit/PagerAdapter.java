/*
 * Fills a ViewPager with one page per image URL from the list the activity passes in. Each page
 * loads its image with Glide and offers download, share and set-as-wallpaper buttons. On Android
 * 11 and below, each button first requests write-external-storage through TedPermission; on newer
 * versions it goes straight to the action. Every action shows a non-cancelable progress dialog,
 * then fetches and decodes the image on a shared pool thread. It then saves a JPEG, shares it
 * through a FileProvider, or inserts it into MediaStore for a "Set as" chooser. On success or
 * failure, the dialog is dismissed through the main looper.
 */
package com.Telsalor.fruit;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * The activity is the context used for inflating, Glide, dialogs, toasts and starting intents.
     */
    WallpaerPagerActivity wallpaerPagerActivity;
    /**
     * The caller's list is held by reference, not copied, and getCount reads its size on each
     * call.
     */
    ArrayList<String> allImageList;
    /**
     * At most three image jobs run at once across all pages; any further job waits in the pool's
     * queue.
     */
    final ExecutorService executorService = Executors.newFixedThreadPool(3 );
    public PagerAdapter(WallpaerPagerActivity wallpaerPagerActivity, ArrayList<String> allImageList) {

        this.allImageList = allImageList;
        this.wallpaerPagerActivity = wallpaerPagerActivity;

    }




    @Override
    public int getCount() {
        // One page per URL; an empty list gives no pages.
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by their root view, because instantiateItem returns the view itself as
        // the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching, and then added to the container explicitly just before
        // returning.
        View view = LayoutInflater.from(wallpaerPagerActivity)
                .inflate(R.layout.pager_adapter_item, container, false);
        ImageView download = view.findViewById(R.id.download);
        ImageView simpleImg = view.findViewById(R.id.simpleImage);
        ImageView share = view.findViewById(R.id.share);
        ImageView setwallpaper = view.findViewById(R.id.set_wallpaper);
        TextView TextLoading = view.findViewById(R.id.textLoading);

        // The loading placeholder stays until the image arrives. The listener only changes the
        // page when the load fails.
        Glide.with(wallpaerPagerActivity)
                .load(allImageList.get(position))
                .placeholder( R.drawable.loading)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure, the image and all three buttons are hidden, leaving only the
                        // message. Returning false lets Glide continue its normal failure handling
                        // on the target.
                        TextLoading.setText("The image failed to load.\nWe apologize :(");
                        download.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);
                        setwallpaper.setVisibility(View.INVISIBLE);
                        simpleImg.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into simpleImg
                        // itself.
                        return false;
                    }
                })
                .into(simpleImg);


        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Android 11 (API 30) and below ask for write-external-storage before the
                // download; the download runs only if the user grants it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // position is captured when the page is created, so each page acts on
                            // its own URL.
                            downloadImage(allImageList.get(position));
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to download the image." , Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to download images. Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE )
                            .check();


                } else{
                    // Android 12 and up skip the runtime permission request and download directly.
                    downloadImage(allImageList.get(position));
                }

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same permission gate as download, with a share-specific denial message.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            shareImage(allImageList.get(position));

                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to share the image." , Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to share images. Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE )
                            .check();


                } else{
                    shareImage(allImageList.get(position));
                }

            }
        });

        setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same permission gate again; setting the wallpaper also waits for the user to
                // grant it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            setWallpaper(allImageList.get(position));
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to set wallpaper." , Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to set wallpapers. Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE )
                            .check();


                } else{
                    setWallpaper(allImageList.get(position));
                }

            }

        });


        // The page must be added to the container here, since it was inflated unattached.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    private void downloadImage(String imgurl) {
        // Not cancelable, so the user waits until the worker dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving to the gallery...");

        // Avoids showing a dialog window for an activity that is already going away.
        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }


        // Network and file I/O run on a pool thread, off the main thread.
        executorService.execute(() -> {
            try {
                URL url = new URL(imgurl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // The connection is closed in finally, so it is released even when decoding
                // throws.
                connection.connect();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Re-encoded in memory as JPEG at quality 100, whatever format the server sent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // Files go to the Download folder at the root of external storage, named "img"
                // plus the current time in milliseconds.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");
                String filename = "img" + System.currentTimeMillis() + ".jpg";
                File file1 = new File(file, filename);
                // Creates the folder before the file; both return values are ignored, so a real
                // write failure surfaces as an exception from the stream.
                file.mkdirs();
                file1.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
                    fileOutputStream.write(outputStream.toByteArray());
                }

                // Asks the media scanner to index the new file so it appears in the gallery.
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{file1.getAbsolutePath()}, new String[]{"image/jpg"}, null);

                // Toasts must run on the main thread. The 1150 ms delay keeps the dialog up
                // briefly after the file is written.
                Handler mainHandler = new Handler(wallpaerPagerActivity.getMainLooper());
                mainHandler.postDelayed(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Successfully saved", Toast.LENGTH_SHORT).show();
                }, 1150);

            } catch (Exception e) {
                // Network, decode and file errors all land here; the user sees only the dialog
                // closing, with no message.
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);
            }
        });
    }


    /**
     * Fetches and encodes like downloadImage, but writes under Pictures/Share and then opens a
     * share chooser for the saved file.
     */
    private void shareImage(String imgurl) {

        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... sharing");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imgurl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Share/");
                String filename = "img" + System.currentTimeMillis() + ".jpg";
                File file1 = new File(file, filename);
                file.mkdirs();

                file1.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
                    fileOutputStream.write(outputStream.toByteArray());
                }
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{file1.getAbsolutePath()}, new String[]{"image/jpg"}, null);

                // getUriForFile throws if no provider with this authority covers the file's
                // folder; that exception also lands in the catch below.
                Uri imageUri = FileProvider.getUriForFile(Objects.requireNonNull(wallpaerPagerActivity.getApplicationContext()),
                        "com.Telsalor.fruit.provider", file1);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(imageUri,"image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the app the user picks read the content URI without needing storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser lists every app that accepts ACTION_SEND for an image stream.
                wallpaerPagerActivity.startActivity(Intent.createChooser(shareIntent, "Select"));

                Handler mainHandler = new Handler(wallpaerPagerActivity.getMainLooper());
                // Unlike downloadImage, the dialog closes at once, with no delay or toast.
                mainHandler.post(() -> {
                    progressDialog.dismiss();

                });


            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);

            }
        });

    }

    /**
     * Writes no file of its own. The decoded bitmap is inserted into MediaStore, and its content
     * URI is offered to apps that can use an image.
     */
    private void setWallpaper(String imgurl) {

        final ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... setting wallpaper");

         if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imgurl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
                // Uri for the image
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(wallpaerPagerActivity.getContentResolver(),
                        bitmap, "img" + System.currentTimeMillis() + ".jpg", null));
                // ACTION_ATTACH_DATA asks the user which app should use the image, for example to
                // set it as the wallpaper.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Set as:"));

                // The dialog is closed on the main thread once the chooser has been started.
                Handler mainHandler = new Handler(wallpaerPagerActivity.getMainLooper());
                mainHandler.post(() -> {
                    progressDialog.dismiss();

                });

            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is not cancelable, so close it on failure too
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);

            }
        });
    }

}
