package com.Telsalor.fruit;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Telsalor.fruit.ads.AdPlacement;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/** Fills a screen's ad container with a sticky banner as wide as the screen. */
public final class AdHelper {
    private AdHelper() {
    }

    public static void loadAd(Activity activity, LinearLayout container) {
        loadAd(activity, container, AdPlacement.CONTENT);
    }

    /** The app has one placement, CONTENT; a new load replaces the container's banner. */
    public static void loadAd(Activity activity, LinearLayout container, AdPlacement placement) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BannerAdView banner = new BannerAdView(activity);
        banner.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        banner.setAdUnitId(activity.getString(R.string.Banner_Ad_Unit_ID));
        container.removeAllViews();
        container.addView(banner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.loadAd(new AdRequest.Builder().build());
    }
}
