/*
 * Robolectric tests of app start and its helpers. Application.onCreate must restore seeded
 * preferences into Session, and a recent share time must turn ApplicationLoader.started off. An
 * opened push notification must log its custom key and button. Session must fall back to
 * AppPreferences and clear it. WebUtils must parse cookies, build picture URLs and CSS scripts,
 * and clear cache and cookies, and PinHasher must give fixed digests. The tests share
 * Session.CURRENT, AppPreferences.INSTANCE and the static started flag, so each test sets the
 * fields it reads before asserting.
 */
package com.obnevan.lite;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.CookieManager;

import com.obnevan.lite.pinlock.hashing.PinHasher;
import com.obnevan.lite.pinlock.types.HashType;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start, opened push notifications, and the session and web helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The field initializers run for each test instance and pick up that test's Robolectric
     * application.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Seeding below uses commit(), which writes synchronously before the code under test reads.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void startRestoresTheStoredSessionAndSetsTheWeeklyFlag() {
        prefs.edit().putString("mbasic.cookie", "c_user=7").putString("mbasic.userid", "7").commit();
        // Reset first, so the check below shows that onCreate itself sets the flag, not an earlier
        // test.
        ApplicationLoader.started = false;
        // Calls onCreate again on the already-created application, so the start logic runs against
        // the seeded preferences.
        app.onCreate();
        assertEquals("c_user=7", Session.CURRENT.cookie);
        assertEquals("7", Session.CURRENT.userId);
        assertTrue(ApplicationLoader.started);
    }

    @Test
    public void weeklyFlagIsOffWithinAWeekOfSharing() {
        // A timestamp of now, in milliseconds, falls within the week, so refreshState must turn
        // the flag off.
        prefs.edit().putLong("mbasic.share.unixtime", System.currentTimeMillis()).commit();
        WebUtils.refreshState();
        assertFalse(ApplicationLoader.started);
    }

    /**
     * Builds an opened-notification result by hand, filling only the additional data, the action
     * type and the fixed action id reply.
     */
    static OSNotificationOpenResult opened(JSONObject data, OSNotificationAction.ActionType type) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.action.actionID = "reply";
        return result;
    }

    /**
     * Collects, in order, the messages logged under the tag OneSignalExample.
     */
    static List<String> pushLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample"))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void openedNotificationLogsItsCustomKeyAndButton() throws Exception {
        // With type ActionTaken, two lines are expected: the custom key with its value, then the
        // button id.
        OneSignal.notificationOpened(opened(new JSONObject().put("customkey", "v1"), OSNotificationAction.ActionType.ActionTaken));
        assertEquals(List.of("customkey set with value: v1", "Button pressed with id: reply"), pushLogs());

        ShadowLog.clear();
        // With null data and the plain Opened type, nothing is logged; the clear() above drops the
        // first call's lines.
        OneSignal.notificationOpened(opened(null, OSNotificationAction.ActionType.Opened));
        assertEquals(List.of(), pushLogs());
    }

    @Test
    public void sessionFallsBackToStoredValuesAndClears() {
        AppPreferences.INSTANCE.setCookie("c_user=9");
        AppPreferences.INSTANCE.setUserId("9");
        // A null cookie and an empty user id must both make the getters fall back to the stored
        // values.
        Session.CURRENT.cookie = null;
        Session.CURRENT.userId = "";
        assertEquals("c_user=9", Session.CURRENT.getCookie());
        assertEquals("9", Session.CURRENT.getUserId());

        // clear must empty both the stored preferences and the in-memory session.
        Session.CURRENT.clear();
        assertNull(AppPreferences.INSTANCE.getCookie());
        assertNull(AppPreferences.INSTANCE.getUserId());
        assertNull(Session.CURRENT.getCookie());
    }

    @Test
    public void webHelpers() throws Exception {
        // The value of c_user is picked from a semicolon-separated cookie string; without c_user
        // the result is null.
        assertEquals("42", WebUtils.parseUserId("datr=a; c_user=42; xs=b"));
        assertNull(WebUtils.parseUserId("datr=a; xs=b"));
        assertEquals("https://graph.facebook.com/5/picture?type=large", WebUtils.facebookPictureUrl("5"));

        String script = WebUtils.cssInjectionScript("body{color:red}");
        // The regex keeps the text between atob(' and '), which is the Base64 payload, and
        // decoding it must give back the CSS.
        String encoded = script.replaceAll(".*atob\\('([^']*)'\\).*", "$1");
        assertEquals("body{color:red}", new String(Base64.decode(encoded, Base64.DEFAULT)));

        File nested = new File(app.getCacheDir(), "a/b");
        // The && skips creating the file if mkdirs fails. A non-empty subtree a/b checks that
        // clearCache removes the top directory a.
        assertTrue(nested.mkdirs() && new File(nested, "f").createNewFile());
        WebUtils.clearCache(app);
        assertFalse(nested.getParentFile().exists());

        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=1");
        WebUtils.clearCookies(app);
        assertNull(CookieManager.getInstance().getCookie("https://m.facebook.com"));
    }

    @Test
    public void pinHashes() {
        assertEquals("7110eda4d09e062aa5e4a390b0a572ac0d2c0220", PinHasher.hashPin("1234", HashType.SHA1));
        assertEquals("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4",
                PinHasher.hashPin("1234", HashType.SHA256));
        // An empty PIN gives an empty string, not a digest of empty input.
        assertEquals("", PinHasher.hashPin("", HashType.SHA256));
        assertEquals(HashType.SHA256, HashType.fromCode("2"));
        // Code 2 maps to SHA256, and the unknown code 9 falls back to SHA1.
        assertEquals(HashType.SHA1, HashType.fromCode("9"));
    }
}
