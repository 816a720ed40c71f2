/*
 * Carries a card-style chat message payload and converts it to and from two wire forms. The
 * payload is a title, a diamond total, a background image URL and two sections, each a heading
 * text plus a list of label/text/hint items. encode turns it into JSON bytes and the byte-array
 * constructor parses them back. writeToParcel and the Parcel constructor, reached through CREATOR,
 * do the same for Android parcels. Each pair must keep its keys and field order in step, and each
 * ends with the shared BaseContent common data.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:constelcardmsgcontent", flag = 3)
public class ConstelCardMsgContent extends BaseContent {
    /**
     * One entry in common_list or extra_list. encode writes its three strings as one JSON object,
     * and the byte-array constructor reads them back with optString, so a missing key becomes an
     * empty string.
     */
    public static class CardItem {
        public String label;
        public String text;
        public String hint;
    }

    public static final Parcelable.Creator<ConstelCardMsgContent> CREATOR = new Parcelable.Creator<ConstelCardMsgContent>() {
        @Override
        public ConstelCardMsgContent createFromParcel(Parcel source) {
            return new ConstelCardMsgContent(source);
        }

        @Override
        public ConstelCardMsgContent[] newArray(int size) {
            return new ConstelCardMsgContent[size];
        }
    };

    public String title_text;
    /**
     * Read back with optInt, so a missing or non-numeric value decodes as 0.
     */
    public int diamondTotalValue;
    public String dialog_bg_url;
    public String common_text;
    public List<CardItem> common_list;
    public String extra_text;
    public List<CardItem> extra_list;

    public ConstelCardMsgContent() {
    }

    /**
     * Builds one JSON object from the fields and encodes its text with the charset named by
     * StringDecoder.combine. It returns null only when that charset is unsupported.
     */
    public byte[] encode() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.combine("", ""), this.title_text);
            jSONObject.put(StringDecoder.combine("", ""), this.diamondTotalValue);
            jSONObject.put(StringDecoder.combine("", ""), this.dialog_bg_url);
            jSONObject.put(StringDecoder.combine("", ""), this.common_text);
            JSONArray jSONArray = new JSONArray();
            // A null list is written as an empty array, so after a JSON round trip it comes back
            // as an empty list rather than null.
            if (this.common_list != null) {
                for (CardItem cardItem : this.common_list) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(StringDecoder.combine("", ""), cardItem.label);
                    jSONObject2.put(StringDecoder.combine("", ""), cardItem.text);
                    jSONObject2.put(StringDecoder.combine("", ""), cardItem.hint);
                    jSONArray.put(jSONObject2);
                }
            }
            jSONObject.put(StringDecoder.combine("", ""), jSONArray);
            jSONObject.put(StringDecoder.combine("", ""), this.extra_text);
            jSONArray = new JSONArray();
            if (this.extra_list != null) {
                for (CardItem cardItem2 : this.extra_list) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put(StringDecoder.combine("", ""), cardItem2.label);
                    jSONObject3.put(StringDecoder.combine("", ""), cardItem2.text);
                    jSONObject3.put(StringDecoder.combine("", ""), cardItem2.hint);
                    jSONArray.put(jSONObject3);
                }
            }
            jSONObject.put(StringDecoder.combine("", ""), jSONArray);
            // Adds the shared BaseContent data to the same object. The byte-array constructor
            // reads it back with readCommonDataFromJson after its own fields.
            writeCommonDataToJson(jSONObject);
        } catch (JSONException e) {
            // A JSONException stops the filling part way, but encode still goes on to serialize
            // whatever keys were put before it.
            StringDecoder.combine("", "");
            e.getMessage();
        }
        try {
            return jSONObject.toString().getBytes(StringDecoder.combine("", ""));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel format. The Parcel constructor reads the same seven values in
     * the same order and then the common data, so adding or moving a field means changing both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, this.title_text);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.diamondTotalValue));
        ParcelUtils.writeToParcel(parcel, this.dialog_bg_url);
        ParcelUtils.writeToParcel(parcel, this.common_text);
        ParcelUtils.writeToParcel(parcel, this.common_list);
        ParcelUtils.writeToParcel(parcel, this.extra_text);
        ParcelUtils.writeToParcel(parcel, this.extra_list);
        writeCommonDataToParcel(parcel);
    }

    public ConstelCardMsgContent(Parcel parcel) {
        this.title_text = ParcelUtils.readFromParcel(parcel);
        this.diamondTotalValue = ParcelUtils.readIntFromParcel(parcel);
        this.dialog_bg_url = ParcelUtils.readFromParcel(parcel);
        this.common_text = ParcelUtils.readFromParcel(parcel);
        this.common_list = ParcelUtils.readListFromParcel(parcel, CardItem.class);
        this.extra_text = ParcelUtils.readFromParcel(parcel);
        this.extra_list = ParcelUtils.readListFromParcel(parcel, CardItem.class);
        readCommonDataFromParcel(parcel);
    }

    public ConstelCardMsgContent(byte[] bArr) {
        String str = null;
        try {
            str = new String(bArr, StringDecoder.combine("", ""));
        } catch (UnsupportedEncodingException e2) {
        }
        int length;
        CardItem cardItem;
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.title_text = jSONObject.optString(StringDecoder.combine("", ""));
            this.diamondTotalValue = jSONObject.optInt(StringDecoder.combine("", ""));
            this.dialog_bg_url = jSONObject.optString(StringDecoder.combine("", ""));
            this.common_text = jSONObject.optString(StringDecoder.combine("", ""));
            // After a successful parse, both lists are fresh lists and never null; a list is empty
            // when its key is absent.
            List<CardItem> arrayList = new ArrayList<>();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.combine("", ""));
            if (optJSONArray != null) {
                for (length = 0; length < optJSONArray.length(); length++) {
                    // getJSONObject throws when an element is not an object, and the catch below
                    // then ends parsing. For example, if the second element of the common array is
                    // a number, the four scalar fields are set, but common_list, extra_text,
                    // extra_list and the common data stay unset.
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(length);
                    cardItem = new CardItem();
                    cardItem.label = jSONObject2.optString(StringDecoder.combine("", ""));
                    cardItem.text = jSONObject2.optString(StringDecoder.combine("", ""));
                    cardItem.hint = jSONObject2.optString(StringDecoder.combine("", ""));
                    arrayList.add(cardItem);
                }
            }
            this.common_list = arrayList;
            this.extra_text = jSONObject.optString(StringDecoder.combine("", ""));
            arrayList = new ArrayList<>();
            optJSONArray = jSONObject.optJSONArray(StringDecoder.combine("", ""));
            if (optJSONArray != null) {
                for (length = 0; length < optJSONArray.length(); length++) {
                    JSONObject jSONObject3 = optJSONArray.getJSONObject(length);
                    cardItem = new CardItem();
                    cardItem.label = jSONObject3.optString(StringDecoder.combine("", ""));
                    cardItem.text = jSONObject3.optString(StringDecoder.combine("", ""));
                    cardItem.hint = jSONObject3.optString(StringDecoder.combine("", ""));
                    arrayList.add(cardItem);
                }
            }
            this.extra_list = arrayList;
            // Reached only when every earlier step succeeded.
            readCommonDataFromJson(jSONObject);
        } catch (JSONException e) {
            StringDecoder.combine("", "");
            e.getMessage();
        }
    }

    /**
     * Returns 0.0 for every bit mask, where the other message types here return 1.0.
     */
    public double probabilityOfSend(int i) {
        return 0.0d;
    }

    public double probabilityOfShow(int i) {
        return 0.0d;
    }
}
