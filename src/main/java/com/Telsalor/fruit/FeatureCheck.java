package com.Telsalor.fruit;

import android.app.WallpaperManager;

/** What this device lets the app do. */
public final class FeatureCheck {
    private FeatureCheck() {
    }

    /** True when the device has no wallpaper or does not let this app set it. */
    public static boolean isWallpaperUnsupported() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
