/*
 * Data observer for a pending LetterMsg: when onSyncFinished gets false it notifies the message's
 * listeners, and when true it passes the message's base log text plus a looked-up string to
 * letterMsg.log.
 */
package message.listener;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.message.rong.LetterMsg;
import app.strings.StringLookup;

/**
 * 消息预发送数据监听
 */
public class LetterSendListener extends DataObserver {

    public final LetterMsg letterMsg;

    public LetterSendListener(LetterMsg letterMsg) {
        this.letterMsg = letterMsg;
    }

    @Override
    public void onSyncFinished(boolean z) {
        if(!z) {
            this.letterMsg.notifyListeners();
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(MsgLogUtil.buildBaseMsgLog(letterMsg));
        sb.append(StringLookup.lookup("", ""));

        letterMsg.log(sb.toString());
    }
}
