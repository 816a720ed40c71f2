/*
 * On click, reveals p1 and gives it focus and the keyboard. It also shrinks t1 to 12 sp in the
 * sobot_common_gray2 colour and hides R1; PrimaryFieldFocusListener restores 14 sp and gray1.
 */
package app.sobot.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import app.stats3.KeyboardUtils;

import chatutil.DialogUtils;

public class ShowPrimaryFieldClickListener implements View.OnClickListener {
    public final SobotPostMsgFragment fragment;

    public ShowPrimaryFieldClickListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.p1.setVisibility(View.VISIBLE);
        fragment.t1.setTextColor(ContextCompat.getColor(fragment.p7(), DialogUtils.getColorId(fragment.p7(), "sobot_common_gray2")));
        fragment.t1.setTextSize(12);
        // p1 is made focusable, in touch mode too, before requestFocus, because requestFocus has
        // no effect on a view that cannot take focus in touch mode. The keyboard is then shown for
        // the focused p1.
        fragment.p1.setFocusable(true);
        fragment.p1.setFocusableInTouchMode(true);
        fragment.p1.requestFocus();
        fragment.R1.setVisibility(View.GONE);

        KeyboardUtils.showKeyboard(fragment.p1);
    }
}
