// Stand-in for Google MobileAds (ad service, not rebuilt): initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** initialize(context, appId) */
    public static void a(Context context, String appId) {
    }
}
