/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that no package registry serves. Only the
 * members that the app calls; it fetches and shows no ads, and every load succeeds on the main
 * thread.
 */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError error);
}
