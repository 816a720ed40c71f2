package app.chat.model;

import app.text.TextCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfo {

    public String name = TextCodec.decode("", "");
    public String nickname = "";

    public String avatar = "";

    public String gender = TextCodec.decode("", "");

    public String region = "";

    public String remark = "";

    /** The custom gift's head photo key and custom text (GiftRankFragment sets them on the receiver it sends with a gift). */
    public String headKey;

    public String text;

    /** The custom gift gift.panel.SendGiftClickListener sends to this contact. */
    public Product product;

    public ContactInfo(String name, String remark) {
        this.name = name;
        this.remark = remark;
    }

    public ContactInfo(String name, String nickname, String avatar, String gender, String region) {
        this.name = name;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.region = region;
    }

    /** The contact a product's JSON carries (the product parser hands it the object's text); null when the text is no JSON object. */
    public static ContactInfo parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ContactInfo contact = new ContactInfo(object.optString(TextCodec.decode("", "")), object.optString(TextCodec.decode("", "")),
                    object.optString(TextCodec.decode("", "")), object.optString(TextCodec.decode("", "")),
                    object.optString(TextCodec.decode("", "")));
            contact.remark = object.optString(TextCodec.decode("", ""));
            return contact;
        } catch (JSONException e) {
            return null;
        }
    }

}
