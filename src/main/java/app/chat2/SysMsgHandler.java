/*
 * Turns incoming chat content and a periodic server poll into numeric action and code pairs passed
 * to a single ActionListener. onContent handles block, video-stop and forbid-speak messages; block
 * and forbid-speak ones act only when they name the current user. pollTask requests user info for
 * vid and, while running is true, reschedules itself on handler every 30 seconds. stop ends the
 * cycle. Poll results reach the listener on handler's thread, and content results on the thread
 * that calls onContent.
 */
package app.chat2;

import android.os.Handler;
import android.os.Looper;

import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.msgcontent.ForbidSpeakMsgContent;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent;
import com.tallavik.immsgmodel.BaseContent;

import app.chat.listener.ContentListener;
import app.live.net.UserInfoRequest;
import app.listener2.Callback;
import app.report4.AppUtils;
import util.strings.StringDecoder;

public class SysMsgHandler implements ContentListener {

    public Handler handler;
    public String vid;
    public ActionListener listener;
    public boolean running = true;

    public interface ActionListener {
        void onAction(int action, String err, int code, String artifactName, String adminName);
    }

    /**
     * A null handler falls back to one on the main looper, so poll results and reschedules then
     * run on the main thread.
     */
    public SysMsgHandler(String vid, Handler handler) {
        this.vid = vid;
        if (handler != null) {
            this.handler = handler;
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onContent(BaseContent content) {
        if (content instanceof SysmsgControlMsgContent) {
            SysmsgControlMsgContent msg = (SysmsgControlMsgContent) content;
            if (msg.getType() == SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_BLOCK.getType()) {
                // Acts only when both the video id and the target user match, ignoring case; other
                // block messages are ignored.
                if (msg.getVid().equalsIgnoreCase(vid) && msg.getRid().equalsIgnoreCase(UserManager.instance.getUserId())) {
                    notifyListener(4, "", 9, "", "");
                }
            }
        } else if (content instanceof LiveVideoStopMsgContent) {
            LiveVideoStopMsgContent msg = (LiveVideoStopMsgContent) content;
            StringDecoder.decode("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(msg.getStopType());
            // Stop type 1 maps to code 7 and any other to 8, with the type as text in err; stop
            // type 3 gives err "3" and code 8.
            notifyListener(0, sb.toString(), msg.getStopType() == 1 ? 7 : 8, "", "");
        } else if (content instanceof ForbidSpeakMsgContent) {
            ForbidSpeakMsgContent msg = (ForbidSpeakMsgContent) content;
            StringDecoder.decode("", "");
            // Only a removal notifies the listener: role 2 gives action 7 with both names, any
            // other role action 6. A forbid alone only logs.
            if (msg.getForbid() == 1 || msg.getIsRemoveRoom() == 1) {
                if (msg.getUid() != null && msg.getUid().equals(UserManager.instance.getUserId())) {
                    AppUtils.logError(StringDecoder.decode("", ""));
                    if (msg.getIsRemoveRoom() == 1) {
                        if (msg.getRole() == 2) {
                            notifyListener(7, "", 15, msg.getArtifactName(), msg.getAdminName());
                        } else {
                            notifyListener(6, "", 15, "", "");
                        }
                    }

                }
            }
        }
    }

    /**
     * With no listener set, the notification is dropped.
     */
    public void notifyListener(final int action, final String err, final int code, final String artifactName, final String adminName) {
        if (listener != null) {
            listener.onAction(action, err, code, artifactName, adminName);
        }
    }

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Clears any queued copy so a run started early leaves only the schedule this run
            // creates.
            handler.removeCallbacks(pollTask);
            final UserInfoRequest request = new UserInfoRequest(vid, new Callback() {
                @Override
                public void onResult(final int code, final Object value) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Only code 1 with an Integer is handled: 2 gives action 2 and code 5,
                            // 1 gives action 0 and code 6, and other values do nothing.
                            if (code == 1 && value instanceof Integer) {
                                int action = (int) value;
                                if (action == 2) {
                                    notifyListener(2, "", 5, "", "");
                                } else if (action == 1) {

                                    notifyListener(0, "", 6, "", "");
                                }
                            }
                            // Rescheduling does not depend on the result, so failed requests keep
                            // polling until stop.
                            if (running) {

                                handler.postDelayed(pollTask, 30 * 1000);
                            }
                        }
                    });
                }
            });
            HttpManager.getInstance().execute(request);
        }
    };
    /**
     * A request already in flight sees running as false when it returns and does not reschedule.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(pollTask);
    }
}
