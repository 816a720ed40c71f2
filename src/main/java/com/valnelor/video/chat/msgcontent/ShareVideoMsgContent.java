/*
 * Carries a share-video chat message with four string values (a logo, a display name, a user id
 * and a gold value) plus BaseContent's common data. Instances are built directly from the four
 * values, from JSON bytes produced by encode, or from a Parcel written by writeToParcel, which
 * CREATOR routes to the Parcel constructor. Each serialized path handles the four strings first
 * and the common data last, and readers follow that order. The send probability scales with
 * pvCount, while the show probability is fixed at 1.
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

@MessageTag(value = "app:sharevideomsgcontent2", flag = 3)
public class ShareVideoMsgContent extends BaseContent {
    public static final Parcelable.Creator<ShareVideoMsgContent> CREATOR = new Parcelable.Creator() {
        public ShareVideoMsgContent createFromParcel(Parcel source) {
            return new ShareVideoMsgContent(source);
        }

        public ShareVideoMsgContent[] newArray(int size) {
            return new ShareVideoMsgContent[size];
        }
    };

    private String sLogo;
    private String sMyName;
    private String sUid;
    private String sGold;

    /**
     * Kept only in memory: neither encode nor writeToParcel stores it, so a decoded or unparcelled
     * copy always starts with false.
     */
    private boolean sIsGuideButton = false;


    /**
     * Reads the four strings in the order writeToParcel writes them, then the common data; the
     * setters only assign.
     */
    public ShareVideoMsgContent(Parcel in) {
        this.setLogo(ParcelUtils.readFromParcel(in));
        this.setMyName(ParcelUtils.readFromParcel(in));
        this.setUid(ParcelUtils.readFromParcel(in));
        this.setGold(ParcelUtils.readFromParcel(in));

        this.readCommonDataFromParcel(in);
    }

    /**
     * Sets only the four strings; no common data is read here, so BaseContent's fields keep their
     * defaults.
     */
    public ShareVideoMsgContent(String logo, String myName, String uid, String gold) {
        this.setLogo(logo);
        this.setMyName(myName);
        this.setUid(uid);
        this.setGold(gold);
    }

    public ShareVideoMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getString throws JSONException on a missing key, and the catch below then leaves
            // later fields null and skips readCommonDataFromJson; JSON without the name key keeps
            // only the logo.
            this.setLogo(jsonObj.getString(StringDecoder.decode("", "")));
            this.setMyName(jsonObj.getString(StringDecoder.decode("", "")));
            this.setUid(jsonObj.getString(StringDecoder.decode("", "")));
            this.setGold(jsonObj.getString(StringDecoder.decode("", "")));
            this.readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), this.sLogo);
            jsonObj.put(StringDecoder.decode("", ""), this.sMyName);
            jsonObj.put(StringDecoder.decode("", ""), this.sUid);
            jsonObj.put(StringDecoder.decode("", ""), this.sGold);
            this.writeCommonDataToJson(jsonObj); // 公共信息写入 json
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        return null;
    }

    @Override
    public double probabilityOfSend(int pvCount) {
        double mprob = 1;
        if (pvCount > 0) {
            mprob = pvCount * 0.0001;
            if (pvCount < 10000)
                mprob = mprob / 4;
        }
        return mprob;
    }

    @Override
    public double probabilityOfShow(int pvCount) {
        return 1;
    }

    public String getGold() {
        return this.sGold;
    }

    public boolean getIsGuideButton() {
        return this.sIsGuideButton;
    }

    public String getLogo() {
        return this.sLogo;
    }

    public String getMyName() {
        return this.sMyName;
    }

    public String getUid() {
        return this.sUid;
    }

    public void setGold(String gold) {
        this.sGold = gold;
    }

    public void setIsGuideButton(boolean flag) {
       this.sIsGuideButton = flag;
    }

    public void setLogo(String logo) {
        this.sLogo = logo;
    }

    public void setMyName(String myName) {
        this.sMyName = myName;
    }

    public void setUid(String sUid) {
        this.sUid = sUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay in step with the Parcel constructor, with the common data last.
        ParcelUtils.writeToParcel(dest, this.sLogo);
        ParcelUtils.writeToParcel(dest, this.sMyName);
        ParcelUtils.writeToParcel(dest, this.sUid);
        ParcelUtils.writeToParcel(dest, this.sGold);
        this.writeCommonDataToParcel(dest);
    }
}
