/*
 * Opens the wallpaper pager on a single image from a LocalImageServer and checks four paths: the
 * failed-load message, download to the Download folder, share through a content URI, and
 * set-as-wallpaper through the media store. startServer runs before each test, starting a fresh
 * server and clearing AppFlow's file-provider roots, and stopServer closes the server afterwards.
 * Loads and saves finish after the click returns, so tests poll with AppFlow.waitFor for a text, a
 * toast, a dialog state or a started activity.
 */
package com.Telsalor.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagerTest {
    private LocalImageServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalImageServer();
        // Clears the file-provider roots that AppFlow holds, so no roots carry over from an
        // earlier test.
        AppFlow.forgetFileProviderRoots();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Opens the pager as RecyclerViewAdapter does, on the given image, and returns its page. */
    private View openPage(WallpaerPagerActivity[] holder, String path) {
        // The page view is the return value, so the activity goes back to the caller through
        // holder[0]. The intent carries a one-item URL list and pos 0.
        Intent intent = new Intent();
        intent.putExtra("list", new ArrayList<>(Arrays.asList(server.url(path))));
        intent.putExtra("pos", 0);
        holder[0] = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        ViewPager pager = holder[0].findViewById(R.id.viewPager);
        // Child 0 is the page for position 0, the only page in the list.
        return pager.getChildAt(0);
    }

    @Test
    public void imageThatFailsToLoadShowsTheApologyAndHidesTheControls() {
        View page = openPage(new WallpaerPagerActivity[1], "/missing.jpg");
        TextView text = page.findViewById(R.id.textLoading);
        // A path the server has no image for ends in the apology text. Then the image and the
        // download, share and set-wallpaper controls are all invisible.
        AppFlow.waitFor(() -> text.getText().toString().startsWith("The image failed to load."));
        for (int id : new int[]{R.id.simpleImage, R.id.download, R.id.share, R.id.set_wallpaper}) {
            assertEquals(View.INVISIBLE, page.findViewById(id).getVisibility());
        }
    }

    @Test
    public void downloadSavesTheImageAsJpegAndToasts() {
        View page = openPage(new WallpaerPagerActivity[1], "/fruit.jpg");
        page.findViewById(R.id.download).performClick();
        AppFlow.waitFor(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast()));

        // The image is saved in Download on external storage as a single non-empty file named img,
        // digits and .jpg. The file is handed to the media scanner, and the progress dialog has
        // closed by then.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("img\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadClosesTheProgressDialog() {
        View page = openPage(new WallpaerPagerActivity[1], "/missing.jpg");
        page.findViewById(R.id.download).performClick();
        // The progress dialog opens as soon as the click happens. When the load fails it closes
        // again, and no toast is shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppFlow.waitFor(() -> !progress.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAReadableProviderUriThroughTheSelectChooser() throws Exception {
        WallpaerPagerActivity[] activity = new WallpaerPagerActivity[1];
        View page = openPage(activity, "/fruit.jpg");
        page.findViewById(R.id.share).performClick();
        Intent[] started = new Intent[1];
        AppFlow.waitFor(() -> (started[0] = shadowOf(activity[0]).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        assertEquals("Select", started[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent must grant read access to its URI. The URI must be a content URI under
        // the app's provider authority that the activity's resolver can read, and exactly one file
        // must exist in Pictures/Share.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.Telsalor.fruit.provider", uri.getAuthority());
        try (InputStream in = activity[0].getContentResolver().openInputStream(uri)) {
            assertTrue(in.read() != -1);
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/Share").list().length == 1);
    }

    @Test
    public void setWallpaperInsertsIntoMediaStoreAndOpensTheSetAsChooser() {
        WallpaerPagerActivity[] activity = new WallpaerPagerActivity[1];
        View page = openPage(activity, "/fruit.jpg");
        View setWallpaper = page.findViewById(R.id.set_wallpaper);
        View row = (View) setWallpaper.getParent();
        // The set-wallpaper button must have a width and end within the page, so the button row
        // does not push it off screen.
        assertTrue(setWallpaper.getWidth() > 0);
        assertTrue(row.getLeft() + setWallpaper.getRight() <= page.getWidth());
        setWallpaper.performClick();
        Intent[] started = new Intent[1];
        AppFlow.waitFor(() -> (started[0] = shadowOf(activity[0]).getNextStartedActivity()) != null);

        // The chooser is titled Set as: and wraps an attach-data intent whose data is a
        // media-store URI.
        assertEquals("Set as:", started[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(attach.getData());
        assertTrue(attach.getData().toString().startsWith("content://media/"));
    }
}
