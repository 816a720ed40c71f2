/*
 * Holds a user face change notice: the String constructor hands its JSON text to parse, which
 * fills the video id, user id, new face, old face and NFT flag, and the setters let callers
 * overwrite any of them afterwards.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

@ModuleTag("liveme:livecheckuserface")
@SuppressLint("ParcelCreator")
public class LMUserFaceResetMsgContent extends AbsBaseMsgContent {
    private String vid;
    private String uid;
    private String face;

    private String oldFace;
    private boolean isNFT; //0是普通头像 1是nft



    public LMUserFaceResetMsgContent(String json) {
        super();
        parse(json);
    }

    public String getFace() {
        return face;
    }

    public String getOldFace() {
        return oldFace;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public boolean isNFT() {
        return isNFT;
    }

    /**
     * Each key comes from StringDecoder.decode, and optString yields an empty string rather than
     * null for a missing key. If the text does not parse as a JSON object, the exception is
     * printed and no field is assigned, so after the constructor the strings stay null and the
     * flag stays false.
     */
    public void parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            vid = obj.optString(StringDecoder.decode("", ""));
            face = obj.optString(StringDecoder.decode("", ""));
            uid = obj.optString(StringDecoder.decode("", ""));
            oldFace = obj.optString(StringDecoder.decode("", ""));
            // Only the integer 1 sets the flag: a missing key falls back to 0, and any other
            // number, such as 2, also gives false.
            isNFT = obj.optInt(StringDecoder.decode("", ""), 0) == 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNFT(boolean NFT) {
        isNFT = NFT;
    }

    public void setOldFace(String oldFace) {
        this.oldFace = oldFace;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
