/*
 * Carries a star entry, meaning its rank, the rank total, and id, name and logo strings, as an IM
 * message body. It can be built directly from the five values, from JSON bytes, or from a Parcel,
 * and written back out through encode or writeToParcel. Both serialized forms put the five fields
 * first and the base class's common data after them, so each reader must keep that order. Show and
 * send probabilities are fixed at 1 for every session type.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:planetstarrefreshmsgcontent", flag = 3)
public class PlanetStarRefreshMsgContent extends BaseContent {

    private int anchorRank; //对应排行
    private int rankTotal;
    private String starId;
    private String starName;
    private String starLogo;

    /**
     * Sets only the five own fields and does not touch the base class's common data, which encode
     * and writeToParcel still write.
     */
    public PlanetStarRefreshMsgContent(int anchorRank, int rankTotal, String starId, String starName, String starLogo) {
        this.anchorRank = anchorRank;
        this.rankTotal = rankTotal;
        this.starId = starId;
        this.starName = starName;
        this.starLogo = starLogo;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), anchorRank);
            jsonObj.put(StringDecoder.decode("", ""), rankTotal);
            jsonObj.put(StringDecoder.decode("", ""), starId);
            jsonObj.put(StringDecoder.decode("", ""), starName);
            jsonObj.put(StringDecoder.decode("", ""), starLogo);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        String jsonStr = jsonObj.toString();

        try {
            return jsonStr.getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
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

    public String getStarName() {
        return starName;
    }

    public String getStarLogo() {
        return starLogo;
    }

    public PlanetStarRefreshMsgContent() {

    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Two ints then three strings, in the exact order the Parcel constructor reads them; for
        // example, swapping starId and starName here without doing the same there would hand each
        // one the other's value.
        ParcelUtils.writeToParcel(out, anchorRank);
        ParcelUtils.writeToParcel(out, rankTotal);
        ParcelUtils.writeToParcel(out, starId);
        ParcelUtils.writeToParcel(out, starName);
        ParcelUtils.writeToParcel(out, starLogo);
        writeCommonDataToParcel(out);
    }

    public PlanetStarRefreshMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            ;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Absent keys give 0 for the ints and an empty string for the strings, unlike the
            // five-value constructor, where a null string passed in stays null.
            anchorRank = jsonObj.optInt(StringDecoder.decode("", ""));
            rankTotal = jsonObj.optInt(StringDecoder.decode("", ""));
            starId = jsonObj.optString(StringDecoder.decode("", ""));
            starName = jsonObj.optString(StringDecoder.decode("", ""));
            starLogo = jsonObj.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public PlanetStarRefreshMsgContent(Parcel in) {
        anchorRank = ParcelUtils.readIntFromParcel(in);
        rankTotal = ParcelUtils.readIntFromParcel(in);
        starId = ParcelUtils.readFromParcel(in);
        starName = ParcelUtils.readFromParcel(in);
        starLogo = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    @Override
    public double probabilityOfShow(int sessionType) {
        // Fixed at 1 whatever sessionType is.
        return 1;
    }

    @Override
    public double probabilityOfSend(int sessionType) {
        return 1;
    }

    public static final Parcelable.Creator<PlanetStarRefreshMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public PlanetStarRefreshMsgContent createFromParcel(Parcel source) {
            return new PlanetStarRefreshMsgContent(source);
        }

        @Override
        public PlanetStarRefreshMsgContent[] newArray(int size) {
            return new PlanetStarRefreshMsgContent[size];
        }
    };
}
