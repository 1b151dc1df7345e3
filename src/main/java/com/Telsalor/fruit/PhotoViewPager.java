package com.Telsalor.fruit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The photo detail screen's pager; currentView is the page view that the screen tracks. */
public class PhotoViewPager extends ViewPager {
    public View currentView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
