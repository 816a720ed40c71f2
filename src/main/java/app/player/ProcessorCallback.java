/*
 * Forwards processor events to a shared BeautyParamReceiver session: progress goes to its face
 * layer, and two events become messages 23 and 24 on its handler. T3 and y3 do nothing.
 */
package app.player;

import android.os.Message;

import app.camera.FaceLayer;

import com.lorvirio.recordlib.service.model.base.Processor;

public class ProcessorCallback implements Processor.f {

	@Override
	public void onProgress(long streamDuration, long bufferedDuration) {
		BeautyParamReceiver session = this.session;
		FaceLayer face = session.faceLayer;
		if (face != null) {
			// Both durations are cast to int, so values beyond the int range wrap.
			int c = (int) streamDuration;
			face.setProgress(c, (int) bufferedDuration);
		}
	}

	@Override
	public void S5() {
		BeautyParamReceiver session = this.session;
		// S5 posts only while the session has a pusher, whereas d6 posts whenever a handler
		// exists.
		final boolean playing = null != session.pusher;
		if (!playing) return;
		if (session.handler != null) {
			// message code 23 is handled by the session's handler
			Message msg = session.handler.obtainMessage(23, null);
			session.handler.sendMessage(msg);
		}
	}

	@Override
	public void d6(int code, String message) {
		BeautyParamReceiver session = this.session;
		if (session.handler != null) {
			// message code 24 is handled by the session's handler
			session.handler.sendEmptyMessage(24);
		}
	}

	@Override
	public void T3()
	{
	}

	@Override
	public void y3(Processor.QosStats qosStats)
	{
	}

	public ProcessorCallback(BeautyParamReceiver session) {
		this.session = session;
	}

	/**
	 * Read on every callback without a null check, so it must be non-null.
	 */
	public final BeautyParamReceiver session;
}
