/*
 * Receives the callbacks for uploading a message's attachment and finishes the send once the
 * upload is done. The constructor captures everything needed to send the message later in final
 * fields, so one listener serves one upload. A failure is logged and reported to the callback as a
 * send error, and progress is turned into a percentage. On success the listener either returns the
 * download link directly, or passes it with its expiry to messageSender.sendPreparedMessage with
 * no file name.
 */
package com.live.imutil;

import com.im.imcore.IMCore;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploadTokenModel;
import com.im.imlogic.uploader.IMUploaderContext;

import app.codec.TextHelper;
import app.util2.AppPrefs;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class FileUploadListener implements IMUploadListener {

    public final ImChatManager messageSender;

    public final IMManager.MessageSendCallback callback;

    public final Conversation.ConversationType conversationType;
    public final String targetId;
    public final MessageContent content;
    public final String pushTitle;
    public final String pushContent;
    public final String pushData;
    public final String pushExtras;
    public final Message message;

    public FileUploadListener(ImChatManager messageSender, IMManager.MessageSendCallback callback, Conversation.ConversationType conversationType, String targetId, MessageContent content, String pushTitle, String pushContent, String pushData, String pushExtras, Message message) {

        this.messageSender = messageSender;
        this.callback = callback;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushExtras = pushExtras;
        this.message = message;
    }

    @Override
    public void onIMUploadFailed(IMUploaderContext lpUploadContext, int errCode, String strMsg, int iType, String httpMessage) {

        // Logs errCode, iType, strMsg and httpMessage, then reports the stored message through
        // notifySendError so the caller can mark that send as failed.
        IMCore.writeLogContent(true,
                TextHelper.decode("", "") + errCode
                + TextHelper.decode("", "") + iType + TextHelper.decode("", "") + strMsg
                + TextHelper.decode("", "") + httpMessage + TextHelper.decode("", ""));
        ImChatManager.SendMessageCallback.notifySendError(callback, message);
    }

    @Override
    public void onIMUploadProgress(IMUploaderContext lpUploadContext) {

        long length = lpUploadContext.mFileSize;

        long progress;
        // A size of 0 or less reports 0 instead of dividing by it. Otherwise the float division
        // keeps the fraction, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25.
        if (length > 0) {
            progress = (long) ((float) lpUploadContext.mCompleted / length * 100.0);
        } else {
            progress = 0L;
        }
        callback.onProgress((int) progress);
    }

    @Override
    public void onIMUploadSuccessed(IMUploaderContext lpUploadContext) {

        // The download link and its expiry are read from the token model held by the upload
        // context.
        IMUploadTokenModel model = lpUploadContext.mUploadModel;
        final String fdl = model.data.fdl;
        final String fdlExpire = model.data.fdl_expire;

        // For private conversations with the wifi-only preference off, nothing is sent here: a new
        // Message carrying only the link in its extra goes to onSuccess. In all other cases the
        // prepared message is sent with the link and expiry.
        if (conversationType == Conversation.ConversationType.PRIVATE && !AppPrefs.isWifiOnly()) {
            Message msg = new Message();
            msg.setExtra(fdl);
            callback.onSuccess(msg);
        } else {
            messageSender.sendPreparedMessage(conversationType, targetId, content, pushTitle, pushContent, pushData, pushExtras, fdl, fdlExpire, null, callback);
        }
    }

}
