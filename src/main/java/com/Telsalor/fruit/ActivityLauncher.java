package com.Telsalor.fruit;

import android.app.Activity;
import android.content.Intent;

/** Starts screens on behalf of another screen. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
