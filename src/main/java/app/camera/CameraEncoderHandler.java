/*
 * Handles the messages of a camera render thread, on that thread's looper, mapping integer codes
 * onto changes to a CameraRenderThread held through a weak reference. Code 2 wraps the camera
 * Surface in a FrameBuffer. Code 3 then builds the OES texture, SurfaceTexture, two offscreen
 * framebuffers and the filters for the new size, and code 1 quits the looper and tears everything
 * down. Codes 5 and 34 carry a 64-bit frame timestamp split over arg1 and arg2 to renderFrame. The
 * other codes swap filters, stickers, zoom, layout, rotation, render targets and animation state,
 * and many call clearDrawableCache so the next frame is rebuilt.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;

import com.app.appmultilibrary.graphics.APPYuv420Image;
import com.hl.live.utils.CommonsSDK;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.lorvirio.recordlib.service.glrecoder.filter.BaseImageFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.BeautyFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.FilterGroup;
import com.lorvirio.recordlib.service.glrecoder.filter.LutFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.h_2;
import com.lorvirio.recordlib.service.model.base.Processor;
import app.numfmt.ViewHelper;
import transition.AnimState;
import app.report4.AppUtils;
import rp.ImageRequest2;
import app.gles.FrameBuffer;
import glutil.GlShaders;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.layout.LayoutSpec;
import app.prefs.MmkvStore;
import app.recording.RenderTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;

/**
 * 渲染线程的消息处理
 */
public final class CameraEncoderHandler extends Handler {
    /**
     * Held weakly so this handler does not keep the render thread reachable; once it is collected,
     * handleMessage ignores every message.
     */
    public WeakReference<CameraRenderThread> renderRef;

    /**
     * Constructor.  Instantiates object for the render thread.
     *
     * @param rt The renderer object that should receive messages from this handler.
     */
    public CameraEncoderHandler(CameraRenderThread rt, Looper v) {
        // Binding to the given looper means all of handleMessage, including every GL call, runs on
        // the thread that owns that looper.
        super(v);
        renderRef = new WeakReference<>(rt);
    }

    /**
     * Sends the "frame available" message.
     *
     * @param timestamp The frame timestamp.
     */
    public void postTimestamp(long timestamp) {
        // A Message carries only two ints, so the low 32 bits go in arg1 and the high 32 bits in
        // arg2. For example, 0x100000005 gives arg1 5 and arg2 1, and case 5 joins them back.
        sendMessage(obtainMessage(5, (int) (timestamp & 0xFFFFFFFFL),
                (int) (timestamp >> 32 & 0xFFFFFFFFL)));
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        CameraRenderThread p_ = renderRef.get();
        // After the render thread is gone, every code is dropped, including the quit request in
        // case 1.
        if (p_ == null) {
            return;
        }

        switch (what) {
            // On failure glCamera stays null and -2 is reported; case 3 then stops early, so no GL
            // setup happens without a camera output surface.
            case 2:
                Surface cameraSurface = (Surface) msg.obj;
                AppUtils.logErrorWithTag("CE_RenderThread_publish", "cameraSurfaceCreated start");
                try {
                    p_.glCamera = new FrameBuffer(p_.eglCore, cameraSurface, false);
                } catch (Exception e){
                    p_.glCamera = null;
                    CameraEncoder cameraEncoder = p_.cameraManager;
                    if (cameraEncoder != null) {
                        cameraEncoder.reportInitError(-2);
                    }
                }
                break;
            // arg1 and arg2 are the new surface width and height. This case rebuilds every
            // size-dependent GL object and only sets surfaceReady at the very end.
            case 3: {
                int width = msg.arg1;
                int height = msg.arg2;
                AppUtils.logErrorWithTag("CE_RenderThread_publish", "cameraSurfaceChanged " + width + " " + height
                        + " running " +  p_.cameraManager.isRunning()
                        + " mHasSetPreview " + p_.cameraManager.previewBound);

                // Surface尺寸有变化
                if (p_.glCamera == null) {
                    break;
                }
                // Cached drawables and the shared YUV data depend on the old size, so both are
                // dropped before anything is rebuilt.
                p_.clearDrawableCache();
                APPYuv420Image.sharedData = null;

                // 获取配置尺寸
                p_.targetWidth = p_.cameraManager.getHeightFromConfig();
                p_.targetHeight = p_.cameraManager.getWidthFromConfig();
                // 90 is the fallback when no camera is open; the read is guarded by the manager's
                // lock so camera cannot change halfway.
                int realOrientation = 90;
                synchronized (p_.cameraManager) { // 内部读写是同步的，不影响主流程
                    CameraEncoder.CameraDevice2 camera = p_.cameraManager.camera;
                    realOrientation = camera != null ? camera.getOrientation() : realOrientation;
                }
                // 横竖方向不同时交换宽高
                Size ps = realOrientation % 180 != 0
                        ? new Size(p_.targetHeight, p_.targetWidth)
                        : new Size(p_.targetWidth, p_.targetHeight);
                // Example: config 1280x720 gives targetWidth 720 and targetHeight 1280.
                // Orientation 90 is not a multiple of 180, so ps is 1280x720; orientation 0 keeps
                // 720x1280. The view size then sizes every texture below.
                p_.viewWidth = ps.getWidth();
                p_.viewHeight = ps.getHeight();

                // The surface size is kept apart from the view size; pendingData and the sticker
                // position use the surface size.
                p_.surfaceWidth = width;
                p_.surfaceHeight = height;

                // 帧数据缓冲区
                int bufferSize = ViewHelper.scale(width, height, 3, 2);
                // A new buffer is allocated on every size change, so any earlier frame data is
                // discarded.
                p_.pendingData = new byte[bufferSize];

                // The camera surface's EGL context must be current before any of the GL calls
                // below.
                p_.glCamera.makeCurrent();

                // 准备Surface接收渲染内容
                if (!p_.cameraManager.previewBound) {
                    // The OES texture and SurfaceTexture are created only while no preview is
                    // bound, so later size changes keep feeding the existing SurfaceTexture.
                    int[] cameraTexId = new int[1];
                    GLES20.glGenTextures(1, cameraTexId, 0);
                    p_.cameraTextureId = cameraTexId[0];
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, p_.cameraTextureId);
                    GlShaders.checkError("glBindTexture mTextureID");

                    // Linear filtering on both min and mag, because the camera image is scaled
                    // when it is drawn.
                    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                    GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                    // Clamp to edge is the only option
                    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
                    GlShaders.checkError("glTexParameter");

                    // 创建Surface接收渲染内容
                    p_.cameraSurfaceTexture = new SurfaceTexture(p_.cameraTextureId);
                    // 设置默认的缓冲大小（预览大小）
                    p_.cameraSurfaceTexture.setDefaultBufferSize(p_.viewWidth, p_.viewHeight);
                    // 重置
                    p_.lastTimestamp = 0L;
                    // Both timestamps restart at zero together with the new SurfaceTexture.
                    p_.lastOutputTime = 0L;

                    // In render mode 6 the texture is created but not handed to the camera as its
                    // preview target.
                    if (p_.renderMode2 != 6) {
                        p_.cameraManager.bindPreviewTexture(p_.cameraSurfaceTexture);
                    }

                    AppUtils.logErrorWithTag("CE_RenderThread_publish", "preparePreviewTexture end");
                }

                // 准备普通FrameBuffer
                p_.releaseFrameBuffers(false, true);
                GlShaders.checkError("prepareFramebuffer start");
                int[] textures = new int[1];
                int w = p_.viewWidth;
                int h = p_.viewHeight;
                // The input texture id is made only once and reused. The glTexImage2D call below
                // still reallocates its storage at the current w and h on each size change.
                if (p_.inputTextureId <= 0) {
                    GLES20.glGenTextures(1, textures, 0);
                    GlShaders.checkError("glGenTextures");
                    p_.inputTextureId = textures[0];
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, p_.inputTextureId);
                    GlShaders.checkError("glBindTexture " + p_.inputTextureId);
                    // 线性过滤
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S,
                            GLES10.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T,
                            GLES10.GL_CLAMP_TO_EDGE);
                    GlShaders.checkError("glTexParameter");
                }
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, p_.inputTextureId);
                GlShaders.checkError("glBindTexture " + p_.inputTextureId);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GlShaders.checkError("glTexImage2D " + p_.inputTextureId
                        + " w: " + w + " h: " + h);
                // The framebuffer object is likewise reused; only its color attachment is set
                // again to the resized input texture.
                if (p_.oesFramebufferId <= 0) {
                    GLES20.glGenFramebuffers(1, textures, 0);
                    GlShaders.checkError("glGenFramebuffers");
                    p_.oesFramebufferId = textures[0];
                }
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, p_.oesFramebufferId);
                GlShaders.checkError("glBindFramebuffer " + p_.oesFramebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, p_.inputTextureId, 0);
                GlShaders.checkError("glFramebufferTexture2D");
                int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                // An incomplete framebuffer is only logged and setup continues.
                if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    AppUtils.logErrorWithTag("CE_RenderThread_publish", "GLError: prepareFrameBuffer status="
                            + status);
                }
                // Unbinding returns drawing to the default framebuffer of the current surface.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                // 准备第二个FrameBuffer
                GLES20.glGenTextures(1, textures, 0);
                // Unlike the first pair, this texture and framebuffer get new ids on every pass,
                // with storage at the same view size w by h.
                p_.sourceTextureId = textures[0];
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, p_.sourceTextureId);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA,
                        GL_UNSIGNED_BYTE, null);
                // 配置贴图缩放
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                GLES20.glGenFramebuffers(1, textures, 0);
                p_.sourceFramebufferId = textures[0];
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, p_.sourceFramebufferId);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, p_.sourceTextureId, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                GlShaders.checkError("prepareFramebuffer done");

                // The sticker tracker is positioned in surface coordinates (width, height), not
                // view coordinates.
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.onResume();
                    p_.stickerTracker.show();
                    p_.stickerTracker.setPosition(width, height);
                }

                // Render mode 6 skips this state notification as well as the preview binding
                // above.
                if (p_.renderMode2 != 6) {
                    p_.onRenderStateChanged();
                }

                // The GL info report is sent once per stored version 1. A stored 1 just sets the
                // flag; otherwise the flag is checked again under the class lock so only one
                // caller reports. A failed collectGlInfo leaves the flag false, so the next size
                // change tries again.
                if (!GlInfoReporter.deviceInfoSent) {
                    boolean versionUpdated = MmkvStore.createDefault().kv.getInt(
                            "lmgles_device_info_version", 0
                    ) != 1;

                    if (!versionUpdated) {
                        GlInfoReporter.deviceInfoSent = true;
                    } else {
                        synchronized (GlInfoReporter.class) {
                            if (!GlInfoReporter.deviceInfoSent) {
                                if (GlInfoReporter.collectGlInfo()) {
                                    ((NotifyBridge) AppRuntime.tracker).reportWithParams(
                                            "lmgles_device_info",
                                            GlInfoReporter.glInfo, false, true, false
                                    );
                                    MmkvStore.createDefault().kv.putInt(
                                            "lmgles_device_info_version",
                                            1
                                    );
                                    GlInfoReporter.deviceInfoSent = true;
                                }
                            }
                        }
                    }
                }

                try {
                    // On failure, -1 is reported and the rest of setup is skipped, so surfaceReady
                    // stays false.
                    p_.prepareGl();
                } catch (RuntimeException e){
                    e.printStackTrace();
                    AppUtils.logErrorWithTag("CE_RenderThread_publish", "prepareGl Error: " + e.getMessage());
                    if (p_.cameraManager != null) {
                        p_.cameraManager.reportInitError(-1);
                    }
                    break;
                }

                // Filter
                if (p_.activeFilter == null) {
                    // With no filter yet, setFilter(0, 0) builds a default one; an existing filter
                    // is initialised again for the new GL setup.
                    p_.setFilter(0, 0);
                } else {
                    p_.activeFilter.onInit();
                }

                p_.activeFilter.onOutputSizeChanged(w, h);
                // A fresh output filter is made on each size change and sized to the same view
                // dimensions.
                p_.outputFilter = new h_2();
                p_.outputFilter.onInit();
                p_.outputFilter.onOutputSizeChanged(w, h);

                if (p_.stickerTracker != null) {
                    // A gift sticker takes priority. Otherwise the current sticker is restored,
                    // unless its id is "0", the placeholder that case 10 creates.
                    StickerBean bean = p_.giftSticker != null
                            ? p_.giftSticker
                            : p_.currentSticker != null && !"0".equals(p_.currentSticker.id)
                            ? p_.currentSticker
                            : null;
                    if (bean != null) {
                        p_.selectSticker(bean);
                    }
                }

                // Reached only after every step above succeeds; the break on a prepareGl failure
                // leaves surfaceReady false.
                p_.surfaceReady = true;
                p_.resetRecording();
                AppUtils.logErrorWithTag("CE_RenderThread_publish", "cameraSurfaceChanged end");
                break;
            }
            case 1: {
                try {
                    // quit stops the loop once this message returns and drops any pending
                    // messages. Any exception is ignored so the cleanup below always runs.
                    Looper.myLooper().quit();
                } catch (Exception e) {
                    // ignore
                }
                // After the surfaces, the filters, vertex data and sticker tracker are released
                // and nulled, so a later case 3 rebuilds them from scratch.
                p_.onSurfaceDestroyed();
                p_.currentSticker = null;
                p_.surfaceReady = false;
                if (p_.activeFilter != null) {
                    p_.activeFilter.destroy();
                    p_.activeFilter = null;
                }
                if (p_.outputFilter != null) {
                    p_.outputFilter.destroy();
                    p_.outputFilter = null;
                }
                if (p_.vertexBuffer != null) {
                    p_.vertexBuffer.clear();
                    p_.vertexBuffer = null;
                }
                if (p_.defaultTexCoords != null) {
                    p_.defaultTexCoords.clear();
                    p_.defaultTexCoords = null;
                }
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.onDestroy();
                }
                break;
            }
            case 4: {
                Surface surface = (Surface) msg.obj;
                // Unlike case 1, the looper keeps running and the filters and buffers are kept.
                p_.onSurfaceDestroyed();
                break;
            }
            case 24: {
                Surface surface = (Surface) msg.obj;
                // A non-null Surface replaces the secondary output, releasing the old one first.
                // An IllegalArgumentException from the new FrameBuffer leaves it null, and a null
                // Surface simply releases it.
                if (surface != null) {
                    try {
                        if (p_.secondaryOutput != null) {
                            p_.secondaryOutput.release();
                        }
                        p_.secondaryOutput = new FrameBuffer(p_.eglCore, surface, false);
                    } catch (IllegalArgumentException e) {
                        p_.secondaryOutput = null;
                    }
                } else {
                    if (p_.secondaryOutput != null) {
                        p_.secondaryOutput.release();
                    }
                    p_.secondaryOutput = null;
                }
                break;
            }
            case 5: {
                // arg1 is masked to 32 bits so a negative int is not sign-extended into the high
                // half. For example, arg1 -1 and arg2 0 give 4294967295, not -1.
                long timestamp = (((long) msg.arg2 << 32) & 0xffffffff00000000L) | ((long) msg.arg1 & 0xffffffffL);
                // The second argument is 1 here and 2 for code 34; this is the only difference
                // between the two frame messages.
                p_.renderFrame(timestamp, 1);
                break;
            }
            case 34: {
                long timestamp = (((long) msg.arg2 << 32) & 0xffffffff00000000L) | ((long) msg.arg1 & 0xffffffffL);
                p_.renderFrame(timestamp, 2);
                break;
            }
            case 38: {
                ImageRequest2 imageRequest2 = (ImageRequest2) msg.obj;
                if (p_.maskImage != null) {
                    // The old mask's buffer and bitmap are cleared under its own lock, so other
                    // holders of that lock never see them half-cleared.
                    synchronized (p_.maskImage.lock) {
                        if (p_.maskImage.buffer != null) {
                            p_.maskImage.buffer.clear();
                            p_.maskImage.buffer = null;
                        }
                        if (p_.maskImage.bitmap != null) {
                            p_.maskImage.bitmap = null;
                        }
                    }
                }
                p_.maskImage = imageRequest2;
                // A null request clears the mask and also calls releaseResources.
                if (p_.maskImage == null) {
                    p_.releaseResources();
                }
                break;
            }
            case 6: {
                int filterType = msg.arg1;
                int beautySubtype = msg.arg2;
                p_.setFilter(filterType, beautySubtype);
                break;
            }
            case 26: {
                // obj is the LUT file path. In renderMode2 1 beautyLevel stays 0; every other mode
                // takes it from arg1.
                String path = (String) msg.obj;
                int beautyLevel = 0;
                if (p_.renderMode2 == 1) {
                    if (!CommonsSDK.isBeautyDisabled() && !CommonsSDK.isBeautyRestricted()) {
                        boolean allowed = CommonsSDK.beautyAllowed;
                    }
                } else {
                    beautyLevel = msg.arg1;
                }
                // beautyLevel holds the last applied beauty level here. The chain is rebuilt only
                // when the path or the level changes.
                boolean done = p_.filterInitialized && TextUtils.equals(path, p_.currentFilterKey)
                        && p_.beautyLevel == beautyLevel;
                if (!done) {
                    if (!p_.filterInitialized) {
                        p_.filterInitialized = true;
                    }
                    p_.currentFilterKey= path;
                    p_.beautyLevel = beautyLevel;
                    AppUtils.logErrorWithTag("CE_RenderThread_publish",
                            "CameraEncoder2::setFilter path=" + path + " mBeauty=" + p_.beautyLevel);
                    if (p_.renderConfig == null) {
                        p_.renderConfig = new FilterChain();
                    }
                    BaseImageFilter prevFilter = p_.activeFilter;
                    FilterChain chain = p_.renderConfig;
                    FilterGroup group = new FilterGroup();
                    // Level 1 adds the scene filter and level 2 the beauty filter, set from
                    // FilterChain's static strengths; any other level adds neither. The gaussian
                    // and LUT filters always follow, in that order.
                    if (beautyLevel == 1) {
                        group.addFilter(chain.sceneFilter);
                    } else if (beautyLevel == 2) {
                        BeautyFilter beauty = chain.beautyFilter;
                        beauty.smoothLevel = FilterChain.smoothing;
                        beauty.pinkLevel = FilterChain.brightening;
                        beauty.rosyLevel = FilterChain.ruddiness;
                        beauty.fairLevel = FilterChain.whitening;
                        group.addFilter(beauty);
                    }
                    group.addFilter(chain.gaussianFilter);
                    // A new LutFilter is built on every rebuild and loaded from the file at path.
                    LutFilter lut = chain.lutFilter = new LutFilter();
                    FileInputStream stream = null;
                    try {
                        stream = new FileInputStream(new File(path));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    lut.loadLut(stream);
                    group.addFilter(chain.lutFilter);
                    // The new group is installed before the old filter is destroyed. It is then
                    // initialised, made the active program and sized to the view, not the surface.
                    p_.activeFilter = group;
                    if (null != prevFilter) {
                        prevFilter.destroy();
                    }
                    p_.activeFilter.onInit();
                    GLES20.glUseProgram(p_.activeFilter.programId);

                    p_.activeFilter.onOutputSizeChanged(p_.viewWidth, p_.viewHeight);
                }
                break;
            }
            case 9: {
                // arg1 is the zoom times 1000, so 1500 gives 1.5. It is ignored in display mode 8,
                // where case 29 pins the scale to 1.
                float zoom = (float) msg.arg1 / 1000f;
                if (p_.displayMode != 8) {
                    p_.previewScale = zoom;
                }
                break;
            }
            case 41: {
                int af = msg.arg1;
                // Only arg1 == 1 turns it on; any other value turns it off.
                p_.autoFocus = af == 1;
                p_.clearDrawableCache();
                break;
            }
            case 8: {
                StickerBean bean = (StickerBean) msg.obj;
                p_.selectSticker(bean);
                break;
            }
            case 10: {
                // The gift sticker is cleared and the current sticker reapplied. If none exists, a
                // placeholder with id "0" is made, which case 3 skips when restoring stickers.
                p_.giftSticker = null;
                if (p_.currentSticker == null) {
                    p_.currentSticker = new StickerBean();
                    p_.currentSticker.name = "";
                    p_.currentSticker.id = "0";
                }
                if (p_.stickerTracker != null && p_.currentSticker != null) {
                    p_.selectSticker(p_.currentSticker);
                }
                break;
            }
            case 12: {
                CameraRenderThread.StickerLayout layout = (CameraRenderThread.StickerLayout) msg.obj;
                // A null layout is ignored and the current position kept.
                if (layout != null) {
                    p_.stickerPosition = layout;
                    p_.clearDrawableCache();
                }
                break;
            }
            case 29: {
                int scene = msg.arg1;
                // Switching to the same scene is a no-op. A real switch resets the team layout
                // (mirrorLayout off, layoutMode -1), drops the texture cache, and in scene 8 resets zoom to 1.
                if (p_.displayMode == scene) {
                    break;
                }
                if (scene == 8) {
                    p_.previewScale = 1f;
                }
                p_.mirrorLayout = false;
                p_.layoutMode = -1;
                p_.displayMode = scene;
                p_.releaseTextureCache();
                p_.clearDrawableCache();
                break;
            }
            case 25: {
                // arg1 is passed as is, while arg2 is a percentage turned into a factor: 150 gives
                // 1.5.
                int scalePercent = msg.arg1;
                float scaleHal = (float) msg.arg2 / 100f;
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.setScale(scalePercent, scaleHal);
                }
                break;
            }
            case 21: {
                // msg.obj must be a non-null Integer, because it is unboxed into rotationMode.
                Integer rotation = (Integer) msg.obj;
                p_.rotationMode = rotation;
                p_.clearDrawableCache();
                break;
            }
            case 18: {
                int flash = msg.arg1;
                // arg1 == 1 selects the mirrored texture coordinates; any other value clears them.
                p_.useMirrorTexCoords = flash == 1;
                break;
            }
            case 35: {
                int flash = msg.arg1;
                int flashMode = msg.arg2;
                // Sets the mirror flag and layout mode together, the pair that case 29 resets to
                // false and -1.
                p_.mirrorLayout = flash == 1;
                p_.layoutMode = flashMode;
                p_.clearDrawableCache();
                break;
            }
            case 15: {
                CameraEncoder.FaceDetectListener listener = (CameraEncoder.FaceDetectListener) msg.obj;
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.setCallback(listener);
                }
                break;
            }
            case 37: {
                // obj is unboxed, so it must be a non-null Boolean.
                boolean loaded = (boolean) msg.obj;
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.setMuted(loaded);
                }
                break;
            }
            case 36: {
                CameraEncoder.FaceRectListener listener = (CameraEncoder.FaceRectListener) msg.obj;
                if (p_.stickerTracker != null) {
                    p_.stickerTracker.setListener(listener);
                }
                break;
            }
            case 14: {
                Boolean v = (Boolean) msg.obj;
                // obj is cast to Boolean and stored as the preview mode flag.
                p_.isPreviewMode = v;
                break;
            }
            case 28: {
                // Anything other than a BitmapHolder is ignored. A new holder built from the given
                // one is stored, not the caller's object.
                if (msg.obj != null && msg.obj instanceof CameraRenderThread.BitmapHolder) {
                    CameraRenderThread.BitmapHolder holder = (CameraRenderThread.BitmapHolder) msg.obj;
                    p_.overlayHolder = new CameraRenderThread.BitmapHolder(holder);
                }
                break;
            }
            case 13: {
                RenderTarget target = (RenderTarget) msg.obj;
                // A null target also releases the output encoder and deletes the output texture,
                // and resets lastOutputTime. A non-null target only replaces the view.
                p_.outputView = target;
                if (p_.outputView == null && p_.outputEncoder != null) {
                    p_.outputEncoder.release();
                    p_.outputEncoder = null;
                }
                if (p_.outputView == null && p_.outputTexId > 0) {
                    GLES20.glDeleteTextures(1, new int[]{ p_.outputTexId }, 0);
                    p_.outputTexId = 0;
                    p_.lastOutputTime = 0L;
                }
                break;
            }
            case 19: {
                RenderTarget target = (RenderTarget) msg.obj;
                p_.secondaryView = target;
                // The secondary encoder is released whether the new target is null or not.
                if (p_.secondaryEncoder != null) {
                    p_.secondaryEncoder.release();
                    p_.secondaryEncoder = null;
                }
                break;
            }
            case 22: {
                p_.processor = (Processor) msg.obj;
                break;
            }
            case 39: {
                p_.layoutSpec = (LayoutSpec) msg.obj;
                p_.clearDrawableCache();
                break;
            }
            case 40: {
                // obj is unboxed to int, so it must be a non-null Integer; onRenderStateChanged
                // runs on every change, with no mode check.
                int state = (int) msg.obj;
                p_.renderMode2 = state;
                p_.onRenderStateChanged();
                break;
            }
            case 23: {
                p_.releaseTextureCache();
                break;
            }
            case 31: {
                AnimState animEngine = (AnimState) msg.obj;
                // Codes 31 and 32 both replace the animator and clear the drawable cache. They
                // differ only in turning dynamic stickers on or off.
                p_.dynamicStickers = true;
                p_.stickerAnimator = animEngine;
                p_.clearDrawableCache();
                break;
            }
            case 32: {
                AnimState animEngine = (AnimState) msg.obj;
                p_.dynamicStickers = false;
                p_.stickerAnimator = animEngine;
                p_.clearDrawableCache();
                break;
            }
            case 33: {
                AnimState animEngine = (AnimState) msg.obj;
                // Code 33 swaps the animator only while dynamic stickers are on, and leaves the
                // drawable cache as is.
                if (!p_.dynamicStickers) {
                    break;
                }
                p_.stickerAnimator = animEngine;
                break;
            }
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
