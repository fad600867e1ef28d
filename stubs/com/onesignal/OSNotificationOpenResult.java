// Stand-in for OneSignal's OSNotificationOpenResult (push service, not rebuilt): the notification and the action.
package com.onesignal;

public class OSNotificationOpenResult {
    /** notification */
    public OSNotification a;
    /** action */
    public OSNotificationAction b;
}
