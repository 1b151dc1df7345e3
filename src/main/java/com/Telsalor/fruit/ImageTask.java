package com.Telsalor.fruit;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a decoded asset into its view, but only while the view's tag still holds that asset's
 * path: a view rebound to another photo in the meantime keeps the newer one.
 */
public class ImageTask {
    private final ImageView imageView;
    private final String path;

    public ImageTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    void setDrawable(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
