package com.lorbenix.oxen.utils;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import app.format.TextHelper;
import app.nativeload.NativeLoader;
import app.utils.AppHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Static helpers for codec choice, image conversion and audio sizes.
 */
public class OxenUtils {

    static {
        // The native library must load before RGBA2YUV420 can be called.
        NativeLoader.ensureLoaded();
    }

    public static boolean isAtLeastM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastN() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    public static long getTimeStamp() {
        // Monotonic nanoseconds, not wall-clock time.
        return System.nanoTime();
    }

    /**
     * Returns a color format, not a codec name. Tries 21 (semi-planar) first, then 19. If nothing
     * matches, the loop ends with semiPlanar false, so 19 comes back. A result of 19 therefore
     * does not prove support.
     */
    public static int getCodecSupportFormat(String codecName) {
        String codecNameStr = null;
        MediaCodecInfo codecInfo = null;
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(codecName);
            codecInfo = codec.getCodecInfo();
            codec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean semiPlanar;
        if (codecInfo != null) {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(codecName);
            semiPlanar = false;
            for (int attempt = 0; attempt < 2 && codecNameStr == null; attempt++) {
                semiPlanar = attempt == 0;
                int yuv420ColorFormat = yuv420ColorFormat(semiPlanar);
                for (int colorFormat : capabilities.colorFormats) {
                    if (colorFormat == yuv420ColorFormat) {
                        codecNameStr = codecInfo.getName();
                        break;
                    }
                }
            }
        } else {
            semiPlanar = false;
        }
        if (codecNameStr == null) {
            for (int attempt = 0; attempt < 2 && codecNameStr == null; attempt++) {
                semiPlanar = attempt == 0;
                codecNameStr = findCodec(codecName, yuv420ColorFormat(semiPlanar));
            }
        }
        return yuv420ColorFormat(semiPlanar);
    }

    /**
     * Returns a codec name, or null if no encoder supports either format. When not offline, flag
     * is 1, so attempt 0 checks 19 and then 21. Offline reverses that order.
     */
    public static String create(String codecName, boolean isOffline) throws IOException {
        MediaCodecInfo codecInfo = null;
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(codecName);
            codecInfo = codec.getCodecInfo();
            codec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String codecNameStr = null;
        if (codecInfo != null) {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(codecName);
            int flag = !isOffline ? 1 : 0;
            for (int attempt = 0; attempt < 2 && codecNameStr == null; attempt++) {
                int yuv420ColorFormat = yuv420ColorFormat(attempt == flag);
                for (int colorFormat : capabilities.colorFormats) {
                    if (colorFormat == yuv420ColorFormat) {
                        codecNameStr = codecInfo.getName();
                        break;
                    }
                }
            }
        }
        if (codecNameStr == null) {
            int flag = !isOffline ? 1 : 0;
            for (int attempt = 0; attempt < 2 && codecNameStr == null; attempt++) {
                codecNameStr = findCodec(codecName, yuv420ColorFormat(attempt == flag));
            }
        }
        return codecNameStr;
    }

    public static int yuv420ColorFormat(boolean isHevcBool) {
        // These are the MediaCodecInfo YUV420 semi-planar (21) and planar (19) color format
        // values.
        return isHevcBool ? 21 : 19;
    }

    private static String findCodec(String codecName, int colorFormat) {
        // 0 selects the regular codec list.
        MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
        MediaCodecInfo codecInfo = null;
        MediaCodecInfo badCodecInfo = null;
        for (int index = 0; index < codecInfos.length && codecInfo == null; index++) {
            MediaCodecInfo codec = codecInfos[index];
            if (codec.isEncoder()) {
                boolean z = false;
                for (String type : codec.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(codecName)) {
                        z = true;
                    }
                }
                if (z) {
                    for (int colorFormat2 : codec.getCapabilitiesForType(codecName).colorFormats) {
                        if (colorFormat2 == colorFormat) {
                            // "OMX.google" encoders are kept only as a fallback. The first other
                            // match wins; among fallbacks the last one seen is kept.
                            if (isBadCodecChoice(codec.getName())) {
                                badCodecInfo = codec;
                            } else {
                                codecInfo = codec;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (codecInfo == null && badCodecInfo != null) {
            codecInfo = badCodecInfo;
        }
        return codecInfo != null ? codecInfo.getName() : null;
    }

    private static boolean isBadCodecChoice(String codec) {
        return codec.startsWith("OMX.google");
    }

    public static boolean convertImage(Image image, ByteBuffer outByteBuffer, int i, int i3, int nativeImageFormat) {
        try {
            if (image == null) {
                return false;
            }
            Image.Plane[] planes = image.getPlanes();
            // Only single-plane images, such as RGBA, are accepted. Multi-plane YUV images return
            // false.
            if (planes == null || planes.length != 1 || planes[0] == null) {
                return false;
            }
            int rowStride = planes[0].getRowStride();
            ByteBuffer buff = planes[0].getBuffer();
            if (buff == null) {
                return false;
            }
            // The native call gets the row stride because rows may be padded past the width.
            boolean dropChannel = nativeImageFormat == 21;
            // The native conversion reports success as 0. Any exception also yields false.
            return RGBA2YUV420(buff, outByteBuffer, rowStride, i, i3, dropChannel) == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static native int RGBA2YUV420(ByteBuffer buff, ByteBuffer addr, int rowStride, int i, int i3, boolean z);

    public static int getBitsPerPixel(int imageFormat) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(imageFormat);
        // ImageFormat returns -1 for formats it does not know. PixelFormat then supplies the
        // value, for example 32 bits for RGBA_8888.
        if (bitsPerPixel == -1) {
            PixelFormat pixelFormat = new PixelFormat();
            PixelFormat.getPixelFormatInfo(imageFormat, pixelFormat);
            bitsPerPixel = pixelFormat.bitsPerPixel;
        }
        return bitsPerPixel;
    }

    public static int getAudioChannelCount(int channelSetCount) {
        if (channelSetCount == 1 || channelSetCount == 2 || channelSetCount == 16) {
            return 1;
        }
        if (channelSetCount == 3 || channelSetCount == 12 || channelSetCount == 48) {
            return 2;
        }
        AppHelper.withThreadName("getMinBufferSize(): Invalid channel configuration.");
        // Callers must handle -2 for any other configuration value.
        return -2;
    }

    public static int getBytesPerSample(int channelSetFormat) {
        if (channelSetFormat == 1 || channelSetFormat == 2) {
            return 2;
        }
        if (channelSetFormat == 3) {
            return 1;
        }
        if (channelSetFormat == 4) {
            return 4;
        }
        if (channelSetFormat != 13) {
            // Values other than 1, 2, 3, 4 and 13 throw.
            throw new IllegalArgumentException(TextHelper.concatStringInt("Bad audio format ", channelSetFormat));
        }
        return 2;
    }
}
