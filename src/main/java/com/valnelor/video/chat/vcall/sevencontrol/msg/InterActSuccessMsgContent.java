/*
 * Describes a user placed into an interactive slot: identity and level data, the slot's rectangle,
 * a stream size, camera and mute flags, and a start timestamp. One constructor builds it locally
 * from an EmojiPreviewController and a slot index. encode turns it into JSON bytes, the byte[]
 * constructor parses such bytes back, and writeToParcel pairs with the Parcel constructor and
 * CREATOR for Android Parcels. Both the JSON and the Parcel forms add BaseContent's common data
 * after the fields of this class. All JSON keys and the charset name come from
 * StringDecoder.decode.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.vcall.host.VCallUser;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.homepage.card.EmojiPreviewController;
import util.strings.StringDecoder;
import layout.ScaledLayout;

@MessageTag(flag = 3, value = "app:interactninesuccesscontent")
public class InterActSuccessMsgContent extends BaseContent {

    private String uid;
    private String nickName;
    private String faceUrl;
    private int level;
    private int contribution;
    private int verify_type;
    private int currentExp;
    /**
     * When the object is built locally, these four values hold the slot rectangle returned by
     * Beam9DimensUtils.getSlotRect for the slot index.
     */
    private double interviewx;
    private double interviewy;
    private double interviewwidth;
    private double interviewheight;
    /**
     * When the object is built locally, these hold ScaledLayout's design width and height, not a
     * measured stream size.
     */
    private double streamwidth;
    private double streamheight;
    private int index;
    /**
     * Camera state is stored twice, with opposite meanings, and setCameraopen and setIsCameraOpen
     * each change only their own field.
     */
    private int cameraopen;
    private int mute;
    private int isBroadcaster;
    /**
     * Copied from the controller's timestamp when built locally, and 0 when the JSON has no such
     * key.
     */
    private long start_TS;
    private int isCameraOpen;

    /**
     * If the charset lookup throws, the exception is ignored. Each field then reads with a fixed
     * fallback: an empty string for the three strings, 1 for level and isCameraOpen, and 0 for
     * every other number, so a bare {} gives level 1 and a camera shown as open. Common data is
     * read last, and a JSONException stops parsing at that point and is swallowed.
     */
    public InterActSuccessMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            ;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String TAG = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            this.uid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.nickName = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.faceUrl = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.level = jsonObject.optInt(StringDecoder.decode("", ""), 1);
            this.contribution = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.verify_type = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.currentExp = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.interviewx = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.interviewy = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.interviewwidth = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.interviewheight = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.streamwidth = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.streamheight = jsonObject.optDouble(StringDecoder.decode("", ""), 0.0D);
            this.index = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.cameraopen = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.isCameraOpen = jsonObject.optInt(StringDecoder.decode("", ""), 1);
            this.mute = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.isBroadcaster = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.start_TS = jsonObject.optLong(StringDecoder.decode("", ""), 0L);
            this.readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            String TAG1 = StringDecoder.decode("", "");
            e.getMessage();
        }

    }

    /**
     * Builds the content for the controller's user in the given slot. level, contribution and
     * verifyType go through Integer.parseInt, so a non-numeric string throws NumberFormatException
     * out of this constructor, and currentExp is narrowed to int by a cast. mute and isBroadcaster
     * are set to 0.
     */
    public InterActSuccessMsgContent(EmojiPreviewController context,int index){
        VCallUser user = context.user;
        uid = user.uid;
        nickName = user.nickName;
        faceUrl = user.faceUrl;
        level = Integer.parseInt(user.level);
        contribution= Integer.parseInt(context.user.contribution);
        verify_type= Integer.parseInt(context.user.verifyType);
        currentExp= (int) context.user.currentExp;
        streamwidth= ScaledLayout.designWidth;
        streamheight= ScaledLayout.designHeight;
        this.index= index;
        // left and top give the slot's origin and width() and height() its size, all for the same
        // index.
        interviewx= Beam9DimensUtils.getSlotRect(index).left;
        interviewy= Beam9DimensUtils.getSlotRect(index).top;
        interviewwidth= Beam9DimensUtils.getSlotRect(index).width();
        interviewheight= Beam9DimensUtils.getSlotRect(index).height();
        // Example: hidden true gives isCameraOpen 0 and cameraopen 1, and hidden false gives
        // isCameraOpen 1 and cameraopen 0.
        isCameraOpen = context.hidden? 0 : 1;
        cameraopen = context.hidden? 1 : 0;
        mute=0;
        isBroadcaster=0;
        start_TS=context.timestamp;

    }

    /**
     * Strings start empty rather than null so that encode and the Parcel path carry empty values.
     * Numbers stay at 0, so level is 0 here, although the JSON constructor defaults it to 1.
     */
    public InterActSuccessMsgContent(){
        uid = "";
        nickName = "";
        faceUrl = "";
    }

    /**
     * Puts the nineteen fields, then the common data, into one JSON object. A JSONException in the
     * first try is swallowed, and the second try still serializes the object built so far, so a
     * partial payload can come back. Only a failed charset lookup returns null.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();

        try {
            object.put(StringDecoder.decode("", ""), this.uid);
            object.put(StringDecoder.decode("", ""), this.nickName);
            object.put(StringDecoder.decode("", ""), this.faceUrl);
            object.put(StringDecoder.decode("", ""), this.level);
            object.put(StringDecoder.decode("", ""), this.contribution);
            object.put(StringDecoder.decode("", ""), this.verify_type);
            object.put(StringDecoder.decode("", ""), this.currentExp);
            object.put(StringDecoder.decode("", ""), this.interviewx);
            object.put(StringDecoder.decode("", ""), this.interviewy);
            object.put(StringDecoder.decode("", ""), this.interviewwidth);
            object.put(StringDecoder.decode("", ""), this.interviewheight);
            object.put(StringDecoder.decode("", ""), this.streamwidth);
            object.put(StringDecoder.decode("", ""), this.streamheight);

            object.put(StringDecoder.decode("", ""), this.index);
            object.put(StringDecoder.decode("", ""), this.cameraopen);
            object.put(StringDecoder.decode("", ""), this.isCameraOpen);
            object.put(StringDecoder.decode("", ""), this.mute);

            object.put(StringDecoder.decode("", ""), this.isBroadcaster);
            object.put(StringDecoder.decode("", ""), this.start_TS);

            this.writeCommonDataToJson(object);
        } catch (JSONException e) {
            String TAG = StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return object.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Boxes each primitive before passing it to ParcelUtils. The order differs from the JSON
     * order: isCameraOpen is written last, after start_TS, and the Parcel constructor reads it in
     * that same place, so the two methods must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.uid);
        ParcelUtils.writeToParcel(dest, this.nickName);
        ParcelUtils.writeToParcel(dest, this.faceUrl);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.level));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.contribution));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.verify_type));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.currentExp));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.interviewx));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.interviewy));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.interviewwidth));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.interviewheight));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.streamwidth));
        ParcelUtils.writeToParcel(dest, Double.valueOf(this.streamheight));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.index));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.cameraopen));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mute));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.isBroadcaster));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.start_TS));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.isCameraOpen));
        this.writeCommonDataToParcel(dest);
    }

    /**
     * Reads back in exactly the order writeToParcel uses, with a typed reader for each boxed
     * write, and then restores the common data.
     */
    public InterActSuccessMsgContent(Parcel in) {
        this.uid = ParcelUtils.readFromParcel(in);
        this.nickName = ParcelUtils.readFromParcel(in);
        this.faceUrl = ParcelUtils.readFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.contribution = ParcelUtils.readIntFromParcel(in);
        this.verify_type = ParcelUtils.readIntFromParcel(in);
        this.currentExp = ParcelUtils.readIntFromParcel(in);
        this.interviewx = ParcelUtils.readDoubleFromParcel(in);
        this.interviewy = ParcelUtils.readDoubleFromParcel(in);
        this.interviewwidth = ParcelUtils.readDoubleFromParcel(in);
        this.interviewheight = ParcelUtils.readDoubleFromParcel(in);
        this.streamwidth = ParcelUtils.readDoubleFromParcel(in);
        this.streamheight = ParcelUtils.readDoubleFromParcel(in);
        this.index = ParcelUtils.readIntFromParcel(in);
        this.cameraopen = ParcelUtils.readIntFromParcel(in);
        this.mute = ParcelUtils.readIntFromParcel(in);
        this.isBroadcaster = ParcelUtils.readIntFromParcel(in);
        this.start_TS = ParcelUtils.readLongFromParcel(in);
        this.isCameraOpen = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    /**
     * Both probabilities are 1.0 for any i, unlike the payment-switch message, which returns 0 for
     * positive i.
     */
    public double probabilityOfShow(int i) {
        return 1.0D;
    }

    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<InterActSuccessMsgContent> CREATOR = new Parcelable.Creator<InterActSuccessMsgContent>() {
        public InterActSuccessMsgContent createFromParcel(Parcel in) {
            return new InterActSuccessMsgContent(in);
        }

        public InterActSuccessMsgContent[] newArray(int size) {
            return new InterActSuccessMsgContent[size];
        }
    };

    /**
     * The getters return the stored fields as they are, so the two camera flags agree only when
     * both were set together.
     */
    public int getCameraopen() {
        return cameraopen;
    }

    public void setCameraopen(int cameraopen) {
        this.cameraopen = cameraopen;
    }

    public int getIsCameraOpen() {
        return isCameraOpen;
    }

    public void setIsCameraOpen(int isCameraOpen) {
        this.isCameraOpen = isCameraOpen;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getLevel() { return level; }

    public int getContribution() { return contribution; }

    public int getVerifyType() { return verify_type; }

    public int getCurrentExp() { return currentExp; }

    public double getInterviewX() { return interviewx; }

    public double getInterviewY() { return interviewy; }

    public double getInterviewWidth() { return interviewwidth; }

    public double getInterviewHeight() { return interviewheight; }

    public double getStreamWidth() { return streamwidth; }

    public double getStreamHeight() { return streamheight; }

    public long getStart_TS() { return start_TS; }

}
