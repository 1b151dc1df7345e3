/*
 * Shows photos stored as app assets in a swipeable pager, one PhotoViewerFragment per page, built
 * from three parallel string arrays of file names, titles and captions. The pager adapter creates
 * the pages and keeps weak references to live fragments, so the caption toggle can reach pages
 * beside the current one. The menus lead to sharing or to setting the wallpaper. Sharing copies
 * the asset into private storage and sends a content URI. Setting the wallpaper checks the
 * storage-write permission first, then either streams the asset into WallpaperManager or exports
 * it to shared Pictures for an attach-data chooser. A receiver registered in onCreate and
 * unregistered in onDestroy toasts success while a direct set is pending, and caption visibility
 * survives recreation under the "CaptionState" key.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Telsalor.fruit.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1589355403_912706c53d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
  /**
   * Toasts only when a direct WallpaperManager write set wallpaperSetPending, so wallpaper changes
   * made by other apps stay silent; clearing the flag gives at most one toast per set.
   */
  final class WallpaperSetReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperSetPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperSetPending = false;
      }
    }
  }

  /**
   * Pager adapter; fragmentRefs maps a page position to a weak reference to the fragment last
   * instantiated there, so the activity can reach live pages without keeping destroyed ones in
   * memory.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Entries are cleared but never removed, so a lookup can return a reference whose get() is
     * null; readers must check both the entry and its referent.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
      if (weakReference != null) {
        weakReference.clear();
      }
    }

    @Override
    public final int getCount() {
      // Page count comes from the file-name array alone; getItem indexes titles and captions by
      // the same position, so those arrays need at least as many entries.
      return Photogallery_1589355403_912706c53d_Content.this.getResources()
          .getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
      Resources resources = Photogallery_1589355403_912706c53d_Content.this.getResources();
      if (resources != null) {
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_captions);
        if (photoFiles != null && photoTitles != null && photoCaptions != null) {
          // Builds the same asset path as getPhotoAssetPath. It passes the current captionState so
          // that a newly created page opens with captions matching the other pages, and it passes
          // the shared imageLoader.
          return PhotoViewerFragment.newInstance("Photogallery_1589355403_912706c53d/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1589355403_912706c53d_Content.this.captionState, Photogallery_1589355403_912706c53d_Content.this.imageLoader);
        }
      }
      // Reached only when resources or one of the arrays is null.
      return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // FragmentStatePagerAdapter hands back the fragment it already holds for this position, or
      // calls getItem to make one, so the cast below assumes getItem only ever builds
      // PhotoViewerFragments.
      Object item = super.instantiateItem(container, position);
      if (item != null) {
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
        WeakReference<Fragment> weakReference = this.fragmentRefs.get(position);
        if (weakReference != null) {
          // Clears the previous reference for this slot before replacing it.
          weakReference.clear();
        }
        this.fragmentRefs.put(position, new WeakReference<Fragment>(photoViewerFragment));
      }
      return item;
    }
  }

  /**
   * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
   * its content URI, e.g. id 42 gives EXTERNAL_CONTENT_URI/42. With no row, an existing file is
   * inserted as a new row and that URI returned; a missing file gives null.
   */
  private static Uri findOrInsertMediaUri(Context context, File file) {
    String absolutePath = file.getAbsolutePath();
    // try-with-resources closes the cursor on every return path, including the insert branch.
    try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
      } else if (!file.exists()) {
        return null;
      } else {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DATA, absolutePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      }
    }
  }

  private static String uniqueFileUri(String directory, String baseName, String extension) {
    int counter = 0;
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    while (file.exists()) {
      counter++;
      fileName = baseName + counter + extension;
      file = new File(directory, fileName);
    }
    return "file://" + directory + File.separator + fileName;
  }
  /**
   * One checker shared by all instances; isParentReachable delegates to it.
   */
  private static AndromoActivity.ReachabilityChecker parentReachability = new AndromoActivity.ReachabilityChecker();
  PhotoViewPager pager;
  PhotoPagerAdapter pagerAdapter;
  /**
   * Read later by the rationale dialog's click handler; set to 2 just before each permission
   * check.
   */
  private int permissionRequestCode;

  /**
   * Copies the asset at the given position into "Fruits Wallpapers" under the public Pictures directory.
   * With forWallpaper the base name becomes "wallpaper" and the asset's extension is kept, so
   * apple.png is saved as wallpaper.png.
   */
  private Uri exportPhoto(int position, boolean forWallpaper) {
    Uri uri;
    File file;
    // An empty path means the position was out of range or its array entry was blank.
    String photoAssetPath = getPhotoAssetPath(position);
    if (photoAssetPath == "") {
      return null;
    }
    Uri assetUri = Uri.parse(photoAssetPath);
    if (assetUri == null) {
      return null;
    }
    String fileName = assetUri.getLastPathSegment();
    int dotIndex = fileName.lastIndexOf(".");
    // The extension keeps its dot: for "apple.png" dotIndex is 5 and extension is ".png".
    String extension = fileName.substring(dotIndex);
    if (forWallpaper) {
      if (fileName == null || "".equals(fileName)) {
        extension = ".jpg";
        fileName = "wallpaper";
      } else {
        extension = fileName.substring(dotIndex);
        fileName = "wallpaper";
      }
    } else if (fileName == null || "".equals(fileName)) {
      extension = ".jpg";
      fileName = "image";
    }
    File directory;
    // From FROYO on, the framework supplies the public Pictures directory; older versions build
    // <external storage>/Pictures by hand. Both end in the Fruits Wallpapers folder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fruits Wallpapers");
    } else {
      directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fruits Wallpapers");
    }
    // Creates the folder along with any missing parent folders.
    if (!directory.exists()) {
      directory.mkdirs();
    }
    String path = directory.getAbsolutePath();
    if (path != null) {
      path = uniqueFileUri(path, fileName, extension);
    }
    if (path != null && (uri = Uri.parse(path)) != null) {
      file = new File(uri.getPath());
    } else {
      uri = null;
      file = null;
    }
    if (file != null) {
      try {
        // openFd opens the asset within the APK; after the copy, the media-scanner broadcast makes
        // gallery apps and MediaStore see the new file.
        copyAsset(getResources().getAssets().openFd(photoAssetPath), file);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
      } catch (IOException e) {
        e.printStackTrace();
        // A part-written copy must not be registered and offered as the picture.
        file.delete();
      }
    }
    return uri;
  }
  int currentPosition = -1;
  private boolean restoreIndexEnabled = true;
  /**
   * When the device reports no wallpaper support, this hides both wallpaper menu entries and makes
   * setWallpaper and setImageAs do nothing.
   */
  private boolean wallpaperEnabled = !FeatureCheck.isWallpaperUnsupported();
  private boolean shareEnabled = true;
  private boolean captionsEnabled = true;

  /**
   * Writing to shared storage needs WRITE_EXTERNAL_STORAGE. Request code 2 is what
   * onRequestPermissionsResult matches to resume with the current page. When a rationale is due,
   * the dialog asks first and only the positive button requests.
   */
  private void checkPermissionThenSetWallpaper() {
    // The dialog branch reads this field later, while the direct request passes a literal 2; both
    // must equal the code onRequestPermissionsResult checks.
    this.permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        showMessageDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialogInterface, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Photogallery_1589355403_912706c53d_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1589355403_912706c53d_Content.this.permissionRequestCode);
            }
          }
        });
        return;
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return;
      }
    }
    // Permission already held: sets the wallpaper for the page on screen at once.
    setWallpaper(this.pager.getCurrentItem());
  }
  /**
   * Set true right before a direct WallpaperManager write; WallpaperSetReceiver or the IOException
   * handler clears it.
   */
  private boolean wallpaperSetPending = false;

  /**
   * Positions outside 0..count-1 are ignored, so callers may pass position + 1 on the last page.
   * instantiateItem returns the existing fragment or creates one, so this can create a neighbour
   * page's fragment early.
   */
  private void updateFragmentCaptions(int position, boolean showCaption, boolean toggled) {
    if (!(position < 0 || position >= this.pagerAdapter.getCount())) {
      PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
      if (photoViewerFragment != null) {
        photoViewerFragment.updateCaption(showCaption, toggled);
      }
    }
  }
  /**
   * Field initializers run in textual order, so this copies captionsEnabled (true) declared above;
   * onCreate then replaces it from saved state if present.
   */
  private boolean captionState = this.captionsEnabled;
  private ImageLoader imageLoader = null;

  /**
   * Streams the asset through an 8 KB buffer until read returns -1. On any failure it closes both
   * streams and rethrows the original throwable, unless closing itself fails, in which case that
   * IOException is thrown instead.
   */
  private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      byte[] buffer = new byte[8192];
      inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(file));
      while (true) {
        int read = inputStream.read(buffer);
        if (read == -1) {
          break;
        }
        outputStream.write(buffer, 0, read);
      }
    } catch (Throwable failure) {
      if (failure instanceof IOException) {
        failure.printStackTrace();
      }
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException closeFailure) {
        closeFailure.printStackTrace();
        throw closeFailure;
      }
      // Precise rethrow: the try block can only throw IOException or unchecked throwables, so
      // rethrowing the caught Throwable fits the throws IOException clause.
      throw failure;
    }
    // Closing the buffered output flushes its last partial buffer; skipping this would leave the
    // copy truncated.
    try {
      inputStream.close();
      outputStream.close();
    } catch (IOException closeFailure) {
      closeFailure.printStackTrace();
      throw closeFailure;
    }
  }

  /**
   * The same listener is attached to both buttons; it tells them apart by the which argument
   * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
   */
  private void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener) {
    new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
  }

  /**
   * Copies the asset into the app's private files directory as <current millis><extension>, e.g.
   * <millis>.jpg. It exposes the copy through FileProviderWrapper under the authority package name
   * + ".provider" and returns an ACTION_SEND intent. Any exception along the way yields null,
   * which callers treat as "do not share".
   */
  private Intent createShareIntent(int position) {
    String photoAssetPath;
    if (!this.shareEnabled || (photoAssetPath = getPhotoAssetPath(position)) == "") {
      return null;
    }
    // The extension is taken from the last dot and keeps the dot, so an asset named x.png produces
    // a .png copy.
    String extension = photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
    String fileName = System.currentTimeMillis() + extension;
    File file = new File(getFilesDir(), fileName);
    try {
      try (InputStream inputStream = getAssets().open(photoAssetPath);
           FileOutputStream fileOutputStream = new FileOutputStream(file)) {
        byte[] buffer = new byte[1024];
        while (true) {
          // Copies 1 KB at a time and stops on the first read that returns 0 or -1.
          int read = inputStream.read(buffer, 0, 1024);
          if (read <= 0) {
            break;
          }
          fileOutputStream.write(buffer, 0, read);
        }
      }
      Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
      // The read grant lets the receiving app read the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      return intent;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Returns null when sharing is off or the share intent could not be built; both menu handlers
   * skip startActivity on null.
   */
  private Intent createShareChooser(int position) {
    Intent shareIntent;
    if (!this.shareEnabled || (shareIntent = createShareIntent(position)) == null) {
      return null;
    }
    return Intent.createChooser(shareIntent, getString(R.string.share_using));
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  /**
   * With files {"a.jpg","b.jpg"}, position 1 yields the folder prefix + "b.jpg", while position 3,
   * -1 or a blank entry yields "". Callers test for "" to abort.
   */
  private String getPhotoAssetPath(int position) {
    String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1589355403_912706c53d_photo_files);
    if (position < 0 || position >= photoFiles.length || "".equals(photoFiles[position])) {
      return "";
    }
    return "Photogallery_1589355403_912706c53d/gallery_0/" + photoFiles[position];
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1589355403_912706c53d_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected int getDetailOverridesResId() {
    // Swaps the two unpinned detail styles for their pinned counterparts and leaves any other
    // style unchanged, so this screen always uses a pinned variant of the inherited style.
    int detailOverridesResId = super.getDetailOverridesResId();
    if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      return R.style.DetailOverrides_PinnedWithBackgroundImage;
    }
    return detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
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
    return true;
  }

  @Override
  protected boolean isParentReachable() {
    return parentReachability.isParentReachable(this, "material");
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Refreshes captions on the page at position and the page after it without the toggled flag.
   */
  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels) {
    updateFragmentCaptions(position, this.captionState, false);
    updateFragmentCaptions(position + 1, this.captionState, false);
  }

  @Override
  public boolean onContextItemSelected(MenuItem menuItem) {
    // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share, while 2 is consumed with
    // no action. Each of these returns true even when the feature is off or sharing fails.
    int currentItem = this.pager.getCurrentItem();
    if (currentItem != -1) {
      switch (menuItem.getGroupId()) {
        case 1:
          if (!this.wallpaperEnabled) {
            return true;
          }
          checkPermissionThenSetWallpaper();
          return true;
        case 2:
          return true;
        case 3:
          if (!this.shareEnabled) {
            return true;
          }
          Intent shareChooser = createShareChooser(currentItem);
          if (shareChooser == null) {
            return true;
          }
          startActivity(shareChooser);
          return true;
        default:
          return super.onContextItemSelected(menuItem);
      }
    } else {
      return super.onContextItemSelected(menuItem);
    }
  }

  @Override
  public final void onPageSelected(int position) {
    this.pager.currentView = null;
    updateFragmentCaptions(position, this.captionState, false);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setToolbarTitle(R.string.Photogallery_1589355403_912706c53d_activity_title);
    // Saved state takes precedence and defaults to true when the key is absent; a fresh start uses
    // captionsEnabled.
    this.captionState = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
    this.imageLoader = ImageLoader.getInstance(this);
    IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    // Registration here must stay paired with unregisterReceiver in onDestroy, which throws if the
    // receiver was never registered.
    registerReceiver(this.wallpaperChangeReceiver, intentFilter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.pager = findViewById(R.id.pager);
    // A 16 dp page margin converted to pixels.
    this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
    this.pager.setAdapter(this.pagerAdapter);
    this.pager.setOnPageChangeListener(this);
    // An "index_position" extra opens the gallery at that page without scrolling animation; a
    // missing extra or -1 leaves page 0.
    if (this.restoreIndexEnabled) {
      Bundle extras = getIntent().getExtras();
      int position = -1;
      if (extras != null) {
        position = extras.getInt("index_position", -1);
      }
      if (position != -1) {
        this.pager.setCurrentItem(position, false);
      }
    }
    AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
    super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
    contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
    // Only enabled features add entries; the group ids 1 and 3 are what onContextItemSelected
    // switches on.
    if (this.wallpaperEnabled) {
      contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (this.shareEnabled) {
      contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      // Removes inflated entries for disabled features; the share entry is not inflated but added
      // in code and always shown as a toolbar action with the share icon.
      if (!this.captionsEnabled) {
        menu.removeItem(R.id.captions);
      }
      if (!this.wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    if (this.shareEnabled) {
      MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setIcon(R.drawable.ic_share_black_24dp);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
  }

  private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(this.wallpaperChangeReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    // Flips captionState and passes toggled=true only to the current page; other live fragments
    // found through fragmentRefs get toggled=false. Example: current page 2 with live refs for 1,
    // 2 and 3 updates page 2 as toggled and pages 1 and 3 plainly. Pages without a live fragment
    // take captionState when getItem builds them.
    if (itemId == R.id.captions) {
      this.captionState = !this.captionState;
      int currentItem = this.pager.getCurrentItem();
      updateFragmentCaptions(currentItem, this.captionState, true);
      for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
        Fragment fragment = null;
        WeakReference<Fragment> weakReference = this.pagerAdapter.fragmentRefs.get(i);
        if (weakReference != null) {
          fragment = weakReference.get();
        }
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
        if (!(i == currentItem || photoViewerFragment == null)) {
          photoViewerFragment.updateCaption(this.captionState, false);
        }
      }
      return true;
    } else if (itemId != R.id.set_as_wallpaper) {
      switch (itemId) {
        case R.id.share:
          Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
          if (shareChooser != null) {
            startActivity(shareChooser);
          }
          return true;
        default:
          return super.onOptionsItemSelected(menuItem);
      }
    } else {
      checkPermissionThenSetWallpaper();
      return true;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 2 belongs to this screen. A denial, or an empty result array from a
    // cancelled request, does nothing.
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      setWallpaper(this.pager.getCurrentItem());
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle bundle) {
    if (bundle != null) {
      // Same key and default as in onCreate, so both restore paths agree.
      this.captionState = bundle.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(bundle);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if (bundle != null) {
      // Written under the key that onCreate and onRestoreInstanceState read back.
      bundle.putBoolean("CaptionState", this.captionState);
    }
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
    setContentView(R.layout.photo_main);
  }

  /**
   * Below GINGERBREAD, and only when WallpaperHelper lacks "set as" support, the asset is streamed
   * straight into WallpaperManager. The pending flag is raised first so the wallpaper-changed
   * broadcast can toast; an IOException lowers it and shows a failure toast. Every other case goes
   * through setImageAs.
   */
  private void setWallpaper(int position) {
    if (this.wallpaperEnabled) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.hasSetAsSupport()) {
        String photoAssetPath = getPhotoAssetPath(position);
        if (photoAssetPath == "") {
          return;
        }
        try {
          this.wallpaperSetPending = true;
          try (InputStream inputStream = getResources().getAssets().open(photoAssetPath)) {
            WallpaperManager.getInstance(this).setStream(inputStream);
          }
          getActivityTitleForAnalytics();
          Analytics.logEvent("Photo", "Set as wallpaper", photoAssetPath);
        } catch (IOException e) {
          this.wallpaperSetPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
        return;
      }
      setImageAs(position);
    }
  }

  /**
   * Exports the asset under the "wallpaper" base name and registers it with MediaStore. It then
   * offers the content URI through an ACTION_ATTACH_DATA chooser with read and write grants.
   */
  private void setImageAs(int position) {
    if (this.wallpaperEnabled) {
      String photoAssetPath = getPhotoAssetPath(position);
      if (photoAssetPath == "") {
        return;
      }
      Uri exportedUri = exportPhoto(position, this.wallpaperEnabled);
      Uri mediaUri = findOrInsertMediaUri(this, new File(exportedUri.getPath()));
      if (mediaUri != null) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(mediaUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Grants both read and write access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
        // NEW_TASK lets the chosen app start in its own task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivityTitleForAnalytics();
        Analytics.logEvent("Photo", "Set picture as", photoAssetPath);
        try {
          startActivity(chooser);
        } catch (ActivityNotFoundException notFound) {
          // When no activity can handle the chooser, a WallpaperHelper fallback is shown if one
          // exists; otherwise the asset is written directly as in setWallpaper.
          if (WallpaperHelper.hasFallback()) {
            WallpaperHelper.showFallback(this);
            return;
          }
          // No app handles the chooser: set the wallpaper directly.
          try {
            if (photoAssetPath == "") {
              return;
            }
            try {
              this.wallpaperSetPending = true;
              try (InputStream inputStream = getResources().getAssets().open(photoAssetPath)) {
                WallpaperManager.getInstance(this).setStream(inputStream);
              }
              getActivityTitleForAnalytics();
              Analytics.logEvent("Photo", "Set as wallpaper", photoAssetPath);
            } catch (IOException ioException) {
              this.wallpaperSetPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
          } catch (NullPointerException nullPointer) {
          }
        }
      }
    }
  }
}
