/*
 * Wraps a GuideState2 presenter in the GiftGuideListener marker interface so the send-gift dialog
 * can reach it.
 */
package com.valnelor.video.chat.guide;

public class GiftGuidePresenterHolder implements NewUserSendGiftGuideDialog.GiftGuideListener {

    public final GuideState2 presenter;

    public GiftGuidePresenterHolder(GuideState2 presenter) {
        this.presenter = presenter;
    }
}
