/*
 * Robolectric tests of LoginActivity and its LoginDialogFragment. A stored cookie with c_user must
 * skip straight to MainActivity, while one without it is cleared from Session and CookieManager.
 * The login button must show a toast when offline, and otherwise opens the dialog. The dialog's
 * WebView client keeps the login site's pages in place, stores the session once c_user appears,
 * and sends other hosts out through ACTION_VIEW. It also refuses geolocation, cancels SSL errors,
 * and appends the app CSS to the first stylesheet only. A local HttpServer on a free port serves
 * that stylesheet.
 */
package com.obnevan.lite;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.obnevan.mfbbasic.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen and its web login dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * setup() drives the activity through create, start and resume, so its start-up checks have
     * already run when it returns.
     */
    static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Reads the component of the next intent the activity started, taking that intent off the
     * shadow's queue.
     */
    static String nextStarted(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void savedSessionOpensTheMainScreen() {
        // No user id is set here; the test checks that it is derived from c_user=42.
        Session.CURRENT.setCookie("c_user=42");
        LoginActivity login = start();
        assertEquals("42", Session.CURRENT.getUserId());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void staleSessionIsClearedAndTheLoginScreenStays() {
        // A cookie without c_user counts as stale.
        Session.CURRENT.setCookie("datr=x");
        LoginActivity login = start();
        assertNull(Session.CURRENT.getCookie());
        assertNull(CookieManager.getInstance().getCookie("https://m.facebook.com"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void offlineLoginShowsConnectionFailed() {
        LoginActivity login = start();
        // Set after start, so only the click sees no network; null active network info reads as
        // offline.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.ConnectionFailed), ShadowToast.getTextOfLatestToast());
    }

    static LoginDialogFragment openDialog(LoginActivity login) {
        login.findViewById(R.id.loginButton).performClick();
        // Idling the main looper commits the fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginDialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
    }

    @Test
    public void dialogLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = start();
        LoginDialogFragment dialog = openDialog(login);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("https://m.facebook.com/login", shadowOf(dialog.webView).getLastLoadedUrl());

        // The cookie is set before the navigation, so the client finds c_user when the home page
        // loads.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=77");
        WebViewClient client = shadowOf(dialog.webView).getWebViewClient();
        // Returning false lets the page load; the same call must persist the cookie and the user
        // id, then launch MainActivity.
        assertFalse(client.shouldOverrideUrlLoading(dialog.webView, "https://m.facebook.com/home.php"));
        assertEquals("c_user=77", AppPreferences.INSTANCE.getCookie());
        assertEquals("77", AppPreferences.INSTANCE.getUserId());
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void otherHostsOpenOutsideGetNoLocationAndSslErrorsCancel() {
        LoginActivity login = start();
        LoginDialogFragment dialog = openDialog(login);
        WebViewClient client = shadowOf(dialog.webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(dialog.webView, "https://m.facebook.com/recover"));
        // Another host returns true and fires ACTION_VIEW with the URL, and the login screen stays
        // open.
        assertTrue(client.shouldOverrideUrlLoading(dialog.webView, "https://example.org/help"));
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());
        assertFalse(login.isFinishing());
        // about:blank has no http or https host, so it stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(dialog.webView, "about:blank"));

        // An array lets the lambda write the result. It starts true, so only an explicit refusal
        // passes.
        boolean[] allowed = {true};
        shadowOf(dialog.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        boolean[] cancelled = {false};
        // The handler records cancel(). The SslError passed is null, so the client must cancel
        // without inspecting it.
        client.onReceivedSslError(dialog.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void onlyTheFirstStylesheetGetsTheAppCss() throws Exception {
        // Port 0 binds a free loopback port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "p{margin:0}".getBytes("UTF-8");
            // The header carries the exact body length, and close() ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            LoginDialogFragment dialog = openDialog(start());
            WebViewClient client = shadowOf(dialog.webView).getWebViewClient();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/m.css";
            // The first m.css request returns the fetched body, then a newline, then the app CSS.
            WebResourceResponse first = client.shouldInterceptRequest(dialog.webView, url);
            String css = WebUtils.readStream(first.getData());
            assertTrue(css.startsWith("p{margin:0}\n"));
            assertTrue(css.contains("m_login_upsell"));
            // A second request returns null, so the WebView loads the stylesheet unchanged.
            assertNull(client.shouldInterceptRequest(dialog.webView, url));
        } finally {
            // stop(0) stops at once; it sits in finally so that a failed assertion leaves no
            // server bound.
            server.stop(0);
        }
    }
}
