/*
 * Compiles a vertex and fragment shader pair into one GL program and draws a textured quad with
 * it. init links the program, looks up attribute and uniform locations, sets initialized and
 * queues the filter's starting uniform values; draw does nothing until initialized is set. Uniform
 * writes go through queueRunnable, which is synchronized so another thread can add to it. draw
 * runs them in order, under the same lock, right after glUseProgram.
 */
package app.gl;

import android.opengl.GLES20;

import app.solnetor.DispatchRunnable;
import util.strings.StringDecoder;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import glutil.GlShaders;

public class GlProgram {
    public static final int NO_TEXTURE = 0;
    public final String vertexShader;
   
    public String fragmentShader;
    public int programId;
    public int aPositionLocation;
    public int aTextureCoordLocation;
    public int outputWidth;
    public int outputHeight;
    public boolean initialized;
    public final LinkedList<Runnable> pendingRunnables = new LinkedList<>();

    public GlProgram(String vertex, String fragment) {
        this.vertexShader = vertex;
        this.fragmentShader = fragment;
    }

    public final void init() {
        // init requires this object to be a ShaderToggleFilter; otherwise the cast throws
        // ClassCastException.
        ShaderToggleFilter filter = (ShaderToggleFilter) this;
        this.programId = GlShaders.createProgram(this.vertexShader, this.fragmentShader);
        this.aPositionLocation = GLES20.glGetAttribLocation(this.programId, StringDecoder.decode("", ""));
        GLES20.glGetUniformLocation(this.programId, StringDecoder.decode("", ""));
        this.aTextureCoordLocation = GLES20.glGetAttribLocation(this.programId, StringDecoder.decode("", ""));
        this.initialized = true;
        filter.fadeUniform = GLES20.glGetUniformLocation(this.programId, StringDecoder.decode("", ""));
        filter.offsetUniform = GLES20.glGetUniformLocation(this.programId, StringDecoder.decode("", ""));
        filter.boundsUniform = GLES20.glGetUniformLocation(this.programId, StringDecoder.decode("", ""));
        // Uniform values are queued and applied on the next draw
        int paramLocation = filter.fadeUniform;
        float paramValue = filter.fadeAmount;
        this.queueRunnable(() -> GLES20.glUniform1f(paramLocation, paramValue));
        float primaryLevel = filter.radiusX;
        float secondaryLevel = filter.radiusY;
        // -1 in either radius means unset and skips the bounds uniform. Example: radiusX 0.5 and
        // radiusY 1.0 give bounds {0.7, 0.85, 0.4, 0.4}.
        if (primaryLevel != -1.0F && secondaryLevel != -1.0F) {
            float[] levels = filter.bounds;
            double level = primaryLevel;
            levels[0] = (float) (1.0 - 0.6 * level);
            levels[1] = (float) (1.0 - level * 0.3);
            levels[3] = levels[2] = (float) (secondaryLevel * 0.3 + 0.1);
            int levelsLocation = filter.boundsUniform;
            this.queueRunnable(new app.download2.DispatchRunnable(levelsLocation, levels));
        }
        float[] offset = filter.offset;
        // Both parts turn positive only after a draw size has been received; if the size came
        // before init, this is where the offset reaches the shader.
        if (offset[0] > 0.0F && offset[1] > 0.0F) {
            int location = filter.offsetUniform;
            this.queueRunnable(new DispatchRunnable(location, offset));
        }
    }

    public void draw(int output_wid, int now, FloatBuffer vertex, FloatBuffer texture) {
        if (this.initialized) {
            // The queue is drained after glUseProgram because glUniform calls write to the program
            // in use.
            GLES20.glUseProgram(this.programId);
            synchronized(this.pendingRunnables) {
                while(!this.pendingRunnables.isEmpty()) {
                    ((Runnable)this.pendingRunnables.removeFirst()).run();
                }
            }

            vertex.position(0);
            // 5126 is GL_FLOAT; two floats per vertex give a stride of 8 bytes.
            GLES20.glVertexAttribPointer(this.aPositionLocation, 2, 5126, false, 8, vertex);
            GLES20.glEnableVertexAttribArray(this.aPositionLocation);
            texture.position(0);
            GLES20.glVertexAttribPointer(this.aTextureCoordLocation, 2, 5126, false, 8, texture);
            GLES20.glEnableVertexAttribArray(this.aTextureCoordLocation);
            // -1 means bind nothing; otherwise the id goes to unit 0 (33984, GL_TEXTURE0) as
            // GL_TEXTURE_2D (3553).
            if (now != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, now);
            }

            // Mode 5 is GL_TRIANGLE_STRIP: four vertices make two triangles covering the quad.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(this.aPositionLocation);
            GLES20.glDisableVertexAttribArray(this.aTextureCoordLocation);
            GLES20.glBindTexture(3553, 0);
            GLES20.glUseProgram(0);
        }
    }

    public void queueRunnable(Runnable runnable) {
        synchronized(this.pendingRunnables) {
            this.pendingRunnables.addLast(runnable);
        }
    }

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
