/*
 * An Android activity that hosts the Capacitor bridge. On each creation it compares the installed
 * version code with the one stored in private preferences, and clears the WebView's cache, history
 * and form data when they differ. It then sets the WebView cache mode and enables DOM storage and
 * databases.
 */
package com.cydaren.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    private static final String PREFS_NAME = "AppVersionPrefs";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String TAG = "MainActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent call must come first, because both helpers reach the WebView through
        // getBridge().
        super.onCreate(savedInstanceState);
        handleVersionUpdate();
        configureWebView();
    }

    private void handleVersionUpdate() {
        try {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            int currentVersionCode = getPackageManager()
                .getPackageInfo(getPackageName(), 0)
                .versionCode;
            // The default of 0 makes a first launch count as a change. For example, installed code
            // 5 against the default 0 clears the cache and stores 5.
            int savedVersionCode = prefs.getInt(KEY_VERSION_CODE, 0);

            Log.d(TAG, "Current version: " + currentVersionCode + ", Saved version: " + savedVersionCode);

            if (currentVersionCode != savedVersionCode) {
                Log.i(TAG, "Version changed, clearing cache...");
                getBridge().getWebView().clearCache(true);
                getBridge().getWebView().clearHistory();
                getBridge().getWebView().clearFormData();
                // The new code is saved only after clearing, so the next launch with the same
                // version keeps the cache.
                prefs.edit().putInt(KEY_VERSION_CODE, currentVersionCode).apply();
                Log.i(TAG, "Cache cleared successfully for version " + currentVersionCode);
            } else {
                Log.d(TAG, "Version unchanged, keeping cache");
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so onCreate still goes on to
            // configureWebView.
            Log.e(TAG, "Error handling version update: " + e.getMessage(), e);
        }
    }

    private void configureWebView() {
        try {
            WebSettings webSettings = getBridge().getWebView().getSettings();
            // LOAD_DEFAULT follows the HTTP cache headers rather than forcing or skipping the
            // cache.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            Log.d(TAG, "WebView configured successfully");
        } catch (Exception e) {
            Log.e(TAG, "Error configuring WebView: " + e.getMessage(), e);
        }
    }
}
