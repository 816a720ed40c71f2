/*
 * Reports verification results for one room from bus events, with no user id check and no UI.
 * After registering in its constructor, it forwards every event to EventReporter and, for a
 * matching vid and non-null listener, calls onResult(false) for a style 8 audit event and
 * onResult(true) for any non-audit event.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;

import com.valnelor.video.chat.msgcontent.LiveVerifyMsgContent;

import events.MessageBus;
import app.report4.EventReporter;

public class LiveVerifyListener {

    public Context context;
    public String vid;

    public LiveVerifyController.ResultListener listener;

    public LiveVerifyListener(Context context, String vid, LiveVerifyController.ResultListener listener) {
        this.context = context;
        this.vid = vid;
        this.listener = listener;
        MessageBus.getDefault().register(this);
    }

    public void onEventMainThread(LiveVerifyMsgContent event) {
        EventReporter.sendContent(event);
        if (TextUtils.equals(vid, event.getVid()) && null != listener) {
                // Audit events of any other style produce no callback at all.
                if (event.getStyle() == 8
                        && event.isDoAudit()) {
                    listener.onResult(false);
                } else if (!event.isDoAudit()) {
                    listener.onResult(true);
                }
            }
    }
}
