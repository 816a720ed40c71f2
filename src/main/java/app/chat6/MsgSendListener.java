/*
 * Callbacks reporting message-send state, generically with two flags or typed for letter and group
 * messages.
 */
package app.chat6;

import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;

public interface MsgSendListener {
    void onMsgSent(BaseMsg msg, int infoFlag, int stateFlag);
    void onLetterSent(LetterMsg msg, int stateFlag);
    void onGroupSent(GroupMsg msg, int stateFlag);
}
