/*
 * On click, hides the soft keyboard through KeyboardUtils using the fragment's Y1 rather than the
 * clicked view.
 */
package app.sobot.ui;

import android.view.View;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.stats3.KeyboardUtils;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final SobotPostMsgFragment fragment;

    public HideKeyboardClickListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.Y1);
    }
}
