/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that no package registry serves. Only the
 * members that the app calls; it fetches and shows no ads, and every load succeeds on the main
 * thread.
 */
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData data);
}
