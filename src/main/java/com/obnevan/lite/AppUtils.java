package com.obnevan.lite;

import android.app.Activity;

public class AppUtils {
    /**
     * Check whether the activity may still start another activity.
     *
     * @param activity
     *            Current activity
     * @return true if the activity is not finishing, otherwise false
     */
    public static boolean canStartActivity(Activity activity) {
        // A null activity counts as unable, so callers need no separate null check.
        return activity != null && !activity.isFinishing();
    }
}
