/*
 * Holds a set of live-stream statistics (ping times, bitrates, video size, chatroom counts and
 * assorted integer status values) and converts it among three forms: a field-by-field constructor,
 * a JSON byte array (encode and the byte[] constructor) and an Android Parcel (writeToParcel and
 * the Parcel constructor reached through CREATOR). The JSON form is keyed, so each key read in the
 * byte[] constructor must match the key encode writes for the same field. The Parcel form is
 * positional, so writeToParcel and the Parcel constructor must list the same fields in the same
 * order, with the base class's common data at the same point. Two fields hold an interaction value
 * and getInteractSolution chooses between them. toDescString builds a one-line text summary and
 * caches the first display time and first network time on the instance.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;
import app.text.BuilderUtils;
import app.util8.NtpTimeSync;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播观看情况及质量统计相关状态
 */
@MessageTag(value = "app:livestatmsgcontent", flag = 16)
public class LiveStatMsgContent extends BaseContent{
    /**
     * Starts as an empty string. The byte[] constructor reads it with getString, which throws when
     * the key is absent, so such a message leaves every later field at its initial value.
     */
    private String sUid = "";

    public String getUid() {
        return sUid;
    }


    private long mPingGoogle;

    private long mPingKSY;

    private long mPingWS;

    private long bitrate;

    private String verCode;

    /**
     * The field constructor stores five times its argument here, while video_fps keeps the
     * unscaled argument. encode and the Parcel path carry the stored value as is, so it is never
     * divided back.
     */
    private long vsp;

    private long vdp;

    public long getNtpTick() {
        return utcTick;
    }

    /**
     * toDescString subtracts this from the cached network time, and only when this is above zero.
     */
    private long utcTick;

    private boolean mIsPoorStreaming;

    private long mChatroomPraiseCount;

    private long mChatroomUserCount;

    private long mChatroomAnchorMoney;

    private int mChatroomHotLevel;

    private int mMinGiftGold;

    /**
     * -1 is both the initial value and the JSON default when the key is absent.
     */
    private int mHotValue = -1;

    private int suv = -1;

    private int mInteractSolution;

    /**
     * -1 means no second value. getInteractSolution gives any value of zero or more priority over
     * mInteractSolution.
     */
    private int mInteractSolution2 = -1;

    private int appStatus = 0;

    private long lossRate = 0;

    private int heat;

    private String beamInfo;

    private String beamInfo2;

    private int vtype;

    private int netWork;

    private String nineBeanModeKsy;

    /**
     * -1 is the initial value and the JSON default.
     */
    private int maxNum = -1;

    public int getIsTeamPKStart() {
        return isTeamPKStart;
    }

    private int isTeamPKStart = 0;

    private String beamSceneID;

    private String mainBeamUid = "";

    public void setIsShareLive(int isShareLive) {
        this.isShareLive = isShareLive;
    }

    private int isShareLive;

    private int video_bitrate;

    private int video_width;

    public int getMaxNum() {
        return maxNum;
    }

    public int getNetWork() {
        return netWork;
    }

    public String getNineBeanModeKsy() {
        return nineBeanModeKsy;
    }

    public int getVtype() {
        return vtype;
    }

    private int video_height;

    private int video_fps;

    public boolean isPoorStreaming() {
        return mIsPoorStreaming;
    }

    public long getChatroomPraiseCount() {
        return mChatroomPraiseCount;
    }

    public long getChatroomUserCount() {
        return mChatroomUserCount;
    }

    public long getChatroomAnchorMoney() {
        return mChatroomAnchorMoney;
    }

    public int getChatroomHotLevel() {
        return mChatroomHotLevel;
    }

    public int getMinGiftGold() {
        return mMinGiftGold;
    }

    public int getHotValue() {
        return mHotValue;
    }

    public void setHotValue(int hotValue) {
        this.mHotValue = hotValue;
    }

    public int getSuv() {
        return suv;
    }

    public void setSuv(int suv) {
        this.suv = suv;
    }

    public int getInteractSolution() {
        // Example: after the field constructor receives 1024, mInteractSolution is 0 and this
        // field is 1024, so 1024 is returned. Only a negative value falls through to the first
        // field.
        if (mInteractSolution2 >= 0) {
            return mInteractSolution2;
        }
        return mInteractSolution;
    }

    public long getLossRate() {
        return lossRate;
    }

    public void setLossRate(long lossRate) {
        this.lossRate = lossRate;
    }

    public int getHeat() {
        return heat;
    }
    public void setHeat(int heat){
        this.heat=heat;
    }

    public String getBeamInfo() {
        // TextUtils.isEmpty treats both null and "" as empty, so beamInfo2 wins only when it has
        // at least one character.
        if(!TextUtils.isEmpty(beamInfo2)){
            return beamInfo2;
        }
        return beamInfo;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public String getBeamSceneID() {
        return beamSceneID;
    }

    public String getMainBeamUid() {
        return mainBeamUid;
    }

    public void setMainBeamUid(String mainBeamUid) {
        this.mainBeamUid = mainBeamUid;
    }

    /**
     * Field-by-field constructor. Several arguments are transformed rather than copied: vsp is
     * scaled, video_fps and video_bitrate are derived from vsp and bitrate, the interaction value
     * is split across two fields, and the team PK flag becomes an int.
     */
    public LiveStatMsgContent(final String sUIDTemp, final long
            ping_google, final long ping_ksy, final long ping_ws, final long
                                      bitrate, final long vsp, final long vdp, final String verCodeTemp,
                              final long utcTick, final boolean isPoorStreaming, final long
                                      chatroomUserCount, final long chatroomPraiseCount, final long
                                      chatroomAnchorMoney, final int chatroomHotLevel, int interactSolution,
                              int mMinGiftGold, int mHotValue, int suv, final long lossRate, final int heat,
                              final String beamInfo, final String beamInfo2, final int vtype,
                              final int status, final int netWork, final String nineBeanModeKsy,
                              final int videoWidth, final int videoHeight, int maxNum, final boolean isTeamPKStart,
                              final String beamSceneID, final String mainBeamUid,final int isShareLive) {
        this.sUid = sUIDTemp;
        mPingGoogle = ping_google;
        mPingKSY = ping_ksy;
        mPingWS = ping_ws;
        this.bitrate = bitrate;
        this.verCode = verCodeTemp;
        // Example: vsp = 6 stores 30 here, while video_fps below becomes 6.
        this.vsp = vsp * 5;
        this.vdp = vdp;
        this.utcTick = utcTick;
        mIsPoorStreaming = isPoorStreaming;
        mChatroomPraiseCount = chatroomPraiseCount;
        mChatroomUserCount = chatroomUserCount;
        mChatroomAnchorMoney = chatroomAnchorMoney;
        mChatroomHotLevel = chatroomHotLevel;
        appStatus = status;
        this.netWork = netWork;
        this.nineBeanModeKsy = nineBeanModeKsy;

        mInteractSolution = interactSolution;
        // The raw value is copied before the clearing below, so mInteractSolution2 always keeps
        // what the caller passed.
        mInteractSolution2 = mInteractSolution;
        this.maxNum = maxNum;
        this.beamInfo2 = beamInfo2;
        // Each of the six listed values clears only the first field to 0. getInteractSolution
        // still returns the original through mInteractSolution2, and encode and writeToParcel send
        // both fields.
        if (mInteractSolution == 16 || mInteractSolution == 64 || mInteractSolution == 128 || mInteractSolution == 1024 || mInteractSolution == 2048 || mInteractSolution == 524288) {
            mInteractSolution = 0;
        }
        this.mMinGiftGold = mMinGiftGold;
        this.mHotValue = mHotValue;
        this.suv = suv;
        this.lossRate = lossRate;
        this.heat = heat;
        this.beamInfo = beamInfo;
        this.vtype = vtype;
        this.video_height = videoHeight;
        this.video_width = videoWidth;
        // Uses the unscaled parameter vsp, which shadows the field here, and the long-to-int casts
        // keep only the low 32 bits.
        this.video_fps = (int) vsp;
        this.video_bitrate = (int) bitrate;
        // Stored as 1 or 0 so it travels as an int in both JSON and the Parcel.
        this.isTeamPKStart = isTeamPKStart ? 1 : 0;
        this.beamSceneID = beamSceneID;
        this.mainBeamUid = mainBeamUid;
        this.isShareLive=isShareLive;
    }

    /**
     * Rebuilds an instance from bytes produced by encode. Missing keys fall back to the defaults
     * passed to optInt, optLong and optString, or to 0 and "" when none is given.
     */
    public LiveStatMsgContent(final byte[] data) {
        String jsonStr = null;

        try {
            // The charset name comes from TextHelper.decode. If that charset is unsupported,
            // jsonStr stays null and parsing below is attempted on null.
            jsonStr = new String(data, TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // The only strict read. A missing uid key throws JSONException at this point, before
            // any other field is touched.
            sUid=jsonObj.getString(TextHelper.decode("", ""));

            mPingGoogle = jsonObj.optLong(TextHelper.decode("", ""));

            mPingKSY = jsonObj.optLong(TextHelper.decode("", ""));

            mPingWS = jsonObj.optLong(TextHelper.decode("", ""));

            bitrate = jsonObj.optLong(TextHelper.decode("", ""));

            vsp = jsonObj.optLong(TextHelper.decode("", ""));

            vdp = jsonObj.optLong(TextHelper.decode("", ""));

            verCode = jsonObj.optString(TextHelper.decode("", ""));

            utcTick = jsonObj.optLong(TextHelper.decode("", ""));

            // Any nonzero int counts as true, matching the 1 or 0 written by encode.
            mIsPoorStreaming = jsonObj.optInt(TextHelper.decode("", "")) != 0;

            mChatroomPraiseCount = jsonObj.optLong(TextHelper.decode("", ""));

            mChatroomUserCount = jsonObj.optLong(TextHelper.decode("", ""));

            mChatroomAnchorMoney = jsonObj.optLong(TextHelper.decode("", ""));

            mChatroomHotLevel = jsonObj.optInt(TextHelper.decode("", ""));

            // Lets the base class read its own shared fields from the same JSON object.
            readCommonDataFromJson(jsonObj);

            mMinGiftGold = jsonObj.optInt(TextHelper.decode("", ""), 0);

            mHotValue = jsonObj.optInt(TextHelper.decode("", ""), -1);

            suv = jsonObj.optInt(TextHelper.decode("", ""), -1);

            mInteractSolution = jsonObj.optInt(TextHelper.decode("", ""), 0);
            // When the second key is absent it defaults to -1, which the reconciliation below
            // replaces.
            mInteractSolution2 = jsonObj.optInt(TextHelper.decode("", ""), -1);

            // Afterwards both interaction fields are always equal. Example: the second key 5 sets
            // both to 5. With the second key absent and the first 64, both become 64. Unlike the
            // field constructor, no listed values are cleared here.
            if (mInteractSolution2 >= 0) {
                mInteractSolution = mInteractSolution2;
            } else {
                mInteractSolution2 = mInteractSolution;
            }
            lossRate = jsonObj.optLong(TextHelper.decode("", ""));

            heat = jsonObj.optInt(TextHelper.decode("", ""), 0);

            beamInfo = jsonObj.optString(TextHelper.decode("", ""));

            beamInfo2 = jsonObj.optString(TextHelper.decode("", ""));

            // vtype and netWork default to 1 when absent, while appStatus defaults to 0.
            vtype = jsonObj.optInt(TextHelper.decode("", ""), 1);
            appStatus = jsonObj.optInt(TextHelper.decode("", ""), 0);
            netWork = jsonObj.optInt(TextHelper.decode("", ""), 1);

            nineBeanModeKsy = jsonObj.optString(TextHelper.decode("", ""));

            video_bitrate = jsonObj.optInt(TextHelper.decode("", ""), 0);
            video_width = jsonObj.optInt(TextHelper.decode("", ""), 0);
            video_height = jsonObj.optInt(TextHelper.decode("", ""), 0);
            video_fps = jsonObj.optInt(TextHelper.decode("", ""), 0);
            
            maxNum = jsonObj.optInt(TextHelper.decode("", ""), -1);

            isTeamPKStart = jsonObj.optInt(TextHelper.decode("", ""), 0);

            beamSceneID = jsonObj.optString(TextHelper.decode("", ""), "");
            mainBeamUid = jsonObj.optString(TextHelper.decode("", ""), "");

            isShareLive=jsonObj.optInt(TextHelper.decode("", ""), 0);

        } catch (JSONException e1) {
            // Fields assigned before the failing read keep their parsed values and the rest keep
            // their initial values. The exception is otherwise dropped.
            TextHelper.decode("", "");
            e1.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        // Writes every field under the same keys the byte[] constructor reads. The stored vsp is
        // written, so a field-constructed vsp of 6 goes out as 30.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(TextHelper.decode("", ""), mPingGoogle);

            jsonObj.put(TextHelper.decode("", ""), mPingKSY);

            jsonObj.put(TextHelper.decode("", ""), mPingWS);

            jsonObj.put(TextHelper.decode("", ""), bitrate);

            jsonObj.put(TextHelper.decode("", ""), sUid);

            jsonObj.put(TextHelper.decode("", ""), vsp);

            jsonObj.put(TextHelper.decode("", ""), vdp);

            jsonObj.put(TextHelper.decode("", ""), verCode);

            jsonObj.put(TextHelper.decode("", ""), utcTick);

            // Boolean written as 1 or 0, the form the byte[] constructor's optInt check expects.
            jsonObj.put(TextHelper.decode("", ""), (mIsPoorStreaming ? 1 : 0));

            jsonObj.put(TextHelper.decode("", ""), mChatroomPraiseCount);

            jsonObj.put(TextHelper.decode("", ""), mChatroomUserCount);

            jsonObj.put(TextHelper.decode("", ""), mChatroomAnchorMoney);

            jsonObj.put(TextHelper.decode("", ""), mChatroomHotLevel);

            // Base class shared fields go into the same object, read back by
            // readCommonDataFromJson.
            writeCommonDataToJson(jsonObj);

            jsonObj.put(TextHelper.decode("", ""), mMinGiftGold);

            jsonObj.put(TextHelper.decode("", ""), mHotValue);

            jsonObj.put(TextHelper.decode("", ""), suv);

            jsonObj.put(TextHelper.decode("", ""), mInteractSolution);

            // Both interaction fields are sent so that a reader can apply the same preference as
            // getInteractSolution.
            jsonObj.put(TextHelper.decode("", ""), mInteractSolution2);

            jsonObj.put(TextHelper.decode("", ""), lossRate);

            jsonObj.put(TextHelper.decode("", ""), heat);

            // With org.json, put with a null value removes the key, so null strings are omitted
            // and optString reads them back as "".
            jsonObj.put(TextHelper.decode("", ""), beamInfo);

            jsonObj.put(TextHelper.decode("", ""), beamInfo2);

            jsonObj.put(TextHelper.decode("", ""), vtype);
            jsonObj.put(TextHelper.decode("", ""), appStatus);
            jsonObj.put(TextHelper.decode("", ""), netWork);

            jsonObj.put(TextHelper.decode("", ""), nineBeanModeKsy);

            jsonObj.put(TextHelper.decode("", ""), video_bitrate);
            jsonObj.put(TextHelper.decode("", ""), video_fps);
            jsonObj.put(TextHelper.decode("", ""), video_width);
            jsonObj.put(TextHelper.decode("", ""), video_height);

            jsonObj.put(TextHelper.decode("", ""), maxNum);

            jsonObj.put(TextHelper.decode("", ""), isTeamPKStart);

            jsonObj.put(TextHelper.decode("", ""), beamSceneID);

            jsonObj.put(TextHelper.decode("", ""), mainBeamUid);

            jsonObj.put(TextHelper.decode("", ""), isShareLive);
        } catch (JSONException e) {
            // A JSONException skips the remaining puts, and the partly filled object is still
            // serialized below.
            TextHelper.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null if the charset is unsupported, so callers of encode must handle a null
            // array.
            return jsonObj.toString().getBytes(TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positional write. The Parcel constructor reads these values back in this exact order, so
        // adding, removing or reordering a field here needs the same change there.
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, mPingGoogle);
        ParcelUtils.writeToParcel(dest, mPingKSY);
        ParcelUtils.writeToParcel(dest, mPingWS);
        ParcelUtils.writeToParcel(dest, bitrate);
        ParcelUtils.writeToParcel(dest, vsp);
        ParcelUtils.writeToParcel(dest, vdp);
        ParcelUtils.writeToParcel(dest, verCode);
        ParcelUtils.writeToParcel(dest, utcTick);
        // The boolean is written as an int and turned back with a nonzero test on read.
        ParcelUtils.writeToParcel(dest, (mIsPoorStreaming ? 1 : 0));
        ParcelUtils.writeToParcel(dest, mChatroomPraiseCount);
        ParcelUtils.writeToParcel(dest, mChatroomUserCount);
        ParcelUtils.writeToParcel(dest, mChatroomAnchorMoney);
        ParcelUtils.writeToParcel(dest, mChatroomHotLevel);
        // Base class data sits between mChatroomHotLevel and mMinGiftGold, mirrored by
        // readCommonDataFromParcel on read.
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, mMinGiftGold);
        ParcelUtils.writeToParcel(dest, mHotValue);
        ParcelUtils.writeToParcel(dest, suv);
        ParcelUtils.writeToParcel(dest, mInteractSolution);
        ParcelUtils.writeToParcel(dest, mInteractSolution2);
        ParcelUtils.writeToParcel(dest, lossRate);
        ParcelUtils.writeToParcel(dest, heat);
        ParcelUtils.writeToParcel(dest, beamInfo);
        ParcelUtils.writeToParcel(dest, beamInfo2);
        ParcelUtils.writeToParcel(dest, vtype);
        ParcelUtils.writeToParcel(dest, appStatus);
        ParcelUtils.writeToParcel(dest, netWork);
        ParcelUtils.writeToParcel(dest, nineBeanModeKsy);
        ParcelUtils.writeToParcel(dest, video_bitrate);
        ParcelUtils.writeToParcel(dest, video_fps);
        ParcelUtils.writeToParcel(dest, video_width);
        ParcelUtils.writeToParcel(dest, video_height);
        ParcelUtils.writeToParcel(dest, maxNum);
        ParcelUtils.writeToParcel(dest, isTeamPKStart);
        ParcelUtils.writeToParcel(dest, beamSceneID);
        ParcelUtils.writeToParcel(dest, mainBeamUid);
        ParcelUtils.writeToParcel(dest, isShareLive);
    }


    /**
     * Set on the first toDescString call and reused afterwards, so the shown date is the first
     * display time, not the current time.
     */
    private long showTime = 0;
    /**
     * Zero until NtpTimeSync.getNetworkTime returns a positive value during a toDescString call.
     */
    private long firstUtcTick = 0;

    /**
     * Builds a one-line summary of the statistics. It changes showTime and firstUtcTick on first
     * use, so repeated calls show the same date and compare against the same network time.
     */
    public String toDescString() {
        showTime = showTime == 0 ? System.currentTimeMillis() : showTime;
        String diffTick = "";
        // Both branches compute the same difference. The first also tries to cache the network
        // time. Example: network time 5000 and utcTick 4200 give "800". If the network time is not
        // positive, firstUtcTick stays 0 and the same utcTick gives "-4200", and the fetch is
        // retried on the next call.
        if(firstUtcTick==0) {
            long networkTime = NtpTimeSync.getNetworkTime();
            if (networkTime > 0)
                firstUtcTick = networkTime;
            if (utcTick > 0)
                diffTick = BuilderUtils.newBuilder("").append(firstUtcTick - utcTick).toString();
        }
        else{
            if (utcTick > 0)
                diffTick = BuilderUtils.newBuilder("").append(firstUtcTick - utcTick).toString();
        }

        // The date pattern comes from TextHelper.decode, and a new formatter is built on each
        // call.
        SimpleDateFormat tDateFormat = new SimpleDateFormat(TextHelper.decode("", ""));
        String showDate = tDateFormat.format(new Date(showTime)).toString();
        StringBuilder builder = new StringBuilder();
        // Values follow a fixed order, each followed by a separator from ViewHelper or
        // TextHelper.decode. vsp is the stored, scaled value, not video_fps.
        ViewHelper.append(builder, verCode, "", "");
        builder.append(mPingGoogle);
        builder.append(TextHelper.decode("", ""));
        ViewHelper.appendInt(builder, video_width, "", "");
        ViewHelper.appendInt(builder, video_height, "", "");
        ViewHelper.appendInt(builder, video_bitrate, "", "");
        ViewHelper.appendInt(builder, video_fps, "", "");
        builder.append(vsp);
        builder.append(TextHelper.decode("", ""));
        builder.append(vdp);
        builder.append(TextHelper.decode("", ""));
        builder.append(showDate);
        builder.append(TextHelper.decode("", ""));
        builder.append(diffTick);
        builder.append(TextHelper.decode("", ""));
        builder.append(mIsPoorStreaming);
        builder.append(TextHelper.decode("", ""));
        builder.append(mChatroomPraiseCount);
        builder.append(TextHelper.decode("", ""));
        builder.append(mChatroomUserCount);
        builder.append(TextHelper.decode("", ""));
        builder.append(mChatroomAnchorMoney);
        builder.append(TextHelper.decode("", ""));
        builder.append(mChatroomHotLevel);
        builder.append(TextHelper.decode("", ""));
        // Goes through the getter so the preferred interaction value is shown, not the possibly
        // cleared first field.
        builder.append(getInteractSolution());
        builder.append(TextHelper.decode("", ""));
        ViewHelper.appendInt(builder, mMinGiftGold, "", "");
        ViewHelper.appendInt(builder, heat, "", "");
        ViewHelper.appendInt(builder, appStatus, "", "");
        ViewHelper.appendInt(builder, mHotValue, "", "");
        ViewHelper.appendInt(builder, suv, "", "");
        builder.append(lossRate);
        builder.append(TextHelper.decode("", ""));
        ViewHelper.appendInt(builder, vtype, "", "");
        ViewHelper.append(builder, beamInfo, "", "");
        ViewHelper.appendInt(builder, netWork, "", "");
        ViewHelper.append(builder, nineBeanModeKsy, "", "");
        return builder.append(isTeamPKStart).toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public double probabilityOfSend(int i) {
        // Returns 1.0 for every argument.
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int i) {
        // Returns 1.0 for every argument.
        return 1.0;
    }


    /**
     * Required by Parcelable for unmarshalling. Each instance is rebuilt through the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<LiveStatMsgContent> CREATOR = new Parcelable.Creator<LiveStatMsgContent>() {
        @Override
        public LiveStatMsgContent createFromParcel(Parcel source) {
            return new LiveStatMsgContent(source);
        }

        @Override
        public LiveStatMsgContent[] newArray(int size) {
            return new LiveStatMsgContent[size];
        }
    };

    /**
     * Reads the values in the order writeToParcel wrote them. Both interaction fields are copied
     * as stored, with no reconciliation.
     */
    public LiveStatMsgContent(Parcel in) {
        sUid = ParcelUtils.readFromParcel(in);
        mPingGoogle = ParcelUtils.readLongFromParcel(in);
        mPingKSY = ParcelUtils.readLongFromParcel(in);
        mPingWS = ParcelUtils.readLongFromParcel(in);
        bitrate = ParcelUtils.readLongFromParcel(in);
        vsp = ParcelUtils.readLongFromParcel(in);
        vdp = ParcelUtils.readLongFromParcel(in);
        verCode = ParcelUtils.readFromParcel(in);
        utcTick = ParcelUtils.readLongFromParcel(in);
        // A nonzero int becomes true.
        mIsPoorStreaming = (ParcelUtils.readIntFromParcel(in).intValue() != 0);
        mChatroomPraiseCount = ParcelUtils.readLongFromParcel(in);
        mChatroomUserCount = ParcelUtils.readLongFromParcel(in);
        mChatroomAnchorMoney = ParcelUtils.readLongFromParcel(in);
        mChatroomHotLevel = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
        mMinGiftGold = ParcelUtils.readIntFromParcel(in);
        mHotValue = ParcelUtils.readIntFromParcel(in);
        suv = ParcelUtils.readIntFromParcel(in);

        // Read straight into both fields, so getInteractSolution behaves exactly as it did on the
        // sending side.
        mInteractSolution = ParcelUtils.readIntFromParcel(in);
        mInteractSolution2 = ParcelUtils.readIntFromParcel(in);
        lossRate = ParcelUtils.readLongFromParcel(in);
        heat = ParcelUtils.readIntFromParcel(in);
        beamInfo = ParcelUtils.readFromParcel(in);
        beamInfo2 = ParcelUtils.readFromParcel(in);
        vtype = ParcelUtils.readIntFromParcel(in);
        appStatus = ParcelUtils.readIntFromParcel(in);
        netWork = ParcelUtils.readIntFromParcel(in);
        nineBeanModeKsy = ParcelUtils.readFromParcel(in);
        video_bitrate = ParcelUtils.readIntFromParcel(in);
        video_fps = ParcelUtils.readIntFromParcel(in);
        video_width = ParcelUtils.readIntFromParcel(in);
        video_height = ParcelUtils.readIntFromParcel(in);
        maxNum = ParcelUtils.readIntFromParcel(in);
        isTeamPKStart = ParcelUtils.readIntFromParcel(in);
        beamSceneID = ParcelUtils.readFromParcel(in);
        mainBeamUid = ParcelUtils.readFromParcel(in);
        isShareLive = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * True only when the value is exactly 1. setIsShareLive accepts any int, so 2 also reads back
     * as false.
     */
    public boolean getIsShareLive() {
        return isShareLive == 1;
    }
}
