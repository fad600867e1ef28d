/*
 * An EditText for PIN entry that reports every text change, and the release of the back key, to
 * one PinCallback. afterTextChanged fires for each edit, including setText calls made by the
 * callback itself. A callback that clears the field is therefore called again with empty text.
 */
package com.obnevan.lite.pinlock.types;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.obnevan.lite.pinlock.listeners.PinCallback;

/**
 * PIN field that tells its {@link PinCallback} of each change and of the back key.
 */
public class PinEditText extends EditText {

    private PinCallback callback;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callback != null)
                    callback.onPinChanged(PinEditText.this);
            }
        });
    }

    public void setPinCallback(PinCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event of back is consumed, and only when a callback is set; the down event,
        // or any key without a callback, falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null) {
            callback.onDismissed();
            // Returning true consumes the key before the input method handles it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
