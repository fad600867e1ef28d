/*
 * Reports whether the device runs Android 4.4 (API 19, KitKat) or newer.
 */
package com.obnevan.lite;

import android.os.Build;

public class ApiLevel {
    public static boolean isApi19OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
