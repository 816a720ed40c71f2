/*
 * Draws a GL texture onto a quad through a Texture2dProgram. It uses the caller's Drawable2d, or
 * the full-screen rectangle when none is given, and the identity matrix when no texture transform
 * is supplied. The four prefab quads cover plain geometry plus horizontal, vertical and double
 * mirroring. release drops the program and can also delete its GL program, so both calls need the
 * GL context current.
 */
package com.lanvitor.rtc.internal.capture.gles;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lanvitor.rtc.internal.src.Logging;

import glutil.GlShaders;
import app.util2.ChatUtils;
import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;

public class TextureDrawer {

    public final Drawable2d fullRect = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    public final Drawable2d flipHorizontal = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_H_MIRROR);
    public final Drawable2d flipVertical = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_V_MIRROR);
    public final Drawable2d flipBoth = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_HV_MIRROR);

    /**
     * Identity matrix used in place of a null transformMatrix; it is not changed after
     * construction.
     */
    public float[] matrix = new float[16];
    public Texture2dProgram program;

    public TextureDrawer(Texture2dProgram program) {
        this.program = program;
        Matrix.setIdentityM(matrix, 0);
    }

    public void draw(int textureId, float[] transformMatrix, Drawable2d drawable, float[] mvpMatrix, float[] offsetMatrix) {
        if (transformMatrix == null) {
            transformMatrix = matrix;
        }
        if (drawable != null) {
            // The MVP slot always gets GlShaders.DEFAULT_MATRIX; only the texture transform and
            // geometry vary per call.
            program.draw(GlShaders.DEFAULT_MATRIX, drawable.vertexBuffer, 0, drawable.vertexCount, drawable.coordsPerVertex, drawable.vertexStride,
                    transformMatrix, drawable.texCoordBuffer, textureId, drawable.texCoordStride, null);
        } else {
            program.draw(GlShaders.DEFAULT_MATRIX, fullRect.vertexBuffer, 0, fullRect.vertexCount, fullRect.coordsPerVertex, fullRect.vertexStride,
                    transformMatrix, fullRect.texCoordBuffer, textureId, fullRect.texCoordStride, null);
        }
    }

    public void release(boolean releaseProgram) {
        if (program != null) {
            if (releaseProgram) {
                Logging.d(Texture2dProgram.TAG, ChatUtils.decode("", "") + program.programHandle);
                GLES20.glDeleteProgram(program.programHandle);
                // -1 marks the handle as deleted for any other holder of this program object.
                program.programHandle = -1;
            }
            program = null;
        }
    }

}
