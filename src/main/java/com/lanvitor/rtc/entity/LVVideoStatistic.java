/*
 * Carries one snapshot of send-side video and audio statistics as public fields, filled
 * positionally through a single constructor and printed field by field. Units differ by field:
 * bitrates are in bps, available bandwidth in kbps and round-trip times in ms.
 */
package com.lanvitor.rtc.entity;


import text.StringBuilderUtils;

import app.lang.KeyCombiner;

import twitter4j.AppendUtils;

public class LVVideoStatistic {
    /**
     * 视频编码帧数量
     */
    public int videoEncodeFrames;

    /**
     * 发出去的视频包的数量
     */
    public int videoSentPackets;

    /**
     * 从创建发送通道至今发送的视频数据大小
     */
    public long videoSentKBytes;

    /**
     * 视频帧率
     */
    public int videoFps;

    /**
     * 至今为止视频丢包数
     */
    public int videoLostPackets;

    /**
     * 至今为止音频丢包数
     */
    public int audioLostPackets;

    /**
     * 评估出的可用发送带宽(kbps)
     */
    public int availableSendBandwidth;

    /**
     * 视频编码平均计算时长
     */
    public int videoAvgEncodeCostMs;

    /**
     * 视频编码目标码率(bps)
     */
    public int videoBitratebps;

    /**
     * 音频编码目标码率(bps)
     */
    public int audioBitratebps;

    /**
     * 视频往返时延（ms）
     */
    public int videoRtt;

    /**
     * 音频往返时延（ms）
     */
    public int audioRtt;

    /**
     * 视频丢包率
     */
    public int videoLostPercent;

    /**
     * 音频丢包率
     */
    public int audioLostPercent;

    /**
     * 视频分辨率
     */
    public int frameWidth;
    /**
     * Together with frameWidth, this gives the frame resolution reported in this snapshot.
     */
    public int frameHeight;

    /**
     * Sixteen parameters, fifteen of them int, are assigned in the same order as the fields are
     * declared. Swapping two ints at a call site still compiles, so callers must follow this order
     * exactly.
     */
    public LVVideoStatistic(int videoEncodeFrames, int videoSentPackets,
                           long videoSentKBytes, int videoFps, int videoLostPackets, int audioLostPackets,
                           int availableSendBandwidth, int videoAvgEncodeCostMs, int videoBitratebps,
                           int audioBitratebps,
                           int videoRtt, int audioRtt,
                           int videoLostPercent, int audioLostPercent,
                           int frameWidth, int frameHeight) {
        this.videoEncodeFrames = videoEncodeFrames;
        this.videoSentPackets = videoSentPackets;
        // This is the only long field, which is why toString prints it with appendLong rather than
        // appendInt.
        this.videoSentKBytes = videoSentKBytes;
        this.videoFps = videoFps;
        this.videoLostPackets = videoLostPackets;
        this.audioLostPackets = audioLostPackets;
        // Compare with care: a value of 1200 here means 1,200 kbps, which equals 1,200,000 in the
        // bps bitrate fields.
        this.availableSendBandwidth = availableSendBandwidth;
        this.videoAvgEncodeCostMs = videoAvgEncodeCostMs;
        this.videoBitratebps = videoBitratebps;
        this.audioBitratebps = audioBitratebps;
        this.videoRtt = videoRtt;
        this.audioRtt = audioRtt;
        this.videoLostPercent = videoLostPercent;
        this.audioLostPercent = audioLostPercent;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public String toString() {
        // Values are appended in field declaration order; the long byte count uses a separate
        // helper, and frameHeight is appended raw before the closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        StringBuilderUtils.appendInt(builder, videoEncodeFrames, "", "");
        StringBuilderUtils.appendInt(builder, videoSentPackets, "", "");
        AppendUtils.appendLong(builder, videoSentKBytes, "", "");
        StringBuilderUtils.appendInt(builder, videoFps, "", "");
        StringBuilderUtils.appendInt(builder, videoLostPackets, "", "");
        StringBuilderUtils.appendInt(builder, audioLostPackets, "", "");
        StringBuilderUtils.appendInt(builder, availableSendBandwidth, "", "");
        StringBuilderUtils.appendInt(builder, videoAvgEncodeCostMs, "", "");
        StringBuilderUtils.appendInt(builder, videoBitratebps, "", "");
        StringBuilderUtils.appendInt(builder, audioBitratebps, "", "");
        StringBuilderUtils.appendInt(builder, videoRtt, "", "");
        StringBuilderUtils.appendInt(builder, audioRtt, "", "");
        StringBuilderUtils.appendInt(builder, videoLostPercent, "", "");
        StringBuilderUtils.appendInt(builder, audioLostPercent, "", "");
        StringBuilderUtils.appendInt(builder, frameWidth, "", "");
        return builder.append(frameHeight).append('}').toString();
    }
}
