/*
 * Holds a message payload of user, admin and video identifiers plus integer and boolean flags, and
 * converts it between three forms: plain fields set through the constructor or setters, an Android
 * Parcel through writeToParcel and the Parcel constructor, and a JSON byte array through encode
 * and the byte[] constructor. Both serialized forms first handle this class's own fields and then
 * hand the same Parcel or JSONObject to the BaseContent common-data helpers, so the inherited data
 * always travels after the class-specific values. The Parcel form depends on read and write order,
 * while the JSON form looks values up by key.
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

@MessageTag(flag = 3, value = "app:forbidspeakmsgcontent")
public class ForbidSpeakMsgContent extends BaseContent {
    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor;
     * newArray only allocates a typed array for the platform to fill.
     */
    public static final Parcelable.Creator<ForbidSpeakMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ForbidSpeakMsgContent(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ForbidSpeakMsgContent[size];
        }
    };
    /**
     * String fields start as empty strings rather than null, but the nine-argument constructor and
     * the setters store whatever they are given, null included.
     */
    private String adminName = "";
    private String adminUid = "";
    private String artifactName = "";
    private int checkedByServer = 0;
    /**
     * forbid, role and notShowFlow have no initializer, so they start at 0, 0 and false until set.
     */
    private int forbid;
    private boolean notShowFlow;
    private String sLogo = "";
    private String sName = "";
    private String sUid = "";
    private int isRemoveRoom = 0;
    private int role;
    private String vid = "";

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLogo() {
        return this.sLogo;
    }

    public String getName() {
        return this.sName;
    }

    public String getUid() {
        return this.sUid;
    }

    public String getVid() {
        return this.vid;
    }

    public int getForbid() {
        return this.forbid;
    }

    public int getCheckedByServer() {
        return this.checkedByServer;
    }

    public int getRole() {
        return this.role;
    }

    public String getAdminName() {
        return this.adminName;
    }

    public String getAdminUid() {
        return this.adminUid;
    }

    public int getIsRemoveRoom() {
        return this.isRemoveRoom;
    }

    public String getArtifactName() {
        return this.artifactName;
    }

    public boolean isNotShowFlow() {
        return this.notShowFlow;
    }

    public void setLogo(String logo) {
        this.sLogo = logo;
    }

    public void setName(String name) {
        this.sName = name;
    }

    public void setUid(String uid) {
        this.sUid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }

    public void setCheckedByServer(int checkedByServer) {
        this.checkedByServer = checkedByServer;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public void setIsRemoveRoom(int isRemoveRoom) {
        this.isRemoveRoom = isRemoveRoom;
    }

    public void setArtifactName(String artifactName) {
        this.artifactName = artifactName;
    }

    public void setNotShowFlow(boolean notShowFlow) {
        this.notShowFlow = notShowFlow;
    }

    /**
     * Note the argument order: adminUid comes before adminName, and both are assigned to the
     * matching fields. checkedByServer, artifactName and notShowFlow are not parameters, so they
     * keep their defaults of 0, "" and false.
     */
    public ForbidSpeakMsgContent(String name, String logo, String uid, String vid, int forbid, int role, String adminUid, String adminName, int isRemoveRoom) {
        this.sName = name;
        this.sLogo = logo;
        this.sUid = uid;
        this.vid = vid;
        this.forbid = forbid;
        this.role = role;
        this.adminName = adminName;
        this.adminUid = adminUid;
        this.isRemoveRoom = isRemoveRoom;
    }

    /**
     * Returns 1.0 for every mode, so this message is never filtered out by the show or send
     * probability check.
     */
    @Override
    public double probabilityOfShow(int mode) {
        return 1.0d;
    }

    @Override
    public double probabilityOfSend(int mode) {
        return 1.0d;
    }

    /**
     * Writes twelve values in a fixed order and then the common BaseContent data; ints are boxed
     * because ParcelUtils takes object values, and the boolean is stored as 1 for true and 0 for
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.sLogo);
        ParcelUtils.writeToParcel(dest, this.sName);
        ParcelUtils.writeToParcel(dest, this.sUid);
        ParcelUtils.writeToParcel(dest, this.vid);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.forbid));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.checkedByServer));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.role));
        ParcelUtils.writeToParcel(dest, this.adminName);
        ParcelUtils.writeToParcel(dest, this.adminUid);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.isRemoveRoom));
        ParcelUtils.writeToParcel(dest, this.artifactName);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.notShowFlow ? 1 : 0));
        writeCommonDataToParcel(dest);
    }

    /**
     * Reads values back in a fixed sequence and finishes with readCommonDataFromParcel, so any
     * change to the write sequence in writeToParcel has to be mirrored here or later values shift
     * into the wrong fields.
     */
    public ForbidSpeakMsgContent(Parcel in) {
        boolean z = true;
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setVid(ParcelUtils.readFromParcel(in));
        setForbid(ParcelUtils.readIntFromParcel(in).intValue());
        setCheckedByServer(ParcelUtils.readIntFromParcel(in).intValue());
        setRole(ParcelUtils.readIntFromParcel(in).intValue());
        setAdminName(ParcelUtils.readFromParcel(in));
        setAdminUid(ParcelUtils.readFromParcel(in));
        setIsRemoveRoom(ParcelUtils.readIntFromParcel(in).intValue());
        // Only a stored 1 gives true; 0 or any other int gives false.
        if (ParcelUtils.readIntFromParcel(in).intValue() != 1) {
            z = false;
        }
        setNotShowFlow(z);
        readCommonDataFromParcel(in);
    }

    /**
     * Turns the bytes back into text using the charset from StringDecoder, parses it as JSON and
     * fills each field by key; optString yields "" and optInt yields 0 for a missing key, so
     * absent fields end up as empty strings or zero.
     */
    public ForbidSpeakMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setLogo(jsonObject.optString(StringDecoder.decode("", "")));
            setName(jsonObject.optString(StringDecoder.decode("", "")));
            setUid(jsonObject.optString(StringDecoder.decode("", "")));
            setVid(jsonObject.optString(StringDecoder.decode("", "")));
            setForbid(jsonObject.optInt(StringDecoder.decode("", "")));
            setCheckedByServer(jsonObject.optInt(StringDecoder.decode("", "")));
            setRole(jsonObject.optInt(StringDecoder.decode("", "")));
            setAdminName(jsonObject.optString(StringDecoder.decode("", "")));
            setAdminUid(jsonObject.optString(StringDecoder.decode("", "")));
            setIsRemoveRoom(jsonObject.optInt(StringDecoder.decode("", "")));
            setArtifactName(jsonObject.optString(StringDecoder.decode("", "")));
            boolean z = true;
            // Same 1/0 convention as the Parcel form: only 1 makes notShowFlow true.
            if (jsonObject.optInt(StringDecoder.decode("", "")) != 1) {
                z = false;
            }
            setNotShowFlow(z);
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Builds a JSONObject from the class fields, adds the common BaseContent data to that same
     * object, and returns its text as bytes in the charset from StringDecoder. The result is null
     * only if that charset is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.sLogo);
            jsonObject.put(StringDecoder.decode("", ""), this.sName);
            jsonObject.put(StringDecoder.decode("", ""), this.sUid);
            jsonObject.put(StringDecoder.decode("", ""), this.vid);
            jsonObject.put(StringDecoder.decode("", ""), this.forbid);
            jsonObject.put(StringDecoder.decode("", ""), this.checkedByServer);
            jsonObject.put(StringDecoder.decode("", ""), this.role);
            jsonObject.put(StringDecoder.decode("", ""), this.adminName);
            jsonObject.put(StringDecoder.decode("", ""), this.adminUid);
            jsonObject.put(StringDecoder.decode("", ""), this.isRemoveRoom);
            jsonObject.put(StringDecoder.decode("", ""), this.artifactName);
            // Stores the boolean as 1 or 0 so that the byte[] constructor can read it back with
            // optInt.
            jsonObject.put(StringDecoder.decode("", ""), this.notShowFlow ? 1 : 0);
            // The common data goes into the same object, which is where readCommonDataFromJson
            // looks for it on the receiving side.
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
