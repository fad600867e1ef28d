/*
 * Start screen that skips login when the stored cookie still gives a logged-in WebView cookie.
 * Otherwise it shows a login button that opens the web login dialog when the device is online. The
 * stored user id is refreshed from the cookie.
 */
package com.obnevan.lite;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.gms.ads.MobileAds;
import com.obnevan.mfbbasic.R;

public class LoginActivity extends AppCompatActivity {
    /**
     * Default Cookie Sync Manager
     */
    CookieSyncManager cookieSyncManager = null;

    /**
     * Use for translucent status bar.
     * <br />
     * <i>{@code @param yes} - true to enable it.</i>
     *
     * @see #onCreate(Bundle)
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setFullscreen(boolean yes) {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Sets or clears only the translucent status bit, leaving the other window flags as they
        // were.
        if (yes) windowParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else windowParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(windowParams);
    }

    /**
     * Open Main Activity after login success.
     */
    void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // setFlags replaces any earlier flags before SINGLE_TOP is added, and finish() keeps this
        // screen out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView, so the window is
        // configured before its content is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setFullscreen(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        MobileAds.initialize(getApplicationContext(), AdConfig.adAppId);

        cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is pushed into the WebView cookie store, synced and read back; the session
        // counts as valid only if the result contains c_user.
        if (!TextUtils.isEmpty(Session.CURRENT.getCookie())) {
            String cookie = Session.CURRENT.getCookie();
            String userid = WebUtils.parseUserId(cookie);
            if (!TextUtils.isEmpty(userid))
                Session.CURRENT.setUserId(userid);
            cookieManager.setCookie("https://m.facebook.com", cookie);
            cookieSyncManager.sync();
            cookie = cookieManager.getCookie("https://m.facebook.com");
            if (cookie != null && cookie.contains("c_user")) {
                Session.CURRENT.setCookie(cookie);
                // Returns before the login button is wired, because this screen is finishing.
                openMainActivity();
                return;
            } else {
                // A stale cookie clears every session field in memory and in preferences, along
                // with the WebView cookies.
                Session.CURRENT.clear();
                WebUtils.clearCookies(this);
            }
        }

        findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap shows a short snackbar instead of opening the dialog.
                if (NetworkUtils.isOnline(LoginActivity.this))
                    new LoginDialogFragment().show(getSupportFragmentManager(), LoginDialogFragment.class.getSimpleName());
                else
                    Snackbar.make(findViewById(R.id.parentPanel),
                            getString(R.string.ConnectionFailed),
                            Snackbar.LENGTH_SHORT)
                            .show();
            }
        });
    }

}
