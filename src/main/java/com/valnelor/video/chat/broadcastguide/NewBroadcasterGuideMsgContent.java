/*
 * Holds the data for a new-broadcaster guide notice: an action string, the display text and, with
 * the three-argument constructor, a uid. Only the content can change after construction, through
 * its setter.
 */
package com.valnelor.video.chat.broadcastguide;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import style.NoticeStyleMessage;

import util.strings.StringDecoder;

@SuppressLint("ParcelCreator")
public class NewBroadcasterGuideMsgContent extends AbsBaseMsgContent implements NoticeStyleMessage {

    public static final String SHRE_ACTION = StringDecoder.decode("", "");
    public static final String WATCH_ACTION = StringDecoder.decode("", "");
    public static final String FOLLOW_ACTION = StringDecoder.decode("", "");
    private String action;
    private CharSequence content;

    private String uid;

    /**
     * This form leaves uid null, so getUid returns null for messages built here.
     */
    public NewBroadcasterGuideMsgContent(String action, CharSequence content) {
        this.action = action;
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public CharSequence getContent() {
        return content;
    }

    public String getUid() { return uid; }

    /**
     * Lets the display text be replaced after construction while action and uid stay fixed.
     */
    public void setContent(CharSequence content) {
        this.content = content;
    }

    public NewBroadcasterGuideMsgContent(String action, CharSequence content, String uid) {
        this.action = action;
        this.content = content;
        this.uid = uid;
    }
}
