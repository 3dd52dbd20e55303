/*
 * An EditText whose input connection rewrites deletion: single-character backspaces from the
 * keyboard become DEL key events, and each DEL press passes through a per-instance flag before
 * reaching the editor. The flag is read and written through static accessors, so other code can
 * set it to change how the next DEL is handled.
 */
package com.quanetia.moodtalker.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public class TIMMentionEditText extends AppCompatEditText {

    /**
     * Starts false; changed by HackInputConnection.sendKeyEvent and by setIsSelected.
     */
    private boolean mIsSelected;
    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        final InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Wraps the platform connection as mutable so the overrides below see the keyboard's
        // delete and key calls.
        return new HackInputConnection(connection, true);
    }

    @Override
    public boolean performClick() {
       return super.performClick();
    }

    public class HackInputConnection extends InputConnectionWrapper {

        public HackInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }


        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character backspace is sent as DEL key events instead
            if (beforeLength == 1 && afterLength == 0) {
                // Returns true only if both events are accepted; && skips the up event when the
                // down event is rejected.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                TIMMentionEditText text = TIMMentionEditText.this;
                // Trace from false: the flag becomes true and a fresh DEL down is sent, which
                // enters this branch, clears the flag and forwards it, so one press yields one DEL
                // down and the flag ends false. If the flag was already true, the original event
                // is forwarded directly.
                if (getIsSelected(text)) {
                    setIsSelected(text, false);
                    return super.sendKeyEvent(event);
                } else {
                    setIsSelected(text, true);
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    // Reports success whatever the nested send returned.
                    return true;
                }
            }
            return super.sendKeyEvent(event);
        }

    }

    public static void setIsSelected(TIMMentionEditText text, boolean isSelected) {
        text.mIsSelected = isSelected;
    }

    public static boolean getIsSelected(TIMMentionEditText text){
        return text.mIsSelected;
    }
}
