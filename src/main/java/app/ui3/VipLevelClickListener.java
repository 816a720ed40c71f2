/*
 * Handles a tap on the VIP level row and does nothing unless hide is enabled. After
 * updateExpandState, users at VIP level 5 or more expand or collapse the level list and turn the
 * arrow to match; lower levels take the same path as VipInfoClickListener, minus its analytics
 * event.
 */
package app.ui3;

import android.view.View;
import android.widget.Toast;

import app.format.TextHelper;
import app.live2.ConversationActivity;
import app.live2.LiveSettingActivity;
import app.launch.WebActivity;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.stats3.ReportUtils;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.tallavik.immsgmodel.BaseContent;

public class VipLevelClickListener implements View.OnClickListener {
    public final LiveSettingActivity room;

    public VipLevelClickListener(LiveSettingActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (!room.hideEnabled) {
            return;
        }

        room.updateExpandState();

        if (room.getVipLevel() >= 5) {
            // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE.
            room.levelList.setVisibility(room.levelList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Reads the new visibility back: the arrow turns to 270 degrees when the list is shown
            // and 90 when it is hidden.
            if (room.levelList.getVisibility() == View.VISIBLE) {
                room.arrowIcon.setRotation(270);
            } else {
                room.arrowIcon.setRotation(90);
            }
        } else {
            RoomInfo userInfo = UserManager.instance.getUser();
            if (!userInfo.isOpenRoom()) {
                ToastCompat.showResToast(room, R.string.iiwwhh, Toast.LENGTH_SHORT);
                return;
            }

            if (LiveSettingActivity.isVipUser(room)) {
                ConversationActivity.start(room);
            } else {
                BaseContent.VipLevelInfo vipLevelInfo = userInfo.vipLevelInfo;
                if (vipLevelInfo != null) {
                    String url = com.android.billingclient.api.c_2.n("", "", TextHelper.newBuilder(ReportUtils.appendSuffix(vipLevelInfo.signature, 2008)));
                    WebActivity.startWithHeader(room, url, true);
                }
            }
        }
    }
}
