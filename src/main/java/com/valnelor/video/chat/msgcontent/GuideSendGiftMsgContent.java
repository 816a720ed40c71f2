/*
 * Builds a fixed guide text from the guide_send_gift_text string resource once, at construction,
 * and returns it as a SpannableString; it takes no input, so every instance carries the same text.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.text.SpannableString;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.assets.ResourceHelper;
import chat.badge.MessageSendShowRule;

@SuppressLint("ParcelCreator")
public class GuideSendGiftMsgContent extends AbsBaseMsgContent implements MessageSendShowRule {
    private SpannableString text;

    public GuideSendGiftMsgContent() {
        buildText();
    }

    /**
     * The string is looked up through ResourceHelper when the object is built, not each time
     * getContent is called.
     */
    private void buildText() {
        String textS = ResourceHelper.getInstance().getString(R.string.guide_send_gift_text);
        this.text = new SpannableString(textS);
    }

    public SpannableString getContent() {
        return this.text;
    }
}
