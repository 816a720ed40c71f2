/*
 * Hands rendered frames to a FrameListener as bitmaps: drawFrame asks shouldCapture for each
 * frame's timestamp and, only on true, binds the frame buffer, reads it into a bitmap and passes
 * it with the same timestamp to onFrame. listener must not be null, since it is called on every
 * frame; NO_OP_LISTENER refuses every frame, which turns capture off.
 */
package app.recording;

import android.graphics.Bitmap;

import com.lorvirio.recordlib.service.model.processor.GLRenderer;

import bottomnav.FrameBuffer;

/**
 * 截图功能
 */
public class CaptureFilter extends SurfaceTextureInput {
    
    public FrameListener listener;
    
    public interface FrameListener {
        boolean shouldCapture(long timestampMs);
        void onFrame(Bitmap bmp, long timestampMs);
    }
    public static final FrameListener NO_OP_LISTENER = new FrameListener() {
        @Override
        public boolean shouldCapture(long timestampMs) {
            return false; // 永远不截图
        }

        @Override
        public void onFrame(Bitmap bmp, long timestampMs) {
 // 什么都不做
        }
    };

    public CaptureFilter(GLRenderer glRenderer, int width, int height, FrameListener listener) {
        super(glRenderer, width, height);
        this.listener = listener;
    }
    
    @Override
    public void drawFrame(FrameBuffer frameBuffer, long timestampMs) {
        if (listener.shouldCapture(timestampMs)) {
            frameBuffer.bind();  // 绑定帧缓冲区

            final Bitmap bmp = frameBuffer.readBitmap();
            listener.onFrame(bmp, timestampMs);
        }
    }
    
}
