/*
 * When focus is lost and c_2.y accepts q1, sets v1 back to 14 sp in the sobot_common_gray1 colour,
 * hides q1 and shows P1. On focus gain it only hides P1. It reverses what
 * ShowSecondaryFieldClickListener sets.
 */
package app.sobot.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.sobot.chat.fragment.SobotPostMsgFragment;

import chatutil.DialogUtils;

import twitter4j.c_2;

public class SecondaryFieldFocusListener implements View.OnFocusChangeListener {
    public final SobotPostMsgFragment fragment;

    public SecondaryFieldFocusListener(SobotPostMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // When c_2.y returns false, losing focus changes nothing, so q1 stays visible and P1
            // hidden.
            if (c_2.y(fragment.q1)) {
                fragment.v1.setTextSize(14);
                fragment.v1.setTextColor(ContextCompat.getColor(fragment.p7(), DialogUtils.getColorId(fragment.p7(), "sobot_common_gray1")));
                fragment.q1.setVisibility(View.GONE);
                fragment.P1.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.P1.setVisibility(View.GONE);
        }
    }
}
