/*
 * Passes settings and frames from callers to a separate render thread without doing the GL work on
 * the calling thread. Setters either write fields on CameraRenderThread directly or post numbered
 * messages to its handler. getRenderHandler fetches and caches that handler, and every
 * message-posting method drops its call when the handler is null. onPreviewFrame copies preview
 * bytes into a shared buffer under frameLock, and captureBitmap reads that buffer under the same
 * lock. onNewFrame turns incoming VideoFrame2 data into per-key RGBA buffers held in stickers
 * under lock. destroy runs once: it sends message 1 and then clears the thread, handler and camera
 * references.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.app.appmultilibrary.graphics.APPYuv420Image;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;

import app.gles.EglCore;
import rp.ImageRequest2;
import app.numfmt.ViewHelper;
import app.layout.LayoutSpec;
import app.media.frame.VideoFrame2;
import app.recording.RenderTarget;
import app.report4.AppUtils;
import sticker2.StickerRenderer;
import sticker2.StickerView;
import app.texture.TextureManager;
import transition.AnimState;
import app.util2.ChatUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraEncoder extends FaceLayer {

    /**
     * Flipped to true only by destroy's compareAndSet; from then on getRenderHandler returns null,
     * so every message-posting method becomes a no-op.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Filled lazily by getRenderHandler and cleared by destroy, both under the instance lock.
     */
    public CameraEncoderHandler renderHandler;
    /**
     * Many setters write this thread's fields directly from the caller's thread instead of posting
     * messages; it is null after destroy.
     */
    public CameraRenderThread encodeThread;
    /** Whether the output frame buffer is set up; the render thread prepares it while false. */
    public boolean outputEnabled;
    public boolean surfaceAlive;
    /**
     * Wall-clock milliseconds of the last timestamp post from onNewFrame; it limits those posts to
     * one every 50 ms or more.
     */
    public long lastFrameTime = 0;

    /**
     * The thread is started before its id is read, and the shared TextureManager instance is reset
     * before that id is recorded as its owner.
     */
    public CameraEncoder(int frameRate, CameraDevice2 camera, int rotation, boolean mirrored) {
        this.camera = camera;
        encodeThread = new CameraRenderThread(this, frameRate, rotation, mirrored);
        encodeThread.start();
        TextureManager textureManager = TextureManager.Holder.INSTANCE;
        long id = encodeThread.getId();
        textureManager.reset();
        textureManager.ownerThreadId = id;
        logState(true, "CameraEncoder2 init finish", null, null);
    }

    @Override
    public void setRotation(int rotation) {
        // The converted Rotation is also copied to the thread, where onPreviewFrame passes it to
        // the sticker tracker.
        this.rotation = Rotation.fromInt(rotation);
        CameraRenderThread thread = encodeThread;
        if (thread != null) {
            thread.rotationValue = this.rotation;
        }
    }

    @Override
    public void setMirrored(boolean mirrored) {
        // The flag is stored here, and the thread is only asked to reset its recording, not told
        // the new value.
        this.mirrored = mirrored;
        CameraRenderThread t = encodeThread;
        if (t != null) {
            t.resetRecording();
        }
    }

    @Override
    public void setTextureListener(LayoutSpec listener) {
        // The listener is kept on this object even when no handler is available to forward it.
        this.textureListener = listener;
        CameraEncoderHandler renderHandler = getRenderHandler();
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(39, listener));
        }
    }

    @Override
    public void configureEncoder(int encodeWidth, int encodeHeight, int videoWidth, int videoHeight, int minBitrate, int preset, int maxBitrate) {
        // Only the preset reaches the thread, stored as outputFps; the sizes and bitrates appear
        // only in the log line.
        logState(true, new StringBuilder("setEncodeParams(")
                .append(encodeWidth).append(",")
                .append(encodeHeight).append(") "
                        + "Output(").append(videoWidth).append(",").append(videoHeight).append(") "
                        + "Bitrate(").append(minBitrate).append(",").append(maxBitrate).append(")").toString(), null, null);
        final CameraRenderThread thread = encodeThread;
        logState(true, "setOutputFps(" + preset + ")", thread, null);
        if (thread != null) {
            thread.outputFps.set(preset);
        }
    }

    @Override
    public void setStickerLoader(StickerRenderer.StickerLoader listener) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            t.stickerLoader = listener;
        }
    }

    @Override
    public void setSize(int padding, int count) {
        CameraEncoderHandler r = getRenderHandler();
        if (r != null) {
            // padding travels as arg1 and count as arg2 of message 6; setOffset posts the same
            // message number.
            r.sendMessage(r.obtainMessage(6, padding, count));
        }
    }

    @Override
    public void applySticker(String stickerPath, int width) {
        CameraEncoderHandler r = getRenderHandler();
        if (r != null) {
            // The message is filled by hand: the sticker path goes in obj and the width goes in
            // arg1.
            Message message = r.obtainMessage(26);
            message.obj = stickerPath;
            message.arg1 = width;
            r.sendMessage(message);
        }
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect rect) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // No message is sent; the render thread reads these two fields itself.
            t.overlayBitmap = bitmap;
            t.overlayRect = rect;
        }
    }

    @Override
    public void setFaceEnabled(boolean enabled) {
        CameraEncoderHandler renderHandler = getRenderHandler();
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(37, Boolean.valueOf(enabled)));
        }
    }

    @Override
    public void setFaceRectListener(FaceLayer.FaceRectListener faceRectListener) {
        // The listener is stored before the handler check, so it is kept even when no handler can
        // be reached.
        this.rectListener = faceRectListener;
        CameraEncoderHandler renderHandler = getRenderHandler();
        if (renderHandler != null) {
            renderHandler.sendMessage(renderHandler.obtainMessage(36, faceRectListener));
        }
    }

    @Override
    public void setFilterName(String path) {
        this.stickerPath = path;
        // makes sure the render handler exists
        getRenderHandler();
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // Written straight to the thread, so the new key takes effect whenever the thread next
            // reads activeKey.
            t.activeKey = path;
        }
    }

    @Override
    public void setBeautyLevel(int whiteness) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            t.whiteness = whiteness;
            // Cached drawables were made with the old whiteness, so they are discarded.
            t.clearDrawableCache();
        }
    }

    @Override
    public void setSmoothness(float smoothness) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // The float is sent as an int in thousandths, for example 0.4567 × 1000 = 456.7, which
            // rounds to 457 in arg1.
            h.sendMessage(h.obtainMessage(9, Math.round(smoothness * 1000.0F), 0));
        }
    }

    @Override
    public void setVisible(boolean status) {
        // Only the field changes and the thread is not messaged; onPreviewFrame reads visible to
        // pick rotation 270 or 90 and passes it to the sticker tracker.
        visible = status;
        final CameraRenderThread t = encodeThread;
        logState(true, "setIsFrontCamera(" + status + ")", t, null);
    }

    @Override
    public void setDebug(boolean debug) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            t.debug = debug;
        }
    }

    @Override
    public void setBrightness(int flags) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(21, Integer.valueOf(flags)));
        }
    }

    @Override
    public void setZoomLevel(int maxZoom, int zoom) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // maxZoomLevel only ever grows: with 10 stored, a call with 8 leaves it at 10, while a
            // call with 12 raises it to 12.
            t.zoomLevel = zoom;
            if (maxZoom > t.maxZoomLevel) {
                t.maxZoomLevel = maxZoom;
            }
        }
    }

    @Override
    public void setBeamMode(Beam9DimensUtils.NineBeamMode nineBeamMode) {
        CameraEncoderHandler r = getRenderHandler();
        // The log line is written even when no handler is available and the mode is then dropped.
        logState(true, "setNineBeamMode(" + nineBeamMode + ")", null, r);
        if (r != null) {
            r.sendMessage(r.obtainMessage(27, nineBeamMode));
        }
    }

    @Override
    public void setRenderTarget(RenderTarget data) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(13, data));
        }
    }

    @Override
    public void setWatermark(Bitmap bitmap) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // Passing null clears pendingBitmap and also turns bitmapEnabled off.
            t.pendingBitmap = bitmap;
            t.bitmapEnabled = bitmap != null;
        }
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        CameraEncoderHandler r = getRenderHandler();
        logState(true, "setPreviewMode(" + enable + ")", null, r);
        if (r != null) {
            r.sendMessage(r.obtainMessage(14, Boolean.valueOf(enable)));
        }
    }

    @Override
    public void setProcessor(Processor processor) {
        CameraEncoderHandler r = getRenderHandler();
        // Only the identity hash of the processor is logged, not its contents.
        logState(true, new StringBuilder("setPreviewProxy(").append(System.identityHashCode(processor)).append(")").toString(), null, r);
        if (r != null) {
            r.sendMessage(r.obtainMessage(22, processor));
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        CameraEncoderHandler r = getRenderHandler();
        if (r != null) {
            r.sendMessage(r.obtainMessage(40, Integer.valueOf(frameRate)));
        }
    }

    @Override
    public void setRecording(boolean recording) {
        CameraEncoderHandler r = getRenderHandler();
        logState(true, "setRoomIsScreening(" + recording + ")", null, r);
        if (r != null) {
            // The boolean travels as arg1, 1 for true and 0 for false.
            r.sendMessage(r.obtainMessage(41, recording ? 1 : 0, 0));
        }
    }

    @Override
    public void setOutput(ImageRequest2 options) {
        CameraEncoderHandler r = getRenderHandler();
        if (r != null) {
            r.sendMessage(r.obtainMessage(38, options));
        }
    }

    @Override
    public void setTransform(float a, float b, float c, boolean d, boolean e) {
        CameraEncoderHandler r = getRenderHandler();
        if (r != null) {
            // All five placement values are packed into one StickerLayout, so they arrive together
            // in a single message 12.
            CameraRenderThread.StickerLayout params = new CameraRenderThread.StickerLayout();
            params.marginX = a;
            params.marginY = b;
            params.size = c;
            params.alignLeft = d;
            params.alignTop = e;
            r.sendMessage(r.obtainMessage(12, params));
        }
    }

    @Override
    public void onPreviewFrame(String publisher, byte[] data, int appId, int width, int height) {
        // The thread is read once into a local, so a destroy that nulls encodeThread during this
        // call does not affect the checks below.
        final CameraRenderThread t = encodeThread;
        if (t == null || t.cameraManager == null) {
            return;
        }

        // The copy and the tracker callback run only when useSrc is set and the camera manager is
        // not mirrored; a frame longer than pendingData is never copied.
        if (data != null && t.useSrc && !t.cameraManager.mirrored) {
            final byte[] buffer = t.pendingData;
            if (buffer != null && data.length <= buffer.length) {
                // elapsedRealtime is a monotonic clock: with a copy at 1000 ms, a frame at 1200 ms
                // is skipped and one at 1333 ms is copied.
                final long now = SystemClock.elapsedRealtime();
                // copy at most about three frames per second
                if (Math.abs(now - t.lastFrameTime) >= 333L) {
                    t.lastFrameTime = now;
                    // Copying under t.frameLock pairs with the same lock in captureBitmap, so a capture
                    // does not see a half-written buffer.
                    synchronized (t.frameLock) {
                        System.arraycopy(data, 0, buffer, 0, data.length);
                    }
                }
            }
            StickerView notifier = t.stickerTracker;
            if (notifier != null) {
                // Unlike the buffer copy, the tracker gets every frame that passes the useSrc and
                // mirrored check.
                notifier.onFrame(data, t.cameraManager.visible, t.rotationValue);
            }
        }

        if (t.processor != null && data != null && t.cameraManager != null) {
            int width2 = t.viewWidth;
            int height2 = t.viewHeight;
            int arrayLen = ViewHelper.scale(width2, height2, 3, 2);
            // The same frameWrapper object is refilled on every call, so a processor that keeps a
            // reference sees its fields change with the next frame.
            final VideoFrame2 s = t.frameWrapper;
            s.g(arrayLen);
            ((Frame) s).size = arrayLen;
            // Wall-clock milliseconds multiplied by 1,000,000 give the pts.
            s.setPts(1_000_000 * (System.currentTimeMillis()));
            s.setSize(width2);
            s.flags = height2;
            // This field carries a rotation, 270 when visible is true and 90 when it is false.
            s.timestamp = t.cameraManager.visible ? 270 : 90;
            s.version = 3;
            s.data = data;
            // The Frame size ends up as data.length, so the frame reports the real array size rather
            // than the size computed from the preview dimensions.
            ((Frame) s).size = data.length;
            final Processor callback = t.processor;
            callback.onNewFrame(s);
            // outputView is cleared after each frame handed to the processor.
            if (t.outputView != null) {
                t.outputView = null;
            }
        }
    }

    @Override
    public void addFrames(Bitmap[] frames, Long frameTime) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // Both values are written straight to the thread with no message.
            t.overlayBitmaps = frames;
            t.frameIntervalMs = frameTime;
        }
    }

    @Override
    public void onTextureFrame(String from, SurfaceTexture surface) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // The current nanoTime is posted on each texture frame, and ready is set even when no
            // handler exists.
            h.postTimestamp(System.nanoTime());
        }
        ready = true;
    }

    @Override
    public void setMuted(boolean bool, int width) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // The boolean becomes arg1 (1 or 0) and the width becomes arg2.
            h.sendMessage(h.obtainMessage(35, bool ? 1 : 0, width));
        }
    }

    @Override
    public void release() {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // Only a timestamp is posted here; thread teardown and reference clearing happen in
            // destroy.
            h.postTimestamp(System.nanoTime());
        }
    }

    @Override
    public void drawOverlay(Bitmap bitmap, Rect rect) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // The bitmap and rect are wrapped in one BitmapHolder so they travel as a single obj.
            final CameraRenderThread.BitmapHolder w = new CameraRenderThread.BitmapHolder(bitmap, rect);
            h.sendMessage(h.obtainMessage(28, w));
        }
    }

    @Override
    public void setHdr(boolean closed) {
        // busy is read by onNewFrame to decide whether timestamps are posted while the camera is
        // off.
        busy.set(closed);
        final CameraRenderThread t = this.encodeThread;
        logState(true, "closeVideoOutput(" + closed + ")", t, null);
        if (t != null) {
            t.videoOutputClosed.set(closed);
        }
    }

    @Override
    public void finalize() throws Throwable {
        logState(true, "CameraEncoder2 finalize", null, null);
        super.finalize();
    }

    @Override
    public void setStabilized(boolean isPause) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(18, isPause ? 1 : 0, 0));
        }
    }

    @Override
    public void onSurfaceChanged(Surface texture, int width, int height) {
        CameraEncoderHandler h = getRenderHandler();
        logState(true, new StringBuilder("cameraSurfaceChanged(").append(System.identityHashCode(texture)).append(":").append(width).append(",").append(height).append(")").toString(), null, h);
        if (h != null) {
            // Only the width and height are sent and the Surface itself is not; getFaceCount calls
            // this with a null surface.
            h.sendMessage(h.obtainMessage(3, width, height));
        }
    }

    @Override
    public int getFaceCount(boolean isFront) {
        // Returns -1 when the thread is gone and 0 otherwise, after setting mirrored to true,
        // storing isFront as visible and resetting recording.
        final CameraRenderThread t = this.encodeThread;
        logState(true, "switchCamera(" + isFront + ") " + "Working(" + isRunning() + ")", t, null);
        if (t == null) {
            return -1;
        }
        mirrored = true;
        visible = isFront;
        t.resetRecording();
        // The thread's current surfaceWidth and surfaceHeight are posted again as a
        // surface-changed message.
        onSurfaceChanged(null, t.surfaceWidth, t.surfaceHeight);
        return 0;
    }

    @Override
    public void onSurfaceCreated(Surface texture) {
        CameraEncoderHandler h = getRenderHandler();
        logState(true, new StringBuilder("cameraSurfaceCreated(").append(System.identityHashCode(texture)).append(")").toString(), null, h);
        if (h != null) {
            // The Surface itself travels in obj, unlike onSurfaceChanged.
            h.sendMessage(h.obtainMessage(2, texture));
        }
    }

    /**
     * released is checked before taking the lock as a quick exit; encodeThread is checked again
     * inside the lock because destroy nulls it under the same lock.
     */
    public CameraEncoderHandler getRenderHandler() {
        if (released.get()) {
            return null;
        }
        synchronized (this) {
            if (encodeThread == null) {
                return null;
            }
            if (renderHandler == null) {
                // The first handler obtained is cached and reused until destroy clears it.
                renderHandler = encodeThread.getRenderHandler();
                logState(true, "getCameraEncoderRenderHandler new: ", null, null);
            }
            return renderHandler;
        }
    }

    @Override
    public void onSurfaceDestroyed(Surface texture) {
        CameraEncoderHandler h = getRenderHandler();
        logState(true, new StringBuilder("cameraSurfaceDestroyed(").append(System.identityHashCode(texture)).append(")").toString(), null, h);
        if (h != null) {
            h.sendMessage(h.obtainMessage(4, texture));
        }
    }

    /**
     * The value comes from camera.getFps(), or 480 with no camera; captureBitmap uses it as the
     * source width.
     */
    public int getWidthFromConfig() {
        synchronized (this) {
            if (camera == null) {
                return 480;
            }
            return camera.getFps();
        }
    }

    /**
     * Returns null with no thread, no buffer, no camera manager, a non-positive size, a buffer
     * shorter than the source size, or a conversion failure.
     */
    @Override
    public Bitmap captureBitmap() {
        final CameraRenderThread t = this.encodeThread;
        Bitmap destBitmap = null;
        if (t == null) {
            return null;
        }
        final byte[] b = t.pendingData;
        if (b != null) {
            final CameraEncoder encoder = t.cameraManager;
            if (encoder != null) {
                // The sizes come from the thread's cameraManager, which defaults to 480 wide by
                // 640 high when it has no camera.
                final int srcHeight = encoder.getHeightFromConfig();
                final int srcWidth = encoder.getWidthFromConfig();
                if (srcHeight > 0 && srcWidth > 0) {
                    // The buffer must be at least as large as the size computed from these
                    // dimensions, otherwise no bitmap is produced.
                    int sourceSize = ViewHelper.scale(srcWidth, srcHeight, 3, 2);
                    if (sourceSize <= b.length) {
                        APPYuv420Image image;

                        // Building the image under frameLock pairs with the copy in
                        // onPreviewFrame; the pixel conversion that follows runs outside the lock.
                        synchronized (t.frameLock) {
                            image = new APPYuv420Image(b, srcHeight, srcWidth, 1);
                        }
                        try {
                            int pixels[] = new int[image.width * image.height + 1];
                            int[] tPixels = APPYuv420Image.genBitmap(image.data, image.width, image.height);
                            destBitmap = Bitmap.createBitmap(tPixels, image.width, image.height, Bitmap.Config.ARGB_8888);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
        return destBitmap;
    }

    /**
     * The value comes from camera.getZoom(), or 640 with no camera; captureBitmap uses it as the
     * source height.
     */
    public int getHeightFromConfig() {
        synchronized (this) {
            if (camera == null) {
                return 640;
            }
            return camera.getZoom();
        }
    }

    @Override
    public EGLContext getEglContext() {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            // Returns the context of the thread's EglCore, or null when the thread or the core is
            // absent.
            EglCore core = t.eglCore;
            if (core != null) {
                return core.eglContext;
            }
        }
        return null;
    }

    public int getVideoHeightOrDefault() {
        // Read under the instance lock, which is the same lock destroy holds when it sets camera
        // to null.
        synchronized (this) {
            if (camera == null) {
                return 640;
            }
            return camera.getVideoHeight();
        }
    }

    public int getVideoWidthOrDefault() {
        synchronized (this) {
            if (camera == null) {
                return 480;
            }
            return camera.getVideoWidth();
        }
    }

    @Override
    public void addRenderer(AnimState data) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(32, data));
        }
    }

    /**
     * Null thread or handler arguments fall back to the current fields, and the identity hashes of
     * encoder, thread and handler are appended; every call in this class passes true.
     */
    public final void logState(boolean error, String message, CameraRenderThread w, CameraEncoderHandler r) {
        if (r == null) {
            r = renderHandler;
        }
        if (w == null) {
            w = encodeThread;
        }
        String state = new StringBuilder(" Encoder(").append(System.identityHashCode(this)).append(") " +
                "Thread(").append(System.identityHashCode(w)).append(") " +
                "Handler(").append(System.identityHashCode(r)).append(")").toString();
        if (error) {
            AppUtils.logErrorWithTag("CameraEncoder2_publish", message + state);
        }
    }

    @Override
    public void removeRenderer(AnimState data) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(31, data));
        }
    }

    public void reportInitError(int code) {
        logState(true, "setInitError(" + code + ")", null, null);
        // The callback runs under the instance lock, so destroy cannot clear camera in the middle
        // of the call.
        synchronized (this) {
            if (camera != null) {
                camera.onInitError(code);
            }
        }
    }

    /**
     * Two sentinel frames are handled first; any other frame must be a VideoFrame2, and others are
     * ignored.
     */
    @Override
    public void onNewFrame(Frame frame) {
        if (frame == null) {
            return;
        }
        // For the EMPTY sentinel, extraData names an entry. If that entry exists and its key
        // differs from stickerPath, its keyFrame is set to false and nothing else is done.
        if (VideoFrame2.EMPTY == frame) {
            final VideoFrame2 segment = VideoFrame2.EMPTY;
            if (ChatUtils.isEmpty(segment.extraData)) {
                return;
            }
            synchronized (lock) {
                if (stickers.containsKey(segment.extraData)) {
                    if (!segment.extraData.equals(stickerPath)) {
                        FaceData s = stickers.get(segment.extraData);
                        if (s != null) {
                            s.keyFrame = false;
                        }
                    }
                }
            }
            return;
        }
        if (Frame.f == frame) {
            return;
        }
        if (!(frame instanceof VideoFrame2)) {
            return;
        }
        VideoFrame2 segment = (VideoFrame2) frame;
        // While flipped and busy are both set, a timestamp is posted at most once every 50 ms or
        // more. For example, with the last post at 1000, a frame at 1040 is skipped and one at
        // 1051 posts.
        if (flipped) {
            long now = System.currentTimeMillis();
            if (busy.get() && now - lastFrameTime > 50) {
                lastFrameTime = now;
                CameraEncoderHandler h = getRenderHandler();
                if (h != null) {
                    h.postTimestamp(System.nanoTime());
                }
            }
        }
        synchronized (lock) {
            // Frames with rotation 13 are dropped unless setOrientation last set frameIndex to 13.
            if (segment.rotation == 13 && frameIndex != 13) {
                return;
            }
            // Entries are keyed by extraData. A new entry gets a direct buffer of size × flags × 4
            // bytes (640 × 480 gives 1,228,800) and starts with keyFrame true.
            FaceData s = stickers.get(segment.extraData);
            if (s == null) {
                s = new FaceData();
                s.width = segment.size;
                s.height = segment.flags;
                s.stride = segment.timestamp;
                s.timestamp = segment.getPts();
                s.path = (segment.extraData);
                s.index = segment.index;
                s.data = ByteBuffer.allocateDirect(s.width * s.height << 2);
                s.keyFrame = true;
                stickers.put(segment.extraData, s);
            } else {
                s.index = segment.index;
            }
            // A change in frame size replaces the buffer with one of the new size × 4.
            if (s.width != segment.size || s.height != segment.flags) {
                s.data = ByteBuffer.allocateDirect(segment.size * segment.flags << 2);
                s.width = segment.size;
                s.height = segment.flags;
            }
            s.timestamp = segment.getPts();
            ((Buffer) s.data).clear();
            final byte[] data = segment.data;
            if (data == null || data.length <= 0) {
                return;
            }
            final int pixelStride = segment.size;
            final int rowStride = segment.flags;
            // Version 4 data is copied as is and must hold at least capacity bytes, or put throws
            // IndexOutOfBoundsException; other versions are converted by APPGraphics.i420ToRgba.
            if (segment.version == 4) {
                s.data.put(data, 0, s.data.capacity());
                ((Buffer) s.data).rewind();
            } else {
                APPGraphics.i420ToRgba(s.data, pixelStride, rowStride, data, segment.keyFrame ? 1 : 0, segment.pitch, segment.halfSize, segment.uvPitch, segment.height);
            }
        }
    }

    @Override
    public void setRenderer(AnimState v) {
        CameraEncoderHandler p = getRenderHandler();
        if (p != null) {
            p.sendMessage(p.obtainMessage(33, v));
            final long time = System.nanoTime();
            // the timestamp travels split into its low and high 32 bits
            p.sendMessage(p.obtainMessage(34, (int) (time & 0xFFFFFFFFL), (int) ((time & 0xFFFFFFFF00000000L) >> 32)));
        }
    }

    @Override
    public void destroy() {
        // The handler is fetched before released is set, because getRenderHandler returns null
        // once it is. The compareAndSet makes any second call return at once.
        final CameraEncoderHandler e = getRenderHandler();
        if (!released.compareAndSet(false, true)) {
            return;
        }
        logState(true, "release_BEGIN", null, null);
        end();
        setRenderTarget(null);
        if (e != null) {
            // Message 1 goes through the handler saved before release; the references are then
            // cleared under the lock that getRenderHandler and the size getters use.
            e.sendEmptyMessage(1);
        }
        synchronized (this) {
            renderHandler = null;
            encodeThread = null;
            camera = null;
        }
        logState(true, "release_END", null, null);
    }

    @Override
    public void stop() {
        CameraEncoderHandler e = getRenderHandler();
        logState(true, "restore", null, e);
        if (e != null) {
            // Only message 10 is sent; the thread and handler references are kept.
            e.sendEmptyMessage(10);
        }
    }

    @Override
    public void setSticker(StickerBean sticker) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(8, sticker));
        }
    }

    @Override
    public void setOrientation(int tag) {
        logState(true, "setBeamType(" + tag + "/" + frameIndex + ")", null, null);
        // Repeating the current tag does nothing. A new tag is posted at the front of the queue so
        // it is handled before messages already waiting, and all stickers entries are dropped.
        if (frameIndex == tag) {
            return;
        }
        frameIndex = tag;
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessageAtFrontOfQueue(h.obtainMessage(29, tag, 0));
        }
        stickers.clear();
    }

    @Override
    public void setZoom(int image, int nonce) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            h.sendMessage(h.obtainMessage(25, image, nonce));
        }
    }

    @Override
    public void setOffset(int x, int y) {
        CameraEncoderHandler h = getRenderHandler();
        if (h != null) {
            // y goes in arg1 and x in arg2 of message 6, the same number setSize uses.
            h.sendMessage(h.obtainMessage(6, y, x));
        }
    }

    @Override
    public void setCallback(StickerView tracker) {
        CameraRenderThread t = encodeThread;
        if (t != null) {
            t.stickerTracker = tracker;
        }
    }

    @Override
    public void setActive(boolean status) {
        // flipped is the inverse of status and is copied into the thread's overlayPending.
        flipped = !status;
        CameraRenderThread t = encodeThread;
        logState(true, "setCameraOn(" + status + ")", t, null);
        if (t != null) {
            t.overlayPending.set(flipped);
        }
    }
}
