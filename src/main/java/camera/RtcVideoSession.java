package camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.callback.LVRenderCallback;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.internal.base.DisplayFrame;
import com.lanvitor.rtc.internal.base.Frame;
import com.lanvitor.rtc.internal.base.ImageReaderSource;
import com.lanvitor.rtc.internal.base.YuvFrame;
import com.lanvitor.rtc.internal.jnibridge.LVJNIBridge;
import com.lanvitor.rtc.internal.listener.LVVideoFrameCaptureCallback;
import com.lanvitor.rtc.internal.render.LVDisplaySurfaceView;
import com.lanvitor.rtc.internal.render.LVDisplayViewInfo;
import com.lanvitor.rtc.internal.render.LVVideoRenderer;
import com.lanvitor.rtc.render.LVDisplayView;

import java.util.HashMap;
import java.util.Map;

import display.DisplayUtils;
import render.GuardedSet;

/**
 * The rtc engine's capture and render session (LVRTCEngine.mCaptureRenderProxy): the camera it drives, the local
 * preview renderer and the display views of each stream, and the output surface whose frames it hands to the engine.
 */
public class RtcVideoSession implements Frame.FrameListener {
    public static final String TAG = "RtcVideoSession";

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LVRTCEngine rtcEngine;
    public LVJNIBridge jniBridge;
    public LVAVConfig avConfig;
    public CameraControllerBase cameraController;
    public int cameraPosition = -1;
    public int cameraMode = -1;
    /** The capture size last reported by the camera (-1 once the camera is stopped). */
    public int frameWidth = -1;
    public int frameHeight = -1;
    public boolean autoRotate;
    public int localVideoRotate;
    public int outputVideoRotate;
    /** Whether the local renderer draws into videoCapture instead of an ImageReaderSource. */
    public boolean useVideoCapture;
    public LVVideoRenderer videoRenderer;
    public ImageReaderSource outputSurface;
    public PreviewSurface videoCapture;
    public LVRTCCallback rtcCallback;
    public LVRenderCallback renderCallback;
    public LVVideoFrameCaptureCallback frameCaptureCallback;
    public final Object displayLock = new Object();
    public final Map<String, LVDisplayViewInfo> displayViews = new HashMap<>();
    public final Map<String, DisplayFrame> displayFrames = new HashMap<>();

    public RtcVideoSession(Context context) {
        this.context = context;
    }

    /** Keeps the engine's audio/video settings and hands the output size and rate to the running local renderer. */
    public void updateAvConfig(LVAVConfig config) {
        this.avConfig = config;
        int width = config.getVideoEncodeWidth();
        int height = config.getVideoEncodeHeight();
        LVVideoRenderer renderer = this.videoRenderer;
        if (renderer != null) {
            renderer.setOutputFps(config.getVideoFrameRate());
            renderer.setOutputInitResolution(width, height);
        }
        ImageReaderSource surface = this.outputSurface;
        if (surface != null && (surface.getWidth() != width || surface.getHeight() != height)) {
            surface.setSize(width, height);
        }
        PreviewSurface capture = this.videoCapture;
        if (capture != null && (capture.getWidth() != width || capture.getHeight() != height)) {
            capture.setSize(width, height);
        }
    }

    /** A display view's settings as the engine keeps them, made in the context it was added with. */
    public LVDisplayViewInfo createDisplayViewInfo(Context context, LVDisplayView displayView) {
        LVDisplayViewInfo info = new LVDisplayViewInfo(displayView);
        info.displayContext = context;
        return info;
    }

    /** Puts a new display surface view into the view's layout container; its renderer draws on the view's surface. */
    public void attachDisplaySurfaceView(Context context, LVDisplayViewInfo info) {
        LVDisplaySurfaceView surfaceView = new LVDisplaySurfaceView(context);
        surfaceView.setZOrderMediaOverlay(info.isZOrderMediaOverlay());
        info.setDisplaySurfaceView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolderCallback(info.getDisplayRender(), surfaceView));
        ViewGroup layoutContainer = info.getLayoutContainer();
        if (layoutContainer != null) {
            layoutContainer.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Stops taking the output surface's frames and releases it. */
    public void releaseOutputSurface() {
        ImageReaderSource surface = this.outputSurface;
        if (surface != null) {
            GuardedSet listeners = surface.listeners;
            listeners.lock.writeLock().lock();
            listeners.items.remove(this);
            listeners.lock.writeLock().unlock();
            surface.release();
            this.outputSurface = null;
        }
    }

    /** Releases what the session holds when the engine is torn down: the display views, renderers and surfaces. */
    public void releaseRes() {
        synchronized (displayLock) {
            for (LVDisplayViewInfo info : displayViews.values()) {
                if (info == null) {
                    continue;
                }
                LVDisplaySurfaceView surfaceView = info.getDisplaySurfaceView();
                ViewGroup layoutContainer = info.getLayoutContainer();
                if (surfaceView != null && layoutContainer != null) {
                    layoutContainer.removeView(surfaceView);
                }
                LVVideoRenderer displayRender = info.getDisplayRender();
                if (displayRender != null && !info.isLocalPreviewView()) {
                    displayRender.release();
                }
            }
            displayViews.clear();
            displayFrames.clear();
        }
        LVVideoRenderer renderer = this.videoRenderer;
        if (renderer != null) {
            renderer.release();
            this.videoRenderer = null;
        }
        releaseOutputSurface();
        PreviewSurface capture = this.videoCapture;
        if (capture != null) {
            capture.release();
            this.videoCapture = null;
        }
    }

    /** The output surface's frames (the local video at the encode size) go to the engine. */
    @Override
    public void onNewFrame(Frame frame) {
        LVRTCEngine engine = this.rtcEngine;
        if (engine != null && frame instanceof YuvFrame) {
            YuvFrame yuvFrame = (YuvFrame) frame;
            engine.sendVideoFrame(yuvFrame.buffer, yuvFrame.width, yuvFrame.height, yuvFrame.stride,
                    LVConstants.VideoFrameType.NORMAL.value(), yuvFrame.timestamp, "");
        }
    }

    /** The session's side of a display view's renderer (LVVideoRenderer holds it). */
    public class RendererCallback {
        public final LVDisplayViewInfo info;

        public RendererCallback(LVDisplayViewInfo info) {
            this.info = info;
        }
    }

    /** Hands a display surface's new surface, size and the screen's rotation to the renderer that draws on it. */
    public class SurfaceHolderCallback implements SurfaceHolder.Callback {
        public final LVVideoRenderer renderer;
        public final SurfaceView surfaceView;

        public SurfaceHolderCallback(LVVideoRenderer renderer, SurfaceView surfaceView) {
            this.renderer = renderer;
            this.surfaceView = surfaceView;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            renderer.sendDisplaySurfaceRotate(DisplayUtils.getDisplayRotation());
            renderer.sendUpdateDisplaySurfaceSize(width, height);
            renderer.initPreviewWindowSurface(holder.getSurface());
            renderer.setHasSetPreview(false);
            renderer.preparePreviewWindowSurfaceGL(true);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            renderer.initPreviewWindowSurface(null);
        }
    }
}
