package com.Telsalor.fruit;

import android.util.Log;

/** The app has no analytics service: events go to the log. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
