/*
 * Holds one host–guest interaction message for a room: room id, type and solution id, the host's
 * id, nickname and head URL, the guest id, a guest response code, and preview, identity and
 * speech-border values. guestAgreed drives the four is* checks: -1 matches isHostInvitation, 1
 * isGuestAgreed, 0 isGuestRefused and 2 isHostCancelled. The content moves between JSON bytes
 * (byte[] constructor and encode) and a Parcel (Parcel constructor and writeToParcel). In both
 * paths the base-class common data comes right after guestAgreed and before roomType, so every
 * reader and writer must keep that position.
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

@MessageTag(flag = 3, value = "")
public class Interact2MsgContent extends BaseContent {
    public static final Parcelable.Creator<Interact2MsgContent> CREATOR;
    public static final String PREVIEW_CLOSE;
    public static final String PREVIEW_OPEN;
    /**
     * Response code, set to -1 first in every constructor. Any value other than -1, 1, 0 or 2
     * makes all four is* checks false.
     */
    private int guestAgreed;
    private String guestUserId;
    private String hostHeadURL;
    private String hostNickName;
    private String hostUserId;
    private int identity;
    /**
     * Preview flag kept as a string. Each constructor first gives it a decoded default before any
     * input is applied.
     */
    private String isPreviewing;
    private String roomId;
    private int roomType;
    private int solutionId;
    private String speechBorder;

    static class Interact2Creator implements Parcelable.Creator {
        Interact2Creator() {
        }

        public Interact2MsgContent createFromParcel(Parcel parcel) {
            return new Interact2MsgContent(parcel);
        }

        public Interact2MsgContent[] newArray(int i) {
            return new Interact2MsgContent[i];
        }
    }

    static {
        // Runs once at class load: the two preview constants are decoded before CREATOR is built.
        PREVIEW_CLOSE = StringDecoder.decode("", "");
        PREVIEW_OPEN = StringDecoder.decode("", "");
        CREATOR = new Interact2Creator();
    }

    public boolean isHostInvitation() {
        return this.guestAgreed == -1;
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
     * Builds an outgoing message from explicit values. The guestAgreed and roomType defaults set
     * first are at once replaced by the arguments. isPreviewing keeps its decoded default, and
     * identity stays 0 until setIdentity is called.
     */
    public Interact2MsgContent(String roomId, int roomType, int solutionId, String hostUserId, String hostNickName, String hostHeadURL, String guestUserId, int guestAgreed, String speechBorder) {
        this.guestAgreed = -1;
        this.roomType = 0;
        this.isPreviewing = StringDecoder.decode("", "");
        this.roomId = roomId;
        this.hostUserId = hostUserId;
        this.hostNickName = hostNickName;
        this.hostHeadURL = hostHeadURL;
        this.guestUserId = guestUserId;
        this.guestAgreed = guestAgreed;
        this.roomType = roomType;
        this.solutionId = solutionId;
        this.speechBorder = speechBorder;
    }

    /**
     * Returns 1.0 for any argument; probabilityOfShow does the same.
     */
    public double probabilityOfSend(int msgcreated) {
        return 1.0d;
    }

    public double probabilityOfShow(int msgrecved) {
        return 1.0d;
    }

    public int describeContents() {
        return 0;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setisPreviewing(String isPreviewing) {
        this.isPreviewing = isPreviewing;
    }

    public String getisPreviewing() {
        return this.isPreviewing;
    }

    public int getRoomType() {
        return this.roomType;
    }

    public int getSolutionId() {
        return this.solutionId;
    }

    /**
     * Puts the six room, host and guest fields, then the base-class data, then roomType,
     * solutionId, isPreviewing, identity and speechBorder. On JSONException, the keys already
     * added are still serialized. An unsupported charset returns null.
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
            json.put(StringDecoder.decode("", ""), this.identity);
            json.put(StringDecoder.decode("", ""), this.speechBorder);
        } catch (JSONException je) {
            StringDecoder.decode("", "");
            je.getMessage();
        }
        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getHostUserId() {
        return this.hostUserId;
    }

    public String getHostNickName() {
        return this.hostNickName;
    }

    public String getGuestUserId() {
        return this.guestUserId;
    }

    public String getHostHeadURL() {
        return this.hostHeadURL;
    }

    public int getIdentity() {
        return this.identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Parcel values are read by position, so this sequence, including the base-class block after
     * guestAgreed, must match the Parcel constructor exactly. A new field has to be added at the
     * same point in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.roomId);
        ParcelUtils.writeToParcel(dest, this.hostUserId);
        ParcelUtils.writeToParcel(dest, this.hostNickName);
        ParcelUtils.writeToParcel(dest, this.hostHeadURL);
        ParcelUtils.writeToParcel(dest, this.guestUserId);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.guestAgreed));
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.roomType));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.solutionId));
        ParcelUtils.writeToParcel(dest, this.isPreviewing);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.identity));
        ParcelUtils.writeToParcel(dest, this.speechBorder);
    }

    /**
     * Parses a received payload with fallbacks for missing keys: an empty string for the room,
     * host and guest strings, -1 for guestAgreed, 0 for roomType and solutionId, and a decoded
     * default for isPreviewing. For identity and speechBorder the library defaults of 0 and an
     * empty string apply. For example, a payload without the response key yields
     * isHostInvitation() true.
     */
    public Interact2MsgContent(byte[] data) {
        // These defaults are set before parsing, so a JSONException thrown partway still leaves
        // guestAgreed at -1, roomType at 0 and isPreviewing at its decoded default.
        this.guestAgreed = -1;
        this.roomType = 0;
        this.isPreviewing = StringDecoder.decode("", "");
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.roomId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.hostUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.hostNickName = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.hostHeadURL = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.guestUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.guestAgreed = jsonObj.optInt(StringDecoder.decode("", ""), -1);
            readCommonDataFromJson(jsonObj);
            this.roomType = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            this.solutionId = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            this.isPreviewing = jsonObj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            this.identity = jsonObj.optInt(StringDecoder.decode("", ""));
            this.speechBorder = jsonObj.optString(StringDecoder.decode("", ""));
        } catch (JSONException je) {
            StringDecoder.decode("", "");
            je.getMessage();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. The defaults assigned first are all
     * overwritten by the reads that follow.
     */
    public Interact2MsgContent(Parcel in) {
        this.guestAgreed = -1;
        this.roomType = 0;
        this.isPreviewing = StringDecoder.decode("", "");
        this.roomId = ParcelUtils.readFromParcel(in);
        this.hostUserId = ParcelUtils.readFromParcel(in);
        this.hostNickName = ParcelUtils.readFromParcel(in);
        this.hostHeadURL = ParcelUtils.readFromParcel(in);
        this.guestUserId = ParcelUtils.readFromParcel(in);
        this.guestAgreed = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
        this.roomType = ParcelUtils.readIntFromParcel(in);
        this.solutionId = ParcelUtils.readIntFromParcel(in);
        this.isPreviewing = ParcelUtils.readFromParcel(in);
        this.identity = ParcelUtils.readIntFromParcel(in);
        this.speechBorder = ParcelUtils.readFromParcel(in);
    }

    public String getSpeechBorder() {
        return this.speechBorder;
    }

    public void setSpeechBorder(String speechBorder) {
        this.speechBorder = speechBorder;
    }
}
