/*
 * Stand-in for Google's User Messaging Platform, a consent service that no package registry
 * serves. Only the members that the app calls; it has no consent form to show.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** Answers the listener, on the main thread, with an error: no consent form is available. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsentFormDismissed(new FormError("No consent form is available.")));
    }
}
