package com.Telsalor.fruit;

import android.app.Activity;
import android.content.Intent;

/** "Set as" support, and the system wallpaper picker as the fallback where no app takes it. */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** True when some app takes an image through ATTACH_DATA ("set picture as"). */
    public static boolean hasSetAsSupport() {
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(setAs, 0).isEmpty();
    }

    public static boolean hasFallback() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
