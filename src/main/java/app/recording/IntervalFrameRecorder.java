/*
 * Captures occasional frames from a texture stream: each drawFrame asks the listener whether to
 * capture and checks a time threshold, then reads the texture into a Bitmap and passes it to
 * onFrame.
 */
package app.recording;

import android.graphics.Bitmap;

import com.lorvirio.recordlib.service.model.processor.GLRenderer;

import bottomnav.FrameBuffer;

import app.util4.Strings;

public class IntervalFrameRecorder extends SurfaceTextureInput {
    /**
     * Starts at captureIntervalSeconds × 1,000,000, so 5 gives 5,000,000, and grows by 120,000,000
     * after each capture.
     */
    public long nextCaptureNanos;

    /**
     * shouldCapture always returns false, so drawFrame returns before any pixels are read.
     */
    public static final CaptureFilter.FrameListener NO_OP_LISTENER = new CaptureFilter.FrameListener() {
        @Override
        public boolean shouldCapture(long videoTime) {
            return false;
        }

        @Override
        public void onFrame(Bitmap bitmap, long videoTime) {
        }
    };

    public CaptureFilter.FrameListener listener;

    public IntervalFrameRecorder(GLRenderer renderer, int width, int height,
                                        long captureIntervalSeconds, CaptureFilter.FrameListener listener) {
        super(renderer, width, height);
        this.listener = listener;
        nextCaptureNanos = 1000L * 1000L * captureIntervalSeconds;
    }

    /**
     * Notifies the listener at specified interval.
     */
    @Override
    public void drawFrame(FrameBuffer inputTexture, long currentTimeNanos) {
        Strings.resolve("", "");
        String.format(Strings.resolve("", ""), currentTimeNanos);
        if (!listener.shouldCapture(currentTimeNanos) || currentTimeNanos <= nextCaptureNanos) {
            return;
        }
        Strings.resolve("", "");
        String.format(Strings.resolve("", ""),
                nextCaptureNanos, currentTimeNanos);
        // next capture no earlier than 120 ms later
        nextCaptureNanos += 120000000L;
        inputTexture.bind();
        Bitmap bmp = inputTexture.readBitmap();
        listener.onFrame(bmp, currentTimeNanos);
    }
}
