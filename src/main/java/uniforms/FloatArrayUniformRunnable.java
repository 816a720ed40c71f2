package uniforms;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Sets a float array uniform of the current GL program; queued by a filter and run on the GL thread before it draws.
 */
public final class FloatArrayUniformRunnable implements Runnable {
    public final int location;
    public final float[] values;

    public FloatArrayUniformRunnable(int location, float[] values) {
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform1fv(this.location, this.values.length, FloatBuffer.wrap(this.values));
    }
}
