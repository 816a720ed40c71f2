/*
 * Replays messages stored in the local cache. run reads the cache metadata, parses each index file
 * and each page file it lists, and queues every message JSON object found. processNextMsg then
 * takes one object at a time, converts it and passes it to AudioMessageHelper with a
 * DBMessageCallback. A what=1 message to progressHandler is sent on a non-zero fetch result or
 * after deliverToController; it reports progress and moves to the next object. The queue is
 * drained one message at a time until it is empty and complete(null) runs.
 */
package com.app.message.recovery.runnable;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import dispatch.ClickHost;

import util.strings.StringDecoder;

import app.net3.BadgeStyle;
import app.net3.RequestHelper;
import app.net3.UserManager;

import app.cache.CacheManager;
import app.cache.CacheMeta;
import app.cache.PageEntry;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import com.app.message.recovery.MessageRecoveryRunnable;
import com.app.message.recovery.MessageRecoveryType;
import com.hl.letter.data.DataController;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.LetterMsg;
import com.im.imlogic.IMMsg;
import com.live.imutil.AudioMessageHelper;

import app.download2.DBMessageCallback;

import analytics.WorkQueue;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBRunnable extends MessageRecoveryRunnable {
    public CacheManager dataHelper = new CacheManager();
    /**
     * Thread-safe FIFO of raw message objects; filled in run, drained by processNextMsg.
     */
    public Queue<JSONObject> pendingMsgs = new ConcurrentLinkedQueue<>();
    public CacheMeta pageInfo;
    public int loadedCount;
    public int totalCount;

    public Map<String, UserInfo> userCache = new ConcurrentHashMap<>();

    /**
     * No Looper is passed, so the handler runs on the looper of the thread that creates this
     * runnable.
     */
    public Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Counts polled messages: with totalCount 10 and 7 left, progress is 3 / 10 = 0.3.
                float progress = (float)(totalCount - pendingMsgs.size()) / totalCount;
                dispatchState(2, progress, null);

                processNextMsg();
            }
        }
    };

    // The name the message callback (CallbackDispatcher) uses for the same handler
    public final Handler handler = progressHandler;

    public DBRunnable(MessageRecoveryType type) {
        super(type);
    }

    @Override
    public void run() {
        pageInfo = dataHelper.loadMeta();
        if (pageInfo != null) {
            // Index files are numbered 1 to version inclusive, then each page key has files 1 to
            // its count.
            for (int i = 1; i <= pageInfo.version; ++i) {
                dataHelper.prepareRoot();
                dataHelper.prepareFiles();
                String raw = dataHelper.readFileText(dataHelper.cacheIndexFile(i));
                // Any exception while reading or parsing, such as a missing file or invalid JSON,
                // skips the rest of that file; objects already queued from it stay queued.
                try {
                    JSONObject indexObject = new JSONObject(raw);
                    JSONArray msgArray = indexObject.getJSONArray(StringDecoder.decode("", ""));

                    for (int m = 0, msgLen = msgArray.length(); m < msgLen; ++m) {
                        JSONObject msgObject = msgArray.getJSONObject(m);
                        pendingMsgs.offer(msgObject);
                    }
                } catch (Exception e) {

                }
            }

            if (pageInfo.pages != null) {
                for (PageEntry pageEntry : pageInfo.pages) {
                    for (int i = 1; i <= pageEntry.count; ++i) {
                        dataHelper.prepareRoot();
                        dataHelper.prepareFiles();
                        String raw = dataHelper.readFileText(dataHelper.cachePageFile(pageEntry.key, i));
                        try {
                            JSONObject indexObject = new JSONObject(raw);
                            JSONArray msgArray = indexObject.getJSONArray(StringDecoder.decode("", ""));

                            for (int m = 0, msgLen = msgArray.length(); m < msgLen; ++m) {
                                JSONObject msgObject = msgArray.getJSONObject(m);
                                pendingMsgs.offer(msgObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Taken after all files are queued and before the first poll, so progress starts from
            // the full count.
            totalCount = pendingMsgs.size();
        } else {
            complete(null);
        }

        processNextMsg();
    }

    public final void processNextMsg() {

        JSONObject msgObject = pendingMsgs.poll();
        if (msgObject == null) {
            complete(null);
            return;
        }

        IMMsg imMsg = IMMsg.fromJsonObject(msgObject);

        try {
            // A message id that is missing or not numeric leaves smsgid as fromJsonObject set it.
            imMsg.smsgid = Long.parseLong(msgObject.optString(StringDecoder.decode("", "")));
        } catch (Exception e) {
            // ignore
        }

        int msgType = AudioMessageHelper.fetchAudioMessage(imMsg, 2, new DBMessageCallback(this));

        // A non-zero result schedules the next message right away; a zero result schedules nothing
        // here.
        if (msgType != 0) {

            progressHandler.sendEmptyMessage(1);
        }
    }

    public interface MsgCallback {
        void onMsgReady(LetterMsg letterMsg);
    }

    public final void deliverToController(LetterMsg letterMsg) {
        // When the current user's id equals the message's mediaUrl, the message is wrapped with 1
        // and queued on pureMsgSender; otherwise it is wrapped with 2 and queued on pureMsgQueue.
        // A null queue drops it, but the next message is still scheduled.
        if (UserManager.instance.getUserId().equals(letterMsg.mediaUrl)) {
            DataController controller = DataController.getInstance();
            PureMsg pureMsg = new PureMsg(letterMsg, 1, 1, 262);
            WorkQueue sender = controller.pureMsgSender;
            if (sender != null) {
                sender.enqueue(pureMsg);
            }
        } else {
            DataController controller = DataController.getInstance();
            PureMsg pureMsg = new PureMsg(letterMsg, 2, 1, 262);
            WorkQueue msgQueue = controller.pureMsgQueue;
            if (msgQueue != null) {
                msgQueue.enqueue(pureMsg);
            }
        }

        progressHandler.sendEmptyMessage(1);
    }

    public final void dispatchMsg(LetterMsg letterMsg, final MsgCallback callback) {
        // Codes 31 and 3 pass null to the callback, code 2 first gets its display text formatted
        // from code, send status and nickname, and every other code is passed on unchanged.
        if (letterMsg.messageCode == 31) {
            callback.onMsgReady(null);
            return;
        }

        if (letterMsg.messageCode == 2) {
            if (letterMsg.sendStatus == 50008) {
                letterMsg.displayText = ((StateHolder) ControllerView.getInstance().holder).formatText(letterMsg.messageCode,
                        letterMsg.sendStatus, letterMsg.nickname);
            }else{
                letterMsg.displayText = ((StateHolder) ControllerView.getInstance().holder).formatText(letterMsg.messageCode, letterMsg.sendStatus, letterMsg.nickname);
            }
        } else if (letterMsg.messageCode == 3) {
            callback.onMsgReady(null);
            return;
        }

        callback.onMsgReady(letterMsg);
    }

    public final void fillMsgFromUser(final String userId, LetterMsg letterMsg, final MsgCallback callback) {
        // A cache hit copies the profile onto the message and calls the callback at once; a miss
        // sends a status request through RequestHelper with a ClickHost carrying the user id,
        // message and callback.
        UserInfo userInfo = userCache.get(userId);
        if (userInfo != null) {
            letterMsg.nickname = userInfo.account;

            StringBuilder sb = new StringBuilder();
            // The gender value is stored as text in picUrl.
            sb.append(userInfo.gender).append("");
            letterMsg.picUrl = sb.toString();

            letterMsg.linkUrl = userInfo.avatarUrl;
            letterMsg.status = userInfo.level;
            letterMsg.sendStatus = userInfo.statusCode;
            letterMsg.messageType = userInfo.status;
            letterMsg.flagA = userInfo.roleType;
            letterMsg.subType = userInfo.unreadCount;
            letterMsg.fileName = userInfo.alias;
            letterMsg.level = userInfo.flagBits;
            letterMsg.duration = userInfo.msgType;
            letterMsg.remark = userInfo.mood;
            letterMsg.flags = userInfo.priority;
            JSONObject badgeJson = BadgeStyle.toJson(userInfo.badge);
            // With no badge JSON, extraInfo keeps its previous value.
            if (badgeJson != null) {
                letterMsg.extraInfo = badgeJson.toString();
            }

            // The callback may be null here, in which case the filled message is not reported.
            if (callback != null) {
                callback.onMsgReady(letterMsg);
            }
        } else {
            RequestHelper.sendStatus(userId, -1, new ClickHost(this, userId, letterMsg, callback));
        }
    }

}
