/*
 * Holds an egg-activity message built from a JSON string: a uid, a gift id, a gift tab id, and
 * optional text and style beans taken from nested objects. The String constructor is the only
 * parser. The no-argument constructor leaves every field at its default and relies on the setters.
 * Each JSON key is obtained from StringDecoder.decrypt at the moment it is looked up, and
 * subclasses reuse this parsing unchanged.
 */
package com.valnelor.video.chat.gift_v2.easterevent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@SuppressLint("ParcelCreator")
public class NormalEggActivityMessage extends AbsBaseMsgContent {

    private String uid;
    private String giftId;
    private int giftTabId;
    /**
     * Stays null unless the JSON has the nested text object, so callers must check it before
     * reading its values.
     */
    private NormalEggActivityTextBean textBean;
    /**
     * Stays null unless the JSON has the nested style object; it is filled independently of
     * textBean.
     */
    private NormalEggActivityStyleBean styleBean;


    public NormalEggActivityMessage() {
    }

    public String getGiftId() {
        return giftId;
    }

    public int getGiftTabId() {
        return giftTabId;
    }

    public NormalEggActivityStyleBean getStyleBean() {
        return styleBean;
    }

    public NormalEggActivityTextBean getTextBean() {
        return textBean;
    }

    public String getUid() {
        return uid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftTabId(int giftTabId) {
        this.giftTabId = giftTabId;
    }

    public void setStyleBean(NormalEggActivityStyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public void setTextBean(NormalEggActivityTextBean textBean) {
        this.textBean = textBean;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public NormalEggActivityMessage(String str) {
        try {
            // A string that is not a JSON object throws here, before any field is set.
            JSONObject jsonObj = new JSONObject(str);
            // optString gives an empty string for a missing key rather than null.
            setUid(jsonObj.optString(StringDecoder.decrypt("", "")));
            setGiftId(jsonObj.optString(StringDecoder.decrypt("", "")));
            // optInt gives 0 when the key is missing or its value can't be read as a number.
            setGiftTabId(jsonObj.optInt(StringDecoder.decrypt("", "")));
            JSONObject textJsonObj = jsonObj.optJSONObject(StringDecoder.decrypt("", ""));
            // A missing or non-object value leaves textBean null rather than setting an empty
            // bean.
            if (textJsonObj != null) {
                NormalEggActivityTextBean textBean = new NormalEggActivityTextBean();
                textBean.title = textJsonObj.optString(StringDecoder.decrypt("", ""));
                textBean.content = textJsonObj.optString(StringDecoder.decrypt("", ""));
                textBean.subContent = textJsonObj.optString(StringDecoder.decrypt("", ""));
                textBean.buttonText = textJsonObj.optString(StringDecoder.decrypt("", ""));
                textBean.textType = textJsonObj.optInt(StringDecoder.decrypt("", ""));
                setTextBean(textBean);
            }
            // The style object is handled the same way, so either bean can be present without the
            // other.
            JSONObject styleJsonObj = jsonObj.optJSONObject(StringDecoder.decrypt("", ""));
            if (styleJsonObj != null) {
                NormalEggActivityStyleBean styleBean = new NormalEggActivityStyleBean();
                styleBean.bgImage = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                styleBean.bgColor = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                styleBean.iconImage = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                styleBean.textColor = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                styleBean.titleColor = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                styleBean.buttonImage = styleJsonObj.optString(StringDecoder.decrypt("", ""));
                setStyleBean(styleBean);
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, because the opt calls never do. A
            // parse failure therefore leaves every field unset, and the exception is dropped.
            StringDecoder.decrypt("", "");
            e.getMessage();
        }

    }

}
