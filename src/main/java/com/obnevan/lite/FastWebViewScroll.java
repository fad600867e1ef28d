/*
 * A WebView subclass that forwards its page, error, download, scroll and context-menu events to
 * one Listener set through setListener. The constructor installs its own WebViewClient and
 * DownloadListener to do the forwarding, so a later outside call to setWebViewClient or
 * setDownloadListener would replace it. Every forward checks for a null listener, so events that
 * arrive before setListener are dropped. Links whose scheme is not http or https are kept out of
 * the WebView and handed to onExternalPageRequest.
 */
package com.obnevan.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that reports its scrolling, pages, downloads and context menu to a {@link Listener}.
 */
public class FastWebViewScroll extends WebView {

    /**
     * Each callback gets the same arguments as the matching WebView or WebViewClient callback,
     * minus the view.
     */
    public interface Listener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

        void onPageError(int errorCode, String description, String failingUrl);

        void onExternalPageRequest(String url);

        void onCreateContextMenu(ContextMenu menu);
    }

    /**
     * There is a single receiver: setListener replaces it rather than adding to it, and null
     * silences every event.
     */
    private Listener listener;

    public FastWebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null)
                    listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null)
                    listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null)
                    listener.onPageError(errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a mailto link gives the scheme mailto, and a string without a scheme
                // gives null; both fail the two checks below, so both are treated as external.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equals(scheme) || "https".equals(scheme))
                    return false;
                if (listener != null)
                    listener.onExternalPageRequest(url);
                // Returning true stops the WebView from loading the URL, whether or not a listener
                // took it.
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (listener != null)
                    listener.onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling is done before the listener sees the
        // new position.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null)
            listener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        // Super runs first, so the listener adds its items after the WebView has built its own
        // menu.
        super.onCreateContextMenu(menu);
        if (listener != null)
            listener.onCreateContextMenu(menu);
    }
}
