package com.hl.letter.util;

/**
 * The result codes of a media message's send request (RecordRequest.StatusResult.code), as SendResultTask reads
 * them. They are the codes the IM send path answers with (ImChatManager): 0 sent, 2003 the receiver is in the
 * sender's blacklist, 2004 the sender is in the receiver's blacklist.
 */
public enum SendMediaMsgResponseCode {
    SUCCESS(0),
    CODE_SELF_BLACK_LIST(2003),
    CODE_OTHER_BLACK_LIST(2004);

    private final int code;

    SendMediaMsgResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
