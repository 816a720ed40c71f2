/*
 * Click listener that forwards each clicked view unchanged to the base activity's e0 method.
 */
package app.ui.sobot;

import android.view.View;

import com.sobot.chat.activity.base.SobotBaseActivity;

public class SobotViewClickListener implements View.OnClickListener {

    public final SobotBaseActivity activity;

    public SobotViewClickListener(SobotBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.e0(view);
    }
}
