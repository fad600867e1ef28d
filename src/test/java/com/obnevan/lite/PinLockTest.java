/*
 * Robolectric tests of the PIN lock in front of MainActivity, with CustomPinActivity as the lock
 * screen. lockWith enables the lock and stores a SHA-256 hash, matching how LockManager compares
 * entries. The tests check several things: pause and resume relaunch the PIN screen, and wrong
 * entries count attempts and clear the field. The right PIN finishes the screen and lets main
 * resume freely, and nothing asks with the lock off. Back on the field finishes main and the other
 * lock screens.
 */
package com.obnevan.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obnevan.lite.pinlock.PinLockBaseActivity;
import com.obnevan.lite.pinlock.PinLockFragmentActivity;
import com.obnevan.lite.pinlock.hashing.PinHasher;
import com.obnevan.lite.pinlock.store.LockManager;
import com.obnevan.lite.pinlock.types.HashType;
import com.obnevan.lite.pinlock.types.PinEditText;
import com.obnevan.mfbbasic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PIN lock in front of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    static void lockWith(String pin) {
        AppPreferences.INSTANCE.setLockEnabled(true);
        // Stored hashed because checkPin hashes the input, while load reads the stored code as it
        // is.
        AppPreferences.INSTANCE.setLockCode(PinHasher.hashPin(pin, HashType.SHA256));
    }

    @Test
    public void mainScreenComesBackBehindThePin() {
        lockWith("1234");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The pause relocks through onActivityPaused, so the resume starts the lock activity.
        main.pause().resume();
        Intent ask = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CustomPinActivity.class.getName(), ask.getComponent().getClassName());
        // Pausing main, as the PIN screen covering it would, relocks and resets attempts to 0
        // before any entry.
        main.pause();

        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, ask).setup().get();
        PinEditText field = pin.findViewById(R.id.pinEditText);
        // Each four-character setText runs a full check through the watcher, so two wrong PINs
        // give two attempts and leave the field empty.
        field.setText("1111");
        field.setText("9999");
        assertEquals(2, LockManager.getInstance().getAttempts());
        assertEquals("", field.getText().toString());
        assertFalse(pin.isFinishing());

        field.setText("1234");
        assertTrue(pin.isFinishing());
        // The match left locked false, so this resume starts nothing.
        main.resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void withTheLockOffNothingAsksForAPin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Without a stored code or the enabled flag, locked stays false.
        main.pause().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void dismissingThePinClosesTheLockedScreens() {
        lockWith("1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity base = Robolectric.buildActivity(PinLockBaseActivity.class).setup().get();
        Activity fragments = Robolectric.buildActivity(PinLockFragmentActivity.class).setup().get();
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class).setup().get();
        // A back key released before the IME reaches onKeyPreIme, whose callback broadcasts
        // ACTION_FINISH.
        pin.findViewById(R.id.pinEditText).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling delivers the local broadcast to the other open activities.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pin.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(base.isFinishing());
        assertTrue(fragments.isFinishing());
    }
}
