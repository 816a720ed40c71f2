package com.lorvirio.recordlib.service.glrecoder.filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;

/**
 * The tone-curve filter: {@link #n} reads a curve file (.acv: a version, the number of curves, then per curve its
 * point count and (output, input) points from 0 to 255; the first curve is the composite one, then red, green, blue),
 * each curve is drawn smooth through its points, and the colours are mapped through them. The curve texture is made
 * on the GL thread at the next draw.
 */
public class v_2 extends BaseImageFilter {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D toneCurveTexture;\n" +
            "uniform lowp float intensity;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp float r = texture2D(toneCurveTexture, vec2(color.r, 0.5)).r;\n" +
            "    lowp float g = texture2D(toneCurveTexture, vec2(color.g, 0.5)).g;\n" +
            "    lowp float b = texture2D(toneCurveTexture, vec2(color.b, 0.5)).b;\n" +
            "    gl_FragColor = mix(color, vec4(r, g, b, color.a), intensity);\n" +
            "}";

    public Bitmap curveBitmap;
    public int curveTexture = TextureLoader.NO_TEXTURE;
    public int curveTextureLocation;
    public int intensityLocation;

    public v_2() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** Reads the curve file from the stream and closes it; a missing or broken file leaves the colours as they are. */
    public void n(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(stream);
            in.readShort();
            int count = in.readShort();
            int[][] curves = new int[4][];
            for (int i = 0; i < count; i++) {
                int points = in.readShort();
                float[] xs = new float[points];
                float[] ys = new float[points];
                for (int j = 0; j < points; j++) {
                    ys[j] = in.readShort();
                    xs[j] = in.readShort();
                }
                if (i < 4) {
                    curves[i] = curve(xs, ys);
                }
            }
            int[] pixels = new int[256];
            for (int i = 0; i < 256; i++) {
                pixels[i] = Color.argb(255, map(curves, 1, i), map(curves, 2, i), map(curves, 3, i));
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 256, 1, Bitmap.Config.ARGB_8888);
            synchronized (this) {
                curveBitmap = bitmap;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** A channel's value through its own curve, then through the composite curve. */
    private static int map(int[][] curves, int channel, int value) {
        int v = curves[channel] != null ? curves[channel][value] : value;
        return curves[0] != null ? curves[0][v] : v;
    }

    /** The 256 values of the smooth (natural cubic spline) curve through the points; fewer than two points: none. */
    private static int[] curve(float[] xs, float[] ys) {
        int n = xs.length;
        int[] out = new int[256];
        if (n < 2) {
            for (int i = 0; i < 256; i++) {
                out[i] = i;
            }
            return out;
        }
        float[] second = new float[n];
        float[] u = new float[n];
        for (int i = 1; i < n - 1; i++) {
            float sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            float p = sig * second[i - 1] + 2f;
            second[i] = (sig - 1f) / p;
            float d = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6f * d / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0f;
        for (int k = n - 2; k >= 0; k--) {
            second[k] = second[k] * second[k + 1] + u[k];
        }
        int k = 0;
        for (int x = 0; x < 256; x++) {
            float y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (k < n - 2 && x > xs[k + 1]) {
                    k++;
                }
                float h = xs[k + 1] - xs[k];
                float a = (xs[k + 1] - x) / h;
                float b = (x - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6f;
            }
            out[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return out;
    }

    @Override
    public void onInit() {
        super.onInit();
        curveTextureLocation = GLES20.glGetUniformLocation(programId, "toneCurveTexture");
        intensityLocation = GLES20.glGetUniformLocation(programId, "intensity");
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return;
        }
        Bitmap bitmap;
        synchronized (this) {
            bitmap = curveBitmap;
            curveBitmap = null;
        }
        if (bitmap != null) {
            curveTexture = TextureLoader.loadBitmap(bitmap, curveTexture, true);
        }
        GLES20.glUseProgram(programId);
        // with no curve the colours stay as they are
        GLES20.glUniform1f(intensityLocation, curveTexture != TextureLoader.NO_TEXTURE ? 1f : 0f);
        if (curveTexture != TextureLoader.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
            GLES20.glUniform1i(curveTextureLocation, 3);
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (curveTexture != TextureLoader.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
            curveTexture = TextureLoader.NO_TEXTURE;
        }
    }
}
