// Stand-in for OneSignal's OSNotificationAction (push service, not rebuilt): how the notification was opened.
package com.onesignal;

public class OSNotificationAction {
    /** type */
    public ActionType a;
    /** actionID */
    public String b;

    public enum ActionType {
        Opened, ActionTaken
    }
}
