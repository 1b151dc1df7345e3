/*
 * Stand-in for Google's User Messaging Platform, a consent service that no package registry
 * serves. Only the members that the app calls.
 */
package com.google.android.ump;

public final class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
