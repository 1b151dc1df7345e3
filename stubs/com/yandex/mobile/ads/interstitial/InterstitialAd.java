/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that no package registry serves. Only the
 * members that the app calls; it fetches and shows no ads, and every load succeeds on the main
 * thread.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {
    InterstitialAd() {
    }

    /** Shows nothing: there is no ad behind the stand-in. */
    public void show(Activity activity) {
    }
}
