// Stand-in for OneSignal's OSNotificationOpenResult (push service, not rebuilt): the notification and the action.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
