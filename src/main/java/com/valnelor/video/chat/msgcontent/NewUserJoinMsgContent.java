/*
 * Wraps one text string given to the constructor and hands it back unchanged from getContent;
 * nothing here parses or serializes it.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

@SuppressLint("ParcelCreator")
public class NewUserJoinMsgContent extends AbsBaseMsgContent {
    private String text;

    public NewUserJoinMsgContent(String content){
        this.text = content;
    }

    public String getContent(){
        return text;
    }
}
