// Stand-in for Capacitor's BridgeActivity: Capacitor's Android runtime can't be had here. It only
// creates the Bridge and shows its WebView.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

public class BridgeActivity extends Activity {
    private Bridge bridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the context alone; Capacitor's BridgeActivity also registers plugins and
        // config.
        bridge = new Bridge(this);
        setContentView(bridge.getWebView());
    }

    public Bridge getBridge() {
        return bridge;
    }
}
