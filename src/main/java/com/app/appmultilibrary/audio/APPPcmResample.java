/*
 * Wraps a native PCM resampler by handle. native_create takes source and destination rate,
 * channels and format plus a quality, and returns a long handle; native_convert and
 * native_output_pts use that handle, and native_destroy releases it.
 */
package com.app.appmultilibrary.audio;

import java.nio.ByteBuffer;

public final class APPPcmResample {
    public static native long native_create(int srcSampleRate, int srcChannels, int srcFormat, int dstSampleRate, int dstChannels, int dstFormat, float quality);
    public static native ByteBuffer native_convert(long handle, ByteBuffer byteBuffer, long pts);
    public static native void native_destroy(long handle);
    public static native long native_output_pts(long handle);

    static {
        System.loadLibrary("apppcmresample");
    }
}
