/*
 * Holds one display message, filled either from a SystemMsgContent's message or from a
 * LiveHostRankMessage's flashText. The setter is private, so the two parseShowMsg overloads are
 * the only way to set it, and each call replaces the earlier text.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.dialog4.LiveHostRankMessage;

@SuppressLint("ParcelCreator")
public class BankFlowRemindMsgContent extends AbsBaseMsgContent {

    private String mShowMsg;

    private void setShowMsg(String showMsg) {
        mShowMsg = showMsg;
    }

    public String getShowMsg() {
        return mShowMsg;
    }

    public void parseShowMsg(SystemMsgContent msgContent) {
        setShowMsg(msgContent.getMessage());
    }

    public void parseShowMsg(LiveHostRankMessage rankMessage) {
        setShowMsg(rankMessage.flashText);
    }
}
