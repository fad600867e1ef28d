/*
 * Static helpers for the web view: building a profile picture URL, reading a stream into a string,
 * making a script that injects CSS, deleting the cache directory, clearing cookies, extracting the
 * c_user value from a cookie string, and setting ApplicationLoader.started from the stored share
 * time. The methods do not depend on each other, except that refreshState runs updateWeeklyFlag.
 */
package com.obnevan.lite;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Scanner;

@SuppressWarnings("deprecation")
public class WebUtils {
    public static Context appContext = null;

    public static String facebookPictureUrl(final String userId) {
        return String.format("https://graph.facebook.com/%s/picture?type=large", userId);
    }

    public static String readStream(final InputStream inputStream) {
        // The \\A delimiter matches only the start of input, so one next() call returns the whole
        // stream; an empty stream gives an empty string.
        final Scanner s = new Scanner(inputStream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public static String cssInjectionScript(final String css) {
        String js = null;
        try {
            final byte[] bytes = css.getBytes();
            // NO_WRAP keeps the Base64 text on one line with no quotes, so it fits inside the
            // single-quoted JavaScript literal, and window.atob decodes it in the page; for
            // example a{} becomes YXt9. If an exception is thrown, the method returns null.
            final String str = Base64.encodeToString(bytes, Base64.NO_WRAP);
            js = "javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('" + str + "');" +
                    "parent.appendChild(style)})()";
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    public static boolean deleteRecursive(File fileOrDirectory) {
        // Children are deleted first, depth first, because a directory must be empty before delete
        // succeeds; the first failure stops the walk and returns false.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory())
            for (final String c : fileOrDirectory.list()) {
                final boolean deleted = deleteRecursive(new File(fileOrDirectory, c));
                if (!deleted)
                    return false;
            }
        return fileOrDirectory.delete();
    }

    public static void clearCache(final Context context) {
        try {
            final File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                // Removes the cache directory itself along with its contents; the result and any
                // exception are ignored.
                deleteRecursive(dir);
            }
        } catch (final Exception ignored) {

        }
    }

    public static void clearCookies(final Context context) {
        // Below API 22 the cookies are cleared through a CookieSyncManager created from the context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // No completion callback is passed; flush then writes the cleared cookie store to
            // persistent storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    public static String parseUserId(final String cookies) {
        final String[] data = cookies.split(";");
        if (data.length > 0) {
            String userCookie = "";
            for (final String c : data) {
                // Takes the first segment containing c_user anywhere; for datr=x; c_user=12345;
                // xs=y that is " c_user=12345", and the piece after the first = gives 12345. The
                // method returns null when no segment matches or the segment has no =.
                if (c.contains("c_user")) {
                    userCookie = c;
                    break;
                }
            }
            if (!TextUtils.isEmpty(userCookie)) {
                Log.e("AsapChat", "userIds: " + userCookie);
                final String[] keyValues = userCookie.split("=");
                if (keyValues.length > 1) {
                    return keyValues[1];
                }
            }
        }
        return null;
    }

    public static void updateWeeklyFlag() {
        final long refTime = AppPreferences.INSTANCE.getShareTime();
        final long currTime = Calendar.getInstance().getTimeInMillis();
        // True once at least DateUtils.WEEK_IN_MILLIS (seven days) has passed since the stored
        // share time; eight days after it the flag is true, six days after it false.
        ApplicationLoader.started = currTime - refTime >= DateUtils.WEEK_IN_MILLIS;
    }

    public static void refreshState() {
        updateWeeklyFlag();
    }
}
