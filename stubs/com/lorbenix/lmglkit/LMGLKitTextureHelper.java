/*
 * Stand-in for the GL render/effect kit's texture helper (the kit is a renderer and is not
 * rebuilt). No GL device exists, so no texture is made: creating, resizing and uploading answer
 * LMGLKitRuntime.ERROR_NO_RENDERER, getTextureID gives 0 and isHaveTexture 0 (no such texture).
 */
package com.lorbenix.lmglkit;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class LMGLKitTextureHelper {

    public int createTexture(String name, int format, int width, int height, long flags, boolean clear) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int createTonecurveTexture(String curvePath, String name) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int resizeTexture(String name, int width, int height, boolean clear) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int getTextureID(String name, int index) {
        return 0;
    }

    /** 1 when the texture exists; no texture ever does. */
    public int isHaveTexture(String name) {
        return 0;
    }

    public int updateTextureWithBitmap(String name, Bitmap bitmap, int index) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public int updateTextureWithSingleByteBuffer(String name, int format, int width, int height, int x, int y,
                                                 int rotate, int mirror, ByteBuffer buffer, long timestamp) {
        return LMGLKitRuntime.ERROR_NO_RENDERER;
    }

    public void deleteTexture(String name) {
    }

    public void deleteAllTextures() {
    }
}
