/*
 * run() wraps the four stored floats and sends them with glUniform4fv, so it needs the GL context
 * current and the target program in use.
 */
package com.lorvirio.recordlib.service.glrecoder.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class UniformVec4Setter implements Runnable {
	
	public final int location;
	public final float[] values;
	
	public UniformVec4Setter(BaseImageFilter f, int location, float[] values) {
        this.location = location;
        this.values = values;
    }

	@Override
	public void run() {
		GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
	}
}
