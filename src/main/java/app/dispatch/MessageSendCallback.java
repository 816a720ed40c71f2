/*
 * Callback for a sent message whose work runs in a runnable queued with MainHandler.post2. For
 * code 1 it parses message.extra into a profile, sets its total from isPrivateChat and serializes
 * it back into message.extra. It then restores the message through the ControllerView held by
 * StateHolder and refreshes the adapter. For code 2 it reads the result as error JSON and toasts
 * its text, or shows a default resource toast and logs the raw result. The run ends by clearing
 * adapter.atTask, unless code 1 finds no profile and returns early.
 */
package app.dispatch;

import android.text.TextUtils;

import app.chat4.ChatMessage;
import app.chat4.MessageAdapter;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.AppRuntime;
import keys.KeyJoiner;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.strings.StringLookup;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.highlive.live.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发送回调：成功后更新消息的 profile 并刷新列表，失败后显示错误提示
 */
public class MessageSendCallback implements Callback {

    public final MessageAdapter adapter;
    public final ChatMessage message;
    /**
     * Selects the total written for code 1: 2 when true, 1 when false.
     */
    public final boolean isPrivateChat;

    public MessageSendCallback(MessageAdapter adapter, ChatMessage message, boolean isPrivateChat) {
        this.adapter = adapter;
        this.message = message;
        this.isPrivateChat = isPrivateChat;
    }

    @Override
    public void onResult(int code, Object result) {
        // onResult only queues work, so it returns at once; the runnable captures code and result.
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // Codes other than 1 and 2 skip both branches and only clear atTask.
                if (code == 1) {
                    // 发送成功，处理 extra（profile）
                    MessageJsonUtil.UserProfile profile = MessageJsonUtil.parseProfile(message.extra);
                    // This return leaves run before atTask is cleared at the end.
                    if (profile == null) return;

                    profile.total = isPrivateChat ? 2 : 1;

                    // 构建 profile JSON
                    JSONObject obj = null;
                    // message.extra is replaced by this object, so only the fields written here
                    // survive the rewrite.
                    try {
                        obj = new JSONObject();
                        obj.put(StringLookup.decode("", ""), profile.title);
                        obj.put(StringLookup.decode("", ""), profile.subtitle);
                        obj.put(StringLookup.decode("", ""), profile.count);
                        obj.put(MessageJsonUtil.KEY_TOTAL, profile.total);
                        obj.put(StringLookup.decode("", ""), profile.summary);

                        JSONObject items = new JSONObject();

                        // 四个 UserInfo 对象
                        MessageJsonUtil.UserInfo[] infos = {profile.receiver, profile.sender, profile.owner, profile.viewer};
                        for (int ii = 0; ii < infos.length; ii++) {
                            MessageJsonUtil.UserInfo item = infos[ii];
                            if (item == null) continue;

                            JSONObject userObj = new JSONObject();
                            // Null or empty strings are omitted, while level and status are always
                            // written.
                            if (!TextUtils.isEmpty(item.id)) userObj.put(StringLookup.decode("", ""), item.id);
                            if (!TextUtils.isEmpty(item.name)) userObj.put(StringLookup.decode("", ""), item.name);
                            if (!TextUtils.isEmpty(item.icon)) userObj.put(StringLookup.decode("", ""), item.icon);
                            if (!TextUtils.isEmpty(item.avatar)) userObj.put(StringLookup.decode("", ""), item.avatar);
                            userObj.put(StringLookup.decode("", ""), item.level);
                            userObj.put(StringLookup.decode("", ""), item.status);

                            // The gift object is added only when the user has one.
                            if (item.gift != null) {
                                JSONObject giftObj = new JSONObject();
                                giftObj.put(MessageJsonUtil.KEY_TYPE, item.gift.type);
                                giftObj.put(StringLookup.decode("", ""), item.gift.value);
                                userObj.put(StringLookup.decode("", ""), giftObj);
                            }

                            items.put(StringLookup.decode("", ""), userObj);
                        }

                        obj.put(StringLookup.decode("", ""), items);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String json = obj != null ? obj.toString() : "";
                    message.extra = json;

                    // 恢复消息状态
                    ControllerView cv = (ControllerView) StateHolder.getInstance().value;
                    cv.restoreState(message, 69);
                    // The adapter is refreshed after restoreState so the list shows the rewritten
                    // message.
                    adapter.notifyDataSetChanged();

                } else if (code == 2) {
                    // 发送失败
                    String errorJson = "";
                    // A non-String result leaves errorJson empty, which leads to the default
                    // toast.
                    if (result instanceof String) {
                        errorJson = (String) result;
                    }

                    MessageJsonUtil.DefaultTextInfo info = null;
                    // info is assigned only after the JSON parses, so unparseable text also
                    // reaches the default toast.
                    if (!TextUtils.isEmpty(errorJson)) {
                        try {
                            JSONObject objBody = new JSONObject(errorJson);
                            info = new MessageJsonUtil.DefaultTextInfo();
                            // The optInt and optLong results are discarded; only the text field is
                            // kept.
                            objBody.optInt(MessageJsonUtil.KEY_TOTAL);
                            info.text = objBody.optString(StringLookup.decode("", ""));
                            objBody.optLong(StringLookup.decode("", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (info != null) {
                        // Parsed JSON with an empty text field shows no toast at all.
                        if (!TextUtils.isEmpty(info.text)) {
                            ToastCompat.showToast(AppRuntime.getContext(), info.text, 0);
                        } else {
                            KeyJoiner.join("", "");
                            KeyJoiner.join("", "");
                        }
                    } else {
                        // 默认错误提示
                        ToastCompat.showResToast(AppRuntime.getContext(), R.string.ffoovv, 0);
                        // The raw errorJson is appended to the logged message; it is empty when
                        // the result was not a String.
                        FileLogger.logMessage(KeyJoiner.join("", ""), KeyJoiner.join("", "") + errorJson);
                    }
                }

                // Reached for code 2, for other codes, and for code 1 when a profile was found.
                adapter.atTask = null;
            }
        });
    }
}
