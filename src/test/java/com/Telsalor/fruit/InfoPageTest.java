/*
 * Opens the privacy page the way a user does, by clicking PrivacyClick on the second page. In one
 * pass it checks the address the WebView loaded, that JavaScript is on, that the consent menu item
 * answers with a toast when no form exists, and that Up finishes the page.
 */
package com.Telsalor.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

    @Test
    public void privacyPageLoadsWithJavaScriptOffersConsentOptionsAndGoesUp() {
        SecongPage page = AppFlow.openSecondPage();
        page.findViewById(R.id.PrivacyClick).performClick();
        InfoPage info = AppFlow.follow(page, InfoPage.class);

        WebView webView = info.findViewById(R.id.privacy);
        assertEquals("https://www.app-maker.example/privacy/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        assertTrue(shadowOf(info).clickMenuItem(R.id.ChangePolicyButton));
        // Idles the main looper so that any work the menu item posted runs before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No consent form is available.", ShadowToast.getTextOfLatestToast());

        assertTrue(info.onSupportNavigateUp());
        assertTrue(info.isFinishing());
    }
}
