/*
 * Reacts to two broadcasts, and both paths end in onModelUpdated. A received push message updates
 * the message-center entry with the matching app key. A last-message broadcast forwards the model
 * it carries.
 */
package app.push2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sobot.chat.api.model.SobotMsgCenterModel;
import com.sobot.chat.api.model.ZhiChiPushMessage;

import imageviewer.MsgCenterActivity;

import java.util.Calendar;
import java.util.List;

public abstract class ZhiChiPushReceiver extends BroadcastReceiver {

    /**
     * 消息中心条目有更新时回调
     *
     * @param model 更新后的条目
     */
    public abstract void onModelUpdated(SobotMsgCenterModel model);

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.sobot.chat.receive.message".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            ZhiChiPushMessage zhiChiPushMessage = (ZhiChiPushMessage) bundle.getSerializable("zhichi_push_message");
            // Broadcasts without extras, without a push message or with an empty app id are
            // ignored.
            if (zhiChiPushMessage == null || TextUtils.isEmpty(zhiChiPushMessage.getAppId())) {
                return;
            }
            boolean isLeb = false;
            // Only type 202 updates an entry; other push types do nothing.
            if (202 == zhiChiPushMessage.getType()) {
                isLeb = true;
            }
            if (isLeb) {
                // This path casts the receiver to MsgCenterActivity.MsgCenterReceiver to reach the
                // activity's model list, so only that subclass can handle it.
                List<SobotMsgCenterModel> modelList = ((MsgCenterActivity.MsgCenterReceiver) this).this$0.models;
                if (modelList != null && modelList.size() > 0) {
                    // Only the first entry whose app key matches is updated. It gets the current
                    // time in milliseconds as a string, the answer text if present, and one more
                    // unread count; the loop then returns. No match means no callback.
                    for (int i = 0; i < modelList.size(); i++) {
                        SobotMsgCenterModel model = modelList.get(i);
                        if (model.getInfo() != null && zhiChiPushMessage.getAppId().equals(model.getInfo().getApp_key())) {
                            model.setLastDateTime("" + Calendar.getInstance().getTime().getTime());
                            if (zhiChiPushMessage.getAnswer() != null) {
                                model.setLastMsg(zhiChiPushMessage.getAnswer().getMsg());
                            }
                            model.setUnreadCount(model.getUnreadCount() + 1);
                            onModelUpdated(model);
                            return;
                        }
                    }
                }
            }
        } else if ("SOBOT_ACTION_UPDATE_LAST_MSG".equals(action)) {
            SobotMsgCenterModel model = (SobotMsgCenterModel) intent.getSerializableExtra("lastMsg");
            // The carried model is forwarded only if it has info with a non-empty app key.
            if (model != null && model.getInfo() != null && !TextUtils.isEmpty(model.getInfo().getApp_key())) {
                onModelUpdated(model);
            }
        }
    }
}
