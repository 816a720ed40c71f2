package app.report4;

import com.valnelor.video.chat.stats.IMStats;
import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import util.strings.StringDecoder;

/**
 * Callback for IM message sending - handles success/failure/retry logic
 */
public class ImSendCallback implements IMManager.MessageSendCallback {

    public final ChatMessageHandler owner;
    public final boolean cmim;
    public final String messageId;
    public final long startTime;
    public final String sender;
    public final String receiver;
    public final String groupId;
    public final String extra;
    public final int kind;
    public final int subKind;
    public final int count;
    public final int flags;
    public final boolean notify;

    public ImSendCallback(ChatMessageHandler owner,
                         boolean cmim, String messageId, long startTime,
                         String sender, String receiver, String groupId, String extra,
                         int kind, int subKind, String paramContent, int logLevel,
                         int backupFlag, int flags, boolean notify) {
        this.owner = owner;
        this.cmim = cmim;
        this.messageId = messageId;
        this.startTime = startTime;
        this.sender = sender;
        this.receiver = receiver;
        this.groupId = groupId;
        this.extra = extra;
        this.kind = kind;
        this.subKind = subKind;
        this.count = logLevel;
        this.flags = flags;
        this.notify = notify;
    }

    public void onError(Message msg, RongIMClient.ErrorCode err) {
        IMStats.b().m(this.cmim ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun, this.messageId, false, this.startTime);
        StringDecoder.decode("", "");
        AppUtils.logError(StringDecoder.decode("", ""));
        ChatMessageHandler.scheduleRetry(this.owner, this.messageId, this.notify, 0);
    }

    public void onSuccess(Message msg) {
        IMStats.b().m(this.cmim ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun, this.messageId, true, this.startTime);
        StringDecoder.decode("", "");
        AppUtils.logError(StringDecoder.decode("", ""));
        this.owner.sendJoinMessage(this.messageId, this.sender, this.receiver, this.groupId, this.extra, this.kind, this.subKind, this.count, this.flags);
        ChatMessageHandler.scheduleRetry(this.owner, this.messageId, this.notify, 0);
    }

    public void onProgress(int progress) {
    }

    public void onStatus(String nextMediaPath) {
    }
}
