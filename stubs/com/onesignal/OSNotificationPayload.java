// Stand-in for OneSignal's OSNotificationPayload (push service, not rebuilt): the sender's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
