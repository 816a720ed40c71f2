// Stand-in for the rtc SDK's GL video renderer (a renderer, not rebuilt): it keeps the settings,
// surfaces and callbacks it is handed and whether it is working, but it has no GL thread, draws
// nothing to the preview or output surface, and never calls the render or frame-capture callback.
package com.lanvitor.rtc.internal.render;

import android.view.Surface;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.callback.LVRenderCallback;
import com.lanvitor.rtc.internal.base.FrameChannel;
import com.lanvitor.rtc.internal.base.Frame;
import com.lanvitor.rtc.internal.listener.LVVideoFrameCaptureCallback;

public class LVVideoRenderer implements Frame.FrameListener {

    /** The session's callback for this renderer (held; the stand-in has nothing to report). */
    public final Object rendererCallback;
    public String renderId;
    public volatile boolean working;

    public LVRenderCallback renderCallback;
    public LVVideoFrameCaptureCallback frameCaptureCallback;
    public FrameChannel outputSurface;
    public Surface previewSurface;
    public boolean hasSetPreview;

    public boolean frontCamera;
    public boolean cameraSwitching;
    public int cameraOrientation;
    public int captureWidth;
    public int captureHeight;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public boolean autoRotate;
    public int localVideoRotate;
    public int outputVideoRotate;
    public int displaySurfaceRotate;
    public int displayWidth;
    public int displayHeight;
    public boolean horizontalFlip;
    public LVConstants.LVViewContentMode contentMode;

    public LVVideoRenderer(String renderId, Object rendererCallback) {
        this.renderId = renderId;
        this.rendererCallback = rendererCallback;
    }

    public String getRenderId() {
        return renderId;
    }

    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }

    public void startWorking() {
        working = true;
    }

    public void stopWorking() {
        working = false;
    }

    public void release() {
        working = false;
        outputSurface = null;
        previewSurface = null;
        renderCallback = null;
        frameCaptureCallback = null;
    }

    @Override
    public void onNewFrame(Frame frame) {
        // nothing is drawn
    }

    public void sendRenderCallback(LVRenderCallback callback) {
        this.renderCallback = callback;
    }

    public void sendFrameCaptureCallback(LVVideoFrameCaptureCallback callback) {
        this.frameCaptureCallback = callback;
    }

    public void setOutputSurface(FrameChannel surface) {
        this.outputSurface = surface;
    }

    public void setOutputInitResolution(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setOutputFps(int fps) {
        this.outputFps = fps;
    }

    public void sendCameraFacing(boolean front) {
        this.frontCamera = front;
    }

    public void setCameraSwitching(boolean switching) {
        this.cameraSwitching = switching;
    }

    public void setCameraOrientation(int orientation) {
        this.cameraOrientation = orientation;
    }

    public void updateCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public void sendEnableAutoRotate(boolean enable) {
        this.autoRotate = enable;
    }

    public void sendLocalVideoRotate(int rotation) {
        this.localVideoRotate = rotation;
    }

    public void sendOutputVideoRotate(int rotation) {
        this.outputVideoRotate = rotation;
    }

    public void sendDisplaySurfaceRotate(int rotation) {
        this.displaySurfaceRotate = rotation;
    }

    public void sendUpdateDisplaySurfaceSize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    public void sendIsHorizontalFlip(boolean flip) {
        this.horizontalFlip = flip;
    }

    public void sendContentMode(LVConstants.LVViewContentMode mode) {
        this.contentMode = mode;
    }

    public void initPreviewWindowSurface(Surface surface) {
        this.previewSurface = surface;
    }

    public void setHasSetPreview(boolean hasSetPreview) {
        this.hasSetPreview = hasSetPreview;
    }

    public void preparePreviewWindowSurfaceGL(boolean recreate) {
        // no GL context to prepare
    }
}
