/*
 * Robolectric tests that start MainActivity and check how it sets up the Bridge's WebView and when
 * it clears it. Each test goes through launch(), which builds a fresh activity and WebView. The
 * tests share only the "AppVersionPrefs" preferences, which Robolectric resets between tests, so
 * every test begins as a first launch.
 */
package com.cydaren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() drives the activity through create, start and resume, so whatever onCreate
     * configures is already applied to the returned WebView.
     */
    private static WebView launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().getBridge().getWebView();
    }

    @Test
    public void configuresWebView() {
        WebSettings settings = launch().getSettings();
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
    }

    @Test
    public void firstLaunchClearsWebViewAndSavesVersionCode() {
        ShadowWebView webView = shadowOf(launch());
        // Requires clearCache(true), not just any clear, so disk-cached files go too.
        assertTrue(webView.wasClearCacheCalled() && webView.didClearCacheIncludeDiskFiles());
        assertTrue(webView.wasClearHistoryCalled());
        assertTrue(webView.wasClearFormDataCalled());
        // Missing keys read as 0, so the expected 1 shows the code was actually written.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("AppVersionPrefs", Context.MODE_PRIVATE).getInt("version_code", 0));
    }

    @Test
    public void sameVersionLaunchKeepsCache() {
        // The first launch stores the version code, so this second launch sees an unchanged code
        // and its new WebView must stay untouched.
        launch();
        ShadowWebView webView = shadowOf(launch());
        assertFalse(webView.wasClearCacheCalled());
        assertFalse(webView.wasClearHistoryCalled());
        assertFalse(webView.wasClearFormDataCalled());
    }
}
