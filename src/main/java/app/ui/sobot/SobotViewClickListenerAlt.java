/*
 * Click listener that forwards each clicked view unchanged to the base activity's d0 method.
 */
package app.ui.sobot;

import android.view.View;

import com.sobot.chat.activity.base.SobotBaseActivity;

public class SobotViewClickListenerAlt implements View.OnClickListener {

    public final SobotBaseActivity activity;

    public SobotViewClickListenerAlt(SobotBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.d0(view);
    }
}
