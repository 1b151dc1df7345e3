/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that no package registry serves. Only the
 * members that the app calls; it fetches and shows no ads, and every load succeeds on the main
 * thread.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int heightDp;

    private BannerAdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** A sticky banner: 50 dp high, or 90 dp on a screen at least 728 dp wide. */
    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(widthDp >= 728 ? 90 : 50);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
