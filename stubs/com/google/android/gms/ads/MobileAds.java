// Stand-in for Google MobileAds (ad service, not rebuilt): initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
