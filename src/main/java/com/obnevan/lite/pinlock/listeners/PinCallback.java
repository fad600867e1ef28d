/*
 * Callback reporting a changed PIN field and a dismissal.
 */
package com.obnevan.lite.pinlock.listeners;

import com.obnevan.lite.pinlock.types.PinEditText;

public interface PinCallback {

    void onPinChanged(PinEditText pinEditText);

    void onDismissed();
}
