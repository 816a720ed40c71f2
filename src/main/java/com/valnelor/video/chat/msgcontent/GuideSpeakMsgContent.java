/*
 * Wraps a caller-supplied message in a SpannableString at construction; getContent returns that
 * same object every time it is called.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.text.SpannableString;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import showrule.SpeakShowRule;

@SuppressLint("ParcelCreator")
public class GuideSpeakMsgContent extends AbsBaseMsgContent implements SpeakShowRule {
    private SpannableString text;

    public GuideSpeakMsgContent(String message) {
        buildText(message);
    }

    private void buildText(String message) {
        this.text = new SpannableString(message);
    }

    public SpannableString getContent() {
        return this.text;
    }
}
