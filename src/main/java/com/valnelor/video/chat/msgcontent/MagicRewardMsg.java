/*
 * Content holding a sender name, two gift names, a gift id and an integer tab id, which also
 * implements MessageSendShowRule. It is filled either from a JSON string or through the no-arg
 * constructor and setters.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import chat.badge.MessageSendShowRule;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "live:magicrewardmsg")
@SuppressLint("ParcelCreator")
public class MagicRewardMsg extends AbsBaseMsgContent implements MessageSendShowRule {
    /**
     * Decoded once, when the class loads.
     */
    public static final String TAG = StringDecoder.decode("", "");
    private String sName;
    private String sGiftName;
    private String rGiftName;
    private String lGiftId;
    //魔法礼物对应的tab标签
    private int lTabId;

    public MagicRewardMsg() {
    }

    public String getlGiftId() {
        return lGiftId;
    }

    public int getlTabId() {
        return lTabId;
    }

    public String getrGiftName() {
        return rGiftName;
    }

    public String getsGiftName() {
        return sGiftName;
    }

    public String getsName() {
        return sName;
    }

    public void setlGiftId(String lGiftId) {
        this.lGiftId = lGiftId;
    }

    public void setlTabId(int lTabId) {
        this.lTabId = lTabId;
    }

    public void setrGiftName(String rGiftName) {
        this.rGiftName = rGiftName;
    }

    public void setsGiftName(String sGiftName) {
        this.sGiftName = sGiftName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * Absent string keys become empty strings through optString.
     */
    public MagicRewardMsg(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            sName = jsonObject.optString(StringDecoder.decode("", ""));
            sGiftName = jsonObject.optString(StringDecoder.decode("", ""));
            rGiftName = jsonObject.optString(StringDecoder.decode("", ""));
            lGiftId = jsonObject.optString(StringDecoder.decode("", ""));
            // The tab id is read as a string and then parsed, so both JSON 3 and "3" give 3. An
            // empty value or 3.0 throws NumberFormatException, which is caught, leaving lTabId at
            // 0 while the other fields stay set.
            String tabStr = jsonObject.optString(StringDecoder.decode("", ""));
            try {
                lTabId = Integer.parseInt(tabStr);
            } catch (NumberFormatException e) {
                StringDecoder.decode("", "");
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

}
