/*
 * The screen that asks for the PIN. It registers itself as the PinCallback of the layout's
 * PinEditText and checks the entry against LockManager once it reaches getPinLength characters. It
 * reports the running attempt count to onPinSuccess or onPinFailure. A match finishes the screen
 * and a miss clears the field. Back on the field broadcasts ACTION_FINISH locally and closes this
 * screen.
 */
package com.obnevan.lite.pinlock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obnevan.lite.pinlock.listeners.PinCallback;
import com.obnevan.lite.pinlock.store.LockManager;
import com.obnevan.lite.pinlock.types.PinEditText;
import com.obnevan.mfbbasic.R;

/**
 * Screen that asks for the PIN; subclasses hear of each success and failure.
 */
public abstract class PinLockBaseActivity extends AppCompatActivity implements PinCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        ((PinEditText) findViewById(R.id.pinEditText)).setPinCallback(this);
        findViewById(R.id.forgotPin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPin();
            }
        });
    }

    public int getPinLength() {
        return 4;
    }

    public abstract void onForgotPin();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    @Override
    public void onPinChanged(PinEditText pinEditText) {
        String pin = pinEditText.getText().toString();
        // Example: "123" returns here without counting an attempt, and so does the empty text
        // produced by the clearing below. Entries of four or more characters are all checked.
        if (pin.length() < getPinLength())
            return;
        // getInstance is null unless LockManager.init ran first.
        LockManager lockManager = LockManager.getInstance();
        if (lockManager.checkPin(pin)) {
            onPinSuccess(lockManager.getAttempts());
            finish();
        } else {
            onPinFailure(lockManager.getAttempts());
            // Clearing re-enters onPinChanged through the text watcher, which stops at the length
            // check.
            pinEditText.setText("");
        }
    }

    @Override
    public void onDismissed() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(LockManager.ACTION_FINISH));
        finish();
    }
}
