// Stand-in for the Google ads library's logger (ad service, not rebuilt).
package com.google.android.gms.internal;

import android.util.Log;

public final class jv {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
