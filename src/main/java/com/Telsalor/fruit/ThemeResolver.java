package com.Telsalor.fruit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** The theme resource of a screen as the manifest gives it, else the application's theme. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int resolve(Context context) {
        if (context instanceof Activity) {
            try {
                return context.getPackageManager()
                        .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException ex) {
                // Fall back to the application's theme.
            }
        }
        return context.getApplicationInfo().theme;
    }
}
