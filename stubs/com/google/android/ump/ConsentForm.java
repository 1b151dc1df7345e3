/*
 * Stand-in for Google's User Messaging Platform, a consent service that no package registry
 * serves. Only the members that the app calls.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
