/*
 * Applies one letter-send result on the main thread. It updates the message's status in the list,
 * tells sendListener about success or failure, and raises the presenter's success or failure
 * count. With code 1, data is a parsed ParsedInfo whose status decides the outcome. With any other
 * code, data is the raw response, which may be null.
 */
package app.chat4;

import util.strings.StringDecoder;
import app.gift3.GiftMessageRequest;

import org.json.JSONObject;

public class SendResultTask implements Runnable {
    public final SendCallback owner;
    public final int code;
    public final Object data;

    public SendResultTask(SendCallback sendCallback, int i, Object obj) {
        this.owner = sendCallback;
        this.code = i;
        this.data = obj;
    }

    @Override
    public void run() {
        // errorCode stays 0 unless a raw response is parsed. msgStatus keeps 261 for a code 1
        // status that matches none of the listed values.
        int errorCode = 0;
        int msgStatus = 261;
        // With code 1, a ParsedInfo status of 1 is success, writing status 262 to the list.
        // Statuses 0, 50005, 50006 and 50007 write 272, 258, 259 and 273, and any other status
        // writes 261. Every one of these failures reports error 0 to the listener.
        if (this.code == 1) {
            GiftMessageRequest.ParsedInfo parsedInfo2 = (GiftMessageRequest.ParsedInfo) this.data;
            if (parsedInfo2.status == 1) {
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
                ChatPresenter.ChatTarget chatTarget = this.owner.presenter.chatTarget;
                if (chatTarget != null) {
                    ((MessageAdapter) chatTarget).updateMessageStatus(262, this.owner.message, -1);
                }
                ChatPresenter.SendListener sendListener = this.owner.presenter.sendListener;
                if (sendListener != null) {
                    sendListener.onSendSuccess(parsedInfo2);
                }
                ChatPresenter.incrementSuccessCount(this.owner.presenter);
                return;
            }
            if (parsedInfo2.status == 0) {
                msgStatus = 272;
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
            } else if (parsedInfo2.status == 50005) {
                msgStatus = 258;
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
            } else if (parsedInfo2.status == 50006) {
                msgStatus = 259;
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
            } else if (parsedInfo2.status == 50007) {
                msgStatus = 273;
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
            } else {
                String tag = ChatPresenter.logTag;
                StringDecoder.decode("", "");
            }
            ChatPresenter.ChatTarget chatTarget2 = this.owner.presenter.chatTarget;
            if (chatTarget2 != null) {
                ((MessageAdapter) chatTarget2).updateMessageStatus(msgStatus, this.owner.message, -1);
            }
            ChatPresenter.SendListener sendListener2 = this.owner.presenter.sendListener;
            if (sendListener2 != null) {
                sendListener2.onSendError(parsedInfo2, 0);
            }
            ChatPresenter.incrementFailureCount(this.owner.presenter);
            return;
        }
        // Any code other than 1 is a failure. The list gets status 261 before the response is
        // parsed.
        String tag = ChatPresenter.logTag;
        StringDecoder.decode("", "");
        ChatPresenter.ChatTarget chatTarget3 = this.owner.presenter.chatTarget;
        if (chatTarget3 != null) {
            ((MessageAdapter) chatTarget3).updateMessageStatus(261, this.owner.message, -1);
        }
        GiftMessageRequest.ParsedInfo parsedInfo = new GiftMessageRequest.ParsedInfo();
        // Without data, the listener gets an empty ParsedInfo and error 0. Otherwise errorCode is
        // read from the JSON, defaulting to 261 when the key is missing. Any exception, including
        // data that is not a String, is swallowed and keeps the values set before the failing
        // step.
        if (this.data != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) this.data);
                parsedInfo = GiftMessageRequest.parseInfo(false, (String) this.data);
                errorCode = jsonObject.optInt(StringDecoder.decode("", ""), 261);
            } catch (Exception e) {
            }
        }
        ChatPresenter.SendListener sendListener3 = this.owner.presenter.sendListener;
        if (sendListener3 != null) {
            sendListener3.onSendError(parsedInfo, errorCode);
        }
        ChatPresenter.incrementFailureCount(this.owner.presenter);
    }
}
