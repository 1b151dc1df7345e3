/*
 * Drives the photo index activity under Robolectric and checks five things: its grid, the image
 * task that fills thumbnails, tapping into the detail screen, the context menu's set-as-wallpaper
 * and share actions, and the asset content provider. Before each test, installMediaStore registers
 * a provider under the media authority. The test then opens the index through openIndex, which
 * also drains the main looper, and reaches rows through holder. contextMenu builds the menu a
 * long-press would show, and its items are fed back to onContextItemSelected. assertSetAsChooser
 * checks both the file copied to external storage and the chooser wrapping an attach-data intent.
 */
package com.Telsalor.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;

/** The photo index, started directly as Android starts an explicit intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoGalleryTest {
    /**
     * Asset folder prefix for every photo path in these tests. Joined with a file name, as in
     * GALLERY + "apple.png", it gives the path the image task tags views with and the asset
     * provider serves.
     */
    static final String GALLERY = "Photogallery_1589355403_912706c53d/gallery_0/";
    /**
     * Single-element array with three uses: it grants storage access to the application, it is the
     * permissions argument of onRequestPermissionsResult, and STORAGE[0] is the permission whose
     * rationale flag is switched on.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void installMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    static Photogallery_1589355403_912706c53d openIndex() {
        // setup() takes the activity through create, start and resume and makes it visible. Idling
        // the main looper afterwards runs any work the activity posted, such as ad loads, before
        // assertions start.
        Photogallery_1589355403_912706c53d index = Robolectric.buildActivity(Photogallery_1589355403_912706c53d.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    /**
     * Returns null when the row at that position is not currently laid out in the recycler.
     */
    static RecyclerView.ViewHolder holder(Photogallery_1589355403_912706c53d index, int position) {
        return ((RecyclerView) index.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position);
    }

    /** Builds the context menu that a long-press on the view opens. */
    static ContextMenu contextMenu(android.view.View view) {
        // ContextMenuBuilder collects, in order, the items the view's context-menu listener adds,
        // so no real long-press is needed.
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        return menu;
    }

    /** Asserts that the "set as" chooser opened for a new file of the given name. */
    static void assertSetAsChooser(Intent chooser, String fileName) {
        // The copy lands in a Fruits Wallpapers folder under the public Pictures directory. A
        // length above zero shows that bytes were written, not merely that an empty file exists.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fruits Wallpapers");
        assertTrue(new File(dir, fileName).length() > 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attached data must be a media-store entry, which the provider registered in
        // installMediaStore serves.
        assertTrue(attach.getData().toString().startsWith("content://media/"));
    }

    @Test
    public void indexShowsSpacedThumbnailsInColumnsFromTheDisplayWithAnAd() {
        Photogallery_1589355403_912706c53d index = openIndex();
        RecyclerView grid = index.findViewById(R.id.recycler);
        // With the 360 dp width set by the class qualifiers, the grid lays its three items out in
        // three spans, and one item decoration supplies the spacing.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getItemDecorationCount());
        ImageView thumbnail = holder(index, 2).itemView.findViewById(R.id.thumbnail);
        // Thumbnails arrive later, so the test polls until a drawable is set. The null tag then
        // shows that the image task cleared the pending path when it applied the image.
        AppFlow.waitFor(() -> thumbnail.getDrawable() != null);
        assertNull(thumbnail.getTag());
        // The first child of the ad container must be a banner view.
        assertTrue(((LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildAt(0) instanceof BannerAdView);
    }

    @Test
    public void imageTaskSetsTheImageOnlyWhileTheTagHoldsItsPath() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The tag records the path this view is waiting for. An ImageTask applies its drawable
        // only when its own path equals that tag, so the apple.png task leaves the lime-tagged
        // view empty.
        view.setTag(GALLERY + "lime.png");
        new ImageTask(view, GALLERY + "apple.png").setDrawable(drawable);
        assertNull(view.getDrawable());
        // The matching task sets the very drawable it was given and then resets the tag to null.
        new ImageTask(view, GALLERY + "lime.png").setDrawable(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void tappingAThumbnailOpensTheDetailAtThatPhoto() {
        Photogallery_1589355403_912706c53d index = openIndex();
        // Clicking row 1 starts the detail activity by explicit component, with the row position
        // under index_position. The default of -1 makes a missing extra fail the check.
        holder(index, 1).itemView.performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1589355403_912706c53d_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperWithPermissionCopiesThePhotoUnderAFreeName() {
        // Granting the permission before the activity opens sends the menu action straight to
        // copying, with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Photogallery_1589355403_912706c53d index = openIndex();
        ContextMenu menu = contextMenu(holder(index, 0).itemView);
        // Two items: item 0 is set-as-wallpaper in group 1, and item 1 is share in group 3.
        assertEquals(2, menu.size());
        MenuItem wallpaper = menu.getItem(0);
        assertEquals(1, wallpaper.getGroupId());

        assertTrue(index.onContextItemSelected(wallpaper));
        assertSetAsChooser(shadowOf(index).getNextStartedActivity(), "wallpaper.png");
        // Choosing the action a second time does not overwrite wallpaper.png. The second copy
        // takes the next free name, wallpaper1.png.
        assertTrue(index.onContextItemSelected(wallpaper));
        assertSetAsChooser(shadowOf(index).getNextStartedActivity(), "wallpaper1.png");
    }

    @Test
    public void setAsWallpaperWithoutPermissionAsksWithCode2AfterTheRationaleThenSets() {
        Photogallery_1589355403_912706c53d index = openIndex();
        MenuItem wallpaper = contextMenu(holder(index, 0).itemView).getItem(0);
        index.onContextItemSelected(wallpaper);
        // Without the permission and with no rationale flag, selecting the action requests the
        // permission at once with request code 2.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        // With the rationale flag on, a fresh index shows a dialog instead of requesting. Only the
        // dialog's positive button leads to the code-2 request.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        index = openIndex();
        index.onContextItemSelected(contextMenu(holder(index, 0).itemView).getItem(0));
        assertNull(shadowOf(index).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains work queued by the button click before the last request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        // Once the permission is granted, the result callback for code 2 carries on with the copy
        // and opens the chooser for wallpaper.png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        index.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSetAsChooser(shadowOf(index).getNextStartedActivity(), "wallpaper.png");
    }

    @Test
    public void shareSendsTheAssetThroughTheAssetProvider() throws Exception {
        Photogallery_1589355403_912706c53d index = openIndex();
        // Item 1 of row 1's menu is share, in group 3. Its stream must name that row's asset,
        // orange.png, at its gallery path under the asset provider's authority.
        MenuItem share = contextMenu(holder(index, 1).itemView).getItem(1);
        assertEquals(3, share.getGroupId());
        index.onContextItemSelected(share);
        Intent chooser = shadowOf(index).getNextStartedActivity();
        // The chooser title comes from the share_using string resource.
        assertEquals(index.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.Telsalor.fruit.provider.FileAssetProvider/" + GALLERY + "orange.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void assetProviderServesAssetsAndRefusesMissingOnes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The asset provider reads the asset path straight after its authority. Opening apple.png
        // for reading must give a positive length, and the query must report that same length as
        // SIZE.
        Uri uri = Uri.parse("content://com.Telsalor.fruit.provider.FileAssetProvider/" + GALLERY + "apple.png");
        long length;
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r")) {
            length = file.getLength();
        }
        assertTrue(length > 0);
        // Even with a null projection, the cursor carries four columns: the display name, the
        // size, a mime_type of image/jpeg even for a .png name, and a _data column holding only
        // the file name.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("apple.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
            assertEquals("apple.png", cursor.getString(cursor.getColumnIndex("_data")));
        }

        // A name with no asset behind it must raise FileNotFoundException, with the message Unable
        // to open followed by the full URI. Reaching fail() means the open returned instead of
        // throwing.
        Uri missing = Uri.parse("content://com.Telsalor.fruit.provider.FileAssetProvider/" + GALLERY + "pear.png");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("Unable to open " + missing, expected.getMessage());
        }
    }
}
