/*
 * Carries a control command for one seat position in a multi-seat live session: the video id, a
 * join type, a close flag and the seat index. All four are parsed from a JSON string in the
 * constructor, and parse errors are ignored.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("liveme:beamslivecontrolposition")
@SuppressLint("ParcelCreator")
public class NineNewVcallControlPositionMsgContent extends AbsBaseMsgContent {
    private int close;
    private int index;
    private int jointype;
    private String vid;


    public NineNewVcallControlPositionMsgContent(String str) {
        super();
        this.parse(str);
    }


    /**
     * Only the value 1 means close. Any other number, or a missing key, gives false.
     */
    public boolean getClose() { return this.close == 1;}
    public int getIndex() {
        return this.index;
    }

    public int getJointype() {
        return this.jointype;
    }


    public String getVid() {
        return this.vid;
    }

    /**
     * If the JSON is malformed, vid stays null and the integers stay 0. Missing keys give "" and
     * 0.
     */
    public void parse(String str) {
        try {
            JSONObject jsonObject =new JSONObject(str);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.jointype = jsonObject.optInt(StringDecoder.decode("", ""));
            this.close = jsonObject.optInt(StringDecoder.decode("", ""));
            this.index = jsonObject.optInt(StringDecoder.decode("", ""));
        }
        catch(Exception e) {
        }
    }

}
