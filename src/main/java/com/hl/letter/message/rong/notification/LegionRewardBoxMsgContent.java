/*
 * Group notification content describing a reward box: expiry time, status, two string ids and
 * optional gift info, alongside the group object and id. The byte[] constructor re-parses the
 * payload after the base class and fills the expiry and the ids. It sets the status to 0 and
 * leaves the gift info null. buildJson writes every field, plus a nested gift object when gift
 * info is present, and encode turns that into bytes. The parcel path carries base state followed
 * by _cuuid_.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.letter.data.LegionRewardBoxGiftInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class LegionRewardBoxMsgContent extends BaseNotificationMsgContent {
    /**
     * Read with optLong, so it is 0 when the payload lacks it.
     */
    public long expiredAt;
    public int currentStatus; //宝箱状态
    public String actId;
    public String boxId;
    public LegionRewardBoxGiftInfo mGiftInfo; //礼物信息

    public LegionRewardBoxMsgContent(byte[] data) {
        super(data);

        String rawMsg = null;
        try {
            // If the charset is unsupported, rawMsg stays null and the parse below gets no text.
            rawMsg = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject json;
        try {
            json = new JSONObject(rawMsg);
            JSONObject jsonObj = json.optJSONObject(StringLookup.lookup("", ""));
            // A missing group object is skipped, not treated as an error.
            if (jsonObj != null) {
                parseGroupJsonObj(jsonObj);
            }
            expiredAt = json.optLong(StringLookup.lookup("", ""));
            // optString gives an empty string, not null, for an absent key.
            actId = json.optString(StringLookup.lookup("", ""));
            boxId = json.optString(StringLookup.lookup("", ""));
            // The status is not taken from the payload; each decoded instance starts at 0.
            currentStatus = 0;// 默认为0
            getCUUIDFromJson(json);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

    }

    @Override
    public int getType() {
        return 117;
    }

    @Override
    public JSONObject buildJson() {
        JSONObject ret = super.buildJson();
        try {
            ret.put(StringLookup.lookup("", ""), buildGroupJsonObj());
            ret.put(StringLookup.lookup("", ""), expiredAt);
            ret.put(StringLookup.lookup("", ""), currentStatus);
            ret.put(StringLookup.lookup("", ""), actId);
            ret.put(StringLookup.lookup("", ""), boxId);
            // The gift entry is left out entirely when mGiftInfo is null; otherwise its three
            // values are nested as one object under their own key.
            if (mGiftInfo != null) {
                JSONObject grift = new JSONObject();
                grift.put(StringLookup.lookup("", ""), mGiftInfo.secondValue);
                grift.put(StringLookup.lookup("", ""), mGiftInfo.firstValue);
                grift.put(StringLookup.lookup("", ""), mGiftInfo.giftCount);
                ret.put(StringLookup.lookup("", ""), grift);
            }
            return ret;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
            // Any put failure discards the partly built object, and encode then yields null.
            return null;
        }
    }

    @Override
    public byte[] encode() {
        byte[] ret = null;
        JSONObject json = buildJson();
        // A null JSON object means the build failed, so no bytes are produced.
        if (json != null) {
            try {
                ret = json.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        // Adds nothing to the base handling.
        super.onReceiveGroupNotification(message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // _cuuid_ follows the base data; the Parcel constructor must read it at the same position.
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public static final Parcelable.Creator<LegionRewardBoxMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public LegionRewardBoxMsgContent createFromParcel(Parcel p) {
            return new LegionRewardBoxMsgContent(p);
        }

        @Override
        public LegionRewardBoxMsgContent[] newArray(int i) {
            return new LegionRewardBoxMsgContent[i];
        }
    };

    public LegionRewardBoxMsgContent(Parcel in) {
        super(in);
        // Runs after super(in) so that it reads the value written last by writeToParcel.
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }
}
