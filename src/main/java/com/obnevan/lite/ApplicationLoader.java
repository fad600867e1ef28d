/*
 * Sets up process-wide state at startup: a static context and main-thread Handler, preferences,
 * the stored session, the Facebook SDK, web state, push notifications and the pin lock screen. The
 * order matters because Session.reload reads preferences, which must already be initialised.
 */
package com.obnevan.lite;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.obnevan.lite.pinlock.store.LockManager;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ApplicationLoader extends Application {

    public static volatile Handler mainHandler;
    public static boolean started = true;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        mainHandler = new Handler(appContext.getMainLooper());
        // Must come before any preference read, since until it runs the preferences field is null
        // and Session.reload would throw.
        AppPreferences.init(this);
        Session.reload();
        FacebookSdk.sdkInitialize(this);
        WebUtils.refreshState();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationReceiver())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        LockManager.init(CustomPinActivity.class);
    }

    /**
     * Notification receiver to listen when notification opened.
     * Defined in method {@code onCreate()}
     */
    private class NotificationReceiver implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType action = result.action.type;

            JSONObject data = result.notification.payload.additionalData;

            if (data != null) {
                // optString with a null fallback yields null when the key is absent, so only a
                // value that is present gets logged.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

            // Only a button press is logged, with its id; a plain open of the notification logs
            // nothing here.
            if (action == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }

    }

}
