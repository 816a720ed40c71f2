/*
 * Carries a star refresh event for a level template: the anchor's rank, the rank total, and a
 * star's id, name and logo. Instances come from the field constructor for sending, or from JSON
 * bytes or a Parcel when received. encode and writeToParcel write the same five values followed by
 * the base class's common data, and each reader takes them back in that order. Both probability
 * hooks return 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:templetstarrefreshmsgcontent", flag = 3)
public class LevelTempletStarRefreshMsgContent extends BaseContent {

    private int anchorRank;
    private int rankTotal;
    private String starId;
    private String starName;
    private String starLogo;

    public LevelTempletStarRefreshMsgContent() {
        super();
    }

    /**
     * The five values pass unchanged to encode or writeToParcel; nothing here checks ranges or
     * nulls.
     */
    public LevelTempletStarRefreshMsgContent(int anchorRank, int rankTotal, String starId, String starName, String starLogo) {
        super();
        this.anchorRank = anchorRank;
        this.rankTotal = rankTotal;
        this.starId = starId;
        this.starName = starName;
        this.starLogo = starLogo;
    }

    /**
     * Reads two ints (anchorRank, rankTotal) and then three strings (starId, starName, starLogo),
     * the exact sequence writeToParcel writes, followed by common data.
     */
    public LevelTempletStarRefreshMsgContent(Parcel in) {
        super();

        anchorRank = ParcelUtils.readIntFromParcel(in);
        rankTotal = ParcelUtils.readIntFromParcel(in);
        starId = ParcelUtils.readFromParcel(in);
        starName = ParcelUtils.readFromParcel(in);
        starLogo = ParcelUtils.readFromParcel(in);

        readCommonDataFromParcel(in);
    }

    /**
     * With optInt and optString, a missing rank reads as 0 and a missing star field as an empty
     * string, so once the text parses every field is assigned and the common data is read.
     */
    public LevelTempletStarRefreshMsgContent(byte[] data) {
        super();
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            anchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            rankTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            starId = jsonObj.optString(StringDecoder.decode("", ""));
            starName = jsonObj.optString(StringDecoder.decode("", ""));
            starLogo = jsonObj.optString(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), rankTotal);
            // A star field left null, for example by the no-argument constructor, is dropped by
            // put, so after a JSON round trip it comes back as an empty string instead of null.
            jsonObj.put(StringDecoder.decode("", ""), starId);
            jsonObj.put(StringDecoder.decode("", ""), starName);
            jsonObj.put(StringDecoder.decode("", ""), starLogo);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

        try {
            // Returns null only when the charset named by StringDecoder.decode is unsupported.
            byte[] bytes = jsonObj.toString().getBytes(StringDecoder.decode("", ""));
            return bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both hooks ignore i and always return 1.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getRankTotal() {
        return rankTotal;
    }

    public String getStarId() {
        return starId;
    }

    public String getStarLogo() {
        return starLogo;
    }

    public String getStarName() {
        return starName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, rankTotal);
        ParcelUtils.writeToParcel(dest, starId);
        ParcelUtils.writeToParcel(dest, starName);
        ParcelUtils.writeToParcel(dest, starLogo);
        writeCommonDataToParcel(dest);
    }

    /**
     * Creates instances through the Parcel constructor and allocates typed arrays for newArray.
     */
    public static final Parcelable.Creator<LevelTempletStarRefreshMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LevelTempletStarRefreshMsgContent(parcel);
        }

        @Override
        public Object[] newArray(int length) {
            return new LevelTempletStarRefreshMsgContent[length];
        }
    };
}
