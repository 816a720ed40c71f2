/*
 * Keyboard-action handler for the profile page that hides the keyboard on Done or Enter and
 * consumes that event.
 */
package app.login.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.login.ProfileEditActivity;

/**
 * 编辑器完成动作监听
 */
public class EditorDoneListener implements TextView.OnEditorActionListener {
    public final ProfileEditActivity page;

    public EditorDoneListener(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A non-null KeyEvent is required even for IME_ACTION_DONE. Done actions that arrive with
        // a null event return false, so the default action runs instead.
        if (event != null && (actionId == EditorInfo.IME_ACTION_DONE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            page.hideKeyboard();
            return true;
        }
        return false;
    }
}
