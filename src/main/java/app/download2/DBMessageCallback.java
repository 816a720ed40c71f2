/*
 * Receives results for a DBRunnable. onResult picks a BaseMsg out of an IM Message by content type
 * (image, voice, group text or letter text) and routes it. Letters go back to the runnable to be
 * filled or dispatched, and group messages are queued on the DataController. onMsgReady takes the
 * finished LetterMsg and delivers it through the runnable. The paths that do not pass a message on
 * end by sending progress message 1.
 */
package app.download2;

import app.dispatch.DispatchAdapter;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import com.app.message.recovery.runnable.DBRunnable;
import com.hl.letter.data.DataController;
import com.hl.letter.data.PureMsg;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.GroupTxtMsgContent;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;

import com.live.imutil.AudioMessageHelper;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import analytics.WorkQueue;

public final class DBMessageCallback implements AudioMessageHelper.ResultCallback, DBRunnable.MsgCallback {
    public final DBRunnable runnable;

    public DBMessageCallback(DBRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(int code, Message message) {
        DBRunnable r = this.runnable;
        boolean isSelf = false;
        BaseMsg msg = null;
        // A non-zero code or a null message only advances progress.
        if (code == 0 && null != message) {
            String showExtra = null;
            if (message.getContent() instanceof ImageMessage) {
                // For image and voice content the message is parsed from the content's extra
                // string, and localPath is set to the display extra built from it.
                msg = MessageJsonUtil.parseMsg(((ImageMessage) message.getContent()).getExtra());
                msg.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
                showExtra = MessageJsonUtil.buildImageExtra(((ImageMessage) message.getContent()), msg, 0, 0);
                msg.localPath = showExtra;
            } else if (message.getContent() instanceof VoiceMessage) {
                msg = MessageJsonUtil.parseMsg(((VoiceMessage) message.getContent()).getExtra());
                msg.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
                showExtra = MessageJsonUtil.buildVoiceExtra(((VoiceMessage) message.getContent()), msg);
                msg.localPath = showExtra;
            } else if (message.getContent() instanceof GroupTxtMsgContent) {
                // Text contents already hold a message object, and errorMsg is assigned directly
                // onto that object.
                msg = ((GroupTxtMsgContent) message.getContent()).groupMsg;
                msg.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
            } else if (message.getContent() instanceof LetterTxtMsgContent) {
                msg = ((LetterTxtMsgContent) message.getContent()).letterMsg;
                msg.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
            }
            // Unmatched content leaves msg null. A message that is not loading also needs no
            // further handling.
            if (null == msg || !msg.isLoading()) {
                r.progressHandler.sendEmptyMessage(1);
            } else {
                // The stored creation time is replaced by the IM sent time before routing.
                msg.createTime = message.getSentTime();
                if (msg instanceof LetterMsg) {
                    // A letter whose mediaUrl equals the current user id is treated as sent by
                    // this user.
                    isSelf = UserManager.instance.getUserId().equals(msg.mediaUrl);
                    LetterMsg letter = ((LetterMsg) msg);
                    if (isSelf) {
                        // Neither letter branch sends a progress message here; that is left to the
                        // DispatchAdapter (4) or CallbackDispatcher (3) handed to the runnable.
                        r.fillMsgFromUser(msg.title, letter, new DispatchAdapter(r, 4));
                    } else {
                        r.dispatchMsg(letter, new CallbackDispatcher(r, 3));
                    }
                } else if (msg instanceof GroupMsg) {
                    GroupMsg group = ((GroupMsg) msg);
                    int topFlag = 1;
                    // Own group messages go to pureMsgSender with 1, others to pureMsgQueue with
                    // 2; both use topFlag 1 and 262. A null queue silently drops the message, yet
                    // progress 1 is still sent.
                    if (UserManager.instance.getUserId().equals(group.mediaUrl)) {
                        DataController controller = DataController.getInstance();
                        PureMsg pureMsg = new PureMsg(group, topFlag, 1, 262);
                        WorkQueue listener = controller.pureMsgSender;
                        if (listener != null) {
                            listener.enqueue(pureMsg);
                        }
                    } else {
                        DataController controller = DataController.getInstance();
                        PureMsg pureMsg = new PureMsg(group, topFlag, 2, 262);
                        WorkQueue listener = controller.pureMsgQueue;
                        if (listener != null) {
                            listener.enqueue(pureMsg);
                        }
                    }
                    r.progressHandler.sendEmptyMessage(1);
                } else {
                    r.progressHandler.sendEmptyMessage(1);
                }
            }


        } else {
            r.progressHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onMsgReady(LetterMsg msg) {
        DBRunnable runnable = this.runnable;
        // A null letter means nothing to deliver, so only progress advances.
        if (msg == null) {
            runnable.progressHandler.sendEmptyMessage(1);
        } else {
            runnable.deliverToController(msg);
        }
    }
}
