/*
 * Stand-in for the Yandex Mobile Ads SDK, an ad service that no package registry serves. Only the
 * members that the app calls; it fetches and shows no ads, and every load succeeds on the main
 * thread.
 */
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
