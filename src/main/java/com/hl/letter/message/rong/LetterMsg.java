/*
 * Handles incoming and outgoing letter messages. fillFromMessage routes a received message by
 * messageCode: to NoticeCenter, to a letter display with a send or saved listener, or to
 * notifyListeners, which runs registered handlers and then updates the view. Status callbacks
 * report send results to the controller view held in StateHolder and then to each registered
 * MsgSendListener, looping under the list's lock. For code 2, per-user counters in PrefsStore set
 * a flag and refresh the view once a remotely configured limit is reached. clone copies the fields
 * so onUserUpdated can change a copy instead of this message.
 */
package com.hl.letter.message.rong;

import app.settings3.PrefsStore;

import android.os.Parcel;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import app.format2.UiHelper;

import app.strings.StringLookup;

import app.text.KeyDecoder;

import app.config10.RemoteConfig;

import app.bridge3.AppBridge;

import app.util2.AppPrefs;

import app.AppRuntime;

import ui.widget.AppComponent;

import notice.NoticeCenter;

import app.request2.RoomEnterRequest;

import app.chat6.ControllerView;
import app.chat6.LetterMsgHandler;
import app.chat6.MsgSendListener;
import app.chat6.StateHolder;

import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import message.listener.LetterSavedListener;
import message.listener.LetterSendListener;

import events.EventDispatcher;

public class LetterMsg extends BaseMsg {
    /**
     * Codes from minType to maxType inclusive count as loading for isLoading; both are public,
     * static and mutable, so changing them affects every instance.
     */
    public static int minType = 1;
    public static int maxType = 66;

    static {
        new HashMap<>();
    }

    /**
     * Reports the fixed status 262 to the view's call record first, and then to each send
     * listener; with no listeners it returns after the view call.
     */
    @Override
    public void onLoadStarted() {
        ((ControllerView) StateHolder.getInstance().value).sendCallRecord(1, title, createTime, Long.valueOf(timestamp), createTime, displayText,
                262, errorMsg, null);
        if (sendListeners == null || sendListeners.size() == 0) {
            return;
        }
        // Iterates under the list's lock; any code that changes the list must hold the same lock
        // to avoid a ConcurrentModificationException.
        synchronized (sendListeners) {
            for (MsgSendListener sendListener : sendListeners) {
                sendListener.onLetterSent(this, 262);
            }
        }
    }

    @Override
    public boolean isLoading() {
        // Example: messageCode 24 gives true, while 0 or 67 gives false.
        return messageCode >= minType && messageCode <= maxType;
    }

    @Override
    public void onStatusChanged(int status, boolean immConversation, UserInfo userInfo) {
        // In an IM conversation only a notice is sent, and only when userInfo is given; send
        // listeners are not told. Otherwise the given status goes to the call record and to each
        // listener. timestamp must be numeric for either path.
        if (immConversation) {
            if (userInfo != null) {
                ((ControllerView) StateHolder.getInstance().value).sendNotice(1, userInfo.userId, userInfo.userId, Long.parseLong(timestamp), displayText, null);
            }
        } else {
            ((ControllerView) StateHolder.getInstance().value).sendCallRecord(1, title, createTime, Long.valueOf(timestamp), createTime, displayText, status, errorMsg, null);
            if (sendListeners == null || sendListeners.size() == 0) {
                return;
            }
            synchronized (sendListeners) {
                for (MsgSendListener sendListener : sendListeners) {
                    sendListener.onLetterSent(this, status);
                }
            }
        }
    }

    @Override
    public void onUserUpdated(UserInfo user, boolean immConversation) {
        // Works on a copy, so the user fields written below leave this message unchanged;
        // listeners receive the copy with status 263.
        LetterMsg result=clone();
        result.title = user.userId;
        result.nickname = user.account;
        // The int gender becomes its decimal text, for example 2 becomes "2"; fillFromMessage
        // parses picUrl back into an int.
        result.picUrl = new StringBuilder().append(user.gender).append("").toString();
        result.linkUrl = user.avatarUrl;
        result.status = user.level;
        result.sendStatus = user.statusCode;
        result.messageType = user.status;
        result.readStatus = 1;
        result.flags = user.priority;
        ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(result, 1, 1, 263));
        // The view is shown the copy in both cases, but listeners are told only outside an IM
        // conversation.
        if (!immConversation) {
            if (sendListeners == null || sendListeners.size() == 0) {
                return;
            }
            synchronized (sendListeners) {
                for (MsgSendListener sendListener : sendListeners) {
                    sendListener.onLetterSent(result, 263);
                }
            }
        }
    }

    public static final Creator<LetterMsg> CREATOR = new Creator<LetterMsg>() {

        public LetterMsg createFromParcel(Parcel source) {
            return new LetterMsg(source);
        }

        public LetterMsg[] newArray(int size) {
            return new LetterMsg[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Adds no fields, so the Parcel layout is exactly the base class's, which LetterMsg(Parcel)
     * reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public LetterMsg() {
    }

    public LetterMsg(Parcel source) {
        super(source);
    }

    @Override
    public void fillFromMessage(Message message) {
        super.fillFromMessage(message);
        // A logged-in user whose onlineCount is below the configured log level stops processing
        // here after both values are logged.
        long userLevel = UserManager.instance.getUser().onlineCount;
        long showLevel = AppPrefs.getLogLevel();
        if (AppBridge.isLoggedIn()) {
            if (userLevel < showLevel) {
                log(StringLookup.decode("", "") + userLevel
                        + StringLookup.decode("", "") + showLevel);
                return;
            }
        }
        // Code 31 is passed to NoticeCenter; requireNonNull throws if the app component has not
        // been set.
        if (messageCode == 31) {
            Objects.requireNonNull((AppComponent) AppRuntime.appComponent);
            NoticeCenter.INSTANCE.handleNotice();
            return;
        }
        // Codes 2 and 3 format displayText through the view and show the letter, code 2 with a
        // LetterSendListener and code 3 with a LetterSavedListener. Every other code goes to
        // notifyListeners.
        if (messageCode == 2 || messageCode == 3) {
            if (messageCode == 2) {
                if (sendStatus == 50008) {
                    displayText = ((ControllerView) StateHolder.getInstance().value).formatText(messageCode, sendStatus, nickname);
                } else {
                    displayText = ((ControllerView) StateHolder.getInstance().value).formatText(messageCode, sendStatus, nickname);

                    // When the int stored under the user id is still 0 and a greeting is stored
                    // under that id, a RoomEnterRequest carrying the greeting is shown as a local
                    // pure message built from this message's sender fields.
                    PrefsStore sharedPreferences = PrefsStore.getInstance(AppRuntime.application);
                    String greeting = sharedPreferences.getStoredString(UserManager.instance.getUserId());
                    boolean first = PrefsStore.getInstance(AppRuntime.application).getStoredInt(UserManager.instance.getUserId()) == 0;
                    if (first) {
                        if (!TextUtils.isEmpty(greeting)) {
                            UserInfo otherInfo = new UserInfo();
                            otherInfo.userId = mediaUrl;
                            otherInfo.account = nickname;
                            try {
                                // picUrl holds the gender as text; a non-numeric value falls back
                                // to ChatKeys.maxCount.
                                otherInfo.gender = Integer.parseInt(picUrl);
                            } catch (NumberFormatException e) {
                                otherInfo.gender = ChatKeys.maxCount;
                            }
                            otherInfo.avatarUrl = linkUrl;
                            otherInfo.level = status;
                            otherInfo.statusCode = sendStatus;
                            otherInfo.status = messageType;
                            otherInfo.signature = greeting;
                            // parseLong throws NumberFormatException for a non-numeric timestamp,
                            // and this block does not catch it.
                            otherInfo.lastActiveTime = Long.parseLong(timestamp);
                            String msg = greeting;
                            RoomEnterRequest result = new RoomEnterRequest(title, mediaUrl, msg,
                                    46, "", 1, 1);
                            result.deadline = Long.parseLong(timestamp);
                            ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(result, otherInfo, 262, System.currentTimeMillis()));
                        }
                    }


                    PrefsStore sp = PrefsStore.getInstance(AppRuntime.application);
                    String manyKey = UserManager.instance.getUserId();
                    // Counting runs only while the int under the looked-up prefix plus the user id
                    // is still 0.
                    if (sp.getInt(ChatHelper.newBuilder(sp)
                            .append(KeyDecoder.decode("", ""))
                            .append(manyKey).toString(), 0) == 0) {
                        /**累计计数，达到配置的上限后设置标记*/
                        int requsetCount = sp.getInt(KeyDecoder.decode("", "") + manyKey, 0);
                        // Example with the default limit of 30: a stored 29 becomes 30, reaches
                        // the limit, sets the flag and refreshes the view, and the incremented
                        // count is stored in either case.
                        requsetCount++;
                        if (requsetCount >= RemoteConfig.getInt(StringLookup.decode("", ""),
                                StringLookup.decode("", ""), 30)) {

                            sp.setFlag(manyKey, 1);
                            ((ControllerView) StateHolder.getInstance().value).refresh();
                        }
                        sp.putInt(KeyDecoder.decode("", "") + manyKey, requsetCount);

                        // requstKey is read as a time and a count joined by the looked-up
                        // delimiter. An empty value, any other shape or parts that fail to parse
                        // restart the window at the current time with count 1.
                        String requstKey = UiHelper.appendAndSend(""
                                , "",
                                new StringBuilder(), manyKey, sp, "");

                        if (!TextUtils.isEmpty(requstKey)) {
                            String vs[] = requstKey.split(StringLookup.decode("", ""));
                            if (vs.length == 2) {
                                String time = vs[0];
                                String count = vs[1];
                                try {
                                    long firstTime = Long.parseLong(time);
                                    int lastcount = Integer.parseInt(count);
                                    //如果当前的时间超过24小时则重新计数
                                    if (System.currentTimeMillis() - firstTime > 24 * 60 * 60 * 1000) {
                                        sp.putTimeAndCount(manyKey, System.currentTimeMillis(), 1);
                                    } else {
                                        // Example with the default limit of 10: a stored 9 becomes
                                        // 10, which sets the flag and refreshes the view instead
                                        // of storing. A stored 5 becomes 6 and is saved with the
                                        // original firstTime, so the window start does not move.
                                        lastcount++;
                                        if (lastcount>= RemoteConfig.getInt(StringLookup.decode("", ""), StringLookup.decode("", ""), 10)) {

                                            sp.setFlag(manyKey, 1);
                                            ((ControllerView) StateHolder.getInstance().value).refresh();
                                        } else {
                                            sp.putTimeAndCount(manyKey, firstTime, lastcount);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    sp.putTimeAndCount(manyKey, System.currentTimeMillis(), 1);

                                }
                            } else {
                                sp.putTimeAndCount(manyKey, System.currentTimeMillis(), 1);

                            }
                        } else {
                            sp.putTimeAndCount(manyKey, System.currentTimeMillis(), 1);
                        }

                    }

                }
                ((ControllerView) StateHolder.getInstance().value).showLetterMessage(this, new LetterSendListener(this));
            } else {
                if (sendStatus == 50008) {
                    displayText = ((ControllerView) StateHolder.getInstance().value).formatText(messageCode, sendStatus, nickname);
                } else {
                    displayText = ((ControllerView) StateHolder.getInstance().value).formatText(messageCode, sendStatus, nickname);


                }
                ((ControllerView) StateHolder.getInstance().value).showLetterMessage(this, new LetterSavedListener(this));
            }
        } else {
            notifyListeners();
        }
    }

    @Override
    public LetterMsg clone() {
        // Copies field by field. atUserIds gets a new list, so changing the copy's list leaves
        // this one unchanged, and sendingFlag gets a new AtomicBoolean holding the current value.
        // Other references are shared, and fields not set here, such as the listener lists, keep
        // the no-arg constructor's values.
        LetterMsg clone = new LetterMsg();
        clone.targetId = targetId;
        clone.senderId = senderId;
        clone.extra = extra;
        clone.direction = direction;
        if (atUserIds != null) {
            clone.atUserIds = new ArrayList<String>();
            for (String atUserId : this.atUserIds) {
                clone.atUserIds.add(atUserId);
            }
        }
        clone.mediaUrl = mediaUrl;
        clone.title = title;
        clone.displayText = displayText;
        clone.nickname = nickname;
        clone.messageType = messageType;
        clone.subType = subType;
        clone.picUrl = picUrl;
        clone.linkUrl = linkUrl;
        clone.status = status;
        clone.sendStatus = sendStatus;
        clone.readStatus = readStatus;
        clone.flagA = flagA;
        clone.flagB = flagB;
        clone.messageCode = messageCode;
        clone.expireType = expireType;
        clone.timestamp = timestamp;
        clone.createTime = createTime;
        clone.isLocal = isLocal;
        clone.extraJson = extraJson;

        clone.localPath = localPath;
        clone.width = width;
        clone.height = height;

        clone.sendStep = sendStep;
        clone.duration = duration;
        clone.sendingFlag = new AtomicBoolean(sendingFlag.get());

        clone.jsonExtra = jsonExtra;
        clone.level = level;
        clone.fileName = fileName;
        clone.fileUrl = fileUrl;
        clone.alias = alias;
        clone.avatar = avatar;
        clone.baseNickname = baseNickname;
        clone.tag = tag;
        clone.remark = remark;
        clone.retryCount = retryCount;
        clone.flags = flags;
        clone.extraInfo = extraInfo;
        clone.errorMsg = errorMsg;

        return clone;
    }

    /**
     * Only logs when there are no message listeners. Otherwise, for code 24 it sets duration to 2
     * and applies any positive feed score to the user's amount and the event dispatcher before
     * calling each handler under the list's lock.
     */
    public final void notifyListeners() {
        if (messageListeners != null) {
            log(MsgLogUtil.buildBaseMsgLog(this) + StringLookup.decode("", ""));
            if (messageCode == 24) {
                duration = 2;
                MessageJsonUtil.FeedInfo feedInfo = MessageJsonUtil.parseFeedInfo(extraJson);
                if (feedInfo != null && feedInfo.score > 0) {
                    UserManager.instance.setAmount(feedInfo.score);
                    EventDispatcher.getDefault().dispatch(feedInfo);

                }
            }
            synchronized (messageListeners) {
                for (LetterMsgHandler handler : messageListeners) {
                    handler.onLetterMsg(this);
                }
                // A sendStep still 0 after all handlers have run becomes 2. A handler that set it
                // to 1 keeps 1, and for code 24 that sets duration back to 1.
                if (sendStep == 0) {
                    sendStep = 2;
                }
            }
            if (messageCode == 24) {
                if (sendStep == 1) {
                    duration = 1;
                }
            }
            log(MsgLogUtil.buildBaseMsgLog(this) + StringLookup.decode("", ""));

            ((ControllerView) StateHolder.getInstance().value).hidePureMessage(new PureMsg(this, 2, sendStep, 262));
            ((ControllerView) StateHolder.getInstance().value).updateMessageStatus(this, -1);
        } else {
            log(MsgLogUtil.buildBaseMsgLog(this) + StringLookup.decode("", ""));
        }
    }
}
