package com.obnevan.lite.pinlock.listeners;

import android.app.Activity;

/**
 * Receives the pause and resume events of the PinLock activities that hold it.
 */
public interface LifecycleListener {

    /**
     * Called when activity paused
     *
     * @param activity paused activity
     */
    void onActivityPaused(Activity activity);

    /**
     * Called when activity resumed
     *
     * @param activity resumed activity
     */
    void onActivityResumed(Activity activity);
}
