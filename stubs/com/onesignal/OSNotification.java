// Stand-in for OneSignal's OSNotification (push service, not rebuilt): the notification's payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
