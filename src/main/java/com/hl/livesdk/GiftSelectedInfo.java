package com.hl.livesdk;

/**
 * The gift that the gift panel opens on or sends: its kind, the tab it sits in (-1: none) and its id.
 */
public class GiftSelectedInfo {

    public enum GiftSelectedType {
        GIFT
    }

    public final GiftSelectedType type;
    public final int tabId;
    public final String giftId;

    public GiftSelectedInfo(GiftSelectedType type, int tabId, String giftId) {
        this.type = type;
        this.tabId = tabId;
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }
}
