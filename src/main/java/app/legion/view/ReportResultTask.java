/*
 * Finishes a video report once its request returns. On result code 1 it does the following in
 * order: marks the draft as agreed or refused, rewrites the chat message's extra JSON from the
 * draft, sends a letter message with a localized notice, refreshes the list and closes the dialog.
 * Any other code only shows a toast, using the result when it is a String and a default string
 * otherwise.
 */
package app.legion.view;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.chat4.MessageAdapter;
import app.chat4.ChatMessage;
import app.chat4.ChatPresenter;
import app.chat6.ControllerView;
import app.chat6.MessageUtils;
import app.chat6.StateHolder;
import app.stats3.ReportUtils;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.MessageJsonUtil;

import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResultTask implements Runnable {


    public final ReportCallback callback;
    public final int type;
    public final Object result;

    public ReportResultTask(ReportCallback callback, int type, Object result) {
        this.callback = callback;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        // Only code 1 is handled as success; every other code takes the toast branch.
        if (type == 1) {
            ReportVideoDialog.ReportListener listener = callback.dialog.listener;
            if (listener != null) {
                int reportType = callback.type;
                if (reportType == 1) {
                    // ReportVideoDialog checks these flags and disables its buttons when either is
                    // 1, so a reopened draft cannot be answered again. Report type 1 sets height;
                    // any other type sets duration.
                    callback.info.height = 1;
                } else {
                    callback.info.duration = 1;
                }
                MessageJsonUtil.DraftInfo info = callback.info;
                // The cast requires the listener to be the chat adapter's ReportCallback; any
                // other ReportListener implementation throws ClassCastException here.
                app.chat4.ReportCallback handler = (app.chat4.ReportCallback) listener;
                if (info != null) {
                    updateMessageInfo(handler, info);
                    String appName = ReportUtils.getAppLabel(handler.clickListener.adapter.context);
                    String reason = "";
                    if (reportType == 1) {
                        reason = ResourceHelper.getInstance().getFormattedString(R.string.ddmmww, appName);
                    } else {
                        reason = ResourceHelper.getInstance().getFormattedString(R.string.ddmmzz, appName);
                    }
                    // Code 63 and the adapter's user info build the notice message. Its display
                    // text is then replaced by the localized reason.
                    LetterMsg msg = MessageUtils.buildLetterMessage(63, handler.clickListener.adapter.userInfo);
                    msg.displayText = reason;
                    // 发送
                    ChatPresenter presenter = handler.clickListener.adapter.presenter;
                    sendMessage(presenter, msg);

                    // Full refresh, so the row rebuilt from the new extra JSON is redrawn.
                    handler.clickListener.adapter.notifyDataSetChanged();
                }

            }
            // 主动关闭
            this.callback.dialog.dismiss();
        } else {
            String msg = ResourceHelper.getInstance().getString(R.string.eessnn);
            if (result instanceof String) {
                msg = (String) result;
            }
            ToastCompat.showToast(AppRuntime.getContext(), msg, 0);
        }
    }

    /**
     * Serializes nine draft fields into one JSON object, including the height or duration flag
     * just set. It stores the JSON as the message's extra and has the shared controller restore
     * the message with code 69. If serialization fails, the extra becomes an empty string instead
     * of keeping its old value.
     */
    private void updateMessageInfo(app.chat4.ReportCallback handler, MessageJsonUtil.DraftInfo obj) {
        ChatMessage bean = handler.clickListener.message;
        String json;
        try {
            JSONObject object = new JSONObject();
            object.put(StringLookup.get("", ""), obj.title);
            object.put(StringLookup.get("", ""), obj.description);
            object.put(StringLookup.get("", ""), obj.subtitle);
            object.put(StringLookup.get("", ""), obj.coverUrl);
            object.put(StringLookup.get("", ""), obj.format);
            object.put(StringLookup.get("", ""), obj.extra);
            object.put(StringLookup.get("", ""), obj.width);
            object.put(StringLookup.get("", ""), obj.height);
            object.put(StringLookup.get("", ""), obj.duration);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            json = "";
        }
        bean.extra = json;
        ((ControllerView) StateHolder.getInstance().controller).restoreState(bean, 69);
    }

    private void sendMessage(ChatPresenter presenter, LetterMsg msg) {
        // 获取当前对话
        ChatPresenter.ChatTarget conversationtemp = presenter.chatTarget;
        // 发送消息
        if (conversationtemp != null) {
            ((MessageAdapter) conversationtemp).sendMessage(msg.displayText, msg.extraJson, msg.messageCode, msg.createTime);
            msg.onUserUpdated(presenter.currentUser, false);
            msg.onLoadStarted();

        }
    }

}
