/*
 * A message content object filled from a JSON string or through setters. It holds two ids, a
 * message, an integer style, an audit flag and two display strings. The string constructor reads
 * each field by key, and toString renders them in declaration order. The STYLE_ constants name the
 * style values 1 to 8, but nothing here checks that style is in that range. Both probability
 * methods return 1 for any device.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.vcall.ninebeam.VcallUtils;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module tag string registers the class under its message type; the lint suppression covers
 * Parcelable's CREATOR check, since no CREATOR field is declared here.
 */
@ModuleTag(value = "liveme:liveauditretmsg")
@SuppressLint("ParcelCreator")
public class LiveVerifyMsgContent extends AbsBaseMsgContent
{
    private String vid;
    private String uid;
    private String msg;
    /**
     * Stored exactly as received, with no check against the STYLE_ constants, so 0 or 9 are kept
     * as they are.
     */
    private int style;
    /**
     * Set from an integer in JSON, not a boolean, and true only for exactly 1.
     */
    private boolean doAudit;
    private String titleText;
    private String linkText;
    public final static int STYLE_MESSAGE = 1;
    public final static int STYLE_DIALOG_SIMPLE = 2;
    public final static int STYLE_DIALOG_NEW = 3;
    public final static int STYLE_DIALOG_FACE = 4;
    public final static int STYLE_DIALOG_FACE_REMOVE = 5;
    public final static int STYLE_DIALOG_COVER = 6;
    public final static int STYLE_DIALOG_TITLE = 7;
    public final static int STYLE_DIALOG_KID = 8;
    /**
     * Leaves all strings null, style 0 and doAudit false until setters run.
     */
    public LiveVerifyMsgContent()
    {
        super();
    }

    public String getLinkText() {
        return linkText;
    }

    public String getMsg() {
        return msg;
    }

    public int getStyle() {
        return style;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public boolean isDoAudit() {
        return doAudit;
    }

    public void setDoAudit(boolean doAudit) {
        this.doAudit = doAudit;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString()
    {
        // Fields go in declaration order, and the string ones are passed with a quote character.
        // linkText and a closing-brace character go to the final helper, whose result is returned.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(stringBuilder, vid, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, uid, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, msg, '\'', "", "");
        twitter4j.c_2.r(stringBuilder, style, "", "");
        VcallUtils.appendFlagAndKey(stringBuilder, doAudit, "", "");
        twitter4j.c_2.A(stringBuilder, titleText, '\'', "", "");
        return ChatHelper.appendStringAndChars(stringBuilder, linkText, '\'', '}');
    }

    /**
     * Absent keys give empty strings and 0 through optString and optInt, so fields are never left
     * null once parsing starts. Invalid JSON prints the exception and leaves every field at its
     * default: strings null, style 0, doAudit false.
     */
    public LiveVerifyMsgContent(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.msg = jsonObject.optString(StringDecoder.decode("", ""));
            this.style = jsonObject.optInt(StringDecoder.decode("", ""));
            // Example: a missing key gives optInt 0, so doAudit is false; a value of 2 also gives
            // false.
            this.doAudit = jsonObject.optInt(StringDecoder.decode("", "")) == 1;
            this.titleText = jsonObject.optString(StringDecoder.decode("", ""));
            this.linkText = jsonObject.optString(StringDecoder.decode("", ""));
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The device argument is ignored, and probabilityOfSend below does the same.
     */
    @Override
    public double probabilityOfShow(int device) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int device) {
        return 1;
    }
}
