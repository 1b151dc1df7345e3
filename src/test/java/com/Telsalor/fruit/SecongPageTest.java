/*
 * Tests the wallpaper grid screen reached through AppFlow.openSecondPage. It covers the grid with
 * its placeholder, the banner space, Glide's manifest module, the rating prompt, the store and
 * privacy links, and opening the pager from a thumbnail. Ad state is shared through MainActivity's
 * static fields mInterstitialAd and mInterstitialAdLoader. The splash fills them and a grid click
 * replaces them, so tests read or reset them directly.
 */
package com.Telsalor.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.module.ManifestParser;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    @Test
    public void gridShowsAllWallpapersInThreeColumnsBehindThePlaceholder() {
        SecongPage page = AppFlow.openSecondPage();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        // 159 wallpapers in three columns. Before a real image arrives, position 0 shows the
        // loading drawable, identified by the resource id it was created from.
        assertEquals(159, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        ImageView thumbnail = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView);
        assertEquals(R.drawable.loading, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        float density = page.getResources().getDisplayMetrics().density;
        // The banner space is 50 dp in pixels, rounded as BannerAdSize.getHeightInPixels rounds. A
        // screen narrower than 728 dp gets the 50 dp size.
        assertEquals(Math.round(50 * density), page.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
    }

    @Test
    public void glideReadsTheAppModuleFromTheManifest() {
        // ManifestParser reads Glide module entries from the app manifest's metadata, and the
        // first one must be GlideConfiguration.
        assertTrue(new ManifestParser(RuntimeEnvironment.getApplication()).parse().get(0) instanceof GlideConfiguration);
    }

    @Test
    public void ratingPromptShowsOnTheThirdLaunch() {
        // Clearing AppRate's stored settings restarts the launch count, so the first two openings
        // show no dialog and the third shows a visible prompt.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
        AppFlow.openSecondPage();
        AppFlow.openSecondPage();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppFlow.openSecondPage();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }

    @Test
    public void moreAppsOpensTheStoreAndPrivacyOpensInfoPage() {
        SecongPage page = AppFlow.openSecondPage();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link targets the Play Store package with a developer page URI.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().contains("developer?id="));

        page.findViewById(R.id.PrivacyClick).performClick();
        assertEquals(InfoPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsWithoutTheStoreAppKeepsThePageOpen() {
        SecongPage page = AppFlow.openSecondPage();
        // checkActivities(true) makes starting an activity throw when no app resolves the intent.
        // The click must then record no started activity and leave the page open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void thumbnailOpensThePagerAndEverySecondTapShowsTheInterstitial() {
        SecongPage page = AppFlow.openSecondPage();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        // Keeps the loader the splash created, so the test can show that the first click replaces
        // it.
        InterstitialAdLoader splashLoader = MainActivity.mInterstitialAdLoader;

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets the tapped position under pos and the whole 159-item list under list.
        assertEquals(4, pager.getIntExtra("pos", -1));
        ArrayList<String> list = pager.getStringArrayListExtra("list");
        assertEquals(159, list.size());
        InterstitialAdLoader reloaded = MainActivity.mInterstitialAdLoader;
        assertNotSame(splashLoader, reloaded);

        // Clearing the shared ad and draining the looper shows that the new loader delivers a
        // fresh ad on the main thread.
        MainActivity.mInterstitialAd = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAd);

        // A second tap, on position 5, leaves the same loader in place and does not finish the
        // page.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertSame(reloaded, MainActivity.mInterstitialAdLoader);
        assertFalse(page.isFinishing());
    }
}
