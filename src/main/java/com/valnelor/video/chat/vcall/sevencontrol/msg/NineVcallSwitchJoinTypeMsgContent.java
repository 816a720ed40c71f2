/*
 * Carries a change of join type for a group live session, identified by its video id, and parses
 * both values from a JSON string in the constructor.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("liveme:groupliveswitchjointype")
@SuppressLint("ParcelCreator")
public class NineVcallSwitchJoinTypeMsgContent extends AbsBaseMsgContent {
    private int jointype;
    private String vid;


    public NineVcallSwitchJoinTypeMsgContent(String str) {
        super();
        this.parse(str);
    }

    public int getJointype() {
        return this.jointype;
    }

    public String getVid() {
        return this.vid;
    }

    /**
     * Failures are ignored silently. Bad JSON leaves vid null and jointype 0, while a missing key
     * gives "" or 0.
     */
    public void parse(String str) {
        try {
            JSONObject jsonObject =new JSONObject(str);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.jointype = jsonObject.optInt(StringDecoder.decode("", ""));
        }
        catch(Exception e) {
        }
    }

}
