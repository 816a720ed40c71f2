/*
 * Blends a second texture over an input texture in one pass. The second texture's placement is an
 * affine transform of the texture coordinates. It is set from an android.graphics.Matrix and
 * uploaded as a uniform on every draw. apply binds the second texture for one draw only.
 * AlphaLumaFilter reuses the vertex shader and the second texture slot with its own fragment
 * shader.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import glutil.GlShaders;

/**
 * Draws a picture over the frame: {@link #apply(int, int)} draws the first texture with the second one
 * (an RGBA overlay, placed by {@link #setMatrix(Matrix)} in texture coordinates) blended over it by its alpha,
 * into {@link #outputFramebuffer}.
 */
public class MixFilter extends BaseImageFilter {

    /**
     * secondCoordinate is secondMatrix·(u, v, 1). The identity maps the overlay over the whole
     * frame. A translation of 0.5 in x makes the frame's point (0, v) sample the overlay at (0.5,
     * v).
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat3 secondMatrix;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 secondCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    secondCoordinate = (secondMatrix * vec3(inputTextureCoordinate.xy, 1.0)).xy;\n" +
            "}";

    /**
     * The overlay's alpha sets the blend, and the base keeps its own alpha. With over.a = 0.25,
     * the result is 75% base colour and 25% overlay colour.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 secondCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D secondTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 over = texture2D(secondTexture, secondCoordinate);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, over.rgb, over.a), base.a);\n" +
            "}";

    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * This matrix is stored column by column, ready for glUniformMatrix3fv, and starts as the
     * identity.
     */
    public final float[] secondMatrix = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    public int secondMatrixLocation;
    public int secondTextureLocation;
    private final FloatBuffer cubeBuffer = GlShaders.createFloatBuffer(CUBE);
    private final FloatBuffer textureBuffer = GlShaders.createFloatBuffer(TEXTURE);
    private int secondTexture = -1;

    public MixFilter() {
        this(FRAGMENT_SHADER);
    }

    public MixFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondMatrixLocation = GLES20.glGetUniformLocation(programId, "secondMatrix");
        secondTextureLocation = GLES20.glGetUniformLocation(programId, "secondTexture");
    }

    /** The transform of the second texture's coordinates (android.graphics.Matrix, row-major). */
    public void setMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // GL takes the 3×3 matrix column by column
        secondMatrix[0] = v[0];
        secondMatrix[1] = v[3];
        secondMatrix[2] = v[6];
        secondMatrix[3] = v[1];
        secondMatrix[4] = v[4];
        secondMatrix[5] = v[7];
        // The translation v[2] lands in element 6, the first entry of the third column, where it
        // is added to x.
        secondMatrix[6] = v[2];
        secondMatrix[7] = v[5];
        secondMatrix[8] = v[8];
    }

    /** Draws {@code texture} with {@code second} over it into the output frame buffer. */
    public void apply(int texture, int second) {
        // The second texture is set for this draw only and reset afterwards. A later onDraw, such
        // as one from a filter group, then does not bind a texture it was not given.
        secondTexture = second;
        // This draw uses the filter's own full-screen quad and plain coordinates, not a caller's.
        onDraw(texture, cubeBuffer, textureBuffer);
        secondTexture = -1;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cube, FloatBuffer texture) {
        if (!initialized) {
            return;
        }
        GLES20.glUseProgram(programId);
        // The matrix is uploaded on every draw after glUseProgram, so a setMatrix call takes
        // effect at the next draw.
        GLES20.glUniformMatrix3fv(secondMatrixLocation, 1, false, secondMatrix, 0);
        if (secondTexture != -1) {
            // Unit 1 keeps the second texture apart from the input, which the base draw binds on
            // unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTexture);
            GLES20.glUniform1i(secondTextureLocation, 1);
        }
        super.onDraw(textureId, cube, texture);
        // After the draw, unit 1 is unbound and unit 0 made active again.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
