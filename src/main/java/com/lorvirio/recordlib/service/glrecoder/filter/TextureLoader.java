package com.lorvirio.recordlib.service.glrecoder.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Loads a Bitmap into a 2D texture on the GL thread, reusing the given texture when there is one. */
public class TextureLoader {

    public static final int NO_TEXTURE = -1;

    /**
     * @param usedTextureId the texture to overwrite, or -1 (or 0) for a new one
     * @param recycle       whether the bitmap is recycled once loaded
     * @return the texture id, or -1 when there is no bitmap
     */
    public static int loadBitmap(Bitmap bitmap, int usedTextureId, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return NO_TEXTURE;
        }
        int[] textures = new int[1];
        if (usedTextureId == NO_TEXTURE || usedTextureId == 0) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTextureId);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            textures[0] = usedTextureId;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }
}
