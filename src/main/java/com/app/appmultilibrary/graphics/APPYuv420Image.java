/*
 * Holds a YUV image as width, height and pixel bytes, and declares native rotate, crop, scale, UV
 * swap and bitmap generation over raw byte arrays. The constructor validates its arguments and
 * copies the input into one static array that every instance refers to.
 */
package com.app.appmultilibrary.graphics;

import app.numfmt.ViewHelper;

import app.lang.KeyCombiner;

import app.nativeload.NativeLoader;

public class APPYuv420Image {

    static {
        NativeLoader.ensureLoaded();
    }

    public int height = 0;
    public int width = 0;
    public byte[] data;

    public static native void rotate(byte[] data, int width, int height, int degrees);

    public static native void crop(byte[] data, int width, int height, byte[] _data, int x, int y, int w, int h);

    public static native void scale(byte[] data, int width, int height, byte[] _data, int w, int h);

    public static native void swapUV(byte[] data, int width, int height);

    public static native int[] genBitmap(byte[] data, int width, int height);

    // Buffer shared by all instances
    public static byte[] sharedData;


    public APPYuv420Image(byte[] data, int width, int height, int flag) {
        // flag must be 1 or 2. Width and height must be nonnegative and even, so 6x4 passes and
        // 5x4 fails.
        if (flag != 1 && flag != 2) {
            throw new IllegalArgumentException(KeyCombiner.combine("", ""));
        }
        if (width < 0 || height < 0 || (width & 1) != 0 || (height & 1) != 0) {
            throw new IllegalArgumentException(KeyCombiner.combine("", ""));
        }
        if (data.length != ViewHelper.scale(width, height, 3, 2)) {
            throw new IllegalArgumentException(KeyCombiner.combine("", ""));
        }
        // The shared array takes the length of the first image built. A later image with longer
        // data makes arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the older
        // bytes past its end.
        if (sharedData == null) {
            sharedData = new byte[data.length];
        }
        System.arraycopy(data, 0, sharedData, 0, data.length);
        // data is not a private copy: building a new instance overwrites the bytes seen through
        // every earlier instance.
        this.data = sharedData;
        this.width = width;
        this.height = height;
    }


}
