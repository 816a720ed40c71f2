/*
 * Bridges render callbacks to one ShaderToggleFilter. onInit rebuilds the quad buffers and
 * compiles the filter, onDrawSizeUpdate turns the output size into a per-pixel offset, and onDraw
 * draws the given texture once the filter is initialized. onInit calls onRelease first, so a
 * repeated init deletes the old program before linking a new one.
 */
package app.gl;

import android.opengl.GLES20;

import app.format2.UiHelper;
import app.solnetor.DispatchRunnable;
import util.strings.StringDecoder;

import com.lanvitor.rtc.callback.LVRenderCallback;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class PreviewRenderer implements LVRenderCallback {
    public static final float[] VERTEX_COORDS;
    public static final float[] TEXTURE_COORDS;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public ShaderToggleFilter filter;

    static {
        StringDecoder.decode("", "");
        // Triangle-strip order is bottom-left, bottom-right, top-left, top-right, matching the
        // texture corners below.
        VERTEX_COORDS = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
        TEXTURE_COORDS = new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
    }

    public PreviewRenderer() {
        if (this.filter == null) {
            this.filter = new ShaderToggleFilter();
        }
    }

    @Override
    public void onDraw(int textureId, int now) {
        if (this.filter.initialized) {
            // textureId is passed as draw's second argument, which is the one that gets bound.
            this.filter.draw(now, textureId, this.vertexBuffer, this.textureBuffer);
        }

    }

    @Override
    public void onDrawSizeUpdate(int output_wid, int output_hei) {
        // Zero sizes are ignored, which also keeps the divisions below from dividing by zero.
        if (output_wid != 0 && output_hei != 0) {
            this.filter.outputWidth = output_wid;
            this.filter.outputHeight = output_hei;
            if (output_wid != 0 && output_hei != 0) {
                // Size of one pixel in normalized device coordinates
                float[] offset = this.filter.offset;
                // Example: a width of 1080 gives 2/1080 ≈ 0.00185.
                offset[0] = (float)(2.0D / (double)output_wid);
                offset[1] = (float)(2.0D / (double)output_hei);
                // Before init the value is only stored, and init queues it itself.
                if (this.filter.initialized) {
                    int location = this.filter.offsetUniform;
                    this.filter.queueRunnable(new DispatchRunnable(location, offset));
                }
            }
        }

    }

    @Override
    public void onInit() {
        this.onRelease();
        // Each buffer is direct and holds 8 floats × 4 bytes = 32 bytes, because GL reads vertex
        // arrays from native memory.
        float[] coords;
        (this.vertexBuffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect((coords = VERTEX_COORDS).length * 4))).put(coords).position(0);
        (this.textureBuffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect((coords = TEXTURE_COORDS).length * 4))).put(coords).position(0);
        this.filter.init();
    }

    @Override
    public void onRelease() {
        StringDecoder.decode("", "");
        GlProgram program;
        if ((program = this.filter) != null) {
            // Clearing initialized first keeps onDraw from using the deleted program.
            program.initialized = false;
            GLES20.glDeleteProgram(program.programId);
        }

        FloatBuffer buffer;
        if ((buffer = this.vertexBuffer) != null) {
            buffer.clear();
        }

        if ((buffer = this.textureBuffer) != null) {
            buffer.clear();
        }
    }
}
