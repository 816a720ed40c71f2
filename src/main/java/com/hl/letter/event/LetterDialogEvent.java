/*
 * Carries a single LetterSysMsgContent as an event object, returned unchanged by its getter.
 */
package com.hl.letter.event;

import com.hl.letter.message.rong.LetterSysMsgContent;

public class LetterDialogEvent {
    private LetterSysMsgContent letterSysMsgContent;

    public LetterDialogEvent(LetterSysMsgContent letterSysMsgContent) {
        this.letterSysMsgContent = letterSysMsgContent;
    }

    public LetterSysMsgContent getLetterSysMsgContent() {
        return letterSysMsgContent;
    }
}
