/*
 * Builds one-line log strings from message and user objects and writes user-tagged entries through
 * FileLogger. The builders append fields in a fixed order with TextHelper, and logWithUser adds
 * user fields only when ChatUtils is initialized.
 */
package com.hl.letter.data;

import app.format.TextHelper;
import app.logging.FileLogger;
import app.util2.ChatUtils;

import com.hl.letter.message.rong.BaseMsg;

import app.strings.StringLookup;

public class MsgLogUtil {
    public static final String TAG = StringLookup.a("", "") + MsgLogUtil.class.getSimpleName();

    /**
     * A null message gives an empty string. message.userInfo and message.message are read without
     * checks, so both must be non-null.
     */
    public static String buildMsgLog(PureMsg message) {
        if (message == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        TextHelper.appendLong(sb, message.type, "", "");
        TextHelper.appendString(sb, message.userInfo.userId, "", "");
        TextHelper.appendLong(sb, message.message.msgType, "", "");
        TextHelper.appendLong(sb, message.message.receivedTime, "", "");
        // The sent time is appended last, directly and without a TextHelper call.
        return sb.append(message.message.sentTime).toString();
    }

    /**
     * Unlike buildMsgLog, this accepts a null userInfo or message: each missing part keeps its
     * StringLookup default, and the four parts are joined in the order user id, type, received
     * time, sent time.
     */
    public static String buildUserMsgLog(UserInfo userInfo, BaseMessage message) {
        String uid = StringLookup.a("", ""), msgType = StringLookup.a("", ""),
                recTime = StringLookup.a("", ""), sentTime = StringLookup.a("", "");
        if (userInfo != null) uid = userInfo.userId;
        if (message != null) {
            msgType = TextHelper.appendIntAndString(new StringBuilder(),
                    message.msgType, "");
            recTime = TextHelper.appendLongAndString(new StringBuilder(),
                    message.receivedTime, "");
            sentTime = TextHelper.appendLongAndString(new StringBuilder(),
                    message.sentTime, "");
        }
        return TextHelper.newBuilder(uid).append(StringLookup.a("", "")).append(msgType).append(
                StringLookup.a("", "")).append(recTime).append(StringLookup.a("", "")).append(sentTime).toString();
    }

    public static String buildBaseMsgLog(BaseMsg message) {
        // A null message gives an empty string; otherwise the output holds media URL, code,
        // timestamp and create time, in that order.
        if (message == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        TextHelper.appendString(sb, message.mediaUrl, "", "");
        TextHelper.appendLong(sb, message.messageCode, "", "");
        TextHelper.appendString(sb, message.timestamp, "", "");
        return sb.append(message.createTime).toString();
    }


    public static void logWithUser(String msg, UserInfo userInfo) {
        // User fields are formatted in only when ChatUtils is initialized and userInfo is
        // non-null; otherwise msg is logged unchanged.
        if (ChatUtils.initialized) {
            // log with UserInfo
            String log = msg;
            if (userInfo != null) {
                log = String.format(
                        StringLookup.a("", ""),
                        msg, userInfo.userId, userInfo.account, userInfo.gender, userInfo.avatarUrl, userInfo.statusCode
                );
            }
            FileLogger.logMessage(TAG, log);
        } else {
            FileLogger.logMessage(TAG, msg);
        }
    }
}
