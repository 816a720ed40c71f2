/*
 * Builds one shader program on construction and draws a textured triangle strip with it. The
 * program type picks both the texture target and the fragment shader. The external type samples
 * through samplerExternalOES under the GL_OES_EGL_image_external extension. Each draw sets the two
 * matrices, binds the texture on unit 0 and draws. It then disables the attributes and unbinds the
 * texture and the program.
 */
package com.lorvirio.recordlib.service.glrecoder.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import glutil.GlShaders;

/**
 * The GL program that draws a texture onto a shape: a 2D texture (TEXTURE_2D) or a camera's
 * external texture (TEXTURE_EXT). Must be made and used on the thread whose GL context is current.
 */
public class Texture2dProgram {

    public static final String TAG = "Texture2dProgram";

    public enum ProgramType {
        TEXTURE_2D,
        TEXTURE_EXT
    }

    /**
     * uMVPMatrix places the vertices and uTexMatrix transforms the texture coordinates, both per
     * vertex. An identity pair draws the coordinates as given.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public final ProgramType programType;
    public final int textureTarget;
    public int programHandle;
    private final int mvpMatrixLoc;
    private final int texMatrixLoc;
    private final int positionLoc;
    private final int textureCoordLoc;

    public Texture2dProgram(ProgramType programType) {
        this.programType = programType;
        if (programType == ProgramType.TEXTURE_EXT) {
            // An external texture must be bound to GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D, so
            // the target is kept for draw to use.
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            programHandle = GlShaders.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
        } else {
            textureTarget = GLES20.GL_TEXTURE_2D;
            programHandle = GlShaders.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
        // GL never names a program 0, so a 0 handle means the shaders did not build, and
        // construction stops.
        if (programHandle == 0) {
            throw new RuntimeException("Unable to create program");
        }
        // All four locations are looked up once here and reused by every draw.
        positionLoc = GLES20.glGetAttribLocation(programHandle, "aPosition");
        GlShaders.checkLocation(positionLoc, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
        GlShaders.checkLocation(textureCoordLoc, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        GlShaders.checkLocation(mvpMatrixLoc, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uTexMatrix");
        GlShaders.checkLocation(texMatrixLoc, "uTexMatrix");
    }

    /**
     * Draws vertexCount vertices from firstVertex of the shape, textured with textureId.
     * extra: the callers pass null; no further uniform is set.
     */
    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount,
                     int coordsPerVertex, int vertexStride, float[] texMatrix, FloatBuffer texBuffer,
                     int textureId, int texStride, float[] extra) {
        GLES20.glUseProgram(programHandle);
        GlShaders.checkGlError("glUseProgram");
        // sTexture is never set, so it keeps GL's default sampler value of 0. That is why the
        // texture goes on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // vertexStride and texStride are in bytes. For a quad with two floats per vertex,
        // coordsPerVertex 2, stride 8 and vertexCount 4 draw two triangles as a strip.
        GLES20.glVertexAttribPointer(positionLoc, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, texStride, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount);
        GlShaders.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        // The texture and program are unbound, so the next GL user finds no program current.
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }
}
