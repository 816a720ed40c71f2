/*
 * Holds a Surface and its size as a render target that exposes them only while started. setSurface
 * stores them and starts, releaseSurface stops and clears them, and the frame and timestamp
 * methods do nothing.
 */
package app.recording;

import android.view.Surface;

import com.lorvirio.recordlib.service.model.base.Frame;

import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceOutput implements RenderTarget {
	
	public Surface surface = null;
	public int width = 0;
	public int height = 0;
	public AtomicBoolean ready = new AtomicBoolean(false);
	
	public SurfaceOutput() {
	}
	
	public void releaseSurface(Surface s) {
		// A null or different surface is ignored, so releasing an old surface cannot clear a newer
		// one.
		if(s != null && s.equals(surface)) {
			stop();
			surface = null;
			width = height = 0;
		}
	}
	
	public void setSurface(Surface s, int width, int height) {
		this.surface = s;
		this.width = width;
		this.height = height;
		start();
	}

	@Override
	public void setTimestamp(long pts) {
	}

	@Override
	public void addFrameListener(Frame.FrameListener fl) {
	}

	@Override
	public void finish() {
	}

	@Override
	public void onNewFrame(Frame nf) {
	}

	@Override
	public void stopBefore() {
	}

	@Override
	public int getHeight() {
		// Reads 0 while stopped, as getWidth does.
		return ready.get() ? height : 0;
	}

	@Override
	public Surface getSurface() {
		if(ready.get()) return surface;
		return null;
	}

	@Override
	public int getWidth() {
		return ready.get() ? width : 0;
	}

	@Override
	public void start() {
		ready.set(true);
	}

	@Override
	public void stop() {
		ready.set(false);
	}

}
