/*
 * Carries a team-battle invitation as chat message content: the sender's id, name, levels, sex and
 * avatar, the receiver's id, name and avatar, an invite id, a type, a follow flag and a timestamp.
 * The same fourteen fields travel three ways. They go out as JSON bytes from encode and come back
 * through the byte[] constructor, arrive as JSON text through the String constructor, and cross a
 * Parcel via writeToParcel and the Parcel constructor behind CREATOR. A field added to one path
 * must be added to every path, and the two Parcel methods must keep it at the same position.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 发送组队邀请的消息
 */
@MessageTag(value = "live:teambattleinvite", flag = 3)
@SuppressLint("ParcelCreator")
public class TeamPKCreateTeamInviteMessage extends BaseContent {

    private String suid;//谁发起的

    private String sname;//发送端uname

    private int slevel;//发送端userlevel

    private int sanchorlevel;//发送端anchorlevel

    private int ssex;//发送端性别

    private String sface;//发送端userthumb

    private String svid;//发送端userid

    private String ruid;//接收者的id

    private String rname;//接收者uname

    private String rface;//接收者userthumb

    private String inviteid;

    /**
     * Type is the first value written and read on every serialization path, so it leads the Parcel
     * stream.
     */
    private int type;

    private int sfollow;//是否关注

    /**
     * Held as a long and read with optLong, so values above 2147483647 survive decoding intact.
     */
    private long timestamp;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public int getSanchorlevel() {
        return sanchorlevel;
    }

    public void setSanchorlevel(int sanchorlevel) {
        this.sanchorlevel = sanchorlevel;
    }

    public int getSsex() {
        return ssex;
    }

    public void setSsex(int ssex) {
        this.ssex = ssex;
    }

    public String getSface() {
        return sface;
    }

    public void setSface(String sface) {
        this.sface = sface;
    }

    public String getSvid() {
        return svid;
    }

    public void setSvid(String svid) {
        this.svid = svid;
    }

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getRface() {
        return rface;
    }

    public void setRface(String rface) {
        this.rface = rface;
    }

    public String getInviteid() {
        return inviteid;
    }

    public void setInviteid(String inviteid) {
        this.inviteid = inviteid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSfollow() {
        return sfollow;
    }

    public void setSfollow(int sfollow) {
        this.sfollow = sfollow;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Decodes the payload bytes with the charset named by StringLookup, then fills every field
     * from the parsed object. A missing key yields 0 for numbers and an empty string for text
     * rather than an exception, so a partial payload still builds a message.
     */
    public TeamPKCreateTeamInviteMessage(byte[] data) {
        String jsonStr = null;

        // If the charset is rejected, the trace is printed and jsonStr stays null when parsing is
        // attempted below.
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A parse failure is only printed, and the fields keep their Java defaults (null strings,
        // zero numbers).
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setType(jsonObject.optInt(StringLookup.lookup("", "")));
            setSuid(jsonObject.optString(StringLookup.lookup("", "")));
            setSname(jsonObject.optString(StringLookup.lookup("", "")));
            setSlevel(jsonObject.optInt(StringLookup.lookup("", "")));

            setSanchorlevel(jsonObject.optInt(StringLookup.lookup("", "")));
            setSsex(jsonObject.optInt(StringLookup.lookup("", "")));
            setSface(jsonObject.optString(StringLookup.lookup("", "")));
            setSvid(jsonObject.optString(StringLookup.lookup("", "")));
            setRuid(jsonObject.optString(StringLookup.lookup("", "")));
            setRname(jsonObject.optString(StringLookup.lookup("", "")));
            setRface(jsonObject.optString(StringLookup.lookup("", "")));
            setInviteid(jsonObject.optString(StringLookup.lookup("", "")));
            setSfollow(jsonObject.optInt(StringLookup.lookup("", "")));
            // optLong rather than optInt keeps a value such as 3000000000 instead of cutting it to
            // the int range.
            setTimestamp(jsonObject.optLong(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Same field mapping as the byte[] constructor, but for text that is already decoded. The keys
     * here must match those encode writes, or a round trip silently leaves fields at their
     * defaults.
     */
    public TeamPKCreateTeamInviteMessage(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            setType(object.optInt(StringLookup.lookup("", "")));
            setSuid(object.optString(StringLookup.lookup("", "")));
            setSname(object.optString(StringLookup.lookup("", "")));
            setSlevel(object.optInt(StringLookup.lookup("", "")));

            setSanchorlevel(object.optInt(StringLookup.lookup("", "")));
            setSsex(object.optInt(StringLookup.lookup("", "")));
            setSface(object.optString(StringLookup.lookup("", "")));
            setSvid(object.optString(StringLookup.lookup("", "")));
            setRuid(object.optString(StringLookup.lookup("", "")));
            setRname(object.optString(StringLookup.lookup("", "")));
            setRface(object.optString(StringLookup.lookup("", "")));
            setInviteid(object.optString(StringLookup.lookup("", "")));
            setSfollow(object.optInt(StringLookup.lookup("", "")));
            setTimestamp(object.optLong(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * Leaves every field at its default, so callers fill the message through the setters before
     * encode or writeToParcel.
     */
    public TeamPKCreateTeamInviteMessage() {
    }

    // 将对象转成能够传输的 json串序列化的时候调用
    @Override
    public byte[] encode() {
        // Puts the fields under the same keys the JSON constructors read. If a JSONException
        // interrupts this, only the keys put so far are kept, and encoding still goes on with that
        // partial object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), getType());
            jsonObject.put(StringLookup.lookup("", ""), getSuid());
            jsonObject.put(StringLookup.lookup("", ""), getSname());
            jsonObject.put(StringLookup.lookup("", ""), getSlevel());
            jsonObject.put(StringLookup.lookup("", ""), getSanchorlevel());
            jsonObject.put(StringLookup.lookup("", ""), getSsex());
            jsonObject.put(StringLookup.lookup("", ""), getSface());
            jsonObject.put(StringLookup.lookup("", ""), getSvid());
            jsonObject.put(StringLookup.lookup("", ""), getRuid());
            jsonObject.put(StringLookup.lookup("", ""), getRname());
            jsonObject.put(StringLookup.lookup("", ""), getRface());
            jsonObject.put(StringLookup.lookup("", ""), getInviteid());
            jsonObject.put(StringLookup.lookup("", ""), getSfollow());
            jsonObject.put(StringLookup.lookup("", ""), getTimestamp());
            // BaseContent's shared data is added after the message fields; the JSON constructors
            // in this class read back only the message fields.
            writeCommonDataToJson(jsonObject);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            // Serializes with the charset named by StringLookup; the null below is returned only
            // when that charset is unsupported.
            return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android rebuilds this class from a Parcel through this CREATOR, which hands the Parcel
     * straight to the Parcel constructor.
     */
    public static final Parcelable.Creator<TeamPKCreateTeamInviteMessage> CREATOR = new Parcelable.Creator<TeamPKCreateTeamInviteMessage>() {
        @Override
        public TeamPKCreateTeamInviteMessage createFromParcel(Parcel parcel) {
            return new TeamPKCreateTeamInviteMessage(parcel);
        }

        @Override
        public TeamPKCreateTeamInviteMessage[] newArray(int size) {
            return new TeamPKCreateTeamInviteMessage[size];
        }
    };

    /**
     * Parcel values carry no keys, so this must read in exactly the order writeToParcel writes:
     * type first, timestamp last, then the shared data. Swapping two lines would make, for
     * example, readIntFromParcel consume a value that was written as a String.
     */
    public TeamPKCreateTeamInviteMessage(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setSuid(ParcelUtils.readFromParcel(in));
        setSname(ParcelUtils.readFromParcel(in));
        setSlevel(ParcelUtils.readIntFromParcel(in));
        setSanchorlevel(ParcelUtils.readIntFromParcel(in));
        setSsex(ParcelUtils.readIntFromParcel(in));
        setSface(ParcelUtils.readFromParcel(in));
        setSvid(ParcelUtils.readFromParcel(in));
        setRuid(ParcelUtils.readFromParcel(in));
        setRname(ParcelUtils.readFromParcel(in));
        setRface(ParcelUtils.readFromParcel(in));
        setInviteid(ParcelUtils.readFromParcel(in));
        setSfollow(ParcelUtils.readIntFromParcel(in));
        setTimestamp(ParcelUtils.readLongFromParcel(in));
        readCommonDataFromParcel(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor; the flags argument i is not
        // used.
        ParcelUtils.writeToParcel(parcel, getType());
        ParcelUtils.writeToParcel(parcel, getSuid());
        ParcelUtils.writeToParcel(parcel, getSname());
        ParcelUtils.writeToParcel(parcel, getSlevel());
        ParcelUtils.writeToParcel(parcel, getSanchorlevel());
        ParcelUtils.writeToParcel(parcel, getSsex());
        ParcelUtils.writeToParcel(parcel, getSface());
        ParcelUtils.writeToParcel(parcel, getSvid());
        ParcelUtils.writeToParcel(parcel, getRuid());
        ParcelUtils.writeToParcel(parcel, getRname());
        ParcelUtils.writeToParcel(parcel, getRface());
        ParcelUtils.writeToParcel(parcel, getInviteid());
        ParcelUtils.writeToParcel(parcel, getSfollow());
        ParcelUtils.writeToParcel(parcel, getTimestamp());
        writeCommonDataToParcel(parcel);
    }

    /**
     * All-or-nothing: an unreadCount of 0 or less gives 1.0, while an unreadCount of 3 gives 0.0.
     */
    @Override
    public double probabilityOfShow(int unreadCount) {
        double percentage;
        if (unreadCount > 0) {
            percentage = 0.00d;
        } else {
            percentage = 1.00d;
        }
        return percentage;
    }

    /**
     * All-or-nothing like probabilityOfShow: a sendCount of 0 gives 1.0, and a sendCount of 1 or
     * more gives 0.0.
     */
    @Override
    public double probabilityOfSend(int sendCount) {
        double percentage;
        if (sendCount > 0) {
            percentage = 0.00d;
        } else {
            percentage = 1.00d;
        }
        return percentage;
    }

    @Override
    public String toString() {

        // Builds a readable dump that starts with a prefix from StringLookup and passes each field
        // to ChatHelper, with an apostrophe as the quote character for text values. The timestamp
        // is appended last, then an apostrophe and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.lookup("", ""));
        ChatHelper.appendIntAndKey(sb, type, "", "");
        ChatHelper.appendStringCharAndKey(sb, suid, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, sname, '\'', "", "");
        ChatHelper.appendIntAndKey(sb, slevel, "", "");
        ChatHelper.appendIntAndKey(sb, sanchorlevel, "", "");
        ChatHelper.appendIntAndKey(sb, ssex, "", "");
        ChatHelper.appendStringCharAndKey(sb, sface, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, svid, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, ruid, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, rname, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, rface, '\'', "", "");
        ChatHelper.appendStringCharAndKey(sb, inviteid, '\'', "", "");
        return sb.append(timestamp).append('\'').append('}').toString();
    }

}
