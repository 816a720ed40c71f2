/*
 * Carries a host-to-guest interaction invitation for a room, plus the guest's answer, which is
 * held as a code in guestAgreed. encode and the byte-array constructor convert the fields to and
 * from JSON. writeToParcel and the Parcel constructor do the same for a Parcel. In both paths the
 * base class's common data sits between guestAgreed and roomType, and in the Parcel that position
 * must match exactly on both sides. The four is… methods read guestAgreed: -1 means a host
 * invitation, 0 refused, 1 agreed and 2 cancelled by the host.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:interactmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InteractMsgContent extends BaseContent {
    private String guestUserId;
    private String hostHeadURL;
    private String hostNickName;
    private String hostUserId;
    private String roomId;
    private String speechBorder;

    /**
     * Defaults to 0, and the byte-array constructor also uses 0 when the key is missing.
     */
    private int roomType = 0;   // tipo de sala
    /**
     * Defaults to -1, which isHostInvitation reports as true; the byte-array constructor uses -1
     * when the key is absent.
     */
    private int guestAgreed = -1;

    /**
     * Values are stored as given without checks, so a guestAgreed outside -1..2 (for example 5)
     * makes all four is… methods return false.
     */
    public InteractMsgContent(String roomId, int roomType, String hostId, String hostNick, String hostHeadUrl, String guestUserId, int guestAgreed, String speechBorder) {
        this.roomId = roomId;
        hostUserId = hostId;
        hostNickName = hostNick;
        hostHeadURL = hostHeadUrl;
        this.guestUserId = guestUserId;
        this.guestAgreed = guestAgreed;
        this.roomType = roomType;
        this.speechBorder = speechBorder;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(StringDecoder.combine("", ""), roomId);
            jsonObject.put(StringDecoder.combine("", ""), hostUserId);
            jsonObject.put(StringDecoder.combine("", ""), hostNickName);
            jsonObject.put(StringDecoder.combine("", ""), hostHeadURL);
            jsonObject.put(StringDecoder.combine("", ""), guestUserId);
            jsonObject.put(StringDecoder.combine("", ""), guestAgreed);
            // Key order inside a JSON object does not affect decoding, but the Parcel path mirrors
            // this placement of the common data, and there the order does matter.
            writeCommonDataToJson(jsonObject);

            jsonObject.put(StringDecoder.combine("", ""), roomType);
            jsonObject.put(StringDecoder.combine("", ""), speechBorder);
        }
        catch (JSONException e)
        {
            StringDecoder.combine("", "");
            e.getMessage();
        }
        try
        {
            // Encodes with the charset that the byte-array constructor also names, and returns
            // null if that charset is unsupported.
            return jsonObject.toString().getBytes(StringDecoder.combine("", ""));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return null;
        }
    }


    public String getGuestUserId()
    {
        return guestUserId;
    }

    public String getHostHeadURL()
    {
        return hostHeadURL;
    }

    public String getHostNickName()
    {
        return hostNickName;
    }

    public String getHostUserId()
    {
        return hostUserId;
    }

    public String getRoomId()
    {
        return roomId;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public String getSpeechBorder()
    {
        return speechBorder;
    }

    public boolean isGuestAgreed()
    {
        // True only for 1; for example, 0, -1 and 2 all give false.
        return guestAgreed == 1;
    }

    public boolean isGuestRefused()
    {
        return guestAgreed == 0;
    }

    public boolean isHostCancelled()
    {
        return guestAgreed == 2;
    }

    public boolean isHostInvitation()
    {
        return guestAgreed == -1;
    }

    public void setSpeechBorder(String speechBorder)
    {
        this.speechBorder = speechBorder;
    }

    /**
     * Missing keys give empty strings, guestAgreed -1 and roomType 0; org.json's one-argument
     * optString also returns an empty string when speechBorder is absent.
     */
    public InteractMsgContent(byte[] param) {
        String decodeIMsg = null;
        try {
            decodeIMsg = new String(param, StringDecoder.combine("", ""));
        } catch (UnsupportedEncodingException e ) {}

        try {
            JSONObject jsonObject = new JSONObject(decodeIMsg);
            roomId = jsonObject.optString(StringDecoder.combine("", ""), "");
            hostUserId = jsonObject.optString(StringDecoder.combine("", ""), "");
            hostNickName = jsonObject.optString(StringDecoder.combine("", ""), "");
            hostHeadURL = jsonObject.optString(StringDecoder.combine("", ""), "");
            guestUserId = jsonObject.optString(StringDecoder.combine("", ""), "");
            guestAgreed = jsonObject.optInt(StringDecoder.combine("", ""), -1);
            readCommonDataFromJson(jsonObject);
            roomType = jsonObject.optInt(StringDecoder.combine("", ""), 0);
            speechBorder = jsonObject.optString(StringDecoder.combine("", ""));
        }
        catch (JSONException e) {
            StringDecoder.combine("", "");
            e.getMessage();
        }
    }

//  Creacion y seteo de parametros del objeto
    public InteractMsgContent(Parcel parcel) {
        // Reads five strings, an int, the common data, an int and a string, matching writeToParcel
        // item by item.
        roomId = ParcelUtils.readFromParcel(parcel);
        hostUserId = ParcelUtils.readFromParcel(parcel);
        hostNickName = ParcelUtils.readFromParcel(parcel);
        hostHeadURL = ParcelUtils.readFromParcel(parcel);
        guestUserId = ParcelUtils.readFromParcel(parcel);
        guestAgreed = ParcelUtils.readIntFromParcel(parcel);
        readCommonDataFromParcel(parcel);
        roomType = ParcelUtils.readIntFromParcel(parcel);
        speechBorder = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns 1.0 whatever the argument.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0D;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, roomId);
        ParcelUtils.writeToParcel(parcel, hostUserId);
        ParcelUtils.writeToParcel(parcel, hostNickName);
        ParcelUtils.writeToParcel(parcel, hostHeadURL);
        ParcelUtils.writeToParcel(parcel, guestUserId);
        ParcelUtils.writeToParcel(parcel, guestAgreed);
        // The common data sits in the middle of the Parcel. Moving this call without moving
        // readCommonDataFromParcel in the Parcel constructor shifts the reads of roomType and
        // speechBorder.
        writeCommonDataToParcel(parcel);
        ParcelUtils.writeToParcel(parcel, roomType);
        ParcelUtils.writeToParcel(parcel, speechBorder);
    }

    public static final Creator<InteractMsgContent> CREATOR = new Creator<InteractMsgContent>() {
        @Override
        public InteractMsgContent createFromParcel(Parcel parcel) {
            return new InteractMsgContent(parcel);
        }

        @Override
        public InteractMsgContent[] newArray(int size) {
            return new InteractMsgContent[size];
        }
    };

}
