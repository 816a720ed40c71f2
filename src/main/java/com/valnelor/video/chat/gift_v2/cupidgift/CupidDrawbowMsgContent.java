/*
 * Turns a JSON string into an instant-message payload as soon as it is constructed. The payload
 * holds a sender id, logo, name, vid, URL and gift id as strings, plus an optional nested gift
 * product. The key names come from StringDecoder. After parsing, the getters and setters simply
 * read and write the stored fields.
 */
package com.valnelor.video.chat.gift_v2.cupidgift;

import android.annotation.SuppressLint;

import app.chat.model.Product;
import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("live:cupid_drawbow")
@SuppressLint("ParcelCreator")
public class CupidDrawbowMsgContent extends AbsBaseMsgContent {
    private String uid;
    private String url;
    private String logo;
    private String name;
    private String vid;
    private String giftId;
    /**
     * Null unless the payload carried a nested gift object.
     */
    private Product giftV2;

    public CupidDrawbowMsgContent(String data) {
        parse(data);
    }

    /**
     * Each string uses optString, so a missing key gives an empty string rather than an exception.
     * Any exception is swallowed, for example from malformed JSON. Fields assigned before the
     * failure keep their values and the rest stay null.
     */
    private void parse(String data){
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject json = new JSONObject(data);
            uid = json.optString(StringDecoder.decode("", ""));
            logo = json.optString(StringDecoder.decode("", ""));
            name = json.optString(StringDecoder.decode("", ""));
            vid = json.optString(StringDecoder.decode("", ""));
            giftId = json.optString(StringDecoder.decode("", ""));
            url = json.optString(StringDecoder.decode("", ""));
            // The nested gift is optional. When the key is absent or not an object, giftV2 stays
            // null, so callers of getGiftV2 must check for null.
            JSONObject jsonGift = json.optJSONObject(StringDecoder.decode("", ""));
            if (jsonGift != null){
                giftV2 = Product.fromJson(jsonGift);
            }
        } catch (Exception e) {
        }
    }

    public String getGiftId() {
        return giftId;
    }

    public Product getGiftV2() {
        return giftV2;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftV2(Product giftV2) {
        this.giftV2 = giftV2;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
