/*
 * Holds one set of audio and video encode settings. A profile constant picked at construction
 * seeds the encode and capture sizes and the target and minimum bitrates, and chained setters can
 * then override any field. Frame rate, degradation preference, audio bitrate and audio encoder
 * mode start from field defaults rather than from the profile. clone, equals and hashCode each
 * cover the same ten fields, and toString writes them in a fixed order, so a new field must be
 * added to all four to keep copies and comparisons consistent.
 */
package com.lanvitor.rtc.entity;

import androidx.annotation.IntDef;

import com.lanvitor.rtc.LVConstants;

import text.StringBuilderUtils;

import java.util.Objects;

import app.lang.KeyCombiner;

public class LVAVConfig {

    /**
     * The IntDef only drives lint checks on annotated parameters; at runtime any int can reach the
     * constructor.
     */
    @IntDef({
        PROFILE_180P,
        PROFILE_270P,
        PROFILE_360P,
        PROFILE_480P,
        PROFILE_540P,
        PROFILE_720P
    })
    public @interface Profile {}

    /**
     *  180P，分辨率320*180
     */
    public static final int PROFILE_180P = 0x00;

    /**
     * 270P，分辨率480*270
     */
    public static final int PROFILE_270P = 0x01;

    /**
     *  360P，分辨率640*360
     */
    public static final int PROFILE_360P = 0x02;

    /**
     *  480P，分辨率640*480
     */
    public static final int PROFILE_480P = 0x03;

    /**
     *  540P，分辨率960*540
     */
    public static final int PROFILE_540P = 0x04;
    /**
     *  720P，分辨率1280*720
     */
    public static final int PROFILE_720P = 0x05;

    /**
     * 初始化配置
     * @param profile 配置等级
     */
    public LVAVConfig(@Profile int profile) {
        // Field initializers have already run when this switch executes, so frame rate is 15 and
        // audio bitrate 56000 for every profile. Each case sets capture size equal to encode size;
        // for example PROFILE_480P gives 640x480 with a target of 1,000,000 bps and a minimum of
        // 350,000 bps. There is no default branch, so a value outside 0..5 leaves both sizes and
        // both bitrates at 0.
        switch (profile) {
            case PROFILE_180P:
                videoEncodeWidth = 320;
                videoEncodeHeight = 180;
                videoCaptureWidth = 320;
                videoCaptureHeight = 180;
                videoTargetBitrate = 300000;
                videoMinBitrate = 100000;
                break;
            case PROFILE_270P:
                videoEncodeWidth = 480;
                videoEncodeHeight = 270;
                videoCaptureWidth = 480;
                videoCaptureHeight = 270;
                videoTargetBitrate = 500000;
                videoMinBitrate = 200000;
                break;
            case PROFILE_360P:
                videoEncodeWidth = 640;
                videoEncodeHeight = 360;
                videoCaptureWidth = 640;
                videoCaptureHeight = 360;
                videoTargetBitrate = 800000;
                videoMinBitrate = 300000;
                break;
            case PROFILE_480P:
                videoEncodeWidth = 640;
                videoEncodeHeight = 480;
                videoCaptureWidth = 640;
                videoCaptureHeight = 480;
                videoTargetBitrate = 1000000;
                videoMinBitrate = 350000;
                break;
            case PROFILE_540P:
                videoEncodeWidth = 960;
                videoEncodeHeight = 540;
                videoCaptureWidth = 960;
                videoCaptureHeight = 540;
                videoTargetBitrate = 1200000;
                videoMinBitrate = 400000;
                break;
            case PROFILE_720P:
                videoEncodeWidth = 1280;
                videoEncodeHeight = 720;
                videoCaptureWidth = 1280;
                videoCaptureHeight = 720;
                videoTargetBitrate = 1800000;
                videoMinBitrate = 600000;
                break;
        }
    }

    /**
     * 默认为360P
     */
    public LVAVConfig() {
        // Delegating keeps the 360P numbers in one place: 640x360, a target of 800,000 bps and a
        // minimum of 300,000 bps.
        this(PROFILE_360P);
    }

    /*视频编码宽*/
    private int videoEncodeWidth;

    /*视频编码高*/
    private int videoEncodeHeight;

    /*视频采集宽*/
    private int videoCaptureWidth;

    /*视频采集高*/
    private int videoCaptureHeight;

    /*视频帧率*/
    private int videoFrameRate = 15;

    /**
     * 目标码率。
     */
    private int videoTargetBitrate;

    /**
     * 最小码率。
     */
    private int videoMinBitrate;

    /**
     * Like Profile, this annotation is checked by lint only; setVideoDegradationPreference stores
     * whatever int it is given.
     */
    @IntDef({
            MAINTAIN_RESOLUTION,
            MAINTAIN_FRAMERATE,
            DISABLED
    })
    public @interface DegradationPreference {
    }

    /**
     * 视频降级启用码率偏好。
     */
    private int videoDegradationPreference = DISABLED;

    /**
     * 视频降级启用码率偏好：关闭
     */
    public static final int DISABLED = 0;

    /**
     * 视频降级启用码率偏好：降帧率
     */
    public static final int MAINTAIN_FRAMERATE = 1;

    /**
     * 视频降级启用码率偏好：降分辨率
     */
    public static final int MAINTAIN_RESOLUTION = 2;


    /*音频码率*/
    private int audioBitrate = 56000;

    /**
     * Starts as the DEFAULT constant. The setter accepts any value, including null, and equals
     * compares this field with ==, which for enum constants is identity.
     */
    private LVConstants.LVAudioEncoderMode audioEncoderMode = LVConstants.LVAudioEncoderMode.DEFAULT;

    /**
     * Returns the constant's declaration position in LVAudioEncoderMode, so reordering that enum's
     * constants changes this number.
     */
    private int getAudioEncoderModeOrdinal() {
        return audioEncoderMode.ordinal();
    }

    public LVConstants.LVAudioEncoderMode getAudioEncoderMode() {
        return audioEncoderMode;
    }

    public void setAudioEncoderMode(LVConstants.LVAudioEncoderMode audioEncoderMode) {
        this.audioEncoderMode = audioEncoderMode;
    }

    public int getVideoEncodeWidth() {
        return videoEncodeWidth;
    }

    /**
     * The video setters return this so calls can be chained, for example new
     * LVAVConfig(PROFILE_720P).setVideoFrameRate(30); width, height and frame rate are stored
     * without range checks.
     */
    public LVAVConfig setVideoEncodeWidth(int videoEncodeWidth) {
        this.videoEncodeWidth = videoEncodeWidth;
        return this;
    }

    public int getVideoEncodeHeight() {
        return videoEncodeHeight;
    }

    public LVAVConfig setVideoEncodeHeight(int videoEncodeHeight) {
        this.videoEncodeHeight = videoEncodeHeight;
        return this;
    }

    public int getVideoCaptureWidth() {
        return videoCaptureWidth;
    }

    public LVAVConfig setVideoCaptureWidth(int videoCaptureWidth) {
        this.videoCaptureWidth = videoCaptureWidth;
        return this;
    }

    public int getVideoCaptureHeight() {
        return videoCaptureHeight;
    }

    public LVAVConfig setVideoCaptureHeight(int videoCaptureHeight) {
        this.videoCaptureHeight = videoCaptureHeight;
        return this;
    }

    public int getVideoTargetBitrate() {
        return videoTargetBitrate;
    }

    /**
     * 设置目标码率
     * @param bitrate 目标码率，单位为bps，如果小于等于0，则设置为默认值1000000
     * @return LVAVConfig
     */
    public LVAVConfig setVideoTargetBitrate(int bitrate) {
        // Non-positive input falls back to 1,000,000 bps, which is not the profile's own value:
        // after new LVAVConfig() the target is 800,000, and setVideoTargetBitrate(0) then makes it
        // 1,000,000.
        this.videoTargetBitrate = bitrate <= 0 ? 1000000 : bitrate;
        return this;
    }

    public int getVideoMinBitrate() {
        return videoMinBitrate;
    }

    /**
     * 设置最小码率
     * @param bitrate 最小码率，单位为bps，如果小于等于0，则设置为默认值400000
     * @return LVAVConfig
     */
    public LVAVConfig setVideoMinBitrate(int bitrate) {
        // Non-positive input falls back to 400,000 bps. Nothing compares it with the target, so
        // setVideoMinBitrate(0) on a 180P config (target 300,000) leaves the minimum above the
        // target.
        this.videoMinBitrate = bitrate <= 0 ? 400000 : bitrate;
        return this;
    }

    public int getVideoDegradationPreference() {
        return videoDegradationPreference;
    }

    /**
     * 设置视频降级启用码率偏好。一般用户推流网络不佳时，自动降低码率（帧率或分辨率）的策略，默认值为 DISABLED（关闭）。
     * @param videoDegradationPreference 取值：
     * • MAINTAIN_FRAMERATE(降帧率)
     * • MAINTAIN_RESOLUTION(降分辨率)
     * • DISABLED(关闭)
     * 在非关闭降级策略情况下，如果设置的目标码率过低（或分档过多）可能导致目标码率无效（降至最低档），请谨慎使用多档位降级且降级时谨慎设置目标码率。
     * @return LVAVConfig
     */
    public LVAVConfig setVideoDegradationPreference(@DegradationPreference int videoDegradationPreference) {
        this.videoDegradationPreference = videoDegradationPreference;
        return this;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public LVAVConfig setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
        return this;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * Unlike the video setters, this returns void and cannot be chained; zero or negative values
     * are stored unchanged.
     */
    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    @Override
    public LVAVConfig clone() {
        // Starts from the no-arg constructor's 360P values and then overwrites every field, so the
        // copy matches the source whichever profile built it. Object.clone is not called, so no
        // Cloneable check applies.
        LVAVConfig lvAvConfig = new LVAVConfig();
        lvAvConfig.videoEncodeWidth = this.videoEncodeWidth;
        lvAvConfig.videoEncodeHeight = this.videoEncodeHeight;
        lvAvConfig.videoCaptureWidth = this.videoCaptureWidth;
        lvAvConfig.videoCaptureHeight = this.videoCaptureHeight;
        lvAvConfig.videoFrameRate = this.videoFrameRate;
        lvAvConfig.videoTargetBitrate = this.videoTargetBitrate;
        lvAvConfig.videoMinBitrate = this.videoMinBitrate;
        lvAvConfig.videoDegradationPreference = this.videoDegradationPreference;
        lvAvConfig.audioBitrate = this.audioBitrate;
        lvAvConfig.audioEncoderMode = this.audioEncoderMode;
        return lvAvConfig;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order, ending with the encoder mode's enum text and a
        // closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        StringBuilderUtils.appendInt(builder, videoEncodeWidth, "", "");
        StringBuilderUtils.appendInt(builder, videoEncodeHeight, "", "");
        StringBuilderUtils.appendInt(builder, videoCaptureWidth, "", "");
        StringBuilderUtils.appendInt(builder, videoCaptureHeight, "", "");
        StringBuilderUtils.appendInt(builder, videoFrameRate, "", "");
        StringBuilderUtils.appendInt(builder, videoTargetBitrate, "", "");
        StringBuilderUtils.appendInt(builder, videoMinBitrate, "", "");
        StringBuilderUtils.appendInt(builder, videoDegradationPreference, "", "");
        StringBuilderUtils.appendInt(builder, audioBitrate, "", "");
        return builder.append(audioEncoderMode).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain LVAVConfig, even
        // when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        LVAVConfig lvAvConfig = (LVAVConfig) o;
        return videoEncodeWidth == lvAvConfig.videoEncodeWidth
                && videoEncodeHeight == lvAvConfig.videoEncodeHeight
                && videoCaptureWidth == lvAvConfig.videoCaptureWidth
                && videoCaptureHeight == lvAvConfig.videoCaptureHeight
                && videoFrameRate == lvAvConfig.videoFrameRate
                && videoTargetBitrate == lvAvConfig.videoTargetBitrate
                && videoMinBitrate == lvAvConfig.videoMinBitrate
                && videoDegradationPreference == lvAvConfig.videoDegradationPreference
                && audioBitrate == lvAvConfig.audioBitrate
                && audioEncoderMode == lvAvConfig.audioEncoderMode;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the ten fields that equals compares, so equal configs always produce the
        // same hash.
        return Objects.hash(
                videoEncodeWidth, videoEncodeHeight, 
                videoCaptureWidth, videoCaptureHeight, 
                videoFrameRate, 
                videoTargetBitrate, videoMinBitrate, videoDegradationPreference, 
                audioBitrate, audioEncoderMode
        );
    }
}
