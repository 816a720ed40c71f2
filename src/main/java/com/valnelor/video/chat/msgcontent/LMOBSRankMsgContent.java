/*
 * parse() reads nothing, so the JSON string given to the constructor is discarded and the object
 * carries no fields of its own.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

@ModuleTag("app:liveobsrankcontent")
@SuppressLint({"ParcelCreator"})
public class LMOBSRankMsgContent extends AbsBaseMsgContent {
    public void parse(String json) {
    }

    public LMOBSRankMsgContent(String json) {
        parse(json);
    }
}
