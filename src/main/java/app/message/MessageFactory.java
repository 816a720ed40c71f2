package app.message;

import app.chat6.MessageUtils;

import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.LetterMsg;

/**
 * Builds the private-letter messages that are sent without an open chat screen (the web page's private text).
 */
public class MessageFactory {

    /** A letter of the given code from senderId to receiverId holding the text and its extra json. */
    public static LetterMsg createTextMessage(String senderId, String receiverId, String content, int code, String extra) {
        UserInfo target = new UserInfo();
        target.userId = receiverId;
        LetterMsg message = MessageUtils.buildLetterMessage(code, target);
        message.mediaUrl = senderId;
        message.displayText = content;
        message.extraJson = extra;
        return message;
    }
}
