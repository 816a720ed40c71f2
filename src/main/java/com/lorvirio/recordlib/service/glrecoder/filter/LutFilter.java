package com.lorvirio.recordlib.service.glrecoder.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;

/**
 * The colour look-up filter: the LUT is a 512×512 picture of 8×8 tiles, one per blue level (64 levels), each
 * tile mapping red (x) and green (y). {@link #loadLut} reads the picture; the texture is made on the GL thread
 * at the next draw.
 */
public class LutFilter extends BaseImageFilter {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D lutTexture;\n" +
            "uniform lowp float intensity;\n" +
            "void main()\n" +
            "{\n" +
            "    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp float blue = color.b * 63.0;\n" +
            "    highp vec2 q1;\n" +
            "    q1.y = floor(floor(blue) / 8.0);\n" +
            "    q1.x = floor(blue) - (q1.y * 8.0);\n" +
            "    highp vec2 q2;\n" +
            "    q2.y = floor(ceil(blue) / 8.0);\n" +
            "    q2.x = ceil(blue) - (q2.y * 8.0);\n" +
            "    highp vec2 p1;\n" +
            "    p1.x = (q1.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.r);\n" +
            "    p1.y = (q1.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.g);\n" +
            "    highp vec2 p2;\n" +
            "    p2.x = (q2.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.r);\n" +
            "    p2.y = (q2.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.g);\n" +
            "    lowp vec4 c1 = texture2D(lutTexture, p1);\n" +
            "    lowp vec4 c2 = texture2D(lutTexture, p2);\n" +
            "    lowp vec4 mapped = mix(c1, c2, fract(blue));\n" +
            "    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);\n" +
            "}";

    public Bitmap lutBitmap;
    public int lutTexture = TextureLoader.NO_TEXTURE;
    public int lutTextureLocation;
    public int intensityLocation;
    public float intensity = 1.0f;

    public LutFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** Reads the LUT picture from the stream and closes it; a missing stream leaves the colours as they are. */
    public void loadLut(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            synchronized (this) {
                lutBitmap = bitmap;
            }
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        lutTextureLocation = GLES20.glGetUniformLocation(programId, "lutTexture");
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return;
        }
        Bitmap bitmap;
        synchronized (this) {
            bitmap = lutBitmap;
            lutBitmap = null;
        }
        if (bitmap != null) {
            lutTexture = TextureLoader.loadBitmap(bitmap, lutTexture, true);
        }
        GLES20.glUseProgram(programId);
        // with no LUT the colours stay as they are
        GLES20.glUniform1f(intensityLocation, lutTexture != TextureLoader.NO_TEXTURE ? intensity : 0f);
        if (lutTexture != TextureLoader.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
            GLES20.glUniform1i(lutTextureLocation, 3);
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (lutTexture != TextureLoader.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
            lutTexture = TextureLoader.NO_TEXTURE;
        }
    }
}
