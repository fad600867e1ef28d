// Stand-in for the OneSignal push SDK (push service, not rebuilt): init keeps the handler, and a notification
// that is opened is handed to it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        /** notificationOpened */
        void a(OSNotificationOpenResult result);
    }

    /** startInit */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** The user opened a notification or pressed one of its buttons. */
    public static void notificationOpened(OSNotificationOpenResult result) {
        if (openedHandler != null)
            openedHandler.a(result);
    }

    public static final class Builder {
        private NotificationOpenedHandler handler;

        /** setNotificationOpenedHandler */
        public Builder a(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled */
        public Builder a(boolean unsubscribe) {
            return this;
        }

        /** init */
        public void a() {
            openedHandler = handler;
        }
    }
}
