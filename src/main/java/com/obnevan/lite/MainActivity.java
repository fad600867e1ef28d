/*
 * The main screen, behind the PIN lock. It inflates its layout by hand so that the root view,
 * together with the web view and the floating menu, can be handed to a ScrollMenuListener. It then
 * loads the default URL and lets AdCounter decide on an ad.
 */
package com.obnevan.lite;

import android.os.Bundle;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.obnevan.lite.pinlock.PinLockActivity;
import com.obnevan.mfbbasic.R;

public class MainActivity extends PinLockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(root);

        FastWebViewScroll webView = findViewById(R.id.webview);
        FloatingActionMenu menu = findViewById(R.id.menu);
        webView.setListener(new ScrollMenuListener(this, root, webView, menu));
        webView.loadUrl(UrlSettings.defaultUrl);

        AdCounter.maybeShowAd(this);
    }
}
