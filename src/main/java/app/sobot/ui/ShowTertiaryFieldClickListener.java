/*
 * On click, reveals y and gives it focus and the keyboard. It also shrinks s1 to 12 sp in the
 * sobot_common_gray2 colour and hides Q1; TertiaryFieldFocusListener restores 14 sp and gray1.
 */
package app.sobot.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.stats3.KeyboardUtils;

import chatutil.DialogUtils;

public class ShowTertiaryFieldClickListener implements View.OnClickListener {
    public final SobotPostMsgFragment fragment;

    public ShowTertiaryFieldClickListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.y.setVisibility(View.VISIBLE);
        fragment.s1.setTextColor(ContextCompat.getColor(fragment.p7(), DialogUtils.getColorId(fragment.p7(), "sobot_common_gray2")));
        fragment.s1.setTextSize(12);
        // y is made focusable, in touch mode too, before requestFocus, because requestFocus has no
        // effect on a view that cannot take focus in touch mode. The keyboard is then shown for
        // the focused y.
        fragment.y.setFocusable(true);
        fragment.y.setFocusableInTouchMode(true);
        fragment.y.requestFocus();
        fragment.Q1.setVisibility(View.GONE);

        KeyboardUtils.showKeyboard(fragment.y);
    }
}
