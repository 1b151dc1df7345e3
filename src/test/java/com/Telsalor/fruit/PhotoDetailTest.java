/*
 * Drives the photo detail screen from the index's own item click. Each test opens the index, taps
 * the holder at a position, builds the detail activity from the intent the index started, and
 * idles the looper so pager pages exist. It then checks the opening page and caption toggling
 * across recreation, sharing through the FileProvider, setting the wallpaper from both menus with
 * and without the storage permission, and Up navigation.
 */
package com.Telsalor.fruit;

import static com.Telsalor.fruit.PhotoGalleryTest.STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;

/** The photo detail screen, opened from the index as the index itself opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoDetailTest {

    @Before
    public void installMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        AppFlow.forgetFileProviderRoots();
    }

    private static ActivityController<Photogallery_1589355403_912706c53d_Content> openDetail(int position) {
        Photogallery_1589355403_912706c53d index = PhotoGalleryTest.openIndex();
        PhotoGalleryTest.holder(index, position).itemView.performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        ActivityController<Photogallery_1589355403_912706c53d_Content> controller =
                Robolectric.buildActivity(Photogallery_1589355403_912706c53d_Content.class, intent).setup();
        // Idles so the pager's fragments attach and create their views before any test searches
        // for pages.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The live page whose title is the given one. */
    private static View page(Photogallery_1589355403_912706c53d_Content detail, String title) {
        PhotoViewPager pager = detail.findViewById(R.id.pager);
        // Only the pager's current children are searched, meaning the current page and the
        // neighbours the pager keeps alive. A page farther away is not a child, so looking it up
        // fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.photo_title)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no live page " + title);
    }

    private static int captionVisibility(Photogallery_1589355403_912706c53d_Content detail, String title) {
        return page(detail, title).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensAtTheTappedPhotoAndTogglesCaptionsOnLivePagesAcrossRecreation() {
        ActivityController<Photogallery_1589355403_912706c53d_Content> controller = openDetail(1);
        Photogallery_1589355403_912706c53d_Content detail = controller.get();
        PhotoViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("An orange.", ((TextView) page(detail, "Orange").findViewById(R.id.photo_caption)).getText().toString());
        assertEquals(View.VISIBLE, captionVisibility(detail, "Orange"));

        // One toggle reaches every live page, not just the current one: Lime, the neighbour at
        // position 2, hides as well.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.captions));
        assertEquals(View.GONE, captionVisibility(detail, "Orange"));
        assertEquals(View.GONE, captionVisibility(detail, "Lime"));

        // Recreation rebuilds the fragments from their arguments. The hidden state survives
        // because updateCaption wrote it back into each fragment's arguments bundle.
        detail = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionVisibility(detail, "Orange"));
        assertTrue(shadowOf(detail).clickMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captionVisibility(detail, "Orange"));
        // Apple, the neighbour on the other side of position 1, shows again too, so after
        // recreation the toggle still reaches pages on both sides.
        assertEquals(View.VISIBLE, captionVisibility(detail, "Apple"));
    }

    @Test
    public void shareCopiesThePhotoIntoFilesAndSharesItThroughTheFileProvider() throws Exception {
        // The chooser wraps an ACTION_SEND whose stream URI uses the app's FileProvider authority.
        // It names a file in the files directory that exists and can be read back through the
        // content resolver.
        Photogallery_1589355403_912706c53d_Content detail = openDetail(2).get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(detail.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Telsalor.fruit.provider", uri.getAuthority());
        // The file name is digits followed by .png, so the test matches a pattern rather than a
        // fixed name.
        assertTrue(uri.getLastPathSegment().matches("\\d+\\.png"));
        assertTrue(new File(detail.getFilesDir(), uri.getLastPathSegment()).exists());
        try (InputStream in = detail.getContentResolver().openInputStream(uri)) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void setAsWallpaperFromTheMenuAndTheContextMenuSetsTheCurrentPhoto() {
        // With the permission granted first, the menu sets the wallpaper straight away. The first
        // set names its file wallpaper.png, and the second, from the context menu, wallpaper1.png,
        // so the names never collide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Photogallery_1589355403_912706c53d_Content detail = openDetail(0).get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper));
        PhotoGalleryTest.assertSetAsChooser(shadowOf(detail).getNextStartedActivity(), "wallpaper.png");

        // The context menu registered on Apple's photo view; its first item, in group 1, is the
        // wallpaper action.
        MenuItem wallpaper = PhotoGalleryTest.contextMenu(page(detail, "Apple").findViewById(R.id.photo)).getItem(0);
        assertEquals(1, wallpaper.getGroupId());
        detail.onContextItemSelected(wallpaper);
        PhotoGalleryTest.assertSetAsChooser(shadowOf(detail).getNextStartedActivity(), "wallpaper1.png");
    }

    @Test
    public void setAsWallpaperWithoutPermissionAsksWithCode2AndAGrantSets() {
        // Without the permission, the menu action requests it with code 2 instead of setting the
        // wallpaper. A granted result for code 2 then finishes the set, as the wallpaper.png
        // chooser shows.
        Photogallery_1589355403_912706c53d_Content detail = openDetail(0).get();
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        detail.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        PhotoGalleryTest.assertSetAsChooser(shadowOf(detail).getNextStartedActivity(), "wallpaper.png");
    }

    @Test
    public void upReturnsToTheIndex() {
        Photogallery_1589355403_912706c53d_Content detail = openDetail(0).get();
        ActionBar actionBar = detail.getSupportActionBar();
        // The Up arrow appears because the detail screen names a parent class that loads.
        // Navigating up starts the index by class and finishes the detail screen.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(detail.onSupportNavigateUp());
        Intent up = shadowOf(detail).getNextStartedActivity();
        assertEquals(Photogallery_1589355403_912706c53d.class.getName(), up.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
