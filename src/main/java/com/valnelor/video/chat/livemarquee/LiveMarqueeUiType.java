package com.valnelor.video.chat.livemarquee;

/**
 * The styles a live marquee message is shown in (LiveMarqueeMsgContent.mUiType, as the server sends it):
 * UI1 and UI2 show a text with an icon, UI3 to UI5 a head with a nickname.
 */
public enum LiveMarqueeUiType {
    UI1(1),
    UI2(2),
    UI3(3),
    UI4(4),
    UI5(5);

    private final int uiType;

    LiveMarqueeUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getUiType() {
        return uiType;
    }
}
