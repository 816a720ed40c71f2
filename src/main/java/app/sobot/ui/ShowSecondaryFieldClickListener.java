/*
 * On click, reveals q1 and gives it focus and the keyboard. It also shrinks v1 to 12 sp in the
 * sobot_common_gray2 colour and hides P1; SecondaryFieldFocusListener restores 14 sp and gray1.
 */
package app.sobot.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.stats3.KeyboardUtils;

import chatutil.DialogUtils;

public class ShowSecondaryFieldClickListener implements View.OnClickListener {
    public final SobotPostMsgFragment fragment;

    public ShowSecondaryFieldClickListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.q1.setVisibility(View.VISIBLE);
        fragment.v1.setTextColor(ContextCompat.getColor(fragment.p7(), DialogUtils.getColorId(fragment.p7(), "sobot_common_gray2")));
        fragment.v1.setTextSize(12);
        // q1 is made focusable, in touch mode too, before requestFocus, because requestFocus has
        // no effect on a view that cannot take focus in touch mode. The keyboard is then shown for
        // the focused q1.
        fragment.q1.setFocusable(true);
        fragment.q1.setFocusableInTouchMode(true);
        fragment.q1.requestFocus();
        fragment.P1.setVisibility(View.GONE);

        KeyboardUtils.showKeyboard(fragment.q1);
    }
}
