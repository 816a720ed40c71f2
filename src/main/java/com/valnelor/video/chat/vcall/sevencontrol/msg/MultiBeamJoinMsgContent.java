/*
 * Describes a user joining a multi-beam session: profile data, layout rectangles, camera and mute
 * flags, a start timestamp and a border string. All of it is parsed from one JSON string in the
 * constructor. A few setters let later code override the index, camera state, NFT flag and border
 * after parsing.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("app:multibeamjoincontent")
@SuppressLint("ParcelCreator")
public class MultiBeamJoinMsgContent extends AbsBaseMsgContent {
    private String beamBorder;
    private int cameraopen;
    private int contribution;
    private int currentExp;
    private String faceUrl;
    private int index;
    private double interviewheight;
    private double interviewwidth;
    private double interviewx;
    private double interviewy;
    private int isBroadcaster;
    private int isCameraOpen;
    private boolean isNft;
    private int level;
    private int mute;
    private String nickName;
    private long start_TS;
    private double streamheight;
    private double streamwidth;
    private String uid;
    private int verify_type;


    public MultiBeamJoinMsgContent(String str) {
        super();
        this.parse(str);
    }

    public String getBeamBorder() {
        return this.beamBorder;
    }

    public int getCameraopen() {
        return this.cameraopen;
    }

    public int getContribution() {
        return this.contribution;
    }

    public int getCurrentExp() {
        return this.currentExp;
    }

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public int getIndex() {
        return this.index;
    }

    public double getInterviewHeight() {
        return this.interviewheight;
    }

    public double getInterviewWidth() {
        return this.interviewwidth;
    }

    public double getInterviewX() {
        return this.interviewx;
    }

    public double getInterviewY() {
        return this.interviewy;
    }

    public int getIsCameraOpen() {
        return this.isCameraOpen;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickName() {
        return this.nickName;
    }

    public long getStart_TS() {
        return this.start_TS;
    }

    public double getStreamHeight() {
        return this.streamheight;
    }

    public double getStreamWidth() {
        return this.streamwidth;
    }

    public String getUid() {
        return this.uid;
    }

    public int getVerifyType() {
        return this.verify_type;
    }

    public boolean isNft() {
        return this.isNft;
    }

    /**
     * The opt calls never throw, so the only failure point is building the JSONObject. On that
     * failure every field keeps its Java default, which is 0 for level and isCameraOpen, not the 1
     * used below for missing keys.
     */
    public void parse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            this.uid = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.nickName = jsonObject.optString(StringDecoder.decode("", ""), "");
            this.faceUrl = jsonObject.optString(StringDecoder.decode("", ""), "");
            // This local stays false unless the flag below equals exactly 1.
            boolean nft = false;
            // A missing level defaults to 1 rather than 0.
            this.level = jsonObject.optInt(StringDecoder.decode("", ""), 1);
            this.contribution = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.verify_type = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.currentExp = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            // The interview rectangle and the stream size fall back to 0.0 when their keys are
            // absent.
            this.interviewx = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.interviewy = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.interviewwidth = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.interviewheight = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.streamwidth = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.streamheight = jsonObject.optDouble(StringDecoder.decode("", ""), 0);
            this.index = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            // cameraopen and isCameraOpen are read from separate keys with different defaults: 0
            // and 1.
            this.cameraopen = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.isCameraOpen = jsonObject.optInt(StringDecoder.decode("", ""), 1);
            this.mute = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.isBroadcaster = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.start_TS = jsonObject.optLong(StringDecoder.decode("", ""), 0);
            // Only the integer 1 sets the NFT flag. For example, 0, 2 or a missing key all leave
            // isNft false.
            if(jsonObject.optInt(StringDecoder.decode("", ""), 0) == 1) {
                nft = true;
            }
            this.isNft = nft;
            // No default is given here, so a missing key yields "".
            this.beamBorder = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBeamBorder(String beamBorder) {
        this.beamBorder = beamBorder;
    }

    public void setCameraopen(int cameraopen) {
        this.cameraopen = cameraopen;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setIsCameraOpen(int isCameraOpen) {
        this.isCameraOpen = isCameraOpen;
    }

    public void setNft(boolean isNft) {
        this.isNft = isNft;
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
