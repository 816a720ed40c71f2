/*
 * Static helpers that record app events. Most build a StatsReporter by name, fill its params with
 * numbers and strings under decoded keys, and then submit it or hand it on. saveCount fills
 * ContentValues instead, and sendContent posts chat content through HttpManager. Null strings are
 * stored as empty text throughout, and the current user id comes from UserManager.
 */
package app.report4;

import android.content.ContentValues;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.tallavik.immsgmodel.BaseContent;

import analytics.StatsReporter;
import app.AppRuntime;
import app.api.MessageSendRequest;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.net3.UserManager;
import app.util2.ChatUtils;
import constants.Constants;
import util.strings.StringDecoder;

public class EventReporter {


    /**
     * Puts the operation, error and status codes as integers, then the user id and the token, and
     * submits the reporter once all five are set.
     */
    public static void saveStatus(int operationCode, int errorCode, String token, int status) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(operationCode));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(errorCode));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(status));
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        reporter.putString(userIdKey, userId == null ? "" : userId);
        reporter.putString(StringDecoder.decode("", ""), token == null ? "" : token);
        reporter.submit();
    }

    public static void saveCount(int monitorCount, int type) {
        StringDecoder.decode("", "");
        // Collects the count, the type and the user id; a non-empty user id has one decoded
        // substring replaced by another before it is stored.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), Integer.valueOf(monitorCount));
        values.put(StringDecoder.decode("", ""), Integer.valueOf(type));
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        values.put(userIdKey,
                !TextUtils.isEmpty(userId)
                ? userId.replace(Constants.decode("", ""), Constants.decode("", "")) : userId);
    }

    public static void sendContent(BaseContent content) {
        // Sending needs chat utilities initialized, non-null content and the enabled flag in
        // PrefsStore; if any check fails, the method returns without sending.
        if (!ChatUtils.initialized || content == null || !PrefsStore.getInstance(AppRuntime.application).isEnabled()) {
            return;
        }
        MessageSendRequest request = new MessageSendRequest(content);
        HttpManager.getInstance().send(request);
    }

    public static void saveMessage(String token, int messageId, int targetId, int isVideoCall, String roomId, int mediaType) {
        // Unlike saveStatus, this reporter comes from ofName, and the final value goes through
        // putIntAndRun, which also receives the reporter.
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String tokenKey = StringDecoder.decode("", "");
        // The token and the room id pass through TextHelper.concat and fall back to empty text
        // when that yields null.
        String tokenText = TextHelper.concat(token, "");
        reporter.putString(tokenKey, tokenText == null ? "" : tokenText);
        String messageIdKey = StringDecoder.decode("", "");
        // each helper call stores the number under the given key and returns the next key
        String targetIdKey = TextHelper.putIntWithKey(messageId, reporter.params, messageIdKey, "", "");
        String videoCallKey = TextHelper.putIntWithKey(targetId, reporter.params, targetIdKey, "", "");
        String roomIdKey = TextHelper.putIntWithKey(isVideoCall, reporter.params, videoCallKey, "", "");
        String roomIdText = TextHelper.concat(roomId, "");
        reporter.putString(roomIdKey, roomIdText != null ? roomIdText : "");
        String mediaTypeKey = StringDecoder.decode("", "");
        TextHelper.putIntAndRun(mediaType, reporter.params, mediaTypeKey, reporter);
    }

    public static void saveProgress(int currentProgress, int totalProgress, int type, String assetId, String userId, int tagId, int duration) {
        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String currentKey = StringDecoder.decode("", "");
        // The progress numbers are stored as text built by concatIntString, while the remaining
        // amount is stored as an integer.
        String currentText = TextHelper.concatIntString(currentProgress, "");
        reporter.putString(currentKey, currentText == null ? "" : currentText);
        String totalKey = StringDecoder.decode("", "");
        String totalText = TextHelper.concatIntString(totalProgress, "");
        reporter.putString(totalKey, totalText == null ? "" : totalText);
        String remainingKey = StringDecoder.decode("", "");
        // The remaining amount is clamped at zero: current 30 of total 100 stores 70, while
        // current 120 of total 100 stores 0 instead of -20.
        int remaining = totalProgress - currentProgress;
        // each helper call stores the number under the given key and returns the next key
        String typeKey = TextHelper.putIntWithKey(remaining < 0 ? 0 : remaining, reporter.params, remainingKey, "", "");
        // The key returned after the type becomes the key for assetId, so the order of these calls
        // fixes which key each value gets.
        reporter.putString(TextHelper.putIntWithKey(type, reporter.params, typeKey, "", ""), assetId == null ? "" : assetId);
        String ownUserIdKey = StringDecoder.decode("", "");
        String ownUserId = UserManager.instance.getUserId();
        reporter.putString(ownUserIdKey, ownUserId == null ? "" : ownUserId);
        reporter.putString(StringDecoder.decode("", ""), userId == null ? "" : userId);
        String tagIdKey = StringDecoder.decode("", "");
        String durationKey = TextHelper.putIntWithKey(tagId, reporter.params, tagIdKey, "", "");
        TextHelper.putIntAndRun(duration, reporter.params, durationKey, reporter);
    }
}
