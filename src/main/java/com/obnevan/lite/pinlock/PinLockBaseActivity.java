/*
 * Base AppCompatActivity that reports its pause and resume to a LifecycleListener and finishes
 * when LockManager.ACTION_FINISH arrives as a local broadcast. The static listener is shared by
 * all instances of this class and is set or replaced through setLifecycleListener until cleared;
 * the sibling pin-lock activities keep their own. Each lifecycle call reaches the listener before
 * the superclass handler.
 */
package com.obnevan.lite.pinlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.obnevan.lite.pinlock.listeners.LifecycleListener;
import com.obnevan.lite.pinlock.store.LockManager;

public class PinLockBaseActivity extends AppCompatActivity {

    private static LifecycleListener lockListener;

    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void setLifecycleListener(LifecycleListener lifecycleListener) {
        if (lockListener != null) {
            lockListener = null;
        }
        lockListener = lifecycleListener;
    }

    public static void clearLifecycleListener() {
        lockListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is paired with the unregister call in onDestroy, so it also catches the
        // finish broadcast while the activity is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(unlockReceiver, new IntentFilter(LockManager.ACTION_FINISH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unlockReceiver);
    }

    @Override
    protected void onPause() {
        if (lockListener != null) {
            lockListener.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (lockListener != null) {
            lockListener.onActivityResumed(this);
        }
        super.onResume();
    }
}
