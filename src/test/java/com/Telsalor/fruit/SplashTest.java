/*
 * Checks that the splash loads an interstitial into MainActivity.mInterstitialAd once the main
 * looper first drains, and that it starts SecongPage only between 1100 and 1200 ms later.
 */
package com.Telsalor.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashLoadsInterstitialThenOpensSecondPageAfterDelay() {
        // Resets the shared static field, so the later non-null check shows this launch loaded the
        // ad.
        MainActivity.mInterstitialAd = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.splashname1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.mInterstitialAd);

        // Idling 1100 ms and then 100 ms more brackets the delay: no activity has started at 1100
        // ms, and the next screen has started by 1200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
    }
}
