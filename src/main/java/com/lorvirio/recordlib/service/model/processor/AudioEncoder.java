/*
 * Audio encoder built on MediaCodecProcessor. The constructor passes the base class an encoder
 * name and a RenderSync, and stores the sample rate, channel count and bit rate. The name is found
 * once by creating a temporary encoder for MIME_TYPE, and it is cached in a static field that all
 * instances share. configureCodec turns the stored values into a MediaFormat and configures the
 * codec for encoding. It reports failure through its return value rather than by throwing.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.lorvirio.recordlib.service.model.base.Frame;

import java.io.IOException;

import app.recording.MediaCodecProcessor;
import app.recording.RenderSync;
import app.util4.Strings;

public class AudioEncoder extends MediaCodecProcessor {
    // 媒体编码器fmt
    public MediaFormat format;
    //编码类型
    public static final String MIME_TYPE = Strings.resolve("", "");
    //采样率
    public int sampleRate;
    //信道数
    public int channelCount;
    //比特率
    public int bitRate;
    //codecName
    public static String codecName2;

    static {
        Strings.resolve("", "");
        // Empty at class load, so the first codecName call probes the platform.
        codecName2 = "";
    }

    /**
     * 创建一个音频编码器
     *
     * @param sr
     * @param ch
     * @param br
     * @param sync
     * @throws IOException
     */
    public AudioEncoder(int sr, int ch, int br, RenderSync sync) throws IOException {
        // codecName is static, so it can run before the superclass constructor; if probing failed,
        // the empty name is passed on unchanged.
        super(codecName(), sync);
        channelCount = sr;
        sampleRate = ch;
        bitRate = br;
    }

    /**
     * 获取编码器名字
     *
     * @return
     */
    private static String codecName() {
        // A failed probe leaves the cache empty, so each later construction probes again.
        if (TextUtils.isEmpty(codecName2)) {
            try {
                //创建媒体编码器
                MediaCodec temp = MediaCodec.createEncoderByType(MIME_TYPE);
                codecName2 = temp.getCodecInfo().getName();
                //释放
                temp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return codecName2;
    }

    /**
     * 配置编码器参数
     *
     * @param codec
     * @return
     */
    @Override
    public boolean configureCodec(MediaCodec codec) {
        //实例化媒体格式
        format = new MediaFormat();
        format.setString(Strings.resolve("", ""), MIME_TYPE);
        format.setInteger(Strings.resolve("", ""), sampleRate);
        format.setInteger(Strings.resolve("", ""), channelCount);
        format.setInteger(Strings.resolve("", ""), bitRate);

        //配置状态
        boolean configState = true;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            // A rejected format becomes false instead of an exception, and the caller decides what
            // happens next.
            configState = false;
        }
        return configState;
    }

    /**
     * 获取类型
     *
     * @return
     */
    @Override
    public Frame.StreamType getStreamType() {
        return Frame.StreamType.AUDIO;
    }

    /**
     * 通知监听
     *
     * @param audioFrame
     */
    @Override
    public void notifyFrameListeners(Frame audioFrame) {
        super.notifyFrameListeners(audioFrame);
    }
}
