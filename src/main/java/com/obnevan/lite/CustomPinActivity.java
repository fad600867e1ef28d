/*
 * Pin lock screen that keeps the default pin length, ignores a forgotten pin and only logs each
 * success or failure.
 */
package com.obnevan.lite;

import android.util.Log;

import com.obnevan.lite.pinlock.ui.PinLockBaseActivity;

public class CustomPinActivity extends PinLockBaseActivity {

    @Override
    public int getPinLength() {
        return super.getPinLength();
    }

    @Override
    public void onForgotPin() {

    }

    @Override
    public void onPinFailure(int attempts) {
        Log.i("PinLock", "onPinFailure");
    }

    @Override
    public void onPinSuccess(int attempts) {
        Log.i("PinLock", "onPinSuccess");
    }
}
