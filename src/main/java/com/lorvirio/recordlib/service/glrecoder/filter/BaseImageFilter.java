package com.lorvirio.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import glutil.GlShaders;

/**
 * The base of the GPU image filters: a GL program built from a vertex and a fragment shader
 * (attributes "position" and "inputTextureCoordinate", texture uniform "inputImageTexture") that
 * draws a texture. Uniform changes are queued (runOnDraw) and applied on the GL thread before the
 * next draw. All GL work must happen on the thread whose context is current.
 */
public class BaseImageFilter {

    /** The vertex shader of a filter that only changes colours: the shape as given, the texture coordinates handed on. */
    public static final String NO_FILTER_VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    private final String vertexShader;
    private final String fragmentShader;
    private final LinkedList<Runnable> pendingOnDraw = new LinkedList<>();

    public int programId;
    public int attribPosition;
    public int attribTextureCoordinate;
    public int uniformTexture;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;
    /** The framebuffer onDraw draws into; -1 leaves the one that is bound. */
    public int outputFramebuffer = -1;

    public BaseImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        onInit();
    }

    public void onInit() {
        programId = GlShaders.createProgram(vertexShader, fragmentShader);
        attribPosition = GLES20.glGetAttribLocation(programId, "position");
        attribTextureCoordinate = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        uniformTexture = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        initialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(programId);
    }

    /** Draws textureId over the shape in cubeBuffer, with the texture coordinates in textureBuffer. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return;
        }
        if (outputFramebuffer >= 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFramebuffer);
        }
        GLES20.glUseProgram(programId);
        runPendingOnDraw();
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformTexture, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void runOnDraw(Runnable task) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.addLast(task);
        }
    }

    private void runPendingOnDraw() {
        while (true) {
            Runnable task;
            synchronized (pendingOnDraw) {
                task = pendingOnDraw.pollFirst();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    public void setFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }
}
