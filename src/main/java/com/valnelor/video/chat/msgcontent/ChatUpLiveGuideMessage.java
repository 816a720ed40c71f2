/*
 * Holds one public content string as message content that also implements BadgeItem; the lint
 * suppression covers its lack of a Parcelable CREATOR.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import badge.BadgeItem;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

@SuppressLint("ParcelCreator")
public class ChatUpLiveGuideMessage extends AbsBaseMsgContent implements BadgeItem {
    public String content;

    public ChatUpLiveGuideMessage(String content) {
        this.content = content;
    }
}
