/*
 * Records which user left a multi-beam session, parsed from a JSON string when the object is
 * constructed. If parsing fails, the stack trace is printed, endUserId stays null and the end type
 * stays 0.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("app:multibeamexitcontent")
@SuppressLint("ParcelCreator")
public class MultiBeamEndUserMsgContent extends AbsBaseMsgContent {
    private String endUserId;
    private int endMsgType = 0;

    public MultiBeamEndUserMsgContent(String str) {
        super();
        this.parse(str);
    }


    public String getEndUserId() {
        return this.endUserId;
    }


    public void parse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing user id key gives "", not null, once the JSON itself has parsed.
            this.endUserId = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.endMsgType = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
