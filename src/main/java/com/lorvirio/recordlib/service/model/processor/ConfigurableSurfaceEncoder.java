/*
 * Sets up a video MediaCodec encoder that takes its input from a Surface rather than byte buffers,
 * for use as a render target. The codec name comes from a static cache and is passed with the
 * RenderSync to MediaCodecProcessor. configureCodec configures the codec for encoding with the
 * surface color format and creates inputSurface, which getSurface hands out and onStop releases.
 * No frame is ever dropped, and queueInput acts only on an end-of-stream frame, by signalling end
 * of input to the codec.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.Surface;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Frame.FrameListener;
import com.lorvirio.recordlib.service.model.base.Frame.StreamType;

import app.recording.MediaCodecProcessor;
import app.recording.RenderSync;
import app.recording.RenderTarget;
import app.util4.Strings;

import java.io.IOException;

public class ConfigurableSurfaceEncoder extends MediaCodecProcessor implements FrameListener, RenderTarget {
    public static final String MIME_TYPE = Strings.resolve("", "");
    /**
     * Shared by all instances of this class; it stays empty until a lookup succeeds.
     */
    public static String codecName4 = "";
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public int iFrameInterval;

    public Surface inputSurface;

    public ConfigurableSurfaceEncoder(int width, int height, int frameRate, int bitRate, int iFrameInterval, RenderSync renderSync) throws IOException {
        super(resolveCodecName(), renderSync);

        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.iFrameInterval = iFrameInterval;

        long bufferDuration = 1000L * 1000 * 1000 / frameRate * 75 / 100;
        setFrameDropping(this);
    }

    // Looks up the default encoder name for the MIME type once and caches it.
    private static String resolveCodecName() {
        // If the lookup throws, the cache stays empty, this call returns the empty string, and the
        // next construction tries again.
        if (TextUtils.isEmpty(codecName4)) {
            try {
                MediaCodec codec = MediaCodec.createEncoderByType(MIME_TYPE);
                MediaCodecInfo codecInfo = codec.getCodecInfo();
                codecName4 = codecInfo.getName();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return codecName4;
    }

    @Override
    public boolean configureCodec(MediaCodec codec) {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(Strings.resolve("", ""), frameRate);
        format.setInteger(Strings.resolve("", ""), bitRate);
        format.setInteger(Strings.resolve("", ""), iFrameInterval);
        format.setInteger(Strings.resolve("", ""), MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface can only be created after configure succeeds, and a failure in
            // either step returns false.
            inputSurface = codec.createInputSurface();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public StreamType getStreamType() {
        return StreamType.VIDEO;
    }

    @Override
    public void setTimestamp(long pts) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onStop() {
        // Nulling the field makes a second stop skip the release, and getSurface returns null
        // afterwards.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }

        super.onStop();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean shouldDropFrame(Frame frame, boolean available) {
        return false;
    }

    @Override
    public void queueInput(Frame frame) {
        // The flags must equal end-of-stream exactly, so a frame whose flags also carry the
        // key-frame bit (1 | 4 = 5) does not signal the end.
        if (frame.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            codec.signalEndOfInputStream();
        }
    }

    @Override
    public Surface getSurface() {
        return inputSurface;
    }

}
