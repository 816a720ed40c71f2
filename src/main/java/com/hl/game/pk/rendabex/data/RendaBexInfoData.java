/*
 * Holds the state of a PK match and carries it through JSON parsing and Android Parcels. parseJson
 * fills the user ids, PK id, remaining time, state, type and strike list from a JSON object.
 * writeToParcel and the Parcel constructor move a fixed subset of fields in the same order, and
 * CREATOR lets Android rebuild the object from a Parcel. Fields outside that subset, such as
 * stageTime, pkType, round and the position fields, are not written, so a copy rebuilt from a
 * Parcel holds their declared defaults.
 */
package com.hl.game.pk.rendabex.data;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import bounty.BountyData2;
import model.PkExtraInfo;

public class RendaBexInfoData implements Parcelable {
    public String pkId;

    public long createTime;

    public long startTime;

    public long endTime;

    public long stageTime;

    public long remainTime;

    public String guestUid;

    public String anchorUid;

    /**
     * Stays -1 until parseJson or a Parcel sets it; parseJson uses optInt, so a missing key gives
     * 0, not -1.
     */
    public int pkState = -1;

    /**
     * parseJson does not set this, so it stays -1 unless it is read from a Parcel.
     */
    public int pkResult = -1;

    public int pkType;

    public int anchorScore;

    public int guestScore;

    public int scoreLevel;

    public float scoreRatio;

    public int resultType;

    public int roundCount;

    /**
     * parseJson adds to this list without clearing it, so each call puts its strikes after the
     * ones already here.
     */
    public ArrayList<PKStrikeInfoData> strikeInfoList = new ArrayList<>();

    public String resultMessage;

    public PKPunishGift punishGift;

    public int anchorWinCount = 0;

    public int guestWinCount = 0;

    public String anchorNickname;

    public String guestNickname;

    public String punishText;

    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel always has true here.
     */
    public boolean showResult = true;

    /**
     * Not written to the Parcel either, so a rebuilt copy always has round 1.
     */
    public int round = 1;

    public boolean finished;

    public PkExtraInfo extraInfo;

    // The ranked PK position's game info (RendaBexPositionData.parse fills these; PkPanelController reads them)
    public String title;

    public String description;

    public String anchorId;

    public String roomId;

    public int duration;

    public int winCount;

    public int loseCount;

    public int rankValue;

    public int drawCount;

    public float ratio;

    public int punishLevel;

    public int punishType;

    public ArrayList<PKStrikeInfoData> strikeList = new ArrayList<>();

    public BountyData2 userInfo;

    // The game's position, sent with the join request (PkJoinRequest)
    public int x;

    public int y;

    public RendaBexInfoData() {
    }

    /**
     * Null input leaves the object unchanged. Each field uses an opt getter, so a missing key
     * gives 0 or an empty string instead of throwing; the keys come from StringDecoder.decode.
     */
    public void parseJson(JSONObject object) {
        if (object == null) {
            return;
        }
        anchorUid = object.optString(StringDecoder.decode("", ""));
        guestUid = object.optString(StringDecoder.decode("", ""));
        pkId = object.optString(StringDecoder.decode("", ""));
        remainTime = object.optLong(StringDecoder.decode("", ""));
        pkState = object.optInt(StringDecoder.decode("", ""));
        pkType = object.optInt(StringDecoder.decode("", ""));
        JSONArray array = object.optJSONArray(StringDecoder.decode("", ""));
        // A missing or empty strike array leaves strikeInfoList as it was; otherwise each element
        // becomes one PKStrikeInfoData holding a type, a uid and a value.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                PKStrikeInfoData data = new PKStrikeInfoData();
                data.strikeType = array.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                data.uid = array.optJSONObject(i).optString(StringDecoder.decode("", ""));
                data.strikeValue = array.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                strikeInfoList.add(data);
            }
        }
    }

    @Override
    public String toString() {
        // Only pkId, the start and end times, both scores and the strikes go into the text, each
        // after a decoded label.
        String str = StringDecoder.decode("", "") + pkId + StringDecoder.decode("", "") + startTime + StringDecoder.decode("", "") + endTime + StringDecoder.decode("", "") + anchorScore + StringDecoder.decode("", "") + guestScore;
        for (int i = 0; i < strikeInfoList.size(); i++) {
            // Each strike's text is followed by another decoded string.
            str = str + strikeInfoList.get(i).toString() + StringDecoder.decode("", "");
        }
        return str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The reader has no keys and reads strictly in sequence, so any field added here needs its
        // matching read at the same place in RendaBexInfoData(Parcel).
        ParcelUtils.writeToParcel(parcel, pkId);
        ParcelUtils.writeToParcel(parcel, createTime);
        ParcelUtils.writeToParcel(parcel, startTime);
        ParcelUtils.writeToParcel(parcel, endTime);
        ParcelUtils.writeToParcel(parcel, remainTime);

        ParcelUtils.writeToParcel(parcel, guestUid);
        ParcelUtils.writeToParcel(parcel, anchorUid);
        ParcelUtils.writeToParcel(parcel, pkState);
        ParcelUtils.writeToParcel(parcel, strikeInfoList);
        ParcelUtils.writeToParcel(parcel, pkResult);
        ParcelUtils.writeToParcel(parcel, resultMessage);
        ParcelUtils.writeToParcel(parcel, resultType);
        ParcelUtils.writeToParcel(parcel, anchorWinCount);
        ParcelUtils.writeToParcel(parcel, guestWinCount);

        ParcelUtils.writeToParcel(parcel, anchorNickname);
        ParcelUtils.writeToParcel(parcel, guestNickname);
        ParcelUtils.writeToParcel(parcel, punishText);
        ParcelUtils.writeToParcel(parcel, anchorScore);
        ParcelUtils.writeToParcel(parcel, guestScore);
        ParcelUtils.writeToParcel(parcel, scoreLevel);
        ParcelUtils.writeToParcel(parcel, scoreRatio);
        // The boolean is stored as an int, 1 or 0, and the reader turns only 1 back into true.
        ParcelUtils.writeToParcel(parcel, finished ? 1 : 0);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<RendaBexInfoData> CREATOR = new Creator<RendaBexInfoData>() {
        @Override
        public RendaBexInfoData createFromParcel(Parcel in) {
            // Goes through the Parcel constructor, so every field that constructor does not read
            // keeps its declared default.
            return new RendaBexInfoData(in);
        }

        @Override
        public RendaBexInfoData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new RendaBexInfoData[size];
        }
    };

    public RendaBexInfoData(Parcel parcel) {
        // 必须按 writeToParcel 写入的顺序读取数据，不然会出现获取数据出错
        pkId = ParcelUtils.readFromParcel(parcel);
        createTime = ParcelUtils.readLongFromParcel(parcel);
        startTime = ParcelUtils.readLongFromParcel(parcel);
        endTime = ParcelUtils.readLongFromParcel(parcel);
        remainTime = ParcelUtils.readLongFromParcel(parcel);

        guestUid = ParcelUtils.readFromParcel(parcel);
        anchorUid = ParcelUtils.readFromParcel(parcel);
        pkState = ParcelUtils.readIntFromParcel(parcel);
        // Replaces the default empty list with the list read back as PKStrikeInfoData.
        strikeInfoList = ParcelUtils.readListFromParcel(parcel, PKStrikeInfoData.class);
        pkResult = ParcelUtils.readIntFromParcel(parcel);
        resultMessage = ParcelUtils.readFromParcel(parcel);
        resultType = ParcelUtils.readIntFromParcel(parcel);
        anchorWinCount = ParcelUtils.readIntFromParcel(parcel);
        guestWinCount = ParcelUtils.readIntFromParcel(parcel);

        anchorNickname = ParcelUtils.readFromParcel(parcel);
        guestNickname = ParcelUtils.readFromParcel(parcel);
        punishText = ParcelUtils.readFromParcel(parcel);

        anchorScore = ParcelUtils.readIntFromParcel(parcel);
        guestScore = ParcelUtils.readIntFromParcel(parcel);
        scoreLevel = ParcelUtils.readIntFromParcel(parcel);
        scoreRatio = ParcelUtils.readFloatFromParcel(parcel);
        finished = ParcelUtils.readIntFromParcel(parcel) == 1;
    }
}
