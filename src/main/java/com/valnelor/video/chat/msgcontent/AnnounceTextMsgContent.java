/*
 * Holds a CharSequence announcement text for local display only: both probabilities are 0 for
 * every type, and the class defines no Parcel creator, with the lint check suppressed.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

@SuppressLint("ParcelCreator")
public class AnnounceTextMsgContent extends AbsBaseMsgContent {
    private CharSequence text;

    public AnnounceTextMsgContent(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 0;
    }

    @Override
    public double probabilityOfSend(int type) {
        return 0;
    }
}
