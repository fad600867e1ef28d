/*
 * Shows the mobile web login page full screen in a WebView dialog and watches navigation for the
 * point where login completes. At that point it copies the WebView cookies into Session, extracts
 * the user id, opens MainActivity and finishes the host activity. On each page it replaces the
 * first stylesheet with the fetched one plus extra hide and recolour rules, tracked by
 * cssLoadCount, which onPageStarted resets. Links to other hosts open outside the app.
 */
package com.obnevan.lite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obnevan.mfbbasic.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class LoginDialogFragment extends DialogFragment {
    Activity hostActivity;
    FrameLayout rootLayout;
    WebView webView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Counts the .css requests since the current page started; onPageStarted resets it and
     * isFirstCss raises it.
     */
    int cssLoadCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_dialog, container, false);
    }

    /**
     * Cookie sync
     */
    CookieSyncManager cookieSyncManager = null;

    /**
     * Host treated as the site's own, alongside the two hard-coded hosts in
     * shouldOverrideUrlLoading.
     */
    String domain = "m.facebook.com";
    String loginUrl = "https://m.facebook.com/login";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hostActivity = getActivity();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rootLayout = getView().findViewById(R.id.root);
        webView = getView().findViewById(R.id.webview);
        swipeRefresh = getView().findViewById(R.id.swipeRefresh);
        cookieSyncManager = CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // From Lollipop on, third-party cookies must be allowed per WebView; older versions have
        // no such switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);

        webView.setWebViewClient(new LoginWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(loginUrl);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Denies every location request and does not remember the answer, so the page may
                // ask again.
                callback.invoke(origin, false, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stops the spinner that onPageStarted started once loading passes 20 percent, not
                // at completion.
                if (newProgress >= 20)
                    swipeRefresh.setRefreshing(false);
            }

        });
    }

    /**
     * True only for the first URL containing ".css" since the last page start: the first such
     * request raises the count to 1 and returns true, the second raises it to 2 and returns false.
     * Null URLs and URLs without ".css" leave the count untouched.
     */
    boolean isFirstCss(String url) {
        if (url != null && url.contains(".css"))
            return ++cssLoadCount == 1;
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // requestFeature has to run before content is set on the window, so it comes before
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        dialog.setContentView(R.layout.fragment_login_dialog);
        return dialog;
    }

    /**
     * Login WebView Client to help user easy login process.
     */
    private class LoginWebViewClient extends WebViewClient {

        WebResourceResponse interceptCssRequest(String url) {
            return loadCssResponse(url);
        }

        /**
         * Fetches the stylesheet itself and returns it with extra rules appended. A null result,
         * which happens only if UTF-8 encoding fails, lets the WebView load the resource on its
         * own.
         */
        WebResourceResponse loadCssResponse(String url) {
            try {
                URL cssUrl = new URL(url);
                WebResourceResponse result = null;
                HttpURLConnection conn = null;
                InputStream stream = null;
                try {
                    if (url.startsWith("https"))
                        conn = (HttpsURLConnection) cssUrl.openConnection();
                    else
                        conn = (HttpURLConnection) cssUrl.openConnection();
                    if (url.startsWith("https")) {
                        SSLContext sc = null;
                        try {
                            // Uses the platform's default key and trust managers; if no TLS
                            // provider exists, sc stays null and the connection keeps its default
                            // socket factory.
                            sc = SSLContext.getInstance("TLS");
                            sc.init(null, null, new SecureRandom());
                        } catch (NoSuchAlgorithmException e) {
                        } catch (KeyManagementException e) {
                        }
                        if (sc != null)
                            ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
                    }
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    stream = conn.getInputStream();
                } catch (IOException e) {
                    // On an I/O failure the error body, if there is one, is still used as the
                    // stylesheet text.
                    stream = conn.getErrorStream();
                } catch (Throwable e) {
                    // Any other failure disconnects and leaves stream null, so only the appended
                    // rules are served.
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception ex) {
                        }
                    }
                } finally {
                    // Runs on every path, so a response is built even when nothing was read: with
                    // no stream the css is empty.
                    String css = "";
                    if (stream != null)
                        css = WebUtils.readStream(stream);
                    try {
                        result = new WebResourceResponse("text/css", "UTF-8",
                                new ByteArrayInputStream((css
                                        + "\n.touch ._4fmw .touchableArea,div[data-sigil^=\"m_login_upsell\"]{display:none !important}.touch ._56bu::before,.touch.wp.x1-5 ._56bu::before,.touch.wp.x2 ._56bu::before{background-color:#0083ff !important}.touch ._56bu.touched::before,.touch.wp.x1-5 ._56bu.touched::before,.touch.wp.x2 ._56bu.touched::before{background-color:#2c5cbb !important}.touch ._52z5{background:#0083ff !important}._55x2>*,._55x2._55x2>*{border-bottom:none !important}.touch #signup-button.btnS,.touch #signup-button.btn{background:none !important;border:none !important;opacity:0.8;box-shadow:none !important;text-shadow:none !important;color:#0083ff !important}")
                                        .getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (conn != null)
                            conn.disconnect();
                    } catch (Exception e) {
                    }
                }
                return result;
            } catch (MalformedURLException e) {
                // A URL that cannot be parsed surfaces as an unchecked exception rather than a
                // null response.
                throw new RuntimeException(e);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Lollipop and later use this overload; the String overload below applies the same
            // first-stylesheet rule on earlier versions.
            if (isFirstCss(request.getUrl().toString()))
                return interceptCssRequest(request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (isFirstCss(url))
                return interceptCssRequest(url);
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting here gives each new page its own first stylesheet to replace.
            cssLoadCount = 0;
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL was handled and must not be loaded; false
            // lets the WebView load it.
            boolean handled = true;
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            boolean facebookHost = host != null
                    && (host.equals(domain) || host.equals("m.facebook.com") || host.equals("www.facebook.com"));
            // Login counts as complete when a site host navigates to home.php or the save-device
            // step. Only the start of the URL is compared for home.php, so a query string after it
            // still matches.
            if (facebookHost && (url.startsWith("https://m.facebook.com/home.php")
                    || url.contains("save-device/?login_source=login"))) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The cookies are read from the WebView store, saved to Session and preferences,
                // then set back and synced.
                String cookie = cookieManager.getCookie("https://m.facebook.com");
                Session.CURRENT.setCookie(cookie);
                cookieManager.setCookie("https://m.facebook.com", cookie);
                cookieSyncManager.sync();
                // A user id is saved only when one can be parsed from the cookie; otherwise the
                // earlier id stays.
                String userid = WebUtils.parseUserId(cookie);
                if (!TextUtils.isEmpty(userid))
                    Session.CURRENT.setUserId(userid);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
                // The URL still loads in the WebView while the host activity finishes.
                handled = false;
            } else if (host != null && !facebookHost) {
                Intent parseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(parseIntent);
            } else
                handled = false;
            return handled;
        }
    }
}
