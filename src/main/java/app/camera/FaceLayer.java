/*
 * Abstract base for a camera rendering layer. It holds state shared between the camera, render and
 * UI sides: rotation, mirroring, visibility, a running flag, a concurrent map of per-key face data
 * and a lock object. bindPreviewTexture hands a SurfaceTexture to the attached CameraDevice2 and
 * records whether that succeeded. Subclasses must supply zoom and offset handling. Nested types
 * forward finished sticker downloads to a weakly held loader, define the face callbacks, carry one
 * frame's buffer and describe the camera device.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.ImageView;

import sticker2.StickerRenderer;
import sticker2.StickerView;
import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import transition.AnimState;
import app.preview.PreviewFrameCallback;
import app.report4.AppUtils;
import rp.ImageRequest2;
import app.recording.LivePusherBase;
import app.recording.RenderTarget;

import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.layout.LayoutSpec;

/**
 * Also receives frames through Frame.f and PreviewFrameCallback, so a subclass can be registered
 * with both the recorder and the preview source.
 */
public abstract class FaceLayer
        implements
        Frame.f,
        PreviewFrameCallback {

    public String stickerPath;

    public CameraDevice2 camera;

    public FaceRectListener rectListener;

    public int frameIndex = 0;

    public AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Starts at 270 degrees until setRotation is called; that default suits a portrait device
     * whose camera sensor is mounted sideways.
     */
    public Rotation rotation = Rotation.ROTATION_270;
    public boolean mirrored = false;
    public boolean visible = true;

    /**
     * Holds the result of the last successful hand-off in bindPreviewTexture. It starts false and
     * keeps its old value when no camera was attached at the time of binding.
     */
    public boolean previewBound = false;

    public boolean ready = false;

    public LayoutSpec textureListener = null;

    /**
     * Atomic so begin, end and isRetryable checks can run on different threads without extra
     * locking.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Concurrent map keyed by string with FaceData values, so threads can add and read entries
     * without holding lock.
     */
    public ConcurrentHashMap<String, FaceData> stickers = new ConcurrentHashMap<>();

    /**
     * A separate monitor from the instance itself, which bindPreviewTexture synchronizes on; code
     * locking one does not exclude code locking the other.
     */
    public final Object lock = new Object();

    public boolean flipped = false;

    public FaceLayer() {

    }

    /**
     * The int goes through Rotation.fromInt, so the caller passes a plain number and gets the
     * matching enum, for example 90 for a quarter turn.
     */
    public void setRotation(int result) {
        rotation = Rotation.fromInt(result);
    }

    public void setMirrored(boolean b) {
        mirrored = b;
    }

    public void setTextureListener(LayoutSpec listener) {
        this.textureListener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The camera check and the call run under this object's monitor, so a concurrent change of
     * camera cannot slip in between them. The flag is returned after the block, so with no camera
     * attached the caller sees the earlier result, which is false if nothing was ever bound.
     */
    public boolean bindPreviewTexture(SurfaceTexture texture) {
        synchronized (this) {
            if (camera != null) {
                previewBound = camera.setPreviewTexture(texture);
            }
        }
        return previewBound;
    }

    /**
     * compareAndSet only flips false to true, so calling begin twice leaves the layer running with
     * no other effect.
     */
    public void begin() {
        running.compareAndSet(false, true);
    }

    /**
     * The mirror of begin: only a running layer is switched off, and repeated calls do nothing.
     */
    public void end() {
        running.compareAndSet(true, false);
    }

    public boolean isRunning() {
        return running.get();
    }

    public void configureEncoder(int videoWidth, int videoHeight, int mMaxVideoKBitrate, int MIFPS, int IFI, int sampleRate, int channelCount) {
        throw null;
    }

    public void setStickerLoader(StickerRenderer.StickerLoader loader) {
        throw null;
    }

    public void setSize(int width, int height) {
        throw null;
    }

    public void applySticker(String path, int index) {
        throw null;
    }

    public void drawOverlay(Bitmap bitmap, Rect rect) {
        throw null;
    }

    public void setAudioEnabled(boolean enabled) {
        throw null;
    }

    public void setFaceRectListener(FaceRectListener rectListener) {
        throw null;
    }

    public void setFilterName(String filterName) {
        throw null;
    }

    public void setBrightness(int brightness) {
        throw null;
    }

    public void setSmoothness(float smooth) {
    }

    public void setHdr(boolean hdr) {
        throw null;
    }

    public void setFilter(LivePusherBase filterId) {
    }

    public void setBeautyLevel(int level) {
        throw null;
    }

    public void setPreviewSize(int w, int h) {
        throw null;
    }

    public void setBeamMode(Beam9DimensUtils.NineBeamMode flower2) {
        throw null;
    }

    public void setRenderTarget(RenderTarget target) {
        throw null;
    }

    public void setWatermark(Bitmap bitmap) {
        throw null;
    }

    public void setStabilized(boolean stabilized) {
        throw null;
    }

    public void setProcessor(Processor procId) {
    }

    public void setFrameRate(int rate) {
    }

    public void setRecording(boolean start) {
        throw null;
    }

    public void setOutput(ImageRequest2 output) {
        throw null;
    }

    public void setTransform(float x, float y, float scaleX, boolean flipHorizontal, boolean flipVertical) {
    }

    public void addFrames(Bitmap[] bitmaps, Long duration) {
        throw null;
    }

    public void setMuted(boolean muted, int stickerUnit) {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public void drawBitmap(Bitmap bitmap, Rect rect) {
        throw null;
    }

    public void setFaceEnabled(boolean enabled) {
        throw null;
    }

    public void setDebug(boolean debug) {
        throw null;
    }

    public void onSurfaceChanged(Surface surface, int width, int height) {
        throw null;
    }

    public int getFaceCount(boolean reset) {
        throw null;
    }

    public void onSurfaceCreated(Surface surface) {
        throw null;
    }

    public void onSurfaceDestroyed(Surface surface) {
        throw null;
    }

    public Bitmap captureBitmap() {
        return null;
    }

    public EGLContext getEglContext() {
        return null;
    }

    public void addRenderer(AnimState renderer) {
        throw null;
    }

    public void removeRenderer(AnimState renderer) {
        throw null;
    }

    public void setRenderer(AnimState renderer) {
        throw null;
    }

    public void start() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void setSticker(StickerBean sticker) {
        throw null;
    }

    public void setPreviewView(ImageView view) {
    }

    public void setHandler(Handler handler) {
    }

    public void setFlashMode(int mode) {
        throw null;
    }

    /** The beam (scene) type; CameraEncoder and GlKitCameraRender switch their layout by it. */
    public void setOrientation(int tag) {
    }

    /** Whether the camera is on; CameraEncoder draws its camera-off frames while it is off. */
    public void setActive(boolean status) {
    }

    public void setVideoSize(int width, int height) {
        throw null;
    }

    public void setOutputSize(int width, int height) {
        throw null;
    }

    public void setCallback(StickerView listener) {
        throw null;
    }

    public void setCaptureBytes(boolean start) {
    }

    /**
     * Each subclass decides how the two zoom values reach its camera or renderer.
     */
    public abstract void setZoom(int zoom, int arg);

    /**
     * Each subclass supplies how an x/y offset is applied.
     */
    public abstract void setOffset(int x, int y);

    /** The zoom level and its maximum; CameraEncoder hands them to its render thread. */
    public void setZoomLevel(int maxZoom, int zoom) {
    }

    public void destroy() {
    }

    /**
     * Passes a finished sticker download on to the loader, if it is still alive.
     */
    public static class StickerDownloadListener implements DownloadListener2 {
        /**
         * The loader is held weakly so a pending download does not keep it alive. The index is
         * stored and passed back unchanged when the download completes.
         */
        public StickerDownloadListener(StickerRenderer.StickerLoader context, int i) {
            listenerRef = new WeakReference<>(context);
            index = i;
        }

        public WeakReference<StickerRenderer.StickerLoader> listenerRef;
        public int index;

        @Override
        public void onTaskUpdated(DownloadTask task) {
            // A task with no URL cannot be matched to a sticker, so it is dropped silently.
            if (task == null || TextUtils.isEmpty(task.url)) {
                return;
            }
            String url = task.url;
            // The loader is notified only when isRetryable returns true; the log line names this
            // case a successful download.
            if (task.isRetryable()) {
                AppUtils.logError("FaceLayer::MyDownloadListener download success " + url);
                // get is called twice because the collector may clear the referent between the
                // check and the use. The second null test below covers that window.
                if (listenerRef == null || listenerRef.get() == null) {
                    return;
                }
                StickerRenderer.StickerLoader listener = listenerRef.get();
                if (listener == null) {
                    return;
                }
                // The loader receives the finished URL together with the index given at
                // construction, so it can tell which sticker slot the file belongs to.
                listener.onStickerDownloaded(url, index);
            }
        }
    }

    /**
     * Reports a face rectangle together with two sizes, a width and a height, that come with it.
     */
    public interface FaceRectListener {
        void onFaceRect(Rect rect, int w, int h);
    }

    /**
     * onStart comes first, then onFaceDetected with a bounding box and an array of points.
     */
    public interface FaceDetectListener {
        void onStart();

        void onFaceDetected(RectF rectF, PointF[] floats);
    }

    /**
     * One frame's buffer with its width, height, stride, key-frame flag, index, timestamp and
     * path. These are the values stored in the stickers map.
     */
    public static class FaceData {
        public int width;
        public int height;
        public int stride;
        public ByteBuffer data;
        public boolean keyFrame;
        public int index;
        public long timestamp;
        public String path;
    }

    /**
     * The camera side that FaceLayer depends on; bindPreviewTexture calls only setPreviewTexture
     * from it.
     */
    public interface CameraDevice2 {
        void setFlashMode(int mode);

        int getOrientation();

        int getZoom();

        boolean isFrontFacing();

        int getFps();

        int getVideoHeight();

        int getVideoWidth();

        /**
         * The boolean returned here is stored as the layer's bound flag, so returning true means
         * the preview is now attached.
         */
        boolean setPreviewTexture(SurfaceTexture surfaceTexture);

        /** Told when the encoder fails to set up (its negative code). */
        default void onInitError(int code) {
        }
    }
}
