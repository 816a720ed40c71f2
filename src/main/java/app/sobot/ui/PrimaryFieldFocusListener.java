/*
 * When focus is lost and c_2.y accepts p1, sets t1 back to 14 sp in the sobot_common_gray1 colour,
 * hides p1 and shows R1. On focus gain it only hides R1. It reverses what
 * ShowPrimaryFieldClickListener sets.
 */
package app.sobot.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import chatutil.DialogUtils;

import twitter4j.c_2;

public class PrimaryFieldFocusListener implements View.OnFocusChangeListener {
    public final SobotPostMsgFragment fragment;

    public PrimaryFieldFocusListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // When c_2.y returns false, losing focus changes nothing, so p1 stays visible and R1
            // hidden.
            if (c_2.y(fragment.p1)) {
                fragment.t1.setTextSize(14);
                fragment.t1.setTextColor(ContextCompat.getColor(fragment.p7(), DialogUtils.getColorId(fragment.p7(), "sobot_common_gray1")));
                fragment.p1.setVisibility(View.GONE);
                fragment.R1.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.R1.setVisibility(View.GONE);
        }
    }
}
