/*
 * Inflates the second-page layout and looks up each view that has an id once, at construction, so
 * callers reach them through final fields instead of repeated findViewById calls. getRoot returns
 * the inflated root that those lookups searched.
 */
package com.Telsalor.fruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.fruit.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * View binding for res/layout/activity_secong_page.xml, written in the form that the Android
 * Gradle plugin generates: one field per view with an id.
 */
public final class ActivitySecongPageBinding {
    private final FrameLayout rootView;
    public final TextView textMore1;
    public final FrameLayout frame1;
    public final BannerAdView adContainerView;
    public final Space SpaceAdsSecondPage;
    public final TextView textGoMarketSecondPage;
    public final TextView PrivacyClick;
    public final RecyclerView rcvMain;

    /**
     * Each lookup searches the whole inflated tree. An id that is absent from the layout leaves
     * its field null, because findViewById returns null rather than throwing.
     */
    private ActivitySecongPageBinding(FrameLayout rootView) {
        this.rootView = rootView;
        textMore1 = rootView.findViewById(R.id.textMore1);
        frame1 = rootView.findViewById(R.id.frame1);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        rcvMain = rootView.findViewById(R.id.rcvMain);
    }

    /**
     * The layout is inflated with no parent, so its root gets no layout params until something
     * attaches it. The cast requires the layout's root element to be a FrameLayout, or it throws
     * ClassCastException.
     */
    public static ActivitySecongPageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_secong_page, null, false);
        return new ActivitySecongPageBinding((FrameLayout) root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
