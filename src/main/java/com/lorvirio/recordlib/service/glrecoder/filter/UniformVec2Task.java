package com.lorvirio.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Deferred upload of one vec2 uniform, as UniformVec4Setter does for a vec4. run() must execute on
 * the thread where the GL context that owns the program is current.
 */
public class UniformVec2Task implements Runnable {

    public final int location;
    public final float[] values;

    public UniformVec2Task(BaseImageFilter filter, int location, float[] values) {
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
    }
}
