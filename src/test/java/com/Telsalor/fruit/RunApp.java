/*
 * Launches the splash activity, lets 1.2 s of main-looper time pass so it starts the next screen,
 * and then builds that screen from the captured intent. It prints the screen's title, header
 * texts, grid size and banner height to standard output and asserts nothing. text turns a
 * TextView's current text into a String.
 */
package com.Telsalor.fruit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, as the launcher does, and prints what the user sees. Not a test:
 * run it with mvn test -Dtest=RunApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Splash: " + text(splash.findViewById(R.id.splashname1)) + " "
                + text(splash.findViewById(R.id.wall2)));
        // 1200 ms is enough for the splash delay, which SplashTest pins between 1100 and 1200 ms.
        // With less time, getNextStartedActivity would return null in the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Robolectric records the started intent but does not launch the activity, so the screen
        // is built from that intent here.
        SecongPage page = Robolectric.buildActivity(SecongPage.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView grid = page.findViewById(R.id.rcvMain);
        System.out.println("Screen: " + page.getClass().getSimpleName() + ", title "
                + page.getSupportActionBar().getTitle());
        System.out.println("Header: " + text(page.findViewById(R.id.textMore1)) + " | "
                + text(page.findViewById(R.id.textGoMarketSecondPage)) + " | "
                + text(page.findViewById(R.id.PrivacyClick)));
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " wallpapers in "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns, "
                + grid.getChildCount() + " thumbnails on screen");
        // Height in pixels of the space kept for the banner.
        System.out.println("Banner space: " + page.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height + " px");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
