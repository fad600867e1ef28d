/*
 * Hides the floating action menu button when the web view scrolls down and shows it again when it
 * scrolls up. It also adds a share-link entry to the web view's context menu. The web view is held
 * as a FastWebViewScroll, whose events arrive through the Listener callbacks here, and all
 * callbacks other than scrolling and the context menu are empty.
 */
package com.obnevan.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;

import com.github.clans.fab.FloatingActionMenu;
import com.obnevan.mfbbasic.R;

public class ScrollMenuListener implements FastWebViewScroll.Listener {

    Activity activity;
    int margin;
    FastWebViewScroll scrollView;
    SharedPreferences prefs;
    View view;
    FloatingActionMenu menu;

    public ScrollMenuListener(final Activity activity, final View view, final WebView webView, final FloatingActionMenu menu) {
        this.activity = activity;
        this.view = view;
        // The cast requires the given WebView to be a FastWebViewScroll; any other WebView throws
        // ClassCastException here.
        this.scrollView = (FastWebViewScroll) webView;

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Minimum vertical scroll step, in pixels, that toggles the button, so small movements
        // leave it as it is.
        margin = activity.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        this.menu = menu;
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // Only the vertical positions t and oldt matter; with a margin of 16, moving from 100 to
        // 130 (a step of 30) hides the button, 100 to 110 (a step of 10) changes nothing, and 130
        // to 100 shows it.
        if (menu != null) {
            // On scrolling down
            if (Math.abs(oldt - t) > margin && t > oldt) {
                menu.hideMenuButton(true);
            } else if (Math.abs(oldt - t) > margin && t < oldt) {
                menu.showMenuButton(true);
            }
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        // Inside this method the ContextMenu parameter shadows the FloatingActionMenu field named
        // menu; the hit result is read once here and captured by the click handler.
        final HitTestResult result = scrollView.getHitTestResult();
        MenuItem.OnMenuItemClickListener shareHandler = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case 0:
                        break;
                    case 1:
                        Uri.parse(result.getExtra());
                        // The link text from the hit result is sent as a plain-text ACTION_SEND
                        // only when AppUtils.canStartActivity returns true.
                        if (AppUtils.canStartActivity(activity)) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, result.getExtra());
                            shareIntent.setType("text/plain");
                            activity.startActivity(shareIntent);
                        }
                        break;
                }
                return true;
            }
        };
        // Image hits get no share entry; the item id 1 added here is the id the handler's case 1
        // matches.
        if (result.getType() != HitTestResult.IMAGE_TYPE && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, R.string.share_link).setOnMenuItemClickListener(shareHandler);
        }
    }
}
