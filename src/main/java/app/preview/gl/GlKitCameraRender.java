/*
 * Renders the camera preview and incoming video frames through a GL effect runtime taken from the
 * PreviewRuntime singleton, and sends the processed preview back out as I420 frames. The surface
 * callbacks create and tear down the textures, objects and device: onSurfaceCreated builds them,
 * onSurfaceChanged sizes them and clears paused, and onSurfaceDestroyed deletes them. Each camera
 * image reaches onTextureFrame, which queues GL-thread work; applyLayout there sets templates and
 * filter params, then renders the preview effect. onNewFrame stores incoming frames as RGBA
 * entries in the inherited stickers map under lock, then uploads them on the GL thread;
 * applyPendingLayouts positions those entries. Setters on the caller's thread raise needsRelayout
 * and needsRefresh, and the GL thread clears them after redoing the work.
 */
package app.preview.gl;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.ImageView;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorbenix.lmglkit.LMGLKitAnimListener;
import com.lorbenix.lmglkit.LMGLKitEffectHelper;
import com.lorbenix.lmglkit.LMGLKitHandler;
import com.lorbenix.lmglkit.LMGLKitLayoutParams;
import com.lorbenix.lmglkit.LMGLKitObjectHelper;
import com.lorbenix.lmglkit.LMGLKitRuntime;
import com.lorbenix.lmglkit.LMGLKitTextureHelper;
import com.lorbenix.lmglkit.filter.LMGLKitFilterDumpListener;
import com.lorvirio.recordlib.service.model.base.Frame;

import app.AppRuntime;
import app.beam.util.BeamTextureHelper;
import app.util8.DisplayUtils;
import app.download3.CacheManager;
import app.camera.FaceLayer;
import app.camera.FaceRenderer;
import app.numfmt.ViewHelper;
import layout.PanelHelper;
import layout.PanelRects;
import layout.ScaledLayout;
import rp.ImageRequest2;
import app.media.frame.VideoFrame2;
import app.recording.LivePusherBase;
import app.recording.RenderTarget;
import app.report4.AppUtils;
import screen.CanvasRect;
import app.layout.LayoutSpec;
import screen.WindowRect;
import sticker2.StateListener;
import sticker2.StickerPreloader;
import sticker2.StickerRenderer;
import sticker2.StickerView;
import app.task5.MainHandler;
import transition.AnimState;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

/**
 * Extends FaceLayer and uses its inherited state (camera, the stickers map and its lock, busy,
 * frameIndex, visible, mirrored, rotation, stickerPath, textureListener) from both the caller's
 * thread and the GL thread.
 */
public class GlKitCameraRender extends FaceLayer {

    /**
     * Taken from cameraSession in the constructor; the code uses it and cameraSession.runtime
     * interchangeably for texture, object and effect helpers.
     */
    public LMGLKitRuntime runtime;
    public PreviewRuntime cameraSession;
    public Handler uiHandler;
    public ImageView previewView;

    /**
     * Starts at 1 and is replaced by the constructor's type. With value 2 the dumped frames go to
     * frameSink instead of videoSender, and mirroring is off. With value 4 the float template sets
     * are chosen and the canvas and window position adjustments are skipped.
     */
    public int cameraMode = 1;
    public RenderTarget frameSink;
    public LivePusherBase videoSender;
    public StickerRenderer.StickerLoader stickerLoader = null;
    public StickerView stickerController;
    /**
     * Reused for every captured dump; it is reset and given a horizontal flip each time.
     */
    public Matrix mirrorMatrix = new Matrix();
    /**
     * Created on the first capture at stride/4 by height pixels, then reused; it is set to null
     * whenever capture is off, so the next capture allocates it again.
     */
    public Bitmap dumpBitmap;
    public boolean previewCapture = false;
    public Bitmap mirroredBitmap;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * faceFlag and faceIndex are set together by setMuted and reset by setOrientation. In mode 13
     * they swap the 2v2 layout templates for blank ones.
     */
    public boolean faceFlag = false;
    public int faceIndex = -1;
    public Bitmap watermarkBitmap;
    public ImageRequest2 maskInfo = null;
    public Bitmap backgroundBitmap;
    public Bitmap closeHeadBitmap;
    public boolean animEnabled = true;
    public boolean isLandscape;
    /**
     * -1 means no direction has been recorded since the last addRenderer; setRenderer uses it to
     * detect a change of direction.
     */
    public int lastMoveDirection = -1;
    /**
     * Last animation ratio reported by startSuperAnim's progress callback; a value of 1.0 makes
     * addRenderer skip the replay.
     */
    public float screenRatio = 1.0f;
    /**
     * Tells applyPendingLayouts, on the GL thread, to re-place every face entry once; many setters
     * and the frame path raise it.
     */
    public boolean needsRefresh;

    public int previewWidth;
    public int previewHeight;
    /**
     * Crop size from configureEncoder. When either value is zero, applyLayout falls back to the
     * camera's video size.
     */
    public int cropWidth;
    public int cropHeight;
    /**
     * True from surface destruction or destroy() until onDeviceChanged succeeds in
     * onSurfaceChanged. Queued GL tasks check it so they do no work on a torn-down device.
     */
    public boolean paused;

    public StickerBean currentSticker = null;
    public StickerBean giftSticker = null;

    /**
     * One frame object reused for every outgoing frame, both by the dump listener and by
     * applyLayout's busy path; its buffer is reallocated through allocate on each use.
     */
    public VideoFrame2 videoFrame = new VideoFrame2();

    /**
     * Registered on the preview effect chain in the constructor and removed in destroy(). It
     * receives each rendered RGBA buffer and forwards it as I420; the byte-array and texture
     * overloads return 1 and do nothing.
     */
    public final LMGLKitFilterDumpListener dumpListener = new LMGLKitFilterDumpListener() {
        @Override
        public int onLMGLKitFilterBufferDumped(String filterId, ByteBuffer buffer, int format, int width, int height, int stride, long timestamp) {
            // Used both to allocate the reused frame and as its Frame size field. applyLayout
            // fills the same field with 640*480*3/2 = 460800 for its own frame.
            int frameFormat = ViewHelper.scale(width, height, 3, 2);
            videoFrame.allocate(frameFormat);
            VideoFrame2 frame = videoFrame;
            ((Frame) frame).size = frameFormat;
            // Scales the dump timestamp by one million; applyLayout scales
            // System.currentTimeMillis() by the same factor, so both senders use one time base.
            frame.setPts(timestamp * 1000000);
            // These fields are set to match how onNewFrame reads a VideoFrame2: size is taken as
            // the width, flags as the height, and pitch, halfSize, uvPitch and height are passed
            // to i420ToRgba.
            frame.size = width;
            frame.pitch = width;
            frame.uvPitch = width / 2;
            frame.halfSize = width / 2;
            frame.height = width;
            frame.flags = height;
            frame.timestamp = 0;
            // Converts the strided RGBA dump into the frame's data buffer, which allocate sized
            // just above.
            APPGraphics.rgbaToI420(buffer, stride, width, height, frame.data, false);
            // With cameraMode 2 and a sink, the frame goes only to the sink and no preview capture
            // happens. Otherwise the frame goes to the pusher, if there is one.
            if (cameraMode == 2 && frameSink != null) {
                frameSink.onNewFrame(videoFrame);
            } else if (videoSender != null) {
                videoSender.sendVideoData(videoFrame);

                // While preview capture is on, each sent frame is also copied into a bitmap,
                // mirrored and shown. The posted task runs on uiHandler, so setHandler must have
                // been called before capture is enabled.
                if (previewCapture && previewView != null) {
                    if (dumpBitmap == null) {
                        // The width is stride/4 because each RGBA pixel is 4 bytes, so
                        // copyPixelsFromBuffer takes whole padded rows. For example, a stride of
                        // 2880 gives 720 pixels.
                        dumpBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, stride / 4, height);
                    }
                    dumpBitmap.copyPixelsFromBuffer(buffer);
                    mirrorMatrix.reset();
                    // An x scale of -1 flips the image left to right.
                    mirrorMatrix.postScale(-1.0f, 1.0f);
                    mirroredBitmap = LMBitmapHelper.createTransformedBitmap(dumpBitmap, width, height, mirrorMatrix, true);
                    uiHandler.post(new BitmapDisplayTask(GlKitCameraRender.this));
                } else {
                    // Drops both bitmaps when capture is off or there is no view, so no stale
                    // image is kept between captures.
                    dumpBitmap = null;
                    mirroredBitmap = null;
                }
            }
            return 1;
        }

        @Override
        public int onLMGLKitFilterBufferDumped(String filterId, byte[] data, int width, int height, int stride, int format, long timestamp) {
            return 1;
        }

        @Override
        public int onLMGLKitFilterTextureDumped(String filterId, int textureId, int width, int height, int stride, int format, int type, long timestamp) {
            return 1;
        }
    };

    /**
     * Installed on stickerController only when a gift sticker is applied. On any state change it
     * passes the current gift's url to the loader, provided a loader exists and the url is not
     * empty.
     */
    public StateListener giftCallback = new StateListener() {
        @Override
        public void onStateChanged(boolean changed) {
            if (stickerLoader != null) {
                StickerBean bean = giftSticker;
                if (bean != null && !TextUtils.isEmpty(bean.url)) {
                    stickerLoader.onGiftSticker(giftSticker.url);
                }
            }
        }
    };

    /**
     * Set by setBrightness; -1 hides the preview object. onTextureFrame checks it to choose
     * between applyLayout(layoutIndex) and updateFaceTexture, which calls applyLayout(layoutMode).
     */
    public int layoutMode = -1;
    /**
     * Set by setBeautyLevel. It is the template slot for the preview and also its position in
     * startSuperAnim's two-element list, so only 0 and 1 fit there.
     */
    public int layoutIndex = 0;
    public boolean frontMirror = true;
    /**
     * Starts true so the first applyLayout configures the template and filter params. After that,
     * any setter that changes layout inputs must raise it.
     */
    public boolean needsRelayout = true;
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;

    /**
     * Gets the shared PreviewRuntime, hooks the dump listener, and disables the video effect, mask
     * and merge filters; setOutput later enables mask and merge when a mask is given.
     */
    public GlKitCameraRender(FaceLayer.CameraDevice2 camera, int type) {

        this.cameraMode = 1;
        this.camera = camera;
        this.cameraMode = type;
        cameraSession = PreviewRuntime.getInstance();
        runtime = cameraSession.runtime;
        runtime.getEffectHelper().setFilterDumpListener(
                "PREVIEW-EFFECT-NAME", dumpListener);
        runtime.getEffectHelper().setFilterEnable(
                "PREVIEW-EFFECT-NAME",
                new String[]{"VIDEO_EFFECT"},
                false);
        runtime.getEffectHelper().setFilterEnable(
                "PREVIEW-EFFECT-NAME",
                new String[]{"FILTER-MASK", "FILTER-MERGE"},
                false);
    }

    /**
     * Sets paused first so queued GL tasks do nothing. camera is cleared under the same lock
     * onSurfaceChanged uses to read it. setHdr(false) clears busy, and the dump listener is
     * removed last.
     */
    @Override
    public void destroy() {
        this.paused = true;
        end();
        this.frameSink = null;
        synchronized (this) {
            this.camera = null;
        }
        this.needsRelayout = true;
        this.frameIndex = 0;
        this.videoSender = null;
        setHdr(false);
        if (this.stickerController != null) {
            this.stickerController.onDestroy();
        }
        cameraSession.runtime.getEffectHelper().setFilterDumpListener("PREVIEW-EFFECT-NAME", null);
    }

    /**
     * When busy is set, applyLayout stops rendering the camera preview and hides the preview
     * object at the next relayout. It then sends the 640x480 frame in mode 0, or renders the
     * close-head texture in mode 8.
     */
    @Override
    public void setHdr(boolean busy) {
        this.busy.set(busy);
        this.needsRelayout = true;
    }

    @Override
    public void release() {
    }

    @Override
    public void setBeamMode(Beam9DimensUtils.NineBeamMode mode) {
        this.beamMode = mode;
        this.needsRefresh = true;
        this.needsRelayout = true;
    }

    /**
     * Acts only when the orientation changes; the watermark filter is on only in landscape. For
     * example, 1280x720 enables it. A first portrait call does nothing, because isLandscape starts
     * false.
     */
    @Override
    public void setOutputSize(int width, int height) {
        boolean landscape = width > height;
        if (this.isLandscape == landscape) {
            return;
        }
        this.isLandscape = landscape;
        runtime.getEffectHelper().setFilterEnable("PREVIEW-EFFECT-NAME", new String[]{"FILTER-WATERMARK"}, landscape);
    }

    /**
     * A mode change clears every face entry and its texture, because each mode places entries with
     * different templates. Mode 8 gets its own background color and every other mode gets 0; the
     * face flags reset and a relayout is forced.
     */
    @Override
    public void setOrientation(int index) {
        if (this.frameIndex != index) {
            this.frameIndex = index;
            clearFaceObjects();
            if (this.frameIndex == 8) {
                this.runtime.setBackgroundColor(-15002584);
            } else {
                this.runtime.setBackgroundColor(0);
            }
            this.faceFlag = false;
            this.faceIndex = -1;
            this.needsRelayout = true;
        }
    }

    @Override
    public void setCallback(StickerView surface) {
        this.stickerController = surface;
    }

    @Override
    public void setStickerLoader(StickerRenderer.StickerLoader loader) {
        this.stickerLoader = loader;
    }

    @Override
    public void setRenderTarget(RenderTarget target) {
        this.frameSink = target;
    }

    /**
     * Forwarded only if setCallback has already supplied a controller; otherwise the listener is
     * dropped.
     */
    @Override
    public void setFaceRectListener(FaceLayer.FaceRectListener listener) {
        if (this.stickerController != null) {
            this.stickerController.setListener(listener);
        }
    }

    /**
     * Returns early while paused or before the helpers exist. Otherwise it queues the per-frame
     * work on the GL thread under the -1 key pair, the same pair that onSurfaceDestroyed and
     * getFaceCount cancel.
     */
    @Override
    public void onTextureFrame(String textureId, SurfaceTexture surfaceTexture) {
        if (paused || runtime.getTextureHelper() == null || runtime.getEffectHelper() == null) return;

        // Render on GL thread
        runtime.dispatchASync(true, -1, -1, new LMGLKitHandler() {
            @Override
            public void onLMGLKitHandlerExecute(boolean cancelled) {
                try {
                    // The texture image is updated before the cancelled check, so the queued
                    // camera image is latched even when the task is cancelled. A failure is only
                    // logged.
                    surfaceTexture.updateTexImage();
                } catch (Exception e) {
                    AppUtils.logError(" surfaceTexture.updateTexImage() , e: " + e.toString());
                }
                if (!cancelled && !paused) {
                    // With a layout mode set, the work goes through updateFaceTexture, which also
                    // re-places face entries before applyLayout(layoutMode). With no layout mode,
                    // only the preview is laid out, using layoutIndex.
                    if (layoutMode != -1) {
                        updateFaceTexture(GlKitCameraRender.this, null);
                    } else {
                        applyLayout(layoutIndex);
                    }
                    if (stickerController != null) {
                        stickerController.measure(-1, 0);
                    }
                }
            }
        });
    }

    /**
     * Stores the flag for the next relayout, and applies it at once only while visible. A true
     * value writes "0" to crop_hmirror, matching applyLayout outside camera mode 2.
     */
    @Override
    public void setStabilized(boolean mirror) {

        frontMirror = mirror;
        LMGLKitEffectHelper effectHelper = runtime.getEffectHelper();
        if (effectHelper != null && visible) {
            effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "crop_hmirror", mirror ? "0" : "1");
        }
    }

    /**
     * Keeps only the crop size; the bitrates, RTMP size and scale are ignored. A relayout is
     * forced so crop_width and crop_height are sent again.
     */
    @Override
    public void configureEncoder(int previewBitrate, int rtmpBitrate, int cropWidth, int cropHeight, int rtmpWidth, int rtmpHeight, int previewScale) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        needsRelayout = true;
    }

    /**
     * Drops the gift and reapplies the current sticker. When none exists, it creates one with id
     * "0" and an empty name; setSticker hides the controller if that sticker's url is empty.
     */
    @Override
    public void stop() {
        giftSticker = null;
        if (this.currentSticker == null) {
            this.currentSticker = new StickerBean();
            this.currentSticker.name = "";
            this.currentSticker.id = "0";
        }
        if (this.stickerController != null && this.currentSticker != null) {
            setSticker(this.currentSticker);
        }
    }

    @Override
    public void setPreviewView(ImageView view) {
        previewView = view;
    }

    @Override
    public void setFilter(LivePusherBase pusher) {
        videoSender = pusher;
    }

    /**
     * The bitmap goes into TEX-BACKGROUND and is shown at once. It is also cached so
     * onSurfaceCreated can upload it again into the recreated texture.
     */
    @Override
    public void setWatermark(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        updateBackground(bitmap, true);
    }

    /**
     * The mask and merge filters are on exactly when maskInfo is not null, and the merge texture
     * takes the mask bitmap. onSurfaceCreated calls this again to refill the recreated
     * MERGE-TEXTURE.
     */
    @Override
    public void setOutput(ImageRequest2 maskInfo) {
        this.maskInfo = maskInfo;
        boolean hasMask = maskInfo != null;
        runtime.getEffectHelper().setFilterEnable("PREVIEW-EFFECT-NAME", new String[]{"FILTER-MASK", "FILTER-MERGE"}, hasMask);
        if (this.stickerController != null) {
            this.stickerController.setCancelable(maskInfo != null);
        }
        if (maskInfo != null) {
            runtime.getTextureHelper().updateTextureWithBitmap("MERGE-TEXTURE", maskInfo.bitmap, 0);
        }
    }

    /**
     * onNewFrame reads this value to keep the entry stored under this key from being removed by an
     * EMPTY frame.
     */
    @Override
    public void setFilterName(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    /**
     * Only stores the slot and does not raise needsRelayout, so the new template applies at the
     * next relayout that something else triggers.
     */
    @Override
    public void setBeautyLevel(int level) {
        layoutIndex = level;
    }

    /**
     * A relayout is forced so the next applyLayout can hide or re-place the preview.
     */
    @Override
    public void setBrightness(int mode) {
        layoutMode = mode;
        needsRelayout = true;
    }

    @Override
    public void setDebug(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    /**
     * Work runs in this order: create the OES preview texture and bind it on the GL thread, build
     * the background texture and object, create the watermark, mask and merge textures, create the
     * device, then upload the cached bitmaps again. Textures start at 32x32 placeholders;
     * onSurfaceChanged resizes the OES texture.
     */
    @Override
    public void onSurfaceCreated(Surface surface) {
        AppUtils.logErrorWithTag("GLKitCameraRender", "GLKitCameraRender, didCameraSurfaceCreated ");

        AppRuntime.getContext();

        // 成员快捷引用
        PreviewRuntime runtime = this.cameraSession;
        LMGLKitTextureHelper textureHelper = runtime.runtime.getTextureHelper();
        // 1) 创建预览 OES 纹理
        int iRet = textureHelper.createTexture(
                "PREVIEW-TEXTURE-OES",
                15,
                32, 32, 0L, true);

        // A non-zero result means failure. The log is written and the rest of the texture setup is
        // skipped, but onDeviceCreated below still runs.
        if (iRet != 0) {
            String sMsg = "Can't Create OES Texture!";
            AppUtils.logError(sMsg);
        } else {

            // 3) 在 GL 线程中同步处理预览纹理
            runtime.runtime.dispatchSync(true, 0L, 0L,
                    new PreviewTextureHandler(runtime, textureHelper));

            // 4) 创建一个 32x32 的背景占位纹理
            if (runtime.runtime.getTextureHelper()
                    .createTexture("TEX-BACKGROUND",
                            4,
                            32, 32, 0L, true) == 0) {

                // 5) 创建背景图层对象
                LMGLKitObjectHelper layoutHelper = runtime.runtime.getObjectHelper();

                // The full-screen template is applied only if the object was created (result 0).
                // The texture and visibility calls below run whenever the helper exists.
                if (layoutHelper.createImageObject("OBJ-BACKGROUND", -1) == 0) {
                    layoutHelper.setLayoutTemplate("OBJ-BACKGROUND",
                            "anchor_full_screen");
                }
                final LMGLKitObjectHelper layoutHelperFinal = runtime.runtime.getObjectHelper();
                if (layoutHelperFinal != null) {
                    layoutHelperFinal.setObjectTexture("OBJ-BACKGROUND", "TEX-BACKGROUND");
                    // Kept hidden until updateBackground is called with visible true, or
                    // applyPendingLayouts runs in mode 6.
                    layoutHelperFinal.setObjectLayoutVisible("OBJ-BACKGROUND", false);
                    layoutHelperFinal.setObjectLayoutMirror("OBJ-BACKGROUND", false, false);

                }
            }

            // The checks short-circuit: the mask texture is created only if the watermark texture
            // succeeded, and the merge texture only if both did.
            if (textureHelper.createTexture("WATERMARK-TEXTURE",
                    4, 32, 32, 0L, false) == 0 && textureHelper.createTexture("MASK-TEXTURE", 1, 256, 256, 0L, false) == 0) {
                textureHelper.createTexture("MERGE-TEXTURE", 4, 32, 32, 0L, false);
            }
        }

        // Runs even when texture creation failed; every step that follows depends on it returning
        // 0.
        int iRet1 = runtime.runtime.onDeviceCreated(surface);
        if (iRet1 == 0) {
            // The background is shown only in mode 6, matching applyPendingLayouts, which shows
            // OBJ-BACKGROUND only there.
            updateBackground(backgroundBitmap, this.frameIndex == 6);
            if (watermarkBitmap != null) {
                this.runtime.getTextureHelper().updateTextureWithBitmap("WATERMARK-TEXTURE", watermarkBitmap, 0);
            }
            Bitmap bitmap = closeHeadBitmap;
            // The close-head texture is created only now, after the device. Until then
            // updateCloseHead finds no texture and drawBitmap only caches the bitmap.
            if (this.runtime.getTextureHelper().createTexture("CLOSE-HEAD-TEXTURE", 4, 32, 32, 0, false) == 0) {
                updateCloseHead(bitmap);
            }
            // Refills the recreated merge texture and sets the mask filter state again from the
            // cached mask.
            setOutput(maskInfo);
            return;
        }
        AppUtils.logErrorWithTag("GLKitCameraRender", "GLKitCameraRender, onDeviceCreated result " + iRet1);
    }

    /**
     * Raises needsRefresh, resizes the OES texture to the camera's size, rebinds the preview
     * texture, and resumes the sticker controller at the new surface size. paused is cleared only
     * after onDeviceChanged returns 0.
     */
    @Override
    public void onSurfaceChanged(Surface surface, int surfaceWidth, int surfaceHeight) {
        AppUtils.logErrorWithTag("GLKitCameraRender", " didCameraSurfaceChanged ");
        SurfaceTexture surfaceTexture = this.cameraSession.previewTexture;
        needsRefresh = true;
        if (surfaceTexture == null) {
            AppUtils.logErrorWithTag("GLKitCameraRender", " didCameraSurfaceChanged,surfaceTexture == null ");

        } else {
            synchronized (this) {
                // Preview width and height come from camera.getFps() and camera.getZoom(), or
                // 640x480 without a camera, under the same lock destroy uses.
                previewWidth = this.camera != null ? this.camera.getFps() : 640;
            }
            synchronized (this) {
                previewHeight = this.camera != null ? this.camera.getZoom() : 480;
            }
            // Without a camera the size is the 640x480 fallback read just above.
            runtime.getTextureHelper().resizeTexture("PREVIEW-TEXTURE-OES", previewWidth, previewHeight, true);

            SurfaceTexture previewTexture = cameraSession.previewTexture;
            if (previewTexture != null) {
                bindPreviewTexture(previewTexture);
            }
            this.surfaceWidth = surfaceWidth;
            this.surfaceHeight = surfaceHeight;
            if (this.stickerController != null) {
                this.stickerController.onResume();
                this.stickerController.show();
                this.stickerController.setPosition(surfaceWidth, surfaceHeight);
            }
            // getFaceCount passes a null surface, so it gets the resize and rebind but keeps the
            // device and paused unchanged.
            if (surface == null) {
                return;
            }
            PreviewRuntime previewRuntime = this.cameraSession;
            if (previewRuntime.runtime.onDeviceChanged(surface) != 0) {
                return;
            }
            paused = false;
        }
    }

    /**
     * Sets paused first and cancels the queued preview tasks, then clears the face entries. Object
     * textures are detached before the background object is deleted, all textures are deleted, and
     * the SurfaceTexture loses its listener before it is released. onSurfaceCreated must rebuild
     * everything.
     */
    @Override
    public void onSurfaceDestroyed(Surface surface) {
        paused = true;
        if (this.stickerController != null) {
            this.stickerController.onPause();
        }
        runtime.dispatchCancel(-1, -1);
        clearFaceObjects();
        PreviewRuntime previewRuntime = this.cameraSession;
        LMGLKitObjectHelper objectHelper = previewRuntime.runtime.getObjectHelper();
        objectHelper.setObjectTexture("PREVIEW-OBJECT", null);
        objectHelper.setObjectTexture("OBJ-BACKGROUND", null);
        objectHelper.deleteObject("OBJ-BACKGROUND");
        objectHelper.removeAllObjectTexture();
        previewRuntime.runtime.getTextureHelper().deleteAllTextures();
        SurfaceTexture previewTexture = previewRuntime.previewTexture;
        if (previewTexture != null) {
            previewTexture.setOnFrameAvailableListener(null);
            previewRuntime.previewTexture.release();
        }
        previewRuntime.runtime.onDeviceDestroyed(surface);
    }

    /**
     * Always returns 0. It resets inherited state and sets visible, which later chooses the mirror
     * params. It then runs the surface-change steps again with the stored size and a null surface,
     * and cancels the queued preview tasks.
     */
    @Override
    public int getFaceCount(boolean portrait) {
        reset();

        // Makes the next applyLayout only clear this flag and force a relayout, without rendering.
        // It also stops onPreviewFrame from forwarding camera data until then.
        mirrored = true;

        this.visible = portrait;

        // 以当前记录的宽高重新走一次表面变化流程
        onSurfaceChanged(null, this.surfaceWidth, this.surfaceHeight);

        // 取消已排队的 GL 线程任务
        runtime.dispatchCancel(-1, -1);

        return 0;
    }

    /**
     * Does nothing without both a controller and a bean. Gifts are kept in giftSticker and other
     * stickers in currentSticker. A non-gift is skipped while the loader has pending loads. A url
     * that is empty or "0" hides the controller; any other url is applied from the cache when
     * cached, and otherwise a gift is downloaded.
     */
    @Override
    public void setSticker(StickerBean bean) {
        boolean isSuccess = false;
        if (this.stickerController != null && bean != null) {
            if (bean.isStickerGift()) {
                giftSticker = bean;
            } else {
                currentSticker = bean;
            }
            // Counts as success without applying anything, so a non-gift request made while loads
            // are pending is not shown now.
            if (!bean.isStickerGift() && stickerLoader != null && stickerLoader.getPendingCount() > 0) {
                isSuccess = true;
            } else if ((!TextUtils.isEmpty(bean.url) && !TextUtils.equals("0", bean.url)) || this.stickerController == null) {
                // Looks up the locally cached file for the url without forcing a fetch. An empty
                // path means the file is not there yet.
                String stickerPath = CacheManager.InstanceHolder.instance.getOrFetchPath(bean.url, "stickerSrc", bean.id, false);
                if (this.stickerController != null && !TextUtils.isEmpty(stickerPath)) {
                    this.stickerController.setEnabled(true);
                    this.stickerController.applySticker(twitter4j.c_2.e(stickerPath, 1, 0), bean);
                    // Only gifts get giftCallback; for other stickers the listener is cleared, so
                    // an earlier gift's callback stops firing.
                    if (bean.isStickerGift()) {
                        this.stickerController.setStateListener(this.giftCallback);
                    } else {
                        this.stickerController.setStateListener(null);
                    }
                    isSuccess = true;
                } else if (!bean.isStickerGift() || bean.url.equals("0")) {
                    isSuccess = true;
                    if (!bean.url.equals("0")) {
                        isSuccess = true;
                        // A non-gift with no cached file is only queued for preload when its type
                        // is excluded, and then without a listener.
                        if (!TextUtils.isEmpty(bean.type) && StickerPreloader.isExcludedType(bean)) {
                            StickerPreloader.Holder.instance.addSticker(bean.url, "stickerSrc", null, bean.type);
                            AppUtils.logErrorWithTag("CameraDisplayDoubleInput", "file not exits, selectFace sticker type  " + bean.type + " " + bean.url + " result ");

                        }
                    }
                } else {
                    String url = bean.url;
                    // A gift with no cached file is downloaded with a listener holding the loader
                    // and the bean's loop setting, and the loader is told about the gift url at
                    // once.
                    StickerPreloader.Holder.instance.addSticker(url, "stickerSrc", new FaceLayer.StickerDownloadListener(this.stickerLoader, bean.loop), StickerPreloader.defaultType);
                    if (this.stickerLoader != null && bean.isStickerGift()) {
                        this.stickerLoader.onGiftSticker(url);
                        isSuccess = true;
                    }
                    isSuccess = true;
                }
            } else {
                this.stickerController.hide();
            }
            AppUtils.logErrorWithTag("GLKitCameraRender", "selectFace id " + bean.name + " " + bean.url + " result " + isSuccess);
        }
    }

    /**
     * Maps beautyMode to a tone-curve preset in the package assets; for example, 13 gives
     * filter_pink. Values without a case, such as 0, 1, 5 or 9, give null, which turns the
     * tone-curve filter off. fps is passed on as strength.
     */
    @Override
    public void setSize(int beautyMode, int fps) {
        String presetPath;

        switch (beautyMode) {
            case 2:
                presetPath = "package:filter/milk.acv";
                break;
            case 3:
                presetPath = "package:filter/gramophone.acv";
                break;
            case 4:
                presetPath = "package:filter/ocean.acv.acv";
                break;
            case 6:
                presetPath = "package:filter/rise.acv";
                break;
            case 7:
                presetPath = "package:filter/first_love.acv";
                break;
            case 8:
                presetPath = "package:filter/hollywood.acv";
                break;
            case 10:
                presetPath = "package:filter/filter_balance.acv";
                break;
            case 11:
                presetPath = "package:filter/filter_deep.acv";
                break;
            case 12:
                presetPath = "package:filter/filter_ocean.acv";
                break;
            case 13:
                presetPath = "package:filter/filter_pink.acv";
                break;
            case 14:
                presetPath = "package:filter/filter_rosegold.acv";
                break;
            case 15:
                presetPath = "package:filter/filter_rosy.acv";
                break;
            case 16:
                presetPath = "package:filter/filter_vivid.acv";
                break;
            case 18:
                presetPath = "package:filter/filter_g03.acv";
                break;
            default:
                presetPath = null;
                break;
        }

        applySticker(presetPath, fps);
    }

    /**
     * 切换“色调曲线”类滤镜预设
     *
     * @param filePath 预设曲线文件路径
     */
    @Override
    public void applySticker(String filePath, int strength) {
        // strength is not used; only the curve file selects the look.
        LMGLKitEffectHelper effectHelper = runtime.getEffectHelper();
        final String[] filterIds = {"FILTER-TONECURVE"};
        final String paramName = "tonecurve_imagename";

        // An empty or null path disables the tone curve and creates no texture.
        if (TextUtils.isEmpty(filePath)) {
            effectHelper.setFilterEnable("PREVIEW-EFFECT-NAME", filterIds, false);
            return;
        }

        LMGLKitTextureHelper textureHelper = runtime.getTextureHelper();

        // Every preset goes into the same global texture name. On a non-zero result the method
        // returns and leaves the filter's enabled state as it was.
        int iRet = textureHelper.createTonecurveTexture(filePath, "LMGL_KIT_GLOBAL_TONECURVE");
        if (iRet != 0) {
            return;
        }

        // The filter is enabled only after its texture exists, then pointed at that texture by
        // name.
        effectHelper.setFilterEnable("PREVIEW-EFFECT-NAME", filterIds, true);
        effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", paramName, "LMGL_KIT_GLOBAL_TONECURVE");
    }

    /**
     * fps is read as a percentage; for example, 150 gives a scale of 1.5.
     */
    @Override
    public void setZoom(int i, int fps) {
        if (this.stickerController != null) {
            this.stickerController.setScale(i, ((float) fps) / 100.0f);
        }
    }

    /**
     * Mode 0 sets whitening and smoothing to zero. Any other mode reads two remote config ints and
     * divides them by 100: whitening comes from getFailureCount and smoothing from
     * getHeartbeatInterval, so 50 becomes "0.5". The second argument is ignored.
     */
    @Override
    public void setOffset(int mode, int i) {
        LMGLKitEffectHelper effectHelper = this.runtime.getEffectHelper();

        if (mode == 0) {
            effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "whiten_value", "0");
            effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "smooth_value", "0");
        } else {
            int max = RemoteConfig.getHeartbeatInterval();
            int defaultVal = RemoteConfig.getFailureCount();
            effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "whiten_value", "" + (((float) defaultVal) / 100.0f));
            effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "smooth_value", "" + (((float) max) / 100.0f));
        }
    }

    /**
     * Both flags are raised, so the face entries and the preview pick their mode 13 templates
     * again.
     */
    @Override
    public void setMuted(boolean isVisible, int index) {
        this.faceFlag = isVisible;
        this.faceIndex = index;
        this.needsRefresh = true;
        this.needsRelayout = true;
    }

    @Override
    public void setHandler(Handler handler) {
        this.uiHandler = handler;
    }

    /**
     * The flag hides the preview object at the next relayout and makes the dump listener copy
     * frames into previewView.
     */
    @Override
    public void setAudioEnabled(boolean previewCapture) {
        this.previewCapture = previewCapture;
        this.needsRelayout = true;
    }

    @Override
    public void addFrames(final Bitmap[] rect, final Long flag) {
        if (this.videoSender != null) {
            this.videoSender.setSoundAnimation(rect, flag);
        }
    }

    @Override
    public void setAudioMuted(boolean shouldMute) {
    }

    @Override
    public void setFaceEnabled(boolean muted) {
        if (this.stickerController != null) {
            this.stickerController.setMuted(muted);
        }
    }

    /**
     * Cached for onSurfaceCreated and uploaded now only if the bitmap is not null. The rect is
     * ignored.
     */
    @Override
    public void drawOverlay(Bitmap bitmap, Rect rect) {
        this.watermarkBitmap = bitmap;
        if (bitmap != null) {
            runtime.getTextureHelper().updateTextureWithBitmap("WATERMARK-TEXTURE", bitmap, 0);
        }
    }

    /**
     * If a ratio other than 1 is left and the last direction was not 0, the animation is replayed
     * toward direction 0 at that ratio. With direction 1 and ratio 0.5, setRenderer sees a change
     * and starts it. With direction -1 it only records 0. The direction always resets to -1
     * afterwards.
     */
    @Override
    public void addRenderer(AnimState animState) {
        AppUtils.logErrorWithTag("GLKitCameraRender", "onSuperScreenEnd,mScreenRatio: " + this.screenRatio + " mLastMoveDirection: " + this.lastMoveDirection);
        float f = this.screenRatio;
        if (!(f == 1.0f || this.lastMoveDirection == 0)) {
            animState.direction = 0;
            animState.scale = this.screenRatio;
            setRenderer(animState);
        }
        this.lastMoveDirection = -1;
    }

    @Override
    public void removeRenderer(AnimState animState) {
        AppUtils.logErrorWithTag("GLKitCameraRender", "onSuperScreenStart ");
        startSuperAnim(animState, false);
    }

    /**
     * The first direction after a reset is only recorded. A later different direction starts the
     * animation and becomes the new direction; a repeated direction does nothing.
     */
    @Override
    public void setRenderer(AnimState animState) {
        int i = animState.direction;
        int i2 = this.lastMoveDirection;
        if (i2 == -1) {
            this.lastMoveDirection = i;
        } else if (i2 != i) {
            this.lastMoveDirection = i;
            startSuperAnim(animState, false);
        }
    }

    /**
     * Passes raw camera data to the sticker controller, unless mirrored is set, in which case the
     * frame is skipped.
     */
    @Override
    public void onPreviewFrame(String requestId, byte[] data, int width, int height, int format) {
        if (data != null) {
            if (!mirrored) {
                FaceRenderer.FaceLayer audioSink = this.stickerController;
                if (audioSink != null) {
                    audioSink.onFrame(data, this.visible, rotation);
                }
            }
        }
    }

    /**
     * Entries are keyed by extraData. A null frame, or any frame while paused, is ignored. An
     * EMPTY frame carrying a key removes that entry. Any other VideoFrame2 creates or updates its
     * entry, converts the pixels under lock, and queues a GL upload keyed by index+1.
     */
    @Override
    public void onNewFrame(final Frame frame) {
        if (paused || frame == null) return;
        if (frame == Frame.f) return;
        // The shared EMPTY instance is a removal signal, not image data; without a key it does
        // nothing.
        if (frame instanceof VideoFrame2 && frame == VideoFrame2.EMPTY) {
            VideoFrame2 emptyFrame = VideoFrame2.EMPTY;

            if (ChatUtils.isEmpty(emptyFrame.extraData)) {
                return;
            }
            synchronized (lock) {
                // The entry matching stickerPath is never removed this way. The key and the
                // entry's path are the same value, so removing by path removes that key.
                if (stickers.containsKey(emptyFrame.extraData) && !emptyFrame.extraData.equals(stickerPath)) {
                    FaceData remove = stickers.get(emptyFrame.extraData);
                    if (remove != null) {
                        remove.keyFrame = false;
                        BeamTextureHelper.releaseTextureObject(runtime, remove.path);
                        stickers.remove(remove.path);
                        needsRefresh = true;
                    }
                }
            }
        } else if (frame instanceof VideoFrame2) {
            final VideoFrame2 f = (VideoFrame2) frame;

            final FaceData data;
            synchronized (lock) {
                // Frames tagged 13 are dropped unless the renderer is in mode 13.
                if (f.rotation == 13 && frameIndex != 13) return;
                // A new entry takes its width from size and its height from flags, and gets a
                // direct RGBA buffer. For example, 360x640 gives 921600 bytes. It then gets a
                // texture object, and a refresh is requested so it is placed.
                if (stickers.isEmpty() || !stickers.containsKey(f.extraData) || stickers.get(f.extraData) == null) {
                    FaceData data2 = new FaceData();
                    data2.width = f.size;
                    data2.height = f.flags;
                    data2.stride = f.timestamp;
                    data2.timestamp = f.getPts();
                    data2.path = f.extraData;
                    data2.index = f.index;
                    data2.data = ByteBuffer.allocateDirect(data2.width * data2.height * 4);
                    data2.keyFrame = true;
                    stickers.put(f.extraData, data2);
                    // The value passed is 300, or 100 when animation is off, plus the slot; for
                    // example, slot 1 with animation gives 301.
                    int delay = (animEnabled ? 300 : 100) + data2.index;
                    BeamTextureHelper.createTextureObject(runtime, data2.path, delay);
                    needsRefresh = true;
                }
                data = stickers.get(f.extraData);
                // A slot change moves the entry to another template, so a refresh is requested.
                if (data.index != f.index) {
                    data.index = f.index;
                    needsRefresh = true;
                }
                // The buffer is replaced only when the frame size changes; otherwise it is reused.
                if (data.width != f.size || data.height != f.flags) {
                    data.data = ByteBuffer.allocateDirect(f.size * f.flags * 4);
                    data.width = f.size;
                    data.height = f.flags;
                }
                data.timestamp = f.getPts();
                ((Buffer) data.data).clear();
                if (f.data != null && f.data.length > 0) {
                    // Version 4 data is already RGBA and is copied as exactly capacity bytes, then
                    // rewound so the upload reads from the start. Other versions are converted
                    // from I420 using the frame's pitch fields.
                    if (f.version == 4) {
                        data.data.put(f.data, 0, data.data.capacity());
                        ((Buffer) data.data).rewind();
                    } else {
                        APPGraphics.i420ToRgba(data.data, f.size, f.flags, f.data, f.keyFrame ? 1 : 0, f.pitch, f.halfSize, f.uvPitch, f.height);
                    }
                }
            }

            // The key is index+1, the same key clearFaceObjects cancels for this entry.
            final int i = f.index + 1;
            runtime.dispatchASync(false, i, i, new LMGLKitHandler() {

                @Override
                public void onLMGLKitHandlerExecute(boolean cancelled) {
                    if (cancelled || paused)
                        return;

                    // With animation on, entries are re-placed here and the texture is uploaded
                    // directly. Otherwise updateFaceTexture does the same and also hides the
                    // preview when layoutMode is -1.
                    if (animEnabled) {
                        busy.get();
                        applyPendingLayouts();
                        LMGLKitTextureHelper textureHelper = runtime.getTextureHelper();
                        if (textureHelper != null) {
                            textureHelper.updateTextureWithSingleByteBuffer("TEXTURE-" + data.path, 4, data.width, data.height, 0, 0, 0, 0, data.data, data.timestamp);
                        }
                    } else {
                        updateFaceTexture(GlKitCameraRender.this, data);
                    }
                }
            });
        }
    }

    /**
     * For each entry it cancels the queued upload, using the same index+1 key onNewFrame used, and
     * releases its texture object before the map is emptied.
     */
    public final void clearFaceObjects() {
        Iterator<Map.Entry<String, FaceData>> iter = stickers.entrySet().iterator();
        while (iter.hasNext()) {
            FaceData data = iter.next().getValue();
            runtime.dispatchCancel(data.index + 1, data.index + 1);
            BeamTextureHelper.releaseTextureObject(runtime, data.path);
        }
        stickers.clear();
    }

    /**
     * Runs on the GL thread and clears needsRefresh before working, so each raised flag re-places
     * all entries once. The mode decides the template set and extra positioning; OBJ-BACKGROUND is
     * shown only in mode 6.
     */
    public final void applyPendingLayouts() {
        if (!needsRefresh) {
            return;
        }
        needsRefresh = false;
        Iterator<Map.Entry<String, FaceData>> it = stickers.entrySet().iterator();
        while (it.hasNext()) {
            FaceData data = it.next().getValue();
            if (data != null) {
                // Mode 8 always takes template 0, then positions the entry with the custom canvas
                // for its slot.
                if (frameIndex == 8) {
                    beamMode.getMaxNum();
                    if (applyTemplate(runtime, data.path, getTemplatesForMode(8, cameraMode), 0)) {
                        applyCustomCanvas(BeamTextureHelper.objectNameOf(data.path), data.index);
                    }
                    runtime.getObjectHelper().setObjectLayoutVisible("OBJ-BACKGROUND", false);
                } else if (frameIndex == 6) {
                    // In mode 6 the template follows the slot; the canvas top offset is applied
                    // except in camera mode 4.
                    if (applyTemplate(runtime, data.path, getTemplatesForMode(6, cameraMode), data.index) && cameraMode != 4) {
                        applyCanvasTop(BeamTextureHelper.objectNameOf(data.path), data.index);
                    }
                    runtime.getObjectHelper().setObjectLayoutVisible("OBJ-BACKGROUND", true);
                } else if (frameIndex == 13) {
                    int index = data.index;
                    // Slots 0 and 1 take blank template 0 when faceFlag is set, otherwise the 2v2
                    // template for their slot. Higher slots take blank template 1 when faceIndex
                    // is set; for example, slot 3 with faceIndex 2 uses blankNames[1]. The window
                    // top is applied only if a template matched and camera mode is not 4.
                    if ((index < 2 ? faceFlag ? applyTemplate(runtime, data.path, BeamTextureHelper.blankNames, 0) : applyTemplate(runtime, data.path, BeamTextureHelper.pkLayoutNames2v2, index) : faceIndex != -1 ? applyTemplate(runtime, data.path, BeamTextureHelper.blankNames, 1) : applyTemplate(runtime, data.path, BeamTextureHelper.pkLayoutNames2v2, index)) && cameraMode != 4) {
                        applyWindowTop(BeamTextureHelper.objectNameOf(data.path));
                    }
                    runtime.getObjectHelper().setObjectLayoutVisible("OBJ-BACKGROUND", false);
                } else {
                    // The side window rect is applied only for slots above 0; slot 0 keeps its
                    // template's own placement, and camera mode 4 skips the rect.
                    if (applyTemplate(runtime, data.path, getTemplatesForMode(0, cameraMode), data.index) && data.index > 0 && cameraMode != 4) {
                        applyWindowRect(BeamTextureHelper.objectNameOf(data.path), data.index);
                    }
                    runtime.getObjectHelper().setObjectLayoutVisible("OBJ-BACKGROUND", false);
                }
            }
        }
    }

    /**
     * Modes 0, 6 and 8 have their own template sets, with a separate variant for camera mode 4.
     * Any other mode gets anchorTextureNames whatever the camera mode.
     */
    public final String[] getTemplatesForMode(int frameIndex, int cameraMode) {
        if (frameIndex != 0) {
            if (frameIndex != 6) {
                return frameIndex != 8 ? BeamTextureHelper.anchorTextureNames : cameraMode == 4 ? BeamTextureHelper.beam9FloatTextureNames : BeamTextureHelper.beam9TextureNames;
            }
            return cameraMode == 4 ? BeamTextureHelper.pkFloatTextureNames : BeamTextureHelper.pkLayoutNames1v1;
        }
        return cameraMode == 4 ? BeamTextureHelper.anchorFloatTextureNames : BeamTextureHelper.anchorTextureNames;
    }

    /**
     * Runs on the GL thread for every camera image. A slot of -1 hides the preview, and a set
     * mirrored flag uses up this frame. When needsRelayout is set, the template, visibility and
     * filter params are applied. The preview is then rendered unless busy, in which case mode 0
     * sends the reused frame and mode 8 renders the close-head texture.
     */
    public final void applyLayout(int layoutIndex) {
        if (layoutIndex == -1) {
            needsRelayout = true;
            runtime.getObjectHelper().setObjectLayoutVisible("PREVIEW-OBJECT", false);
            return;
        } else if (mirrored) {
            needsRelayout = true;
            mirrored = false;
            return;
        } else if (needsRelayout) {
            if (frameIndex == 8) {
                // Mode 8 always takes template 0 but chooses the canvas rect by slot.
                String sLayoutFileName = pickTemplate(getTemplatesForMode(8, cameraMode), 0);
                if (!TextUtils.isEmpty(sLayoutFileName)) {
                    runtime.getObjectHelper().setLayoutTemplate("PREVIEW-OBJECT", sLayoutFileName);
                    applyCustomCanvas("PREVIEW-OBJECT", layoutIndex);
                }
            } else if (frameIndex == 6) {
                String sLayoutFileName2 = pickTemplate(getTemplatesForMode(frameIndex, cameraMode), layoutIndex);
                if (!TextUtils.isEmpty(sLayoutFileName2)) {
                    runtime.getObjectHelper().setLayoutTemplate("PREVIEW-OBJECT", sLayoutFileName2);
                    applyCanvasTop("PREVIEW-OBJECT", layoutIndex);
                }
            } else if (frameIndex == 13) {
                String sLayoutFileName3 = this.faceFlag ? pickTemplate(BeamTextureHelper.blankNames, 0) : pickTemplate(BeamTextureHelper.pkLayoutNames2v2, layoutIndex);
                if (!TextUtils.isEmpty(sLayoutFileName3)) {
                    runtime.getObjectHelper().setLayoutTemplate("PREVIEW-OBJECT", sLayoutFileName3);
                    applyWindowTop("PREVIEW-OBJECT");
                }
            } else {
                String sLayoutFileName4 = pickTemplate(getTemplatesForMode(frameIndex, cameraMode), layoutIndex);
                if (!TextUtils.isEmpty(sLayoutFileName4)) {
                    runtime.getObjectHelper().setLayoutTemplate("PREVIEW-OBJECT", sLayoutFileName4);
                    // Only slots above 0 get the side window rect, matching applyPendingLayouts.
                    if (layoutIndex > 0) {
                        applyWindowRect("PREVIEW-OBJECT", layoutIndex);
                    }
                }
            }
            // The preview shows only when neither busy nor preview capture is set.
            boolean enable = !busy.get() && !previewCapture;
            runtime.getObjectHelper().setObjectLayoutVisible("PREVIEW-OBJECT", enable);
            needsRelayout = false;
            LMGLKitEffectHelper effectHelper = runtime.getEffectHelper();
            if (effectHelper != null) {
                // Without a camera the size falls back to 480x640. A non-zero crop replaces both
                // values, so cropWidth 720 and cropHeight 1280 send 720 and 1280.
                int width = camera != null ? camera.getVideoWidth() : 480 ;
                int height = camera != null ? camera.getVideoHeight() : 640 ;
                if (cropWidth != 0 && cropHeight != 0) {
                    width = cropWidth;
                    height = cropHeight;
                }
                LMGLKitEffectHelper maybe = runtime.getEffectHelper();
                if (maybe != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(width);
                    maybe.setFilterParam("PREVIEW-EFFECT-NAME", "crop_width", sb.toString());
                    maybe.setFilterParam("PREVIEW-EFFECT-NAME", "crop_height", height + "");
                    String str = "0";
                    // While busy the rotation is forced to "0"; otherwise the inherited rotation
                    // is sent.
                    if (!busy.get()) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(rotation.asInt());
                        str = sb2.toString();
                    }
                    maybe.setFilterParam("PREVIEW-EFFECT-NAME", "rgba_rotate", str);
                    LMGLKitEffectHelper maybe2 = runtime.getEffectHelper();
                    // A two-slot beam mode uses a fixed watermark place. Otherwise y = (20 +
                    // (cropHeight - cropWidth)/2) / cropHeight; for 720x1280 that is (20 +
                    // 280)/1280 = 0.234375. With cropHeight 0 the float division gives Infinity
                    // instead of throwing.
                    if (beamMode.getMaxNum() == 2) {
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_x", "-0.15");
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_y", "0.05");
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_scale", "0.09");
                    } else {
                        float f2 = (this.cropHeight - this.cropWidth) / 2.0f;
                        String valueOf = String.valueOf((20.0f + f2) / this.cropHeight);
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_x", "-0.05");
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_y", valueOf);
                        maybe2.setFilterParam("PREVIEW-EFFECT-NAME", "watermark_scale", "0.11");
                    }
                }
                // When visible, crop mirroring follows frontMirror and is off ("1") in camera mode
                // 2, sticker mirroring is "1", and the object's first mirror flag is set. When not
                // visible, all three are cleared.
                if (visible) {
                    String key = "crop_hmirror";
                    effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", key, frontMirror && cameraMode != 2 ? "0" : "1");
                    effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "sticker_hmirror", "1");
                    runtime.getObjectHelper().setObjectLayoutMirror("PREVIEW-OBJECT", true, false);
                } else {
                    String key2 = "crop_hmirror";
                    effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", key2, "0");
                    effectHelper.setFilterParam("PREVIEW-EFFECT-NAME", "sticker_hmirror", "0");
                    runtime.getObjectHelper().setObjectLayoutMirror("PREVIEW-OBJECT", false, false);
                }
            }
        }
        // In the normal path the preview effect is rendered from the OES texture with the current
        // time in milliseconds.
        if (!busy.get()) {
            runtime.getEffectHelper().render("PREVIEW-EFFECT-NAME", "PREVIEW-TEXTURE-OES", System.currentTimeMillis(), true);
            return;
        }
        int i = this.frameIndex;
        if (i == 0) {
            // 640 * 480 * 3 / 2 = 460800, the value also written to the size field below.
            videoFrame.allocate(640 * 480 * 3 / 2);
            ((Frame) this.videoFrame).size = 460800;
            this.videoFrame.setPts(System.currentTimeMillis()  * 1000 * 1000);
            this.videoFrame.setSize(480);
            this.videoFrame.flags = 640;
            this.videoFrame.timestamp = 0;
            if (this.videoSender != null) {
                this.videoSender.sendVideoData(this.videoFrame);
            }
        } else if (i == 8) {
            // In mode 8 the close-head texture is rendered through the same effect with rotation 0
            // instead of the camera image.
            this.runtime.getEffectHelper().setFilterParam("PREVIEW-EFFECT-NAME", "rgba_rotate", "0");
            this.runtime.getEffectHelper().render("PREVIEW-EFFECT-NAME", "CLOSE-HEAD-TEXTURE", System.currentTimeMillis(), false);
        }
    }

    /**
     * Returns false when the slot has no template, so callers skip positioning. The layout is set
     * on the object name derived from the given path.
     */
    public final boolean applyTemplate(LMGLKitRuntime runtime, String objName, String[] templates, int index) {
        String sLayoutFileName = pickTemplate(templates, index);
        if (TextUtils.isEmpty(sLayoutFileName)) {
            return false;
        }
        runtime.getObjectHelper().setLayoutTemplate(BeamTextureHelper.objectNameOf(objName), sLayoutFileName);
        return true;
    }

    /**
     * An index outside the array gives "" instead of throwing; for a two-element array, index 2
     * gives "".
     */
    public final String pickTemplate(String[] templates, int index) {
        if (index < 0 || index >= templates.length) {
            return "";
        }
        return templates[index];
    }

    /**
     * Needs the inherited LayoutSpec, its window rect, and more than i canvas rects. Otherwise it
     * returns, as it does for i == -1. The current params are read first, so only the window
     * values, the custom canvas values and their types change.
     */
    public final void applyCustomCanvas(String objectName, int i) {
        AppRuntime.getContext();
        LayoutSpec screenData = this.textureListener;
        if (screenData == null || i == -1) {
            return;
        }
        WindowRect windowRect = screenData.windowRect;
        if (windowRect != null && screenData.canvasRects != null && screenData.canvasRects.size() > i) {
            CanvasRect c2 = screenData.canvasRects.get(i);
            if (c2 != null) {
                LMGLKitLayoutParams lMGLKitLayoutParams = new LMGLKitLayoutParams();
                LMGLKitObjectHelper objectHelper = this.runtime.getObjectHelper();
                objectHelper.getLayoutParams(objectName, lMGLKitLayoutParams);
                lMGLKitLayoutParams.window_top_value = (float) windowRect.top;
                lMGLKitLayoutParams.window_left_value = (float) windowRect.left;
                lMGLKitLayoutParams.window_width_value = (float) windowRect.width;
                lMGLKitLayoutParams.window_width_type = 2;
                lMGLKitLayoutParams.window_height_value = (float) windowRect.height;
                lMGLKitLayoutParams.window_height_type = 3;
                lMGLKitLayoutParams.setCustomCanvasValues(c2.left, c2.top, c2.width, c2.height);
                lMGLKitLayoutParams.setCustomCanvasTypes(2);
                objectHelper.setLayoutParams(objectName, lMGLKitLayoutParams);
            }
        }
    }

    public final void applyCanvasTop(String objectName, int index) {
        // The split rect's top divided by the effective screen height gives the canvas top as a
        // fraction; a top of 400 on a height of 1600 gives 0.25.
        Rect obj = PanelRects.getSplitRect(index, AppRuntime.getContext());
        LMGLKitLayoutParams lMGLKitLayoutParams = new LMGLKitLayoutParams();
        LMGLKitObjectHelper objectHelper = this.runtime.getObjectHelper();
        objectHelper.getLayoutParams(objectName, lMGLKitLayoutParams);
        lMGLKitLayoutParams.canvas_top_value = obj.top * 1.0f / DisplayUtils.getEffectiveHeight();
        objectHelper.setLayoutParams(objectName, lMGLKitLayoutParams);
    }

    public final void applyWindowRect(String objectName, int index) {
        // Slot 2 chooses one side rect and every other slot the other. The rect is turned into
        // screen fractions: left 540 and right 1080 on a width of 1080 give width 0.5 and left
        // 0.5, and its top over the height becomes the canvas top.
        Rect obj = ScaledLayout.getSideRect(index == 2);
        LMGLKitLayoutParams lMGLKitLayoutParams = new LMGLKitLayoutParams();
        LMGLKitObjectHelper objectHelper = this.runtime.getObjectHelper();
        objectHelper.getLayoutParams(objectName, lMGLKitLayoutParams);
        float width = (obj.right - obj.left) * 1.0f / DisplayUtils.getEffectiveWidth();
        float left = obj.left * 1.0f / DisplayUtils.getEffectiveWidth();
        float height = obj.top * 1.0f / DisplayUtils.getEffectiveHeight();
        lMGLKitLayoutParams.canvas_width_value = width;
        lMGLKitLayoutParams.canvas_left_value = left;
        lMGLKitLayoutParams.canvas_top_value = height;
        objectHelper.setLayoutParams(objectName, lMGLKitLayoutParams);
    }

    public final void applyWindowTop(String objectName) {
        LMGLKitLayoutParams lMGLKitLayoutParams = new LMGLKitLayoutParams();
        LMGLKitObjectHelper objectHelper = this.runtime.getObjectHelper();
        objectHelper.getLayoutParams(objectName, lMGLKitLayoutParams);
        // The window top becomes the panel base offset as a fraction of the effective screen
        // height.
        lMGLKitLayoutParams.window_top_value = PanelHelper.getBaseOffset() * 1.0f / DisplayUtils.getEffectiveHeight();
        objectHelper.setLayoutParams(objectName, lMGLKitLayoutParams);
    }

    /**
     * Fills a two-slot list of object names and starts their animations together. With animation
     * on, the preview takes slot layoutIndex and every entry is written to slot 1, so the last one
     * wins; only the preview's animation name decides whether anything starts. With animation off,
     * each entry takes its own slot, the slot 0 entry gets the listener, and the last entry
     * decides.
     */
    public final void startSuperAnim(final AnimState animState, boolean a) {
        AppUtils.logErrorWithTag("GLKitCameraRender", "startSuperAnim");
        LMGLKitObjectHelper objectHelper = runtime.getObjectHelper();

        LMGLKitAnimListener lst = new LMGLKitAnimListener() {
            @Override
            public void onAnimStateChanged(String s, String s1, float v, int i) {

            }

            @Override
            public void onAnimError(String objName, String szAnimationName, float fMillsecond, int iErrorCode,
                                    String szErrorMsg) {

                AppUtils.logErrorWithTag("GLKitCameraRender", "ANIM ERROR, objName " + objName + "animName: " + szAnimationName + " ecode: " + iErrorCode + " emsg: " + szErrorMsg);
                // On error the scale goes back to 1 and the main thread is told, so the display
                // does not stay partly animated.
                animState.scale = 1;
                MainHandler.post2(new PreviewFrameTask(GlKitCameraRender.this, animState));
            }

            @Override
            public void onAnimProgress(String objName, String szAnimationName, float fMillsecond,
                                       float fFrameRateMin, float fFrameRateMax, float fProgress,
                                       float fPosX) {
                // Progress p becomes p/(1-p): 0.5 gives 1.0 and 0.25 gives 0.333. A progress of
                // exactly 1 gives 1 instead of dividing by zero. The value is stored for
                // addRenderer and posted to the main thread.
                float ratio = fProgress != 1 ? (fProgress / (1 - fProgress)) : 1;
                screenRatio = ratio;
                animState.scale = ratio;
                MainHandler.post2(new PreviewFrameTask(GlKitCameraRender.this, animState));
            }
        };

        // Starts true, so the list is started even when no entry was visited.
        boolean hasAnim = true;
        String[] list = new String[2];
        if (animEnabled) {
            String animName = animState.getStatusText(layoutIndex, "", a);
            hasAnim = !TextUtils.isEmpty(animName);
            objectHelper.setObjectAnim("PREVIEW-OBJECT", animName, -1, 1.0f, lst);
            list[layoutIndex] = "PREVIEW-OBJECT";

            Iterator<Map.Entry<String, FaceData>> iterator = stickers.entrySet().iterator();
            while (iterator.hasNext()) {
                FaceData data = iterator.next().getValue();
                String path = data.path;
                String objectName = BeamTextureHelper.objectNameOf(path);
                String anim = animState.getStatusText(1, path, a);
                list[1] = objectName;
                objectHelper.setObjectAnim(objectName, anim, -1, 1, null);
            }

            if (!hasAnim) {
                return;
            }
            objectHelper.startMultiObjectAnim(list, true);
        } else {
            Iterator<Map.Entry<String, FaceData>> iter = stickers.entrySet().iterator();
            while (iter.hasNext()) {
                FaceData data = iter.next().getValue();

                int iIndex = data.index;
                String path = data.path;
                String objectName = BeamTextureHelper.objectNameOf(path);
                list[iIndex] = objectName;
                String anim = animState.getStatusText(iIndex, path, a);
                hasAnim = !TextUtils.isEmpty(anim);
                if (iIndex == 0) {
                    objectHelper.setObjectAnim(objectName, anim, -1, 1, lst);
                } else {
                    objectHelper.setObjectAnim(objectName, anim, -1, 1, null);
                }
            }
            if (!hasAnim) {
                return;
            }
            objectHelper.startMultiObjectAnim(list, true);
        }
    }

    /**
     * Cached so onSurfaceCreated can upload it again; the rect is ignored.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, Rect rect) {
        closeHeadBitmap = bitmap;
        updateCloseHead(bitmap);
    }

    public final void updateCloseHead(Bitmap bitmap) {
        LMGLKitTextureHelper textureHelper = runtime.getTextureHelper();
        // isHaveTexture returning 1 means the texture exists. Before onSurfaceCreated creates it,
        // this returns without uploading.
        if (cameraSession.runtime.getTextureHelper().isHaveTexture("CLOSE-HEAD-TEXTURE") != 1) {
            return;
        }
        textureHelper.updateTextureWithBitmap("CLOSE-HEAD-TEXTURE", bitmap, 0);
    }

    /**
     * Ignores a null bitmap and a missing TEX-BACKGROUND. A false visible leaves the object's
     * visibility unchanged and does not hide it.
     */
    public final void updateBackground(final Bitmap bitmap, final boolean visible) {
        if (bitmap == null) return;
        LMGLKitTextureHelper idMaybe = runtime.getTextureHelper();
        boolean exists = (cameraSession.runtime.getTextureHelper().isHaveTexture("TEX-BACKGROUND") == 1);
        if (!exists) return;
        idMaybe.updateTextureWithBitmap("TEX-BACKGROUND", bitmap, 0);
        if (!visible) return;
        runtime.getObjectHelper().setObjectLayoutVisible("OBJ-BACKGROUND", true);
    }

    /**
     * Called on the GL thread. It first re-places the face entries if asked. A null entry means a
     * camera image, so the preview is laid out with layoutMode. Otherwise that entry's RGBA buffer
     * is uploaded to its texture, and the preview is hidden when layoutMode is -1.
     */
    public static void updateFaceTexture(final GlKitCameraRender render, final FaceData data) {
        render.applyPendingLayouts();
        if (data == null) {
            render.applyLayout(render.layoutMode);
        } else {
            if (render.layoutMode == -1) {
                render.runtime.getObjectHelper().setObjectLayoutVisible("PREVIEW-OBJECT", false);
            }
            LMGLKitTextureHelper textureHelper = render.runtime.getTextureHelper();
            if (textureHelper != null) {
                textureHelper.updateTextureWithSingleByteBuffer("TEXTURE-" + data.path, 4, data.width, data.height, 0, 0, 0, 0, data.data, data.timestamp);
            }
        }
    }
}
