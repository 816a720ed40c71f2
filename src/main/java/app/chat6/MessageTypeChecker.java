/*
 * Static checks that classify chat messages by numeric type ranges and by a fixed set of ids.
 * isSpecialMessage combines isSystemSender with isValidSubtype for video bodies (type 6) or
 * isValidCode for location bodies (type 7). The static flags isSending and isReceiving are shared
 * state that nothing here reads.
 */
package app.chat6;

import android.text.TextUtils;

import app.chat4.ChatMessage;
import app.strings.StringLookup;

import com.hl.letter.message.rong.LetterMsg;

public class MessageTypeChecker {
    public static boolean isSending;
    public static boolean isReceiving;

    /**
     * Category 1 uses LetterMsg's min and max bounds. Category 4 uses the fixed range 0x100001 to
     * 0x100041. Any other category returns false.
     */
    public static boolean isValidMessageType(int typeCategory, int messageType) {
        if (typeCategory == 1) {
            return messageType >= LetterMsg.minType && messageType <= LetterMsg.maxType;
        }
        return typeCategory == 4 && messageType >= 1048577 && messageType <= 1048641;
    }

    public static boolean isSpecialMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        // Requires miniVersion at most 1 and an id accepted by isSystemSender; note that
        // receiverId is what gets passed. Type 6 or 7 then also needs a parsed body whose subtype
        // or code is valid, and a missing body gives false. Any other type from 1 to 14 gives
        // true.
        if ((1 >= msg.miniVersion) && isSystemSender(msg.receiverId, msg.type)) {
            int i = msg.type;
            if (i == 6) {
                ChatMessage.VideoBody m = msg.videoBody;
                if (m != null) {
                    return isValidSubtype(m.subType);
                }
            } else {
                if (i != 7) return true;
                ChatMessage.LocationBody t = msg.locationBody;
                if (t != null) {
                    return isValidCode(t.code);
                }
            }
        }
        return false;
    }

    /**
     * True when senderId equals any of the six looked-up ids and messageType lies in 1..14. An
     * unmatched id returns false without checking the type.
     */
    public static boolean isSystemSender(String senderId, int messageType) {
        if (!TextUtils.equals(senderId, StringLookup.lookup("", "")) && !TextUtils.equals(senderId, StringLookup.lookup("", "")) &&
                !TextUtils.equals(senderId, StringLookup.lookup("", "")) && !TextUtils.equals(senderId, StringLookup.lookup("", "")) &&
                !TextUtils.equals(senderId, StringLookup.lookup("", ""))) {
            if (!TextUtils.equals(senderId, StringLookup.lookup("", ""))) {
                return false;
            }
        }
        return messageType >= 1 && messageType <= 14;
    }

    /**
     * Accepts 1 to 7 inclusive; 0 and negative values fail.
     */
    public static boolean isValidSubtype(int subType) {
        return subType <= 7 && subType > 0;
    }

    /**
     * Accepts 1 to 3 inclusive.
     */
    public static boolean isValidCode(int code) {
        return code <= 3 && code > 0;
    }
}
