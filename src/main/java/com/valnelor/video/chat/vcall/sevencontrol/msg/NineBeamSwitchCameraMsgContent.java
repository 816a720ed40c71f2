/*
 * Reports a camera on/off change for one user, parsed from a JSON string in the constructor. Parse
 * errors are ignored silently, which leaves uid null and camera_open 0.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("liveme:cameraenablechangecontent")
@SuppressLint("ParcelCreator")
public class NineBeamSwitchCameraMsgContent extends AbsBaseMsgContent {
    private int camera_open;
    private String uid;


    public NineBeamSwitchCameraMsgContent(String str) {
        super();
        this.parse(str);
    }

    private void parse(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            // A missing uid key gives "". A missing camera key gives 0.
            this.uid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.camera_open = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch(Exception e) {}
    }


    public int getCamera_open() {
        return this.camera_open;
    }

    public String getUid() {
        return this.uid;
    }


    /**
     * Builds the text from the uid and then the camera value, and closes it with a brace.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, this.uid, '\'', "", "");
        return androidx.appcompat.widget.c_2.n(sb, this.camera_open, '}');
    }

}
