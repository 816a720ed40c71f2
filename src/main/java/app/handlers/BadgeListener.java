package app.handlers;

import android.widget.RadioGroup;

import app.invite.GroupSettingActivity;
import app.request2.GroupDetailRequest3;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

/**
 * GroupSettingActivity's join-setting choice: keeps the chosen mode (0..2, the option the screen shows) and sends it;
 * MessageSender2 hands the answer to the screen's handler, which shows it or rolls the mode back.
 */
public class BadgeListener implements RadioGroup.OnCheckedChangeListener {

    public final GroupSettingActivity host;

    public BadgeListener(GroupSettingActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int mode;
        if (checkedId == R.id.xxww) {
            mode = 0;
        } else if (checkedId == R.id.xxii) {
            mode = 1;
        } else if (checkedId == R.id.wwtt) {
            mode = 2;
        } else {
            return;
        }
        host.groupDetail.groupCount = mode;
        host.showLoading();
        HttpManager.getInstance().send(new GroupDetailRequest3(host.groupDetail, mode + 1, new MessageSender2(host)));
    }
}
