/*
 * Carries a group-live apply-or-cancel payload as an IM message and converts it both ways: to and
 * from JSON bytes, and to and from a Parcel through CREATOR. The payload object does its own field
 * work, while the base class adds and reads the common fields in each format. Sending and display
 * probabilities are fixed at 1.0.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@MessageTag(value = "app:vcallapplyorcancelcontent", flag = 3)
public class SevenLiveApplyCancelMsgContent extends BaseContent {

    private GroupLiveApplyOrCancelData groupLiveApplyOrCancelData;

    public SevenLiveApplyCancelMsgContent() {
    }

    /**
     * The payload must be set first. Its JSON gets the common fields added before it is turned
     * into bytes, and null comes back only if the charset lookup fails.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject perData = this.groupLiveApplyOrCancelData.toJson();
            writeCommonDataToJson(perData);
            return perData.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public GroupLiveApplyOrCancelData getGroupLiveApplyOrCancelData() {
        return groupLiveApplyOrCancelData;
    }

    public void setGroupLiveApplyOrCancelData(GroupLiveApplyOrCancelData groupLiveApplyOrCancelData) {
        this.groupLiveApplyOrCancelData = groupLiveApplyOrCancelData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.groupLiveApplyOrCancelData.writeToParcel(dest, flags);
        writeCommonDataToParcel(dest);
    }

    public SevenLiveApplyCancelMsgContent(Parcel parcel) {
        this.groupLiveApplyOrCancelData = new GroupLiveApplyOrCancelData(parcel);
        readCommonDataFromParcel(parcel);
    }
    /**
     * The payload is rebuilt from the decoded string, and the common fields from the parsed
     * object. A decode or parse failure is only printed, which leaves those locals null.
     */
    public SevenLiveApplyCancelMsgContent(byte[] data) {
        JSONObject jSONObject = null;
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
            jSONObject = new JSONObject(jsonStr);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        this.groupLiveApplyOrCancelData = GroupLiveApplyOrCancelData.fromJson(jsonStr);
        readCommonDataFromJson(jSONObject);
    }

    public static final Parcelable.Creator<SevenLiveApplyCancelMsgContent> CREATOR = new Parcelable.Creator<SevenLiveApplyCancelMsgContent>() {
        @Override
        public SevenLiveApplyCancelMsgContent createFromParcel(Parcel source) {
            return new SevenLiveApplyCancelMsgContent(source);
        }

        @Override
        public SevenLiveApplyCancelMsgContent[] newArray(int size) {
            return new SevenLiveApplyCancelMsgContent[size];
        }
    };

    /**
     * Both probabilities are 1.0 for any status.
     */
    @Override
    public double probabilityOfSend(int status) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int status) {
        return 1.0d;
    }
}
