/*
 * Declares native image routines for pixel format conversion, bitmap transfer, buffer copying and
 * raw memory, with NativeLoader run before first use. Most conversions come in forms that differ
 * only in how the planes are held: Array forms take byte arrays, Buffer forms take ByteBuffers,
 * and Auto forms add a pixel stride per plane. Raw memory moves as a long address from
 * allocNativeBuffer, into copyByteArrayToMemory or createDirectBufferWrapper, and back to
 * freeNativeBuffer.
 */
package com.app.appmultilibrary.graphics;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.nativeload.NativeLoader;

public class APPGraphics {

    static {
        // ensureLoaded runs once when the class initializes, before any native method of this
        // class can run.
        NativeLoader.ensureLoaded();
    }


    /**
     * Source pixels come from a Buffer with an explicit row length in bytes, and the result is
     * written into the caller's byte array.
     */
    public static native int rgbaToI420(Buffer buffer, int width, int height, int rowInBytes, byte[] bytes, boolean vMirror);


    public static native int i420To420sp(int width, int height, byte[] bytes);

    public static native int i420ToRgba(Buffer in, int width, int height, byte[] out, int borderInARGB, int x, int y, int stride, int scanline);

    /**
     * In these three, width and height describe the source, and dstLeft, dstTop, cropWidth and
     * cropHeight give a crop rectangle. Each source plane is followed by its own int, and all
     * three write into dst.
     */
    public static native int i420ToNV21Array(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                             byte[] Y, int borderY, byte[] U, int borderU, byte[] V, int borderV,
                                             ByteBuffer dst);

    public static native int i422ToNV21Array(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                             byte[] Y, int borderY, byte[] U, int borderU, byte[] V, int borderV,
                                             ByteBuffer dst);

    public static native int i444ToNV21Array(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                             byte[] Y, int borderY, byte[] U, int borderU, byte[] V, int borderV,
                                             ByteBuffer dst);


    /**
     * These use the same argument order as the Array forms above, but each plane is a ByteBuffer
     * instead of a byte array.
     */
    public static native int i420ToNV21Buffer(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                               ByteBuffer Y, int borderY, ByteBuffer U, int borderU, ByteBuffer V, int borderV,
                                               ByteBuffer dst);

    public static native int i422ToNV21Buffer(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                               ByteBuffer Y, int borderY, ByteBuffer U, int borderU, ByteBuffer V, int borderV,
                                               ByteBuffer dst);

    public static native int i444ToNV21Buffer(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                               ByteBuffer Y, int borderY, ByteBuffer U, int borderU, ByteBuffer V, int borderV,
                                               ByteBuffer dst);


    /**
     * The semi-planar forms take a single UV plane in place of separate U and V planes.
     */
    public static native int yuv420SemiPlanarCopyArray(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                                       byte[] Y, int borderY, byte[] UV, int borderUV,
                                                       ByteBuffer dst);
    public static native int yuv420SemiPlanarCopyBuffer(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                               ByteBuffer Y, int borderY, ByteBuffer UV, int borderUV,
                                               ByteBuffer dst);
    /**
     * Unlike its siblings, this takes separate U and V buffers, names the crop origin x and y, and
     * adds a stride for dst.
     */
    public static native int yuv420SemiPlanarCopySplitBuffer(int width, int height, int x, int y, int cropWidth, int cropHeight,
                                               ByteBuffer Y, int strideY, ByteBuffer U, int strideU, ByteBuffer V, int strideV,
                                               ByteBuffer dst, int dstStride);

    public static native int yuv422spToYUV420spArray(int width, int height, int x, int y, int cropWidth, int cropHeight,
                                                     byte[] Y, int strideY, byte[] UV, int strideUV,
                                                     ByteBuffer dst);
    public static native int yuv422spToYUV420spBuffer(int width, int height, int x, int y, int cropWidth, int cropHeight,
                                                      ByteBuffer Y, int strideY, ByteBuffer UV, int strideUV,
                                                      ByteBuffer dst);
    public static native int yuv444spToYUV420spArray(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                                     byte[] Y, int borderY, byte[] UV, int borderUV,
                                                     ByteBuffer dst);
    public static native int yuv444spToYUV420spBuffer(int width, int height, int dstLeft, int dstTop, int cropWidth, int cropHeight,
                                                      ByteBuffer Y, int borderY, ByteBuffer UV, int borderUV,
                                                      ByteBuffer dst);

    /**
     * Each plane carries both a row stride and a pixel stride, which are passed through to native
     * code. The output buffer is named chroma.
     */
    public static native int yuv420ToNV21BufferAuto(
            int width, int height,
            int dstLeft, int dstTop, int cropWidth, int cropHeight,
            ByteBuffer srcY, int strideY, int pixelStrideY,
            ByteBuffer srcU, int strideU, int pixelStrideU,
            ByteBuffer srcV, int strideV, int pixelStrideV,
            ByteBuffer chroma);

    public static native int yuv422ToNV21BufferAuto(
            int width, int height,
            int dstLeft, int dstTop, int cropWidth, int cropHeight,
            ByteBuffer srcY, int strideY, int pixelStrideY,
            ByteBuffer srcU, int strideU, int pixelStrideU,
            ByteBuffer srcV, int strideV, int pixelStrideV,
            ByteBuffer chroma);

    public static native int yuv444ToNV21BufferAuto(
            int width, int height,
            int dstLeft, int dstTop, int cropWidth, int cropHeight,
            ByteBuffer srcY, int strideY, int pixelStrideY,
            ByteBuffer srcU, int strideU, int pixelStrideU,
            ByteBuffer srcV, int strideV, int pixelStrideV,
            ByteBuffer chroma);




    /**
     * The bitmap is the source, and there are two destination buffers, one for Y and one for U,
     * each with its own stride.
     */
    public static native int createSplitNV21DataFromBitmapBuffer(
            Bitmap argbBmp,
            ByteBuffer nv21Y, int yStride,
            ByteBuffer nv21U, int uvStride);

    public static native int createBitmapFromNV21Data(Bitmap argbBmp, byte[] yuv, int mode, int width, int height);

    public static native int createNV21DataFromBitmap(byte[] nv21, int offset, Bitmap argbBmp);

    /**
     * Both bitmap arguments are typed Object, so type checking is left to the native side.
     */
    public static native int blendBitmap(Object argbSrc, Object argbDst, int comp);

    public static native int copyBitmap(Object src, Object dst);

    /**
     * Each copy routine takes an offset on both sides and one shared length.
     */
    public static native int copyByteArrayToByteBuffer(byte[] src, int offset, ByteBuffer target, int tagOffset, int length);

    public static native int copyByteBufferToByteArray(ByteBuffer src, int srcOffset, byte[] target, int targeOffset, int length);

    public static native int copyByteBufferToByteBuffer(ByteBuffer src, int srcOffset, ByteBuffer target, int targeOffset, int length);

    public static native int copyByteArrayToMemory(byte[] src, int srcOffset, long addr, int addrOffset, int length);

    public static native long allocNativeBuffer(int size);

    public static native int freeNativeBuffer(long addr);

    public static native ByteBuffer createDirectBufferWrapper(long addr, int offset, int length);

    public static native long getPlaneBufferAddressDiff(ByteBuffer src, ByteBuffer dst);


}
