/*
 * Holds the details for switching an interactive call: a video id, a room id, three integer codes
 * and a music URL and title. Instances are built from a JSON byte payload or from a Parcel, and
 * written back out by encode() or writeToParcel. Each path handles the seven fields and then
 * passes the same object or Parcel to the base class's common-data read or write step. The Parcel
 * writer and the Parcel constructor must keep the same field order, because Parcel values are read
 * back by position.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.TextHelper;
import util.strings.StringDecoder;

@MessageTag(flag = 3, value = "app:interactswitchcontent")
public class InteractSwitchVcallMsgContent extends BaseContent {
    private String vid;
    private String roomid;
    private int vtype;
    private int solutionid;
    private int subtype;
    private String music_url;
    private String music_title;


    /**
     * If the JSON parses, every missing string key reads back as "" and every missing int key as
     * 0. Common data is read from the same object after the seven fields. If parsing throws, the
     * exception is swallowed and the fields keep their Java defaults: null strings and 0 ints.
     */
    public InteractSwitchVcallMsgContent(byte[] data){
        super();
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {}
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.roomid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.vtype = jsonObject.optInt(StringDecoder.decode("", ""));
            this.solutionid = jsonObject.optInt(StringDecoder.decode("", ""));
            this.subtype = jsonObject.optInt(StringDecoder.decode("", ""));
            this.music_url = jsonObject.optString(StringDecoder.decode("", ""));
            this.music_title = jsonObject.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Each field is put under its key, and then the base class adds its common data to the same
     * object. org.json drops a key whose value is null, so a null vid is left out of the payload,
     * and the byte constructor later reads it back as "". The method returns null only if the
     * charset named by the decoder is not supported.
     */
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode("", ""), this.vid);
            jsonObject.put(StringDecoder.decode("", ""), this.roomid);
            jsonObject.put(StringDecoder.decode("", ""), this.vtype);
            jsonObject.put(StringDecoder.decode("", ""), this.solutionid);
            jsonObject.put(StringDecoder.decode("", ""), this.subtype);
            jsonObject.put(StringDecoder.decode("", ""), this.music_url);
            jsonObject.put(StringDecoder.decode("", ""), this.music_title);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // The charset used here must match the one used by the byte constructor, or non-ASCII
            // titles will not round-trip.
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMusic_title() {
        return music_title;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getRoomid() {
        return roomid;
    }

    public int getSolutionid() {
        return solutionid;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getVid() {
        return vid;
    }

    public int getVtype() {
        return vtype;
    }

    public void setMusic_title(String music_title) {
        this.music_title = music_title;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSolutionid(int solutionid) {
        this.solutionid = solutionid;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    /**
     * The fields are appended in the order they are declared, and the text ends with a closing
     * brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, vid, '\'', "", "");
        twitter4j.c_2.A(sb, roomid, '\'', "", "");
        twitter4j.c_2.r(sb, vtype, "", "");
        twitter4j.c_2.r(sb, solutionid, "", "");
        twitter4j.c_2.r(sb, subtype, "", "");
        TextHelper.appendPair(sb, music_url, "", "");
        return androidx.appcompat.widget.c_2.o(sb, music_title, '}');
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.vid);
        ParcelUtils.writeToParcel(dest, this.roomid);
        ParcelUtils.writeToParcel(dest, this.vtype);
        ParcelUtils.writeToParcel(dest, this.solutionid);
        ParcelUtils.writeToParcel(dest, this.subtype);
        ParcelUtils.writeToParcel(dest, this.music_url);
        ParcelUtils.writeToParcel(dest, this.music_title);
        writeCommonDataToParcel(dest);
    }

    /**
     * Android uses this creator to rebuild instances, and it hands each Parcel to the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<InteractSwitchVcallMsgContent> CREATOR = new Parcelable.Creator<InteractSwitchVcallMsgContent>() {
        public InteractSwitchVcallMsgContent createFromParcel(Parcel source) {
            return new InteractSwitchVcallMsgContent(source);
        }

        public InteractSwitchVcallMsgContent[] newArray(int size) {
            return new InteractSwitchVcallMsgContent[size];
        }
    };

    /**
     * Reads the fields back by position, in the same order writeToParcel wrote them. Common data
     * is read last to match the writer.
     */
    public InteractSwitchVcallMsgContent(Parcel p) {
        super();
        this.vid = ParcelUtils.readFromParcel(p);
        this.roomid = ParcelUtils.readFromParcel(p);
        this.vtype = ParcelUtils.readIntFromParcel(p);
        this.solutionid = ParcelUtils.readIntFromParcel(p);
        this.subtype = ParcelUtils.readIntFromParcel(p);
        this.music_url = ParcelUtils.readFromParcel(p);
        this.music_title = ParcelUtils.readFromParcel(p);

        readCommonDataFromParcel(p);
    }

    @Override
    public double probabilityOfSend(int messageType) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int messageType) {
        return 1.0;
    }
}
