/*
 * Updates a message's send state from a request result: code 1 with a true Boolean marks it sent,
 * and any other code reports state 261 as unsent.
 */
package app.chat6;

import app.listener2.Callback;

import com.hl.letter.message.rong.BaseMsg;

public class MsgSendResultCallback implements Callback {

    public final BaseMsg msg;

    public MsgSendResultCallback(ChatMessageSender sender, BaseMsg msg) {
        this.msg = msg;
    }

    @Override
    public void onResult(int code, Object result) {
        if(code == 1) {
            boolean referToChat = (Boolean) result;
            // A false result leaves the message's state untouched.
            if(referToChat) {
                msg.markSent();
            }
        } else {
            msg.onSendState(261, false, null);
        }
    }
}
