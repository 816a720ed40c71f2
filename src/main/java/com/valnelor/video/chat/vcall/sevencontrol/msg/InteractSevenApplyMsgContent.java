/*
 * Message content for a host invitation and the guest's reply, with room, host, guest and session
 * details. It travels in two forms: encode writes JSON bytes, which the byte[] constructor reads
 * back, and writeToParcel writes a Parcel, which the Parcel constructor reads back through
 * CREATOR. Both forms place the base class's common data right after guestAgreed, so each writer
 * and its reader must keep the same field order. One integer, guestAgreed, holds the reply state
 * that the is... predicates test.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:interactsevenmsgcontent",flag = 3)
public class InteractSevenApplyMsgContent extends BaseContent {
    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<InteractSevenApplyMsgContent> CREATOR = new Parcelable.Creator<InteractSevenApplyMsgContent>() {
        public InteractSevenApplyMsgContent createFromParcel(Parcel parcel) {
            return new InteractSevenApplyMsgContent(parcel);
        }

        public InteractSevenApplyMsgContent[] newArray(int size) {
            return new InteractSevenApplyMsgContent[size];
        }
    };
    public static final String PREVIEW_CLOSE = StringDecoder.decode("", "");
    public static final String PREVIEW_OPEN = StringDecoder.decode("", "");
    /**
     * Defaults to 1, and the byte[] constructor overwrites it only when its key is present, so
     * JSON without that key keeps 1.
     */
    private int cameraOpen = 1;
    /**
     * Reply state: -1 means host invitation, 0 refused, 1 agreed and 2 host cancelled. Any other
     * value makes all four predicates return false.
     */
    private int guestAgreed = -1;
    private String guestUserId;
    private String hostHeadURL;
    private String hostNickName;
    private String hostUserId;
    private int index;
    private String isPreviewing = StringDecoder.decode("", "");
    private String roomId;
    private int roomType = 0;
    private int solutionId;
    private String speechBorder;
    private long vcallStartTS;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    public int getCameraOpen() {
        return this.cameraOpen;
    }

    public String getGuestUserId() {
        return this.guestUserId;
    }

    public String getHostHeadURL() {
        return this.hostHeadURL;
    }

    public String getHostNickName() {
        return this.hostNickName;
    }

    public String getHostUserId() {
        return this.hostUserId;
    }

    public int getIndex() {
        return this.index;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getRoomType() {
        return this.roomType;
    }

    public int getSolutionId() {
        return this.solutionId;
    }

    public String getSpeechBorder() {
        return this.speechBorder;
    }

    public long getVcallStartTS() {
        return this.vcallStartTS;
    }

    public String getisPreviewing() {
        return this.isPreviewing;
    }

    public boolean isGuestAgreed() {
        return this.guestAgreed == 1;
    }

    public boolean isGuestRefused() {
        return this.guestAgreed == 0;
    }

    public boolean isHostCancelled() {
        return this.guestAgreed == 2;
    }

    /**
     * Because the field starts at -1 and the JSON decoder falls back to -1, a message without a
     * reply code reads as an invitation.
     */
    public boolean isHostInvitation() {
        int agreed = this.guestAgreed;
        return agreed == -1;
    }

    public void setCameraOpen(int cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSpeechBorder(String speechBorder) {
        this.speechBorder = speechBorder;
    }

    public void setisPreviewing(String str) {
        this.isPreviewing = str;
    }

    /**
     * flags is ignored. The order here is a contract with the Parcel constructor: five strings,
     * guestAgreed, the common data, then the rest ending with speechBorder. Inserting or moving a
     * field on one side only shifts every later read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.roomId);
        ParcelUtils.writeToParcel(parcel, this.hostUserId);
        ParcelUtils.writeToParcel(parcel, this.hostNickName);
        ParcelUtils.writeToParcel(parcel, this.hostHeadURL);
        ParcelUtils.writeToParcel(parcel, this.guestUserId);
        // Boxing selects the Integer overload of ParcelUtils.writeToParcel, which the reader pairs
        // with readIntFromParcel; Long is paired with readLongFromParcel the same way.
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.guestAgreed));
        writeCommonDataToParcel(parcel);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.roomType));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.solutionId));
        ParcelUtils.writeToParcel(parcel, this.isPreviewing);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.index));
        ParcelUtils.writeToParcel(parcel, Long.valueOf(this.vcallStartTS));
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.cameraOpen));
        ParcelUtils.writeToParcel(parcel, this.speechBorder);
    }

    /**
     * isPreviewing is not a parameter, so it keeps its field default, and the base class's common
     * data is not set here.
     */
    public InteractSevenApplyMsgContent(int index, String roomId, int roomType, int solutionId, String hostUserId, String hostNickName,
                                        String hostHeadURL, String guestUserId, int guestAgreed, long vcallStartTS, int cameraOpen, String speechBorder) {
        this.roomId = roomId;
        this.hostUserId = hostUserId;
        this.hostNickName = hostNickName;
        this.hostHeadURL = hostHeadURL;
        this.guestUserId = guestUserId;
        this.guestAgreed = guestAgreed;
        this.roomType = roomType;
        this.solutionId = solutionId;
        this.index = index;
        this.vcallStartTS = vcallStartTS;
        this.cameraOpen = cameraOpen;
        this.speechBorder = speechBorder;
    }

    /**
     * Each field goes under a key produced by StringDecoder. A JSONException skips the remaining
     * puts but is swallowed, so a partly filled object is still serialized. Null is returned only
     * if the charset name is rejected.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), this.roomId);
            json.put(StringDecoder.decode("", ""), this.hostUserId);
            json.put(StringDecoder.decode("", ""), this.hostNickName);
            json.put(StringDecoder.decode("", ""), this.hostHeadURL);
            json.put(StringDecoder.decode("", ""), this.guestUserId);
            json.put(StringDecoder.decode("", ""), this.guestAgreed);
            writeCommonDataToJson(json);
            json.put(StringDecoder.decode("", ""), this.roomType);
            json.put(StringDecoder.decode("", ""), this.solutionId);
            json.put(StringDecoder.decode("", ""), this.isPreviewing);
            json.put(StringDecoder.decode("", ""), this.index);
            json.put(StringDecoder.decode("", ""), this.vcallStartTS);
            json.put(StringDecoder.decode("", ""), this.cameraOpen);
            json.put(StringDecoder.decode("", ""), this.speechBorder);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Missing keys fall back to defaults: strings to an empty string, guestAgreed to -1, roomType,
     * solutionId and index to 0, and vcallStartTS to 0. A JSONException leaves every field not yet
     * read at its initializer.
     */
    public InteractSevenApplyMsgContent(byte[] data) {
        String text = null;
        try {
            text = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject json = new JSONObject(text);
            this.roomId = json.optString(StringDecoder.decode("", ""), "");
            this.hostUserId = json.optString(StringDecoder.decode("", ""), "");
            this.hostNickName = json.optString(StringDecoder.decode("", ""), "");
            this.hostHeadURL = json.optString(StringDecoder.decode("", ""), "");
            this.guestUserId = json.optString(StringDecoder.decode("", ""), "");
            this.guestAgreed = json.optInt(StringDecoder.decode("", ""), -1);
            readCommonDataFromJson(json);
            this.roomType = json.optInt(StringDecoder.decode("", ""), 0);
            this.solutionId = json.optInt(StringDecoder.decode("", ""), 0);
            this.isPreviewing = json.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            this.index = json.optInt(StringDecoder.decode("", ""), 0);
            this.vcallStartTS = json.optLong(StringDecoder.decode("", ""));
            this.speechBorder = json.optString(StringDecoder.decode("", ""));
            // Guarded by has so that an absent key keeps the initializer value 1 instead of
            // optInt's 0.
            if (json.has(StringDecoder.decode("", ""))) {
                this.cameraOpen = json.optInt(StringDecoder.decode("", ""));
            }
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads in the same order writeToParcel writes, with the common data between guestAgreed and
     * roomType. cameraOpen is read unconditionally here, unlike in the JSON path.
     */
    public InteractSevenApplyMsgContent(Parcel parcel) {
        this.roomId = ParcelUtils.readFromParcel(parcel);
        this.hostUserId = ParcelUtils.readFromParcel(parcel);
        this.hostNickName = ParcelUtils.readFromParcel(parcel);
        this.hostHeadURL = ParcelUtils.readFromParcel(parcel);
        this.guestUserId = ParcelUtils.readFromParcel(parcel);
        this.guestAgreed = ParcelUtils.readIntFromParcel(parcel);
        readCommonDataFromParcel(parcel);
        this.roomType = ParcelUtils.readIntFromParcel(parcel);
        this.solutionId = ParcelUtils.readIntFromParcel(parcel);
        this.isPreviewing = ParcelUtils.readFromParcel(parcel);
        this.index = ParcelUtils.readIntFromParcel(parcel);
        this.vcallStartTS = ParcelUtils.readLongFromParcel(parcel);
        this.cameraOpen = ParcelUtils.readIntFromParcel(parcel);
        this.speechBorder = ParcelUtils.readFromParcel(parcel);
    }
}
