/*
 * Runs a dedicated GL thread with its own Looper that turns camera frames from a SurfaceTexture
 * into a composited preview and an encoder output. Each renderFrame call latches the newest camera
 * image and draws it from the external texture into offscreen framebuffers. It can pass the image
 * through the sticker tracker and a mask and then through the active FilterGroup. It then
 * composites the result with sticker textures and overlay bitmaps onto the display surface and any
 * secondary surface, and sends trigger-1 frames at least 25 ms apart into a scaled output
 * framebuffer for an encoder surface or a texture callback. The create*Drawable methods turn
 * displayMode, renderMode2, slot indices and layout state into quad positions and texture crops,
 * and getPreviewDrawable and getCachedDrawable cache them; getRenderHandler builds a handler on
 * the Looper that run publishes, and every GL call needs this thread's EGL context current.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import com.hl.live.utils.CommonsSDK;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.glrecoder.filter.AlphaLumaFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.BaseImageFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.BeautyFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.FilterGroup;
import com.lorvirio.recordlib.service.glrecoder.filter.MixFilter;
import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;
import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import com.lorvirio.recordlib.service.glrecoder.gles.GlDrawer;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.SurfaceProcessor;

import app.AppRuntime;
import app.camera.FaceLayer.FaceData;
import app.canvas.CanvasRect;
import app.layout.LayoutSpec;
import app.media.frame.VideoFrame2;
import app.canvas.WindowRect;
import app.coords.TexCoords;
import app.debug.DebugLog;
import app.util8.DisplayUtils;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.gles.EglCore;
import app.gles.FrameBuffer;
import glutil.GlShaders;
import rp.ImageRequest2;
import app.logging.FileLogger;
import app.metrics.RenderStats;
import app.player.AppFlags;
import app.recording.RenderTarget;
import app.recording.TextureFrameCallback;
import app.report4.AppUtils;
import app.assets.ResourceHelper;
import sticker2.StateListener;
import sticker2.StickerPreloader;
import sticker2.StickerRenderer.StickerLoader;
import sticker2.StickerView;
import app.task5.MainHandler;
import app.texture.TextureManager;
import app.format2.UiHelper;
import app.util2.ChatUtils;
import layout.PanelHelper;
import layout.PanelRects;
import transition.AnimState;
import transition.StateNotifier;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraRenderThread extends Thread {
    /**
     * Full-viewport quad in normalized device coordinates, four (x, y) corners ordered
     * bottom-left, bottom-right, top-left, top-right so they can be drawn as a triangle strip; the
     * constructor copies it into vertexBuffer for the filter passes.
     */
    public static final float[] VERTEX_COORDS = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};

    /**
     * External camera texture that cameraSurfaceTexture.updateTexImage refreshes and
     * externalRenderer draws, using texMatrix, in the first pass of renderFrame.
     */
    public int cameraTextureId;
    public SurfaceTexture cameraSurfaceTexture;
    /**
     * Nanosecond timestamp, from SurfaceTexture.getTimestamp, of the last camera frame renderFrame
     * accepted; frames arriving less than 25,000,000 ns (25 ms) after it are normally released and
     * skipped. onSurfaceDestroyed resets it to 0.
     */
    public long lastTimestamp;
    /**
     * Colour texture of the output framebuffer, where 0 means not allocated, unlike the -1 marker
     * of the mask-path textures. renderFrame allocates it on the first output frame and
     * releaseOutputBuffers deletes it.
     */
    public int outputTexId;
    public boolean bitmapEnabled;
    /**
     * Timestamp of the last camera frame sent down the output path, held to the same 25 ms
     * spacing. It is reset to 0 whenever the output texture is created or deleted, so the next
     * trigger-1 frame passes the gate.
     */
    public long lastOutputTime;
    public volatile long lastFrameTime;
    public int outputFrameBuffer;
    public volatile byte[] pendingData;
    /**
     * Output size before scaling: the video size, with width and height swapped when the camera
     * orientation is not a multiple of 180 degrees.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * outputWidth and outputHeight multiplied by outputScale and rounded; they size the output
     * texture. Example: a 1280x720 stream with a 90-degree orientation gives output 720x1280, and
     * with outputScale 1.5 this becomes 1080x1920.
     */
    public int scaledWidth;
    public int scaledHeight;
    public int beautyLevel;
    public int whiteness;
    public boolean debug;
    public int zoomLevel;
    public int maxZoomLevel;
    public boolean useSrc;
    public boolean autoFocus;
    /** Reused for each preview frame handed to the processor. */
    public final VideoFrame2 frameWrapper = new VideoFrame2();
    public final AtomicBoolean videoOutputClosed = new AtomicBoolean(false);
    public boolean isRotated;
    public Drawable2d fullRectDrawable;
    /**
     * Holds the filter instances that setFilter picks from; created on first use in run or
     * setFilter.
     */
    public FilterChain renderConfig;
    public Drawable2d mirrorRectDrawable;
    public String currentFilterKey;
    /**
     * Output target whose size and Surface define the encoder output; with no encoder surface and
     * a SurfaceProcessor here, frames go to its pusher callback.
     */
    public RenderTarget outputView;
    public FrameBuffer outputEncoder;
    public Processor processor;
    /**
     * Sticker key that drawCachedStickers leaves out.
     */
    public String activeKey;
    public AlphaLumaFilter faceFilter;
    public Bitmap[] overlayBitmaps;
    public MixFilter overlayFilter;
    /**
     * Milliseconds each entry of overlayBitmaps stays on screen while renderFrame cycles them in
     * displayMode 0; lastBitmapSwitch records when the current one started.
     */
    public long frameIntervalMs;
    /**
     * Elapsed-realtime of the last trigger-1 renderFrame call; trigger-2 calls within 50 ms of it
     * return without drawing.
     */
    public long lastBlendTime;
    public long lastBitmapSwitch;
    /**
     * Camera quad on the display, built by getPreviewDrawable; setting it to null, as
     * clearDrawableCache and releaseTextureCache do, forces a rebuild from the current layout
     * fields.
     */
    public Drawable2d cachedDrawable;
    public boolean dynamicStickers;
    public AnimState stickerAnimator;
    public Drawable2d secondaryDrawable;
    /**
     * Set by run right after Looper.prepare and read by getRenderHandler, which waits on this
     * object until it is non-null.
     */
    public Looper renderLooper;
    public RenderTarget secondaryView;
    public FrameBuffer secondaryEncoder;
    public int targetWidth;
    public int targetHeight;
    public int viewWidth;
    public int viewHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Display surface; renderFrame's camera path needs it, and several create*Drawable methods
     * read its size to convert pixels to NDC.
     */
    public FrameBuffer glCamera;
    /**
     * Optional second display surface that receives the camera image with its own aspect-fitted
     * quad, cached in secondaryDrawable.
     */
    public FrameBuffer secondaryOutput;
    public CameraEncoderHandler renderHandler;
    public EglCore eglCore;
    public FloatBuffer outputTexCoords;
    public GlDrawer mainRenderer;
    public FloatBuffer mirrorTexCoords;
    public GlDrawer externalRenderer;
    public FloatBuffer cachedTexCoords;
    public ImageOverlay bitmapOverlay;
    /**
     * Framebuffer the external-texture pass in renderFrame draws into; later passes read the
     * camera copy through inputTextureId, and releaseFrameBuffers deletes both when releaseInput
     * is true.
     */
    public int oesFramebufferId;
    public BaseImageFilter outputFilter;
    public ImageOverlay overlayOutput;
    public BaseImageFilter activeFilter;
    public BitmapHolder overlayHolder;
    public StickerView stickerTracker;
    /**
     * For these GL names -1 means not allocated; the release methods delete only positive names
     * and then restore -1.
     */
    public int inputTextureId = -1;
    public int sourceTextureId = -1;
    public int sourceFramebufferId = -1;
    /**
     * Scale handed to setTransform for the camera quad on the display and secondary surfaces and
     * for the output texture drawn to the encoder.
     */
    public float previewScale = 1.0F;
    /**
     * Ratio of output framebuffer to video size, computed when the output texture is allocated;
     * renderMode2 6 keeps it at 1.
     */
    public float outputScale = 1.0F;
    /**
     * Mask bitmap that MixFilter blends into the camera image; its bitmap, buffer and byteCount
     * are read under its lock.
     */
    public ImageRequest2 maskImage = null;
    /**
     * Textures and framebuffers of the mask path in renderFrame; inputTexture == -1 triggers
     * allocation of the whole set, and releaseResources frees it.
     */
    public int inputTexture = -1;
    public int inputFrameBuffer = -1;
    public int intermediateFrameBuffer = -1;
    public int intermediateTexId = -1;
    public int blendTexId = -1;
    /**
     * Texture-space matrix set on the AlphaLumaFilter each masked frame: a vertical flip about
     * (0.5, 0.5), plus a horizontal one when mirrorHorizontal is set.
     */
    public final Matrix blendFrameBuffer = new Matrix();
    public int stickerTexId = -1;
    public StickerLoader stickerLoader = null;
    /**
     * Sticker quads keyed by FaceData.index, filled and refreshed by getCachedDrawable.
     */
    public final Map<Integer, Drawable2d> drawableCache = new HashMap<>();
    public Drawable2d bitmapDrawable = null;
    public LayoutSpec layoutSpec = null;
    public Bitmap overlayBitmap = null;
    public Rect overlayRect = null;
    /**
     * While set, renderFrame skips the camera image on the display and in the output, and in
     * displayMode 8 and 0 draws overlay bitmaps into the output instead.
     */
    public final AtomicBoolean overlayPending = new AtomicBoolean(false);
    /**
     * renderFrame draws overlayOutput only when overlayFrameCount exceeds overlayFrameThreshold,
     * and resets both to 0 after each such check.
     */
    public int overlayFrameCount = 0;
    public int overlayFrameThreshold = 0;
    /**
     * Bitmap waiting for uploadOverlayBitmap, which clears it after the upload; bitmapTextureId is
     * the receiving texture, 0 meaning not created yet.
     */
    public Bitmap pendingBitmap = null;
    public int bitmapTextureId = 0;
    public final Object frameLock = new Object();
    public boolean surfaceReady = false;
    /**
     * When set, the output pass uses horizontally mirrored texture coordinates, provided
     * renderMode2 is neither 2 nor 5 and cameraManager.visible is set.
     */
    public boolean useMirrorTexCoords = true;
    public int filterType = 0;
    public boolean filterInitialized = false;
    /**
     * Main branch selector: 6 composites only stickers and overlays without the camera, 5 skips
     * the tracker and mask path, 4 picks fixed layouts in createDrawable and listA in
     * createPreviewDrawable, 3 makes run install a filter, 1 forces beauty 0 in setFilter, and 2
     * and 5 never use mirrored output coordinates.
     */
    public int renderMode2 = 1;
    /**
     * In preview mode stickers are drawn over the camera quad; otherwise the camera quad is drawn
     * over the stickers. It also chooses branches in createDrawable and getPreviewDrawable.
     */
    public boolean isPreviewMode = true;
    public boolean isFlipped = false;
    /**
     * Layout selector: 8 uses layoutSpec windows, 6 the animated side-by-side panes, 13 the grid
     * from createBlurDrawable, and 0 the aspect-fitted full screen with small sticker boxes; it
     * also picks the clear colour, with 6 clearing to transparent.
     */
    public int displayMode = 0;
    /**
     * In non-preview mode it selects the createDrawable variant getPreviewDrawable uses in
     * displayMode 0 and the slot for displayMode 8; the default -1 matches no variant in
     * displayMode 0.
     */
    public int rotationMode = -1;
    public int cameraPosition = 0;
    /**
     * While set, renderFrame neither counts frames nor drops them for rate control, and outside
     * preview it lets a camera frame through the 25 ms gate.
     */
    public final AtomicBoolean stickerChanging = new AtomicBoolean(false);
    /**
     * Target output frame rate for the frame-dropping logic in renderFrame.
     */
    public final AtomicInteger outputFps = new AtomicInteger(15);
    public int bitmapIndex = 0;
    public boolean mirrorLayout = false;
    public int layoutMode = -1;
    public boolean skipOverlay = false;
    /**
     * Rate state: frameCount counts rendered frames, previewFps is refreshed from it every window
     * longer than 3000 ms, and dropCounter, dropThreshold and adjustOffset carry the drop pattern
     * from frame to frame.
     */
    public int frameCount = 0;
    public int previewFps = 0;
    public int lastFrameCount = 0;
    public long fpsWindowStart = 0L;
    public int dropCounter = 0;
    public int dropThreshold = 0;
    public int adjustOffset = 0;
    /**
     * GL texture per key of cameraManager.stickers, with the FaceData timestamp last uploaded into
     * it; updateStickerTextures keeps the two maps in step.
     */
    public final HashMap<String, Integer> textureIdMap = new HashMap<>();
    public final HashMap<String, Long> textureTimestampMap = new HashMap<>();
    public StickerBean currentSticker = null;
    public StickerBean giftSticker = null;
    /**
     * Placement of the sticker and filter boxes read by createStickerDrawable and
     * createFilterDrawable.
     */
    public StickerLayout stickerPosition = new StickerLayout();
    public final RenderStats renderStats = new RenderStats();
    /**
     * Adds a horizontal mirror to the AlphaLumaFilter matrix in the mask path.
     */
    public boolean mirrorHorizontal = true;
    public Rotation rotationValue = Rotation.ROTATION_270;

    /**
     * Listener that selectSticker registers on the tracker for gift stickers; on any state change
     * it asks the sticker loader to load the stored gift URL again, if the loader exists and the
     * URL is not empty.
     */
    public final StateListener stickerListener = new StateListener() {
        @Override
        public void onStateChanged(boolean changed) {
            if (stickerLoader != null) {
                StickerBean gift = giftSticker;
                if (gift != null && !TextUtils.isEmpty(gift.url)) {
                    stickerLoader.requestLoad(giftSticker.url);
                }
            }
        }
    };

    public final DisplayMetrics displayMetrics = ResourceHelper.getInstance().getDisplayMetrics();
    /**
     * Pixels per dp, from converting 1 dp; multiplies every dp layout value before conversion to
     * NDC.
     */
    public final float densityScale = ChatUtils.dpToPx(AppRuntime.getContext(), 1.0F);
    public CameraEncoder cameraManager;
    /**
     * Transform for the external camera texture, refilled from SurfaceTexture.getTransformMatrix
     * for each accepted frame.
     */
    public final float[] texMatrix;
    /**
     * Matrix that setTransform rebuilds before each mainRenderer.draw.
     */
    public final float[] mvpMatrix;
    public FloatBuffer vertexBuffer;
    /**
     * Texture coordinates for the filter passes; prepareGl replaces the constructor's default set
     * with one fitted to the configured size.
     */
    public FloatBuffer defaultTexCoords;
    /**
     * renderMode and mirrorCamera are set only in the constructor; run reads them to pick the
     * beauty level when renderMode2 is 3.
     */
    public final int renderMode;
    public final boolean mirrorCamera;

    /**
     * Sets the clear colour from displayMode and clears the bound colour buffer (16384 is
     * GL_COLOR_BUFFER_BIT). Mode 6 clears to fully transparent black so what lies behind the
     * surface shows; every other mode clears to an opaque colour.
     */
    public final void clearScreen() {
        int mode = displayMode;
        if (mode == 8) {
            GLES20.glClearColor(0.1059F, 0.0784F, 0.1569F, 1.0F);
        } else if (mode == 6) {
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        } else {
            GLES20.glClearColor(0.1176F, 0.1176F, 0.1176F, 1.0F);
        }
        GLES20.glClear(16384);
    }

    /**
     * Returns the camera quad for the display, building it only when none is cached, except that
     * displayMode 6 with dynamicStickers in preview rebuilds it on every call so the panes follow
     * AnimState. When no branch matches, cachedDrawable stays null and renderFrame skips the
     * camera draw.
     */
    public final Drawable2d getPreviewDrawable(int width, int height, boolean preview) {
        if (cachedDrawable == null || displayMode == 6 && dynamicStickers && preview) {
            // The non-preview path passes rotationMode as the slot for displayMode 8 and uses it
            // to choose the variant in displayMode 0; the preview path below uses cameraPosition
            // as the slot.
            if (!preview) {
                int mode = displayMode;
                if (mode == 8) {
                    cachedDrawable = createPreviewDrawable(width, height, viewWidth, viewHeight, rotationMode, 0, false, false);
                } else if (mode == 13) {
                    cachedDrawable = createBlurDrawable(viewWidth, viewHeight, rotationMode, false, false);
                } else if (mode == 0) {
                    int rotation = rotationMode;
                    if (rotation == 0) {
                        cachedDrawable = createAspectDrawable(width, height, viewWidth, viewHeight, 0, false, false);
                    } else if (rotation == 2) {
                        cachedDrawable = createFilterDrawable(viewWidth, viewHeight, 0, false, false);
                    } else if (rotation == 1) {
                        cachedDrawable = createStickerDrawable(viewWidth, viewHeight, 0, false, false);
                    }
                }
            } else {
                int mode = displayMode;
                if (mode == 8) {
                    cachedDrawable = createPreviewDrawable(width, height, viewWidth, viewHeight, cameraPosition, 0, false, false);
                } else if (mode == 6) {
                    cachedDrawable = createAnimatedDrawable(viewWidth, viewHeight, 0, false, false);
                } else if (mode == 13) {
                    cachedDrawable = createBlurDrawable(viewWidth, viewHeight, 0, false, false);
                } else if (sourceTextureId > 0) {
                    cachedDrawable = createAspectDrawable(width, height, viewWidth, viewHeight, 0, false, false);
                }
            }
        }
        return cachedDrawable;
    }

    /**
     * Rebuilds the active filter group for a filter type and beauty level. It calls init,
     * glUseProgram and onOutputSizeChanged, so it needs the GL context current on this thread and
     * sizes the group to the view.
     */
    public void setFilter(int filterType, int beauty) {
        // renderMode2 1 always drops the beauty stage.
        if (renderMode2 == 1) {
            if (!CommonsSDK.isMainBuild() && !CommonsSDK.isLiteBuild() && !CommonsSDK.isProBuild() && !CommonsSDK.isBetaBuild()) {
                boolean debug = CommonsSDK.isDebug;
            }
            beauty = 0;
        }
        // Skips the rebuild when nothing changed; a non-empty currentFilterKey forces a rebuild
        // even with the same type and beauty, and is cleared right after.
        if (filterInitialized && this.filterType == filterType && beautyLevel == beauty && TextUtils.isEmpty(currentFilterKey)) {
            return;
        }
        currentFilterKey = "";
        if (!filterInitialized) {
            filterInitialized = true;
        }
        this.filterType = filterType;
        beautyLevel = beauty;
        AppUtils.logErrorWithTag("CE_RenderThread_publish",
                TextHelper.newBuilder("CameraEncoder2::setFilter mFilterType=").append(this.filterType).append(" mBeauty=").append(beautyLevel).toString());
        if (renderConfig == null) {
            renderConfig = new FilterChain();
        }
        BaseImageFilter previousFilter = activeFilter;
        FilterChain chain = renderConfig;
        FilterGroup group = new FilterGroup();
        // Group order: the scene filter for beauty 1 or the beauty filter for beauty 2, then the
        // gaussian filter, then the filter for the type.
        if (beauty == 1) {
            group.addFilter(chain.sceneFilter);
        } else if (beauty == 2) {
            // The four levels come from static FilterChain fields and are copied onto the chain's
            // beauty filter on each rebuild.
            BeautyFilter beautyFilter = chain.beautyFilter;
            float ruddiness = FilterChain.ruddiness;
            float brightening = FilterChain.brightening;
            float smoothing = FilterChain.smoothing;
            float whitening = FilterChain.whitening;
            beautyFilter.rosyLevel = ruddiness;
            beautyFilter.pinkLevel = brightening;
            beautyFilter.smoothLevel = smoothing;
            beautyFilter.fairLevel = whitening;
            group.addFilter(beautyFilter);
        }
        group.addFilter(chain.gaussianFilter);
        BaseImageFilter selectedFilter;
        // Type 98, which run passes, and every unlisted type use inputFilter.
        switch (filterType) {
            case 2:
                selectedFilter = chain.blendFilter;
                break;
            case 3:
                selectedFilter = chain.colorFilter;
                break;
            case 4:
                selectedFilter = chain.sharpenFilter;
                break;
            case 6:
                selectedFilter = chain.smoothFilter;
                break;
            case 7:
                selectedFilter = chain.contrastFilter;
                break;
            case 8:
                selectedFilter = chain.saturationFilter;
                break;
            case 10:
                selectedFilter = chain.vignetteFilter;
                break;
            case 11:
                selectedFilter = chain.lutFilter;
                break;
            case 12:
                selectedFilter = chain.toneFilter;
                break;
            case 13:
                selectedFilter = chain.grainFilter;
                break;
            case 14:
                selectedFilter = chain.edgeFilter;
                break;
            case 15:
                selectedFilter = chain.warpFilter;
                break;
            case 16:
                selectedFilter = chain.glowFilter;
                break;
            case 18:
                selectedFilter = chain.overlayFilter;
                break;
            default:
                selectedFilter = chain.inputFilter;
                break;
        }
        group.addFilter(selectedFilter);
        activeFilter = group;
        // The previous group is destroyed before the new one is initialised.
        if (previousFilter != null) {
            previousFilter.destroy();
        }
        activeFilter.init();
        GLES20.glUseProgram(activeFilter.programId);
        activeFilter.onOutputSizeChanged(viewWidth, viewHeight);
    }

    /**
     * Layout values are in dp; the drawables multiply them by densityScale and convert them to NDC
     * with the display size. The defaults put a box 142 dp tall 10 dp from the left edge and 234
     * dp from the top.
     */
    public static final class StickerLayout {
        public float marginX = 10.0F;
        public float marginY = 234.0F;
        public float size = 142.0F;
        public boolean alignLeft = true;
        public boolean alignTop = true;
    }

    /**
     * Pairs an overlay bitmap with its target rectangle; the copy constructor copies both
     * references, so the copy shares the same Bitmap and Rect.
     */
    public static final class BitmapHolder {
        public Bitmap bitmap;
        public Rect rect;

        public BitmapHolder(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }

        public BitmapHolder(BitmapHolder bitmapHolder) {
            bitmap = bitmapHolder.bitmap;
            rect = bitmapHolder.rect;
        }
    }

    /**
     * Names the thread, sets both matrices to identity and fills direct float buffers, 4 bytes per
     * float, with the quad and the default texture coordinates. outputMode becomes renderMode2,
     * the mode most drawing branches on. No GL calls are made, so this can run on any thread.
     */
    public CameraRenderThread(CameraEncoder cameraManager, int renderMode, int outputMode, boolean mirrorCamera) {
        super("CE_RenderThread_publish");
        this.cameraManager = cameraManager;
        texMatrix = new float[16];
        android.opengl.Matrix.setIdentityM(texMatrix, 0);
        mvpMatrix = new float[16];
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
        float[] vertices = VERTEX_COORDS;
        ((Buffer) (vertexBuffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect(vertices.length * 4))).put(vertices)).position(0);
        float[] coords = TexCoords.defaultCoords;
        ((Buffer) (defaultTexCoords = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect(coords.length * 4))).put(coords)).position(0);
        float[] normalCoords = TexCoords.coordsFor(Rotation.NORMAL, false, false);
        ((Buffer) ByteBuffer.allocateDirect(normalCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(normalCoords))
                .position(0);
        renderMode2 = outputMode;
        this.renderMode = renderMode;
        this.mirrorCamera = mirrorCamera;
    }

    /**
     * Deletes the output framebuffer and its texture and releases the encoder surface. Because
     * outputTexId returns to 0, the next eligible frame in renderFrame rebuilds all three; needs
     * the GL context current.
     */
    public final void releaseOutputBuffers() {
        int[] ids = new int[1];
        int frameBuffer = outputFrameBuffer;
        if (frameBuffer > 0) {
            ids[0] = frameBuffer;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            outputFrameBuffer = 0;
        }
        int texture = outputTexId;
        if (texture > 0) {
            ids[0] = texture;
            GLES20.glDeleteTextures(1, ids, 0);
            outputTexId = 0;
            lastOutputTime = 0L;
        }
        if (outputEncoder != null) {
            Objects.toString(outputEncoder);
            outputEncoder.release();
            outputEncoder = null;
        }
        GlShaders.logGlState("destroyOutputFrameBuffer");
    }

    /**
     * releaseSource frees the filtered camera texture and its framebuffer, and releaseInput frees
     * the camera-copy texture and the framebuffer the external pass draws into. In every case the
     * tracker is paused and the mask-path resources are freed through releaseResources.
     */
    public final void releaseFrameBuffers(boolean releaseSource, boolean releaseInput) {
        int[] ids = new int[1];
        int sourceTexture = sourceTextureId;
        if (sourceTexture > 0 && releaseSource) {
            ids[0] = sourceTexture;
            GLES20.glDeleteTextures(1, ids, 0);
            sourceTextureId = -1;
        }
        int sourceFramebuffer = sourceFramebufferId;
        if (sourceFramebuffer > 0 && releaseSource) {
            ids[0] = sourceFramebuffer;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            sourceFramebufferId = -1;
        }
        int inputTextureValue = inputTextureId;
        if (inputTextureValue > 0 && releaseInput) {
            ids[0] = inputTextureValue;
            GLES20.glDeleteTextures(1, ids, 0);
            inputTextureId = -1;
        }
        int oesFramebuffer = oesFramebufferId;
        if (oesFramebuffer > 0 && releaseInput) {
            ids[0] = oesFramebuffer;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            oesFramebufferId = -1;
        }
        StickerView tracker = stickerTracker;
        if (tracker != null) {
            tracker.onPause();
        }
        releaseResources();
        GlShaders.logGlState("releaseFrameBuffer");
    }

    /**
     * Frees what renderFrame allocates on demand for the mask path, plus the luma and mix filters.
     * Afterwards inputTexture is -1, so the next masked frame allocates a fresh set. Marking the
     * tracker non-cancelable reverses what that allocation sets.
     */
    public final void releaseResources() {
        int[] ids = new int[1];
        int texture = inputTexture;
        if (texture > 0) {
            ids[0] = texture;
            GLES20.glDeleteTextures(1, ids, 0);
            inputTexture = -1;
        }
        int frameBuffer = inputFrameBuffer;
        if (frameBuffer > 0) {
            ids[0] = frameBuffer;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            inputFrameBuffer = -1;
        }
        int intermediateTexture = intermediateTexId;
        if (intermediateTexture > 0) {
            ids[0] = intermediateTexture;
            GLES20.glDeleteTextures(1, ids, 0);
            intermediateTexId = -1;
        }
        int intermediateBuffer = intermediateFrameBuffer;
        if (intermediateBuffer > 0) {
            ids[0] = intermediateBuffer;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            intermediateFrameBuffer = -1;
        }
        int blendTexture = blendTexId;
        if (blendTexture > 0) {
            ids[0] = blendTexture;
            GLES20.glDeleteTextures(1, ids, 0);
            blendTexId = -1;
        }
        int stickerTexture = stickerTexId;
        if (stickerTexture > 0) {
            ids[0] = stickerTexture;
            GLES20.glDeleteTextures(1, ids, 0);
            stickerTexId = -1;
        }
        BaseImageFilter lumaFilter = faceFilter;
        if (lumaFilter != null) {
            lumaFilter.destroy();
            faceFilter = null;
        }
        BaseImageFilter mixFilter = overlayFilter;
        if (mixFilter != null) {
            mixFilter.destroy();
            overlayFilter = null;
        }
        StickerView tracker = stickerTracker;
        if (tracker != null) {
            tracker.setCancelable(false);
        }
    }

    /**
     * Uploads pendingBitmap, when one is waiting, into bitmapTextureId and draws that texture over
     * the whole viewport. The pixels go up as RGBA unsigned bytes, so the bitmap's byte count must
     * equal width x height x 4. Does nothing unless bitmapEnabled.
     */
    public final void uploadOverlayBitmap() {
        if (!bitmapEnabled) {
            return;
        }
        // The first bitmap creates the texture with linear filtering and edge clamping.
        if (bitmapTextureId == 0) {
            Bitmap bitmap = pendingBitmap;
            if (bitmap != null) {
                int[] ids = new int[1];
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                pendingBitmap.copyPixelsToBuffer(buffer);
                ((Buffer) buffer).rewind();
                GLES20.glGenTextures(1, ids, 0);
                GLES20.glBindTexture(3553, bitmapTextureId = ids[0]);
                GLES20.glTexImage2D(3553, 0, 6408, pendingBitmap.getWidth(), pendingBitmap.getHeight(), 0, 6408, 5121, buffer);
                GLES20.glTexParameterf(3553, 10241, 9729.0F);
                GLES20.glTexParameterf(3553, 10240, 9729.0F);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                pendingBitmap = null;
            }
        }
        // Replaces the image of the existing texture; this runs only for a bitmap set after the
        // texture exists, because the creation branch has already cleared pendingBitmap.
        if (bitmapTextureId > 0) {
            Bitmap bitmap = pendingBitmap;
            if (bitmap != null) {
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                pendingBitmap.copyPixelsToBuffer(buffer);
                ((Buffer) buffer).rewind();
                GLES20.glBindTexture(3553, bitmapTextureId);
                GLES20.glTexImage2D(3553, 0, 6408, pendingBitmap.getWidth(), pendingBitmap.getHeight(), 0, 6408, 5121, buffer);
                pendingBitmap = null;
            }
        }
        glCamera.getWidth();
        glCamera.getHeight();
        if (bitmapTextureId > 0) {
            if (bitmapDrawable == null) {
                // The texture rectangle has top 1 and bottom 0, so the image is flipped vertically
                // against the quad.
                bitmapDrawable = Drawable2d.createCustomRect(new RectF(-1.0F, -1.0F, 1.0F, 1.0F), new RectF(0.0F, 1.0F, 1.0F, 0.0F), false, false,
                        null, 0, 0);
            }
            setTransform(1.0F, 0.0F);
            mainRenderer.draw(bitmapTextureId, mvpMatrix, bitmapDrawable, null, null);
        }
    }

    /**
     * Prepares 2D compositing: no depth test or face culling, blending with GL_ONE and
     * GL_ONE_MINUS_SRC_ALPHA as for premultiplied-alpha sources, then clearScreen. It wipes
     * whatever target is bound, so it runs before a layer set is drawn.
     */
    public final void enableBlend() {
        GLES20.glDisable(2929);
        GLES20.glDisable(2884);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        clearScreen();
    }

    /**
     * Refreshes sticker textures and draws every sticker texture except activeKey with its
     * FaceData quad, rotated by FaceData.stride through setTransform. Keys without FaceData or
     * with a negative index are skipped. Order follows HashMap iteration, unlike the non-preview
     * path of renderFrame, which sorts keys in displayMode 0.
     */
    public final void drawCachedStickers() {
        updateStickerTextures();
        int width = glCamera.getWidth();
        int height = glCamera.getHeight();
        for (Map.Entry<String, Integer> entry : textureIdMap.entrySet()) {
            if (entry.getKey().equals(activeKey)) {
                continue;
            }
            FaceData faceData = cameraManager.stickers.get(entry.getKey());
            if (faceData == null) {
                continue;
            }
            Drawable2d drawable = getCachedDrawable(faceData.index, faceData, width, height);
            if (drawable != null) {
                setTransform(1.0F, faceData.stride);
                mainRenderer.draw(entry.getValue().intValue(), mvpMatrix, drawable, null, null);
            }
        }
    }

    /**
     * Returns the quad for a sticker slot, rebuilding it when the slot is new, cached as null,
     * animated in displayMode 6 with dynamicStickers, or resized. Sizes compare as larger side and
     * smaller side, so a 1280x720 sticker against a cached 720x1280 quad counts as unchanged. A
     * negative index returns null and caches nothing.
     */
    public final Drawable2d getCachedDrawable(int index, FaceData faceData, int width, int height) {
        if (index < 0) {
            return null;
        }
        if (!drawableCache.containsKey(index)) {
            Drawable2d drawable = createDrawable(faceData, width, height);
            drawableCache.put(index, drawable);
            return drawable;
        }
        if (dynamicStickers && displayMode == 6) {
            Drawable2d drawable = createDrawable(faceData, width, height);
            drawableCache.put(index, drawable);
            return drawable;
        }
        Drawable2d cached = drawableCache.get(index);
        if (cached == null) {
            Drawable2d drawable = createDrawable(faceData, width, height);
            drawableCache.put(index, drawable);
            return drawable;
        }
        if (Math.max(faceData.width, faceData.height) == Math.max(cached.height, cached.width)
                && Math.min(faceData.width, faceData.height) == Math.min(cached.height, cached.width)) {
            return drawableCache.get(index);
        }
        Drawable2d drawable = createDrawable(faceData, width, height);
        drawableCache.put(index, drawable);
        return drawable;
    }

    /**
     * Records the bean as the gift or the regular sticker and shows it on the tracker. An empty
     * URL or "0" hides the tracker; a locally cached file is applied at once. A missing gift is
     * queued in StickerPreloader with a download listener and also requested from the loader; a
     * missing sticker of an excluded type is queued without one. Does nothing if the tracker or
     * bean is null.
     */
    public void selectSticker(StickerBean stickerBean) {
        if (stickerTracker != null && stickerBean != null) {
            if (stickerBean.isStickerGift()) {
                giftSticker = stickerBean;
            } else {
                currentSticker = stickerBean;
            }
            boolean result = false;
            boolean stickerGift = stickerBean.isStickerGift();
            StickerLoader loader;
            // A regular sticker is handled only when the loader is missing or empty; otherwise
            // nothing is applied and the result logs true.
            if (stickerGift || (loader = stickerLoader) == null || loader.size() <= 0) {
                String url = stickerBean.url;
                StickerView tracker;
                if ((TextUtils.isEmpty(url) || TextUtils.equals("0", url)) && (tracker = stickerTracker) != null) {
                    tracker.hide();
                } else {
                    String stickerPath = CacheManager.InstanceHolder.INSTANCE.getOrFetchPath(stickerBean.url, "stickerSrc", stickerBean.id, false);
                    if (stickerTracker != null && !TextUtils.isEmpty(stickerPath)) {
                        String resolvedPath = twitter4j.c_2.e(stickerPath, 1, 0);
                        stickerTracker.setEnabled(true);
                        StickerBean gift = giftSticker;
                        // When the bean matches the stored gift, the tracker is hidden before the
                        // new sticker is applied.
                        if (gift != null && TextUtils.equals(url, gift.url)) {
                            result = true;
                        }
                        if (result) {
                            stickerTracker.hide();
                        }
                        stickerTracker.applySticker(resolvedPath, stickerBean);
                        // Only gifts keep the listener that re-requests the gift URL; regular
                        // stickers clear it.
                        if (stickerGift) {
                            stickerTracker.setStateListener(stickerListener);
                        } else {
                            stickerTracker.setStateListener(null);
                        }
                    } else if (stickerGift && !url.equals("0")) {
                        StickerPreloader.InstanceHolder.INSTANCE.addSticker(url, "stickerSrc",
                                new FaceLayer.StickerDownloadListener(stickerLoader, stickerBean.loop), StickerPreloader.defaultType);
                        StickerLoader currentLoader = stickerLoader;
                        if (currentLoader != null && stickerGift) {
                            currentLoader.requestLoad(url);
                        }
                    } else if (!url.equals("0") && !TextUtils.isEmpty(stickerBean.type) && StickerPreloader.isExcludedType(stickerBean)) {
                        StickerPreloader.InstanceHolder.INSTANCE.addSticker(url, "stickerSrc", null, stickerBean.type);
                        AppUtils.logErrorWithTag("CameraDisplayDoubleInput",
                                "file not exits, selectFace sticker type  " + stickerBean.type + " " + stickerBean.url + " result ");
                    }
                    result = true;
                }
            } else {
                result = true;
            }
            AppUtils.logErrorWithTag("CE_RenderThread_publish",
                    TextHelper.newBuilder("selectFace id ").append(stickerBean.name).append(" ").append(stickerBean.url).append(" result ").append(result)
                    .toString());
        }
    }

    /**
     * Keeps GL textures in step with cameraManager.stickers while holding cameraManager.lock. A
     * new key gets a texture filled with its RGBA data, a changed FaceData.timestamp re-uploads
     * into the existing texture, and an unchanged one costs no GL work.
     */
    public final void updateStickerTextures() {
        synchronized (cameraManager.lock) {
            if (cameraManager.stickers.isEmpty()) {
                return;
            }
            for (Map.Entry<String, FaceData> entry : cameraManager.stickers.entrySet()) {
                // An entry that is not a keyframe has its texture and map entries removed and ends
                // the call, so at most one such entry goes per call and entries after it wait for
                // the next call. Removing from a ConcurrentHashMap while iterating it is allowed.
                if (!entry.getValue().keyFrame) {
                    if (textureIdMap.containsKey(entry.getKey())) {
                        int textureId = textureIdMap.get(entry.getKey()).intValue();
                        if (textureId > 0) {
                            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                        }
                    }
                    textureIdMap.remove(entry.getKey());
                    cameraManager.stickers.remove(entry.getKey());
                    textureTimestampMap.remove(entry.getKey());
                    return;
                }
                if (!textureIdMap.containsKey(entry.getKey())) {
                    int[] ids = new int[1];
                    GLES20.glGenTextures(1, ids, 0);
                    textureIdMap.put(entry.getKey(), ids[0]);
                    textureTimestampMap.put(entry.getKey(), entry.getValue().timestamp);
                    GLES20.glBindTexture(3553, ids[0]);
                    GLES20.glTexImage2D(3553, 0, 6408, entry.getValue().width, entry.getValue().height, 0, 6408, 5121,
                            entry.getValue().data);
                    GLES20.glTexParameterf(3553, 10241, 9729.0F);
                    GLES20.glTexParameterf(3553, 10240, 9729.0F);
                    GLES20.glTexParameteri(3553, 10242, 33071);
                    GLES20.glTexParameteri(3553, 10243, 33071);
                    continue;
                }
                if (entry.getValue() != null && textureTimestampMap.get(entry.getKey()) != null
                        && entry.getValue().timestamp != textureTimestampMap.get(entry.getKey()).longValue()) {
                    textureTimestampMap.put(entry.getKey(), entry.getValue().timestamp);
                    GLES20.glBindTexture(3553, textureIdMap.get(entry.getKey()).intValue());
                    GLES20.glTexImage2D(3553, 0, 6408, entry.getValue().width, entry.getValue().height, 0, 6408, 5121,
                            entry.getValue().data);
                }
            }
        }
    }

    /**
     * Rebuilds mvpMatrix as translate(0.5, 0.5) x rotate(angle degrees about z) x scale x
     * translate(-0.5 x scale). With scale 1 it is a pure rotation about (0.5, 0.5): at 90 degrees
     * the point (1, 0.5) maps to (0.5, 1).
     */
    public final void setTransform(float scale, float angle) {
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
        android.opengl.Matrix.translateM(mvpMatrix, 0, 0.5F, 0.5F, 0.0F);
        android.opengl.Matrix.rotateM(mvpMatrix, 0, angle, 0.0F, 0.0F, 1.0F);
        android.opengl.Matrix.scaleM(mvpMatrix, 0, scale, scale, 1.0F);
        float offset = scale * -0.5F;
        android.opengl.Matrix.translateM(mvpMatrix, 0, offset, offset, 0.0F);
    }

    /**
     * Renders one frame. The camera path needs externalRenderer, glCamera, cameraManager and
     * cameraSurfaceTexture, and does nothing without them. Only trigger 1 can feed the output
     * path; trigger 2 only redraws. Several steps return early, and those skip rate counting and
     * output.
     */
    public void renderFrame(long timestampNanos, int trigger) {
        // renderMode2 6 has no camera pass: it clears the surface and, in preview mode only, draws
        // the overlay bitmap and sticker textures.
        if (renderMode2 == 6) {
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            enableBlend();
            FrameBuffer display = glCamera;
            if (display != null && display.makeCurrent() && externalRenderer != null) {
                if (isPreviewMode) {
                    int mode = displayMode;
                    if (mode == 6 || mode == 13 || mode == 8) {
                        uploadOverlayBitmap();
                    }
                    drawCachedStickers();
                }
                FrameBuffer current = glCamera;
                if (current != null) {
                    current.swapBuffers();
                }
            }
        } else if (externalRenderer != null) {
            // Trigger 1 records its time, and a trigger-2 call within 50 ms of it is dropped, so
            // trigger-2 redraws happen only while trigger-1 calls stall.
            if (trigger == 1) {
                lastBlendTime = SystemClock.elapsedRealtime();
            } else if (trigger == 2 && SystemClock.elapsedRealtime() - lastBlendTime < 50L) {
                return;
            }
            if (glCamera != null && cameraManager != null) {
                System.nanoTime();
                if (glCamera.makeCurrent() && cameraSurfaceTexture != null) {
                    GLES20.glViewport(0, 0, viewWidth, viewHeight);
                    try {
                        // Latches the newest camera image into cameraTextureId; an exception ends
                        // the frame before anything is drawn.
                        cameraSurfaceTexture.updateTexImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlShaders.checkGlError("updateTexImage");
                        return;
                    }
                    System.nanoTime();
                    GLES20.glEnable(3042);
                    GLES20.glBlendFunc(770, 771);
                    long timestamp = cameraSurfaceTexture.getTimestamp();
                    enableBlend();
                    drawCamera:
                    {
                        // The camera is processed unless both the frame timestamp and
                        // lastTimestamp are 0; in that case the whole pass is skipped and the
                        // previous source texture is composited again.
                        if (timestamp != 0L || lastTimestamp != timestamp) {
                            // A frame less than 25 ms after the last accepted one is given back
                            // with releaseTexImage and is still processed only outside preview
                            // while stickerChanging is set. Example: at 30 fps frames come about
                            // 33 ms apart and pass, while one 10 ms after the previous is dropped.
                            if (timestamp < lastTimestamp + 25000000L) {
                                try {
                                    cameraSurfaceTexture.releaseTexImage();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (isPreviewMode || !stickerChanging.get()) {
                                    return;
                                }
                            }
                            lastTimestamp = timestamp;
                            cameraSurfaceTexture.getTransformMatrix(texMatrix);
                            // First pass: the external texture, with its SurfaceTexture transform,
                            // goes into oesFramebufferId. Later passes read it as inputTextureId
                            // and write into sourceFramebufferId, and the display and output
                            // passes then sample sourceTextureId.
                            GLES20.glBindFramebuffer(36160, oesFramebufferId);
                            externalRenderer.draw(cameraTextureId, texMatrix, null, null, null);
                            System.nanoTime();
                            GLES20.glBindFramebuffer(36160, sourceFramebufferId);
                            GlShaders.checkGlError("glBindFramebuffer001");
                            int mode = renderMode2;
                            // Outside renderMode2 5 the sticker tracker can change the image and a
                            // mask can be blended in; mode 5 takes the plain filter path further
                            // down.
                            if (mode != 5 && mode != 6) {
                                if (!CommonsSDK.isMainBuild() && !CommonsSDK.isLiteBuild() && !CommonsSDK.isProBuild() && !CommonsSDK.isBetaBuild()) {
                                    boolean debug = CommonsSDK.isDebug;
                                }
                                StickerView tracker = stickerTracker;
                                // The mask path needs a ready tracker and a mask image; otherwise
                                // the plain tracker path runs.
                                if (tracker != null && tracker.isReady() && maskImage != null) {
                                    // First masked frame: allocates, at view size, RGBA
                                    // inputTexture with inputFrameBuffer, RGBA intermediateTexId
                                    // with intermediateFrameBuffer, and a luminance blendTexId
                                    // (6409) without a framebuffer, all linear and clamped, plus
                                    // the two filters. inputTexture is the only check, so
                                    // releaseResources frees the whole set together.
                                    if (inputTexture == -1) {
                                        int[] ids = new int[1];
                                        int width = viewWidth;
                                        int height = viewHeight;
                                        GLES20.glGenTextures(1, ids, 0);
                                        GLES20.glBindTexture(3553, inputTexture = ids[0]);
                                        GLES20.glTexParameteri(3553, 10241, 9729);
                                        GLES20.glTexParameteri(3553, 10240, 9729);
                                        GLES20.glTexParameteri(3553, 10242, 33071);
                                        GLES20.glTexParameteri(3553, 10243, 33071);
                                        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                                        GLES20.glBindTexture(3553, 0);
                                        GLES20.glGenFramebuffers(1, ids, 0);
                                        GLES20.glBindFramebuffer(36160, inputFrameBuffer = ids[0]);
                                        GLES20.glFramebufferTexture2D(36160, 36064, 3553, inputTexture, 0);
                                        GLES20.glBindFramebuffer(36160, 0);
                                        GlShaders.checkGlError("prepareFramebuffer done");
                                        GLES20.glGenTextures(1, ids, 0);
                                        GLES20.glBindTexture(3553, intermediateTexId = ids[0]);
                                        GLES20.glTexParameteri(3553, 10241, 9729);
                                        GLES20.glTexParameteri(3553, 10240, 9729);
                                        GLES20.glTexParameteri(3553, 10242, 33071);
                                        GLES20.glTexParameteri(3553, 10243, 33071);
                                        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                                        GLES20.glBindTexture(3553, 0);
                                        GLES20.glGenFramebuffers(1, ids, 0);
                                        GLES20.glBindFramebuffer(36160, intermediateFrameBuffer = ids[0]);
                                        GLES20.glFramebufferTexture2D(36160, 36064, 3553, intermediateTexId, 0);
                                        GLES20.glBindFramebuffer(36160, 0);
                                        GlShaders.checkGlError("prepareFramebuffer done");
                                        GLES20.glGenTextures(1, ids, 0);
                                        GLES20.glBindTexture(3553, blendTexId = ids[0]);
                                        GLES20.glTexParameteri(3553, 10241, 9729);
                                        GLES20.glTexParameteri(3553, 10240, 9729);
                                        GLES20.glTexParameteri(3553, 10242, 33071);
                                        GLES20.glTexParameteri(3553, 10243, 33071);
                                        GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, null);
                                        GLES20.glBindTexture(3553, 0);
                                        if (faceFilter == null) {
                                            (faceFilter = new AlphaLumaFilter()).init();
                                        }
                                        if (overlayFilter == null) {
                                            (overlayFilter = new MixFilter()).init();
                                        }
                                        StickerView currentTracker = stickerTracker;
                                        if (currentTracker != null) {
                                            currentTracker.setCancelable(true);
                                        }
                                    }
                                    // Vertical flip about (0.5, 0.5), then an optional horizontal
                                    // flip, set on the luma filter.
                                    blendFrameBuffer.setScale(1.0F, -1.0F, 0.5F, 0.5F);
                                    if (mirrorHorizontal) {
                                        blendFrameBuffer.postScale(-1.0F, 1.0F, 0.5F, 0.5F);
                                    }
                                    faceFilter.setMatrix(blendFrameBuffer);
                                    // A result of -1 from computeSize sends the frame down the
                                    // plain tracker path; otherwise the luma filter combines
                                    // inputTextureId with blendTexId into inputFrameBuffer.
                                    if (stickerTracker.computeSize(blendTexId, inputFrameBuffer) != -1) {
                                        AlphaLumaFilter lumaFilter = faceFilter;
                                        lumaFilter.outputFramebuffer = inputFrameBuffer;
                                        lumaFilter.apply(inputTextureId, blendTexId);
                                        // The mask texture is generated once and re-uploaded from
                                        // maskImage on every masked frame.
                                        if (maskImage != null && stickerTexId == -1) {
                                            int[] ids = new int[1];
                                            GLES20.glGenTextures(1, ids, 0);
                                            GLES20.glBindTexture(3553, stickerTexId = ids[0]);
                                        }
                                        int maskTexture = stickerTexId;
                                        if (maskTexture != -1) {
                                            GLES20.glBindTexture(3553, maskTexture);
                                            ImageRequest2 widthSource = maskImage;
                                            int maskWidth;
                                            synchronized (widthSource.lock) {
                                                maskWidth = widthSource.bitmap.getWidth();
                                            }
                                            ImageRequest2 heightSource = maskImage;
                                            int maskHeight;
                                            synchronized (heightSource.lock) {
                                                maskHeight = heightSource.bitmap.getHeight();
                                            }
                                            ImageRequest2 pixelSource = maskImage;
                                            ByteBuffer pixels;
                                            synchronized (pixelSource.lock) {
                                                // The pixel copy is redone only when the cached
                                                // buffer is missing or its byte count differs from
                                                // the bitmap's; otherwise the buffer holds the
                                                // pixels copied at its last reallocation and is
                                                // rewound and uploaded again.
                                                boolean reallocate = !(pixelSource.buffer != null
                                                        && pixelSource.byteCount == pixelSource.bitmap.getByteCount());
                                                int byteCount = pixelSource.byteCount = pixelSource.bitmap.getByteCount();
                                                if (reallocate) {
                                                    ByteBuffer buffer = pixelSource.buffer = ByteBuffer.allocate(byteCount);
                                                    pixelSource.bitmap.copyPixelsToBuffer(buffer);
                                                }
                                                ((Buffer) pixelSource.buffer).rewind();
                                                pixels = pixelSource.buffer;
                                            }
                                            GLES20.glTexImage2D(3553, 0, 6408, maskWidth, maskHeight, 0, 6408, 5121, pixels);
                                            GLES20.glTexParameterf(3553, 10241, 9729.0F);
                                            GLES20.glTexParameterf(3553, 10240, 9729.0F);
                                            GLES20.glTexParameteri(3553, 10242, 33071);
                                            GLES20.glTexParameteri(3553, 10243, 33071);
                                            GLES20.glBindTexture(3553, 0);
                                        }
                                        // MixFilter draws the luma result from inputTexture
                                        // together with the mask texture into
                                        // intermediateFrameBuffer, flipped vertically.
                                        if (stickerTexId != -1) {
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(1.0F, -1.0F, 0.5F, 0.5F);
                                            MixFilter mixFilter = overlayFilter;
                                            mixFilter.outputFramebuffer = intermediateFrameBuffer;
                                            mixFilter.setMatrix(matrix);
                                            overlayFilter.apply(inputTexture, stickerTexId);
                                        }
                                        // A ready tracker processes the intermediate image and
                                        // returns the texture to filter; a negative result skips
                                        // the filter pass, so sourceTextureId keeps the previous
                                        // frame's image while compositing continues.
                                        int processedTexture = intermediateTexId;
                                        StickerView currentTracker = stickerTracker;
                                        if (currentTracker != null && currentTracker.isReady()) {
                                            processedTexture = stickerTracker.getOffset(intermediateTexId, intermediateFrameBuffer);
                                            if (processedTexture < 0) {
                                                break drawCamera;
                                            }
                                        }
                                        BaseImageFilter filter = activeFilter;
                                        filter.outputFramebuffer = sourceFramebufferId;
                                        filter.onDraw(processedTexture, vertexBuffer, defaultTexCoords);
                                        enableBlend();
                                    } else {
                                        // Plain tracker path: the tracker, if ready, processes the
                                        // camera copy, and a negative result skips the filter pass
                                        // as above.
                                        int texture = inputTextureId;
                                        StickerView currentTracker = stickerTracker;
                                        if (currentTracker != null && currentTracker.isReady()) {
                                            texture = stickerTracker.getOffset(inputTextureId, sourceFramebufferId);
                                            if (texture < 0) {
                                                break drawCamera;
                                            }
                                        }
                                        GLES20.glBindFramebuffer(36160, sourceFramebufferId);
                                        BaseImageFilter filter = activeFilter;
                                        filter.outputFramebuffer = sourceFramebufferId;
                                        filter.onDraw(texture, vertexBuffer, defaultTexCoords);
                                    }
                                } else {
                                    int texture = inputTextureId;
                                    StickerView currentTracker = stickerTracker;
                                    if (currentTracker != null && currentTracker.isReady()) {
                                        texture = stickerTracker.getOffset(inputTextureId, sourceFramebufferId);
                                        if (texture < 0) {
                                            break drawCamera;
                                        }
                                    }
                                    GLES20.glBindFramebuffer(36160, sourceFramebufferId);
                                    BaseImageFilter filter = activeFilter;
                                    filter.outputFramebuffer = sourceFramebufferId;
                                    filter.onDraw(texture, vertexBuffer, defaultTexCoords);
                                }
                                // measure runs after each frame that reaches this point, masked or
                                // not.
                                StickerView currentTracker = stickerTracker;
                                if (currentTracker != null) {
                                    currentTracker.measure(inputTextureId, sourceFramebufferId);
                                }
                                GLES20.glBindFramebuffer(36160, sourceFramebufferId);
                            } else {
                                // renderMode2 5: no tracker; the camera copy goes through the
                                // active filter with texture coordinates fitted once to the video
                                // size and kept in cachedTexCoords.
                                int texture = inputTextureId;
                                GLES20.glBindFramebuffer(36160, sourceFramebufferId);
                                activeFilter.outputFramebuffer = sourceFramebufferId;
                                if (cachedTexCoords == null) {
                                    int videoWidth = cameraManager.getVideoWidthOrDefault();
                                    int videoHeight = cameraManager.getVideoHeightOrDefault();
                                    cachedTexCoords = createTexCoordBuffer(viewWidth, viewHeight, videoWidth, videoHeight, false);
                                }
                                activeFilter.onDraw(texture, vertexBuffer, cachedTexCoords);
                            }
                        }
                    }
                    System.nanoTime();
                    GLES20.glBindFramebuffer(36160, 0);
                    float[] glStates = GlShaders.glStates;
                    int glError = GLES20.glGetError();
                    if (glError != 0) {
                        Integer.toHexString(glError);
                    }
                    // Compositing onto the display surface starts here at the surface's full size.
                    GLES20.glViewport(0, 0, glCamera.getWidth(), glCamera.getHeight());
                    boolean preview = isPreviewMode;
                    float defaultAngle = 0.0F;
                    // Preview order: the overlay bitmap in displayMode 6, 13 or 8, then the camera
                    // quad unless overlayPending, then every sticker on top.
                    if (preview) {
                        int mode = displayMode;
                        if (mode == 6 || mode == 13 || mode == 8) {
                            uploadOverlayBitmap();
                        }
                        if (!overlayPending.get()) {
                            getPreviewDrawable(glCamera.getWidth(), glCamera.getHeight(), isPreviewMode);
                            if (cachedDrawable != null) {
                                setTransform(previewScale, 0.0F);
                                mainRenderer.draw(sourceTextureId, mvpMatrix, cachedDrawable, null, null);
                            }
                        }
                        System.nanoTime();
                        drawCachedStickers();
                    } else {
                        int mode = displayMode;
                        if (mode == 6 || mode == 13 || mode == 8) {
                            uploadOverlayBitmap();
                        }
                        updateStickerTextures();
                        int width = glCamera.getWidth();
                        int height = glCamera.getHeight();
                        ConcurrentHashMap<String, FaceData> faces = cameraManager.stickers;
                        if (faces != null && faces.size() > 0) {
                            HashMap<String, Integer> textures = textureIdMap;
                            if (textures != null && textures.size() > 0) {
                                Set<String> keys = textureIdMap.keySet();
                                // In displayMode 0 with several stickers, keys are ordered by
                                // StickerOrderComparator, which decides which sticker ends up on
                                // top.
                                if (displayMode == 0 && textureIdMap.size() > 1) {
                                    TreeSet<String> sortedKeys = new TreeSet<>(new StickerOrderComparator(this));
                                    sortedKeys.addAll(keys);
                                    keys = sortedKeys;
                                }
                                for (String key : keys) {
                                    FaceData faceData = cameraManager.stickers.get(key);
                                    if (faceData != null && !TextUtils.isEmpty(key)) {
                                        Integer textureId = textureIdMap.get(key);
                                        if (textureId != null) {
                                            Drawable2d drawable = getCachedDrawable(faceData.index, faceData, width, height);
                                            if (drawable != null) {
                                                setTransform(1.0F, faceData.stride);
                                                mainRenderer.draw(textureId, mvpMatrix, drawable, null, null);
                                            }
                                        }
                                    }
                                }
                                if (!skipOverlay && !overlayPending.get()) {
                                    getPreviewDrawable(width, height, isPreviewMode);
                                    if (cachedDrawable != null) {
                                        setTransform(previewScale, 0.0F);
                                        mainRenderer.draw(sourceTextureId, mvpMatrix, cachedDrawable, null, null);
                                    }
                                }
                            }
                        }
                        System.nanoTime();
                    }
                    glCamera.swapBuffers();
                    // The secondary surface gets the camera image through an aspect-fitted quad
                    // built once; if it cannot be made current the frame ends before rate control
                    // and output.
                    FrameBuffer secondary = secondaryOutput;
                    if (secondary != null) {
                        if (!secondary.makeCurrent()) {
                            return;
                        }
                        GLES20.glViewport(0, 0, secondaryOutput.getWidth(), secondaryOutput.getHeight());
                        if (secondaryDrawable == null) {
                            secondaryDrawable = createAspectDrawable(secondaryOutput.getWidth(), secondaryOutput.getHeight(), viewWidth, viewHeight, 0, false, false);
                        }
                        clearScreen();
                        setTransform(previewScale, 0.0F);
                        mainRenderer.draw(sourceTextureId, mvpMatrix, secondaryDrawable, null, null);
                        secondaryOutput.swapBuffers();
                    }
                    if (cameraSurfaceTexture != null) {
                        System.nanoTime();
                        System.nanoTime();
                        System.nanoTime();
                        // Rate control counts only frames rendered while no sticker change is in
                        // progress.
                        if (!stickerChanging.get()) {
                            frameCount++;
                            if (fpsWindowStart == 0L) {
                                fpsWindowStart = System.currentTimeMillis();
                            } else if (System.currentTimeMillis() - fpsWindowStart > 3000L) {
                                fpsWindowStart = System.currentTimeMillis();
                                int count = frameCount;
                                // Example: 90 frames in a window just over 3000 ms give previewFps
                                // 30; integer division makes 44 frames give 14.
                                previewFps = (count - lastFrameCount) / 3;
                                lastFrameCount = count;
                                AppUtils.logErrorWithTag("CE_RenderThread_publish",
                                        TextHelper.newBuilder("preview fps").append(previewFps).append(" outputFps ").append(outputFps.get())
                                        .toString());
                            }
                            int targetFps = outputFps.get();
                            int fps = previewFps;
                            boolean dropFrame;
                            // Skips preview frames so the output stays near the requested frame rate
                            if (fps > targetFps) {
                                // excess is how many frames per second to drop, corrected by
                                // adjustOffset. Example for the first regime: previewFps 30 and
                                // target 24 give excess 6, and 12 < 30; with interval 30/6 = 5,
                                // dropThreshold climbs from 0 to 5 while frames are kept, the next
                                // frame is dropped and the count restarts at 1, so about one frame
                                // in five is dropped.
                                int excess = fps - targetFps + adjustOffset;
                                if (excess < 0) {
                                    adjustOffset = 0;
                                    excess = 0;
                                }
                                if (excess > 0 && excess * 2 < fps) {
                                    // A dropCounter left over from the second regime forces one
                                    // drop and is cleared on entering this regime.
                                    if (dropCounter > 0) {
                                        dropCounter = 0;
                                        dropFrame = true;
                                    } else {
                                        int interval = fps / excess;
                                        int threshold = dropThreshold;
                                        if (threshold < interval) {
                                            dropThreshold = threshold + 1;
                                            dropFrame = false;
                                        } else {
                                            // adjustOffset becomes -(fps % excess) / 3 in integer
                                            // arithmetic; for 30 and 6 it is 0.
                                            adjustOffset = -(fps % excess) / 3;
                                            dropThreshold = 1;
                                            dropFrame = true;
                                        }
                                    }
                                } else {
                                    // Second regime, when excess is at least half of previewFps.
                                    // Example: previewFps 30 and target 15 give excess 15 and
                                    // interval 15/15 = 1, so dropCounter alternates between 1 and
                                    // 0 and every other frame is dropped, giving 15 fps;
                                    // adjustOffset carries excess % targetFps into the next
                                    // excess.
                                    dropThreshold = 0;
                                    int interval = excess / targetFps;
                                    int counter = dropCounter;
                                    if (counter >= interval) {
                                        adjustOffset = excess % targetFps;
                                        dropCounter = 0;
                                        dropFrame = false;
                                    } else {
                                        dropCounter = counter + 1;
                                        dropFrame = true;
                                    }
                                }
                            } else {
                                dropFrame = false;
                            }
                            if (dropFrame) {
                                return;
                            }
                        }
                        // Output path: only trigger-1 frames at least 25 ms after the last output
                        // frame, while cameraManager is running and outputEnabled is false.
                        if (trigger == 1 && timestamp > lastOutputTime + 25000000L) {
                            lastOutputTime = timestamp;
                            if (cameraManager.isRunning() && !cameraManager.outputEnabled) {
                                RenderTarget target = outputView;
                                if (target != null) {
                                    int width = target.getWidth();
                                    int height = outputView.getHeight();
                                    // The first output frame allocates the output texture and
                                    // framebuffer, both texture-coordinate sets, the encoder
                                    // surface and the two prefab quads.
                                    if (outputTexId == 0) {
                                        AppUtils.logError("prepareOutputFrameBuffer ");
                                        if (!cameraManager.isRunning()) {
                                            AppUtils.logError("prepareOutputFrameBuffer !mCameraEncoder.isWorking()");
                                        } else {
                                            int videoWidth = cameraManager.getVideoWidthOrDefault();
                                            int videoHeight = cameraManager.getVideoHeightOrDefault();
                                            FaceLayer encoder = cameraManager;
                                            boolean rotated;
                                            synchronized (encoder) {
                                                FaceLayer.CameraDevice2 state = encoder.camera;
                                                if (state != null) {
                                                    // An orientation that is not a multiple of 180 swaps
                                                    // output width and height, and isRotated later turns
                                                    // the encoder draw by 90 or 270 degrees.
                                                    rotated = state.getOrientation() % 180 != 0;
                                                } else {
                                                    rotated = false;
                                                }
                                            }
                                            isRotated = rotated;
                                            if (rotated) {
                                                outputWidth = videoHeight;
                                                outputHeight = videoWidth;
                                            } else {
                                                outputWidth = videoWidth;
                                                outputHeight = videoHeight;
                                            }
                                            if (renderMode2 == 6) {
                                                outputScale = 1.0F;
                                            } else {
                                                int surfaceW = surfaceWidth;
                                                int surfaceH = surfaceHeight;
                                                // outputScale is the smaller of the long-side and
                                                // short-side ratios of surface to video, so the
                                                // scaled output fits the surface both ways. Example:
                                                // surface 1080x1920 and video 1280x720 give
                                                // 1920/1280 = 1.5 and 1080/720 = 1.5, so 1.5. If
                                                // either area is 0 the previous scale stays.
                                                if (surfaceW * surfaceH > 0 && videoWidth * videoHeight > 0) {
                                                    outputScale = Math.min((float) Math.max(surfaceW, surfaceH) / Math.max(videoWidth, videoHeight),
                                                            (float) Math.min(surfaceWidth, surfaceHeight) / Math.min(videoWidth, videoHeight));
                                                }
                                            }
                                            int[] ids = new int[1];
                                            scaledWidth = Math.round(outputWidth * outputScale);
                                            scaledHeight = Math.round(outputHeight * outputScale);
                                            GLES20.glGenTextures(1, ids, 0);
                                            int texture = outputTexId = ids[0];
                                            lastOutputTime = 0L;
                                            GLES20.glBindTexture(3553, texture);
                                            GLES20.glTexImage2D(3553, 0, 6408, scaledWidth, scaledHeight, 0, 6408, 5121, null);
                                            GLES20.glTexParameterf(3553, 10241, 9729.0F);
                                            GLES20.glTexParameterf(3553, 10240, 9729.0F);
                                            GLES20.glTexParameteri(3553, 10242, 33071);
                                            GLES20.glTexParameteri(3553, 10243, 33071);
                                            GLES20.glGenFramebuffers(1, ids, 0);
                                            GLES20.glBindFramebuffer(36160, outputFrameBuffer = ids[0]);
                                            GLES20.glFramebufferTexture2D(36160, 36064, 3553, outputTexId, 0);
                                            GLES20.glBindFramebuffer(36160, 0);
                                            outputTexCoords = createTexCoordBuffer(viewWidth, viewHeight, videoWidth, videoHeight, false);
                                            mirrorTexCoords = createTexCoordBuffer(viewWidth, viewHeight, videoWidth, videoHeight, true);
                                            if (outputEncoder == null) {
                                                RenderTarget outputTarget = outputView;
                                                if (outputTarget != null) {
                                                    Surface surface = outputTarget.getSurface();
                                                    if (surface != null) {
                                                        try {
                                                            // If creating the encoder surface throws,
                                                            // outputEncoder stays null and frames go to the
                                                            // SurfaceProcessor callback below when outputView is
                                                            // one.
                                                            outputEncoder = new FrameBuffer(eglCore, surface, false);
                                                        } catch (RuntimeException e) {
                                                            outputEncoder = null;
                                                        }
                                                    }
                                                    Objects.toString(outputEncoder);
                                                    Objects.toString(surface);
                                                }
                                            }
                                            if (fullRectDrawable == null) {
                                                fullRectDrawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
                                            }
                                            if (mirrorRectDrawable == null) {
                                                mirrorRectDrawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE_H_MIRROR);
                                            }
                                        }
                                    }
                                    // AppFlags.resetOutputSurface forces a new encoder surface;
                                    // the flag is cleared only once a Surface was obtained, so the
                                    // reset repeats on later frames until then.
                                    if (AppFlags.resetOutputSurface) {
                                        FrameBuffer encoder = outputEncoder;
                                        if (encoder != null) {
                                            encoder.release();
                                            outputEncoder = null;
                                        }
                                        Surface surface = outputView.getSurface();
                                        if (surface != null) {
                                            outputEncoder = new FrameBuffer(eglCore, surface, false);
                                            AppFlags.resetOutputSurface = false;
                                        }
                                    }
                                    // The output viewport uses outputView's size scaled by
                                    // outputScale.
                                    int outWidth = Math.round(width * outputScale);
                                    int outHeight = Math.round(height * outputScale);
                                    if (outputTexId != 0) {
                                        FrameBuffer encoder = outputEncoder;
                                        if (encoder != null && !encoder.makeCurrent()) {
                                            return;
                                        }
                                        GlShaders.checkGlError("mOutputSurface.makeCurrent()");
                                        GLES20.glViewport(0, 0, outWidth, outHeight);
                                        GLES20.glBindFramebuffer(36160, outputFrameBuffer);
                                        clearScreen();
                                        outputFilter.onOutputSizeChanged(outWidth, outHeight);
                                        int mode = renderMode2;
                                        if (mode != 2 && mode != 5 && cameraManager.visible && useMirrorTexCoords) {
                                            if (!overlayPending.get()) {
                                                outputFilter.onDraw(sourceTextureId, vertexBuffer, mirrorTexCoords);
                                            }
                                        } else if (!overlayPending.get()) {
                                            outputFilter.onDraw(sourceTextureId, vertexBuffer, outputTexCoords);
                                        }
                                        // displayMode 8: the single overlayBitmap becomes an
                                        // ImageOverlay once, laid out at output size from a
                                        // 480x640 source rect, and the bitmap field is cleared;
                                        // later frames redraw that overlay.
                                        if (displayMode == 8 && overlayRect != null && overlayPending.get()) {
                                            if (bitmapOverlay == null) {
                                                (bitmapOverlay = new ImageOverlay()).setBitmap(overlayBitmap, new Rect(0, 0, 480, 640));
                                                bitmapOverlay.updateLayout(outWidth, outHeight, false);
                                                overlayBitmap = null;
                                            }
                                            ImageOverlay overlay = bitmapOverlay;
                                            if (overlay != null) {
                                                overlay.drawOverlay(outputFrameBuffer);
                                            }
                                        }
                                        // displayMode 0: cycles overlayBitmaps, advancing one
                                        // entry once more than frameIntervalMs has passed and
                                        // wrapping to 0; the second index check covers an array
                                        // that shrank since the last frame.
                                        if (displayMode == 0 && overlayPending.get()) {
                                            Bitmap[] bitmaps = overlayBitmaps;
                                            if (bitmaps != null && bitmaps.length > 0) {
                                                if (bitmapOverlay == null) {
                                                    bitmapOverlay = new ImageOverlay();
                                                }
                                                long now = SystemClock.elapsedRealtime();
                                                if (now - lastBitmapSwitch > frameIntervalMs) {
                                                    if (++bitmapIndex == overlayBitmaps.length) {
                                                        bitmapIndex = 0;
                                                    }
                                                    lastBitmapSwitch = now;
                                                }
                                                int index = bitmapIndex;
                                                Bitmap[] frames = overlayBitmaps;
                                                if (index >= frames.length) {
                                                    bitmapIndex = 0;
                                                }
                                                bitmapOverlay.setBitmap(frames[bitmapIndex], new Rect(0, 0, 480, 640));
                                                bitmapOverlay.updateLayout(outWidth, outHeight, false);
                                                ImageOverlay overlay = bitmapOverlay;
                                                if (overlay != null) {
                                                    overlay.drawOverlay(outputFrameBuffer);
                                                }
                                            }
                                        }
                                        BitmapHolder holder = overlayHolder;
                                        if (holder != null) {
                                            Bitmap holderBitmap = holder.bitmap;
                                            // Runs only on frames where the holder carries a live
                                            // bitmap and a rect; it builds a new overlay from that
                                            // bitmap and then clears the holder's bitmap, so the
                                            // block stays idle until a new bitmap is set.
                                            if (holderBitmap != null && !holderBitmap.isRecycled() && holder.rect != null) {
                                                if (overlayOutput == null || overlayHolder.bitmap != null) {
                                                    ImageOverlay overlay = overlayOutput = new ImageOverlay();
                                                    BitmapHolder currentHolder = overlayHolder;
                                                    overlay.setBitmap(currentHolder.bitmap, currentHolder.rect);
                                                    overlayOutput.updateLayout(outWidth, outHeight, false);
                                                    overlayHolder.bitmap = null;
                                                }
                                                ImageOverlay output = overlayOutput;
                                                if (output != null && overlayFrameCount > overlayFrameThreshold) {
                                                    output.drawOverlay(outputFrameBuffer);
                                                }
                                                overlayFrameCount = 0;
                                                overlayFrameThreshold = 0;
                                            }
                                        }
                                        GLES20.glBindFramebuffer(36160, 0);
                                        GLES20.glViewport(0, 0, width, height);
                                        // Rotated output is turned 90 degrees when
                                        // cameraManager.visible is set and 270 otherwise;
                                        // unrotated output stays at 0.
                                        float angle = isRotated ? cameraManager.visible ? 90 : 270 : 0.0F;
                                        setTransform(previewScale, angle);
                                        // With an encoder surface the frame is drawn there and
                                        // stamped with System.nanoTime rather than the camera
                                        // timestamp; without one, a SurfaceProcessor target gets
                                        // the texture, scaled size, matrix and camera timestamp
                                        // directly.
                                        if (outputEncoder != null) {
                                            mainRenderer.draw(outputTexId, mvpMatrix, fullRectDrawable, null, null);
                                            outputEncoder.setPresentationTime(System.nanoTime());
                                            outputEncoder.swapBuffers();
                                        } else {
                                            RenderTarget outputTarget = outputView;
                                            if (outputTarget instanceof SurfaceProcessor) {
                                                SurfaceProcessor surfaceProcessor = (SurfaceProcessor) outputTarget;
                                                int frameWidth = Math.round(outputWidth * outputScale);
                                                int frameHeight = Math.round(outputHeight * outputScale);
                                                int texture = outputTexId;
                                                float[] matrix = mvpMatrix;
                                                long frameTimestamp = lastTimestamp;
                                                TextureFrameCallback callback = surfaceProcessor.pusher;
                                                if (callback != null) {
                                                    callback.onTextureFrameCaptured(frameWidth, frameHeight, texture, matrix, frameTimestamp);
                                                }
                                            }
                                        }
                                        System.nanoTime();
                                        Frame.FrameListener frameListener = outputView;
                                        if (frameListener != null) {
                                            frameListener.onNewFrame(Frame.EMPTY);
                                        }
                                    }
                                    // The secondary encoder surface is created when first needed;
                                    // a failure is logged and, because the field stays null,
                                    // retried on the next output frame. It receives the output
                                    // texture with the same transform.
                                    if (secondaryView != null) {
                                        System.nanoTime();
                                        if (secondaryEncoder == null) {
                                            Surface surface = secondaryView.getSurface();
                                            if (surface != null) {
                                                try {
                                                    secondaryEncoder = new FrameBuffer(eglCore, surface, false);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    FileLogger.logMessage("CREATE SURFACE",
                                                            "Exception : " + e.getMessage() + ", stack trace : "
                                                            + Log.getStackTraceString(new Throwable()));
                                                }
                                            }
                                        }
                                        System.nanoTime();
                                        FrameBuffer encoder = secondaryEncoder;
                                        if (encoder != null) {
                                            encoder.makeCurrent();
                                            System.nanoTime();
                                            clearScreen();
                                            GLES20.glBindFramebuffer(36160, 0);
                                            GLES20.glViewport(0, 0, width, height);
                                            float angle = isRotated ? cameraManager.visible ? 90 : 270 : defaultAngle;
                                            setTransform(previewScale, angle);
                                            mainRenderer.draw(outputTexId, mvpMatrix, fullRectDrawable, null, null);
                                            System.nanoTime();
                                            secondaryEncoder.setPresentationTime(System.nanoTime());
                                            secondaryEncoder.swapBuffers();
                                            System.nanoTime();
                                            System.nanoTime();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the handler once, with double-checked locking on this object. While the thread is
     * alive it waits in 100 ms steps until run publishes renderLooper, and run's notifyAll wakes
     * it sooner; if the thread is not alive the handler gets a null Looper.
     */
    public CameraEncoderHandler getRenderHandler() {
        if (renderHandler == null) {
            synchronized (this) {
                if (renderHandler == null) {
                    Looper looper;
                    if (!isAlive()) {
                        looper = null;
                    } else {
                        synchronized (this) {
                            while (isAlive() && renderLooper == null) {
                                try {
                                    wait(100L);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                        looper = renderLooper;
                    }
                    renderHandler = new CameraEncoderHandler(this, looper);
                }
            }
        }
        return renderHandler;
    }

    /**
     * Full-screen quad with the texture centre-cropped to the area's aspect; rotation an odd
     * multiple of 90 inverts the source aspect. Example: area 1080x1920 and source 1280x720 give
     * fitted width round(1920 x 1.7778) = 3413 > 1080, so left = (1 - 1080/3413)/2, about 0.342,
     * and right about 0.658.
     */
    public final Drawable2d createAspectDrawable(int areaWidth, int areaHeight, int srcWidth, int srcHeight, int rotation, boolean flipX, boolean flipY) {
        RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        float aspect = (float) srcWidth / srcHeight;
        int fittedWidth = Math.round(areaHeight * (rotation % 180 != 0 ? 1.0F / aspect : aspect));
        if (fittedWidth > areaWidth) {
            texRect.right = 1.0F - (texRect.left = (1.0F - (float) areaWidth / fittedWidth) / 2.0F);
        } else if (fittedWidth < areaWidth) {
            texRect.top = 1.0F - (texRect.bottom = (1.0F - (float) fittedWidth / areaWidth) / 2.0F);
        }
        return Drawable2d.createCustomRect(new RectF(-1.0F, 1.0F, 1.0F, -1.0F), texRect, flipX, flipY, null, srcWidth, srcHeight);
    }

    /**
     * Places one slot of layoutSpec: renderMode2 4 reads listA and windowA, other modes listB and
     * windowB. Window x and y in 0..1 become NDC as x x 2 - 1 and 1 - y x 2, and unitY converts
     * rect heights into NDC. Only slot 0 while isFlipped shows the whole texture in a fitted rect;
     * other slots crop the texture. An out-of-range slot or a missing spec returns null.
     */
    public final Drawable2d createPreviewDrawable(int areaWidth, int areaHeight, int srcWidth, int srcHeight, int slot, int rotation,
                                                  boolean flipX, boolean flipY) {
        LayoutSpec spec = layoutSpec;
        Drawable2d drawable = null;
        if (spec == null) {
            return null;
        }
        int mode = renderMode2;
        boolean fullTexture = true;
        if (mode == 4) {
            if (!isFlipped || slot != 0) {
                fullTexture = false;
            }
            if (spec != null) {
                List<CanvasRect> rects = spec.listA;
                if (rects != null && slot < rects.size() && slot >= 0) {
                    WindowRect window = spec.windowA;
                    float windowLeft = window.x * 2.0F + -1.0F;
                    float windowTop = 1.0F - window.y * 2.0F;
                    float aspect = window.aspect;
                    // Example: area 1080x1920 with window aspect 0.5625 gives unitY = 1080 /
                    // 0.5625 / 1920 x 2 = 2, the same scale as x.
                    float unitY = areaWidth / aspect / areaHeight * 2.0F;
                    float scale = window.scale;
                    float scaleRatio = scale / aspect;
                    CanvasRect rect = spec.listA.get(slot);
                    if (fullTexture) {
                        rect = Beam9DimensUtils.fitRect(rect, scale, scaleRatio, srcWidth, srcHeight);
                    }
                    float left = rect.x * 2.0F + windowLeft;
                    float right = rect.width * 2.0F + left;
                    float top = windowTop - rect.y * unitY;
                    float bottom = top - rect.height * unitY;
                    drawable = Drawable2d.createCustomRect(new RectF(left, top, right, bottom),
                            fullTexture ? new RectF(0.0F, 1.0F, 1.0F, 0.0F)
                            : Beam9DimensUtils.cropTexRect(rect.width * scale, rect.height * scaleRatio, srcWidth, srcHeight, 0), flipX, false, null,
                            srcWidth, srcHeight);
                }
            }
            return drawable;
        }
        if (!isFlipped || slot != 0) {
            fullTexture = false;
        }
        if (spec != null) {
            List<CanvasRect> rects = spec.listB;
            if (rects != null && slot < rects.size() && slot >= 0) {
                WindowRect window = spec.windowB;
                float windowLeft = window.x * 2.0F + -1.0F;
                float windowTop = 1.0F - window.y * 2.0F;
                float scale = window.scale;
                // Here rect x and width are measured in window-scale units, so unitX = scale x 2
                // rather than 2 as in the renderMode2 4 branch.
                float unitX = scale * 2.0F;
                float areaWidthF = areaWidth;
                float aspect = window.aspect;
                float unitY = areaWidthF / aspect / areaHeight * 2.0F;
                float scaledWidthF = areaWidthF * scale;
                float scaledHeightF = scaledWidthF / aspect;
                CanvasRect rect = spec.listB.get(slot);
                if (fullTexture) {
                    rect = Beam9DimensUtils.fitRect(rect, scaledWidthF, scaledHeightF, srcWidth, srcHeight);
                }
                float left = rect.x * unitX + windowLeft;
                float right = rect.width * unitX + left;
                float top = windowTop - rect.y * unitY;
                float bottom = top - rect.height * unitY;
                drawable = Drawable2d.createCustomRect(new RectF(left, top, right, bottom),
                        fullTexture ? new RectF(0.0F, 1.0F, 1.0F, 0.0F)
                        : Beam9DimensUtils.cropTexRect(rect.width * scaledWidthF, rect.height * scaledHeightF, srcWidth, srcHeight, 0), flipX, false, null,
                        srcWidth, srcHeight);
            }
        }
        return drawable;
    }

    /**
     * Builds one of two side-by-side panes, pane 0 left and pane 1 right, each as tall as a 9:16
     * box half the display wide. With dynamicStickers and an animator, the divider moves over time
     * and the texture is cropped to the pane's current aspect; otherwise the panes are fixed
     * halves. It writes AnimState fields, so the order of pane calls per frame matters.
     */
    public final Drawable2d createAnimatedDrawable(int width, int height, int pane, boolean flipX, boolean flipY) {
        RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
        float widthF = width;
        float heightF = height;
        float density = densityScale;
        glCamera.getWidth();
        float unitY = 2.0F / glCamera.getHeight();
        // Box height: half the display width in whole dp, times 16/9, converted back to pixels
        // below. Example: width 1080 with both densities 3 gives 180 dp, then 320 dp, then 960 px,
        // starting below PanelRects.topOffset.
        float boxHeight = (int) (glCamera.getWidth() * 184.0F / 368.0F / displayMetrics.density) * 16.0F / 9.0F;
        posRect.bottom = (posRect.top = 1.0F - PanelRects.topOffset * unitY) - boxHeight * density * unitY;
        AnimState anim = stickerAnimator;
        if (dynamicStickers && anim != null) {
            RectF animRect;
            if (pane == 0) {
                animRect = anim.srcLayoutGray;
            } else {
                animRect = anim.dstLayoutGray;
            }
            long now = SystemClock.elapsedRealtime();
            float position = anim.pan;
            // anim.pan compared with AnimState.MIN_SIZE picks one of three cases: divider at
            // centre, left of it, or right of it. Direction 1 moves it left and direction 2 right,
            // at base per 1000 ms or 2 x base per 2000 ms with caps, and other directions return
            // it to centre; HALF_SIZE turns travel into an NDC shift.
            float base = AnimState.MIN_SIZE;
            if (position == base) {
                if (pane == 0) {
                    int phase = anim.direction;
                    if (phase == 1) {
                        float shift = Math.min((now - anim.animStart) * base / 1000.0F, base) / AnimState.HALF_SIZE;
                        animRect.left = -1.0F;
                        // Pane 0's aspect shrinks with its width: a shift of 0.5 gives (1 - 0.5) x
                        // 9/16 = 0.28125.
                        animRect.right = 0.0F - shift;
                        anim.aspectRatio = (1.0F - shift) * 9.0F / 16.0F;
                    } else if (phase == 2) {
                        float shift = Math.min((now - anim.animStart) * base / 1000.0F, base) / AnimState.HALF_SIZE;
                        animRect.left = -1.0F;
                        animRect.right = shift + 0.0F;
                        anim.aspectRatio = (shift + 1.0F) * 9.0F / 16.0F;
                    } else {
                        animRect.left = -1.0F;
                        animRect.right = 0.0F;
                        anim.aspectRatio = 0.5625F;
                    }
                } else {
                    int phase = anim.direction;
                    if (phase == 1) {
                        float delta = Math.min((now - anim.pauseTime) * base / 1000.0F, base);
                        float shift = delta / AnimState.HALF_SIZE;
                        animRect.left = 0.0F - shift;
                        animRect.right = 1.0F;
                        // Only pane 1 writes anim.pan, so pane 0, which only reads it, sees the
                        // value left by the last pane-1 call.
                        anim.pan -= delta;
                        float span = shift + 1.0F;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        // scale is pane 0's width over pane 1's width, (1 - shift)/(1 + shift);
                        // shift 0.5 gives 1/3.
                        anim.scale = (1.0F - shift) / span;
                        DebugLog.d("", "");
                    } else if (phase == 2) {
                        float delta = Math.min((now - anim.pauseTime) * base / 1000.0F, base);
                        float shift = delta / AnimState.HALF_SIZE;
                        animRect.left = shift + 0.0F;
                        animRect.right = 1.0F;
                        anim.pan += delta;
                        float span = 1.0F - shift;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        anim.scale = (shift + 1.0F) / span;
                        DebugLog.d("", "");
                    } else {
                        animRect.left = 0.0F;
                        animRect.right = 1.0F;
                        anim.pan = base;
                        anim.defaultAspectRatio = 0.5625F;
                        anim.scale = 1.0F;
                        DebugLog.d("", "");
                    }
                }
            } else if (position < base) {
                // pan below base means the divider sits left of centre by (base - pan)/HALF_SIZE;
                // direction 2 can carry it across centre, and other directions stop it at centre.
                if (pane == 0) {
                    int phase = anim.direction;
                    if (phase == 1) {
                        float delta = Math.min((now - anim.animStart) * base / 1000.0F, position);
                        float shift = (base - anim.pan + delta) / AnimState.HALF_SIZE;
                        animRect.left = -1.0F;
                        animRect.right = 0.0F - shift;
                        anim.aspectRatio = (1.0F - shift) * 9.0F / 16.0F;
                    } else if (phase == 2) {
                        float elapsed = now - anim.animStart;
                        float range = base * 2.0F;
                        float delta = Math.min(elapsed * range / 2000.0F, range - position);
                        animRect.left = -1.0F;
                        float current = delta + anim.pan;
                        if (current > base) {
                            float shift = (current - base) / AnimState.HALF_SIZE;
                            animRect.right = shift + 0.0F;
                            anim.aspectRatio = (shift + 1.0F) * 9.0F / 16.0F;
                        } else {
                            float shift = (base - current) / AnimState.HALF_SIZE;
                            animRect.right = 0.0F - shift;
                            anim.aspectRatio = (1.0F - shift) * 9.0F / 16.0F;
                        }
                    } else {
                        float delta = Math.min(base * 2.0F * (now - anim.animStart) / 2000.0F, base - position);
                        animRect.left = -1.0F;
                        float current = delta + anim.pan;
                        if (current < base) {
                            float shift = (base - current) / AnimState.HALF_SIZE;
                            animRect.right = 0.0F - shift;
                            anim.aspectRatio = (1.0F - shift) * 9.0F / 16.0F;
                        } else {
                            animRect.right = 0.0F;
                            anim.aspectRatio = 0.5625F;
                        }
                    }
                } else {
                    int phase = anim.direction;
                    if (phase == 1) {
                        float delta = Math.min((now - anim.pauseTime) * base / 1000.0F, position);
                        float current = anim.pan;
                        float shift = (base - current + delta) / AnimState.HALF_SIZE;
                        animRect.left = 0.0F - shift;
                        animRect.right = 1.0F;
                        anim.pan = current - delta;
                        float span = shift + 1.0F;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        anim.scale = (1.0F - shift) / span;
                        DebugLog.d("", "");
                    } else if (phase == 2) {
                        float elapsed = now - anim.pauseTime;
                        float range = base * 2.0F;
                        float current = Math.min(elapsed * range / 2000.0F, range - position) + anim.pan;
                        if (current > base) {
                            float shift = (current - base) / AnimState.HALF_SIZE;
                            animRect.left = shift + 0.0F;
                            float span = 1.0F - shift;
                            anim.defaultAspectRatio = span * 9.0F / 16.0F;
                            anim.scale = (shift + 1.0F) / span;
                        } else {
                            float shift = (base - current) / AnimState.HALF_SIZE;
                            animRect.left = 0.0F - shift;
                            float span = shift + 1.0F;
                            anim.defaultAspectRatio = span * 9.0F / 16.0F;
                            anim.scale = (1.0F - shift) / span;
                        }
                        animRect.right = 1.0F;
                        anim.pan = current;
                        DebugLog.d("", "");
                    } else {
                        float current = Math.min(base * 2.0F * (now - anim.pauseTime) / 2000.0F, base - position) + anim.pan;
                        if (current < base) {
                            float shift = (base - current) / AnimState.HALF_SIZE;
                            animRect.left = 0.0F - shift;
                            float span = shift + 1.0F;
                            anim.defaultAspectRatio = span * 9.0F / 16.0F;
                            anim.scale = (1.0F - shift) / span;
                        } else {
                            animRect.left = 0.0F;
                            anim.defaultAspectRatio = 0.5625F;
                            anim.scale = 1.0F;
                        }
                        animRect.right = 1.0F;
                        anim.pan = current;
                        DebugLog.d("", "");
                    }
                }
            } else if (pane == 0) {
                int phase = anim.direction;
                if (phase == 1) {
                    float delta = Math.min(base * 2.0F * (now - anim.animStart) / 2000.0F, position);
                    animRect.left = -1.0F;
                    float current = anim.pan - delta;
                    if (current > base) {
                        float shift = (current - base) / AnimState.HALF_SIZE;
                        animRect.right = shift + 0.0F;
                        anim.aspectRatio = (shift + 1.0F) * 9.0F / 16.0F;
                    } else {
                        float shift = (base - current) / AnimState.HALF_SIZE;
                        animRect.right = 0.0F - shift;
                        anim.aspectRatio = (1.0F - shift) * 9.0F / 16.0F;
                    }
                } else if (phase == 2) {
                    float elapsed = now - anim.animStart;
                    float range = base * 2.0F;
                    float delta = Math.min(elapsed * range / 2000.0F, range - position);
                    float shift = (anim.pan - base + delta) / AnimState.HALF_SIZE;
                    animRect.left = -1.0F;
                    animRect.right = shift + 0.0F;
                    anim.aspectRatio = (shift + 1.0F) * 9.0F / 16.0F;
                } else {
                    float delta = Math.min(base * 2.0F * (now - anim.animStart) / 2000.0F, position - base);
                    animRect.left = -1.0F;
                    float current = anim.pan - delta;
                    if (current > base) {
                        float shift = (current - base) / AnimState.HALF_SIZE;
                        animRect.right = shift + 0.0F;
                        anim.aspectRatio = (shift + 1.0F) * 9.0F / 16.0F;
                    } else {
                        animRect.right = 0.0F;
                        anim.aspectRatio = 0.5625F;
                    }
                }
            } else {
                int phase = anim.direction;
                if (phase == 1) {
                    float delta = Math.min(base * 2.0F * (now - anim.pauseTime) / 2000.0F, position);
                    float current = anim.pan - delta;
                    if (current > base) {
                        float shift = (current - base) / AnimState.HALF_SIZE;
                        animRect.left = shift + 0.0F;
                        float span = 1.0F - shift;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        anim.scale = (shift + 1.0F) / span;
                    } else {
                        float shift = (base - current) / AnimState.HALF_SIZE;
                        animRect.left = 0.0F - shift;
                        float span = shift + 1.0F;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        anim.scale = (1.0F - shift) / span;
                    }
                    animRect.right = 1.0F;
                    anim.pan = current;
                    DebugLog.d("", "");
                } else if (phase == 2) {
                    float elapsed = now - anim.pauseTime;
                    float range = base * 2.0F;
                    float delta = Math.min(elapsed * range / 2000.0F, range - position);
                    float current = anim.pan;
                    float shift = (current - base + delta) / AnimState.HALF_SIZE;
                    animRect.left = shift + 0.0F;
                    animRect.right = 1.0F;
                    anim.pan = current + delta;
                    float span = 1.0F - shift;
                    anim.defaultAspectRatio = span * 9.0F / 16.0F;
                    anim.scale = (shift + 1.0F) / span;
                    DebugLog.d("", "");
                } else {
                    float delta = Math.min(base * 2.0F * (now - anim.pauseTime) / 2000.0F, position - base);
                    float current = anim.pan - delta;
                    if (current > base) {
                        float shift = (current - base) / AnimState.HALF_SIZE;
                        animRect.left = shift + 0.0F;
                        float span = 1.0F - shift;
                        anim.defaultAspectRatio = span * 9.0F / 16.0F;
                        anim.scale = (shift + 1.0F) / span;
                    } else {
                        animRect.left = 0.0F;
                        anim.defaultAspectRatio = 0.5625F;
                        anim.scale = 1.0F;
                    }
                    animRect.right = 1.0F;
                    anim.pan = current;
                    DebugLog.d("", "");
                }
            }
            // Each pane restarts its own clock, so the next call measures only the time since this
            // one; pane 1 also posts a StateNotifier with the updated state to the main thread.
            if (pane == 0) {
                anim.animStart = now;
            } else {
                anim.pauseTime = now;
                MainHandler.post(new StateNotifier(anim));
            }
            posRect.left = animRect.left;
            posRect.right = animRect.right;
            RectF cropRect;
            // Centre-crops the texture to the pane's aspect. Example: a 720x1280 source in a pane
            // at 0.28125 is relatively wider, so left = (720 - 0.28125 x 1280)/2/720 = 0.25 and
            // right = 0.75. A zero width or height skips the crop and falls through to the static
            // layout.
            if (width != 0 && height != 0) {
                if (pane == 0) {
                    cropRect = anim.srcLayoutFull;
                } else {
                    cropRect = anim.dstLayoutFull;
                }
                float aspect = widthF * 1.0F / heightF;
                if (pane == 0) {
                    float ratio = anim.aspectRatio;
                    if (aspect == ratio) {
                        cropRect.left = 0.0F;
                        cropRect.top = 1.0F;
                        cropRect.right = 1.0F;
                        cropRect.bottom = 0.0F;
                    } else if (aspect > ratio) {
                        float inset = cropRect.left = (widthF - ratio * heightF) / 2.0F / widthF;
                        cropRect.top = 1.0F;
                        cropRect.right = 1.0F - inset;
                        cropRect.bottom = 0.0F;
                    } else {
                        cropRect.left = 0.0F;
                        cropRect.top = 1.0F - (cropRect.bottom = (heightF - widthF / ratio) / 2.0F / heightF);
                        cropRect.right = 1.0F;
                    }
                } else {
                    float ratio = anim.defaultAspectRatio;
                    if (aspect == ratio) {
                        cropRect.left = 0.0F;
                        cropRect.top = 1.0F;
                        cropRect.right = 1.0F;
                        cropRect.bottom = 0.0F;
                    } else if (aspect > ratio) {
                        float inset = cropRect.left = (widthF - ratio * heightF) / 2.0F / widthF;
                        cropRect.top = 1.0F;
                        cropRect.right = 1.0F - inset;
                        cropRect.bottom = 0.0F;
                    } else {
                        cropRect.left = 0.0F;
                        cropRect.top = 1.0F - (cropRect.bottom = (heightF - widthF / ratio) / 2.0F / heightF);
                        cropRect.right = 1.0F;
                    }
                }
            } else {
                cropRect = null;
            }
            if (cropRect != null) {
                texRect.left = cropRect.left;
                texRect.right = cropRect.right;
                texRect.bottom = cropRect.bottom;
                texRect.top = cropRect.top;
                return Drawable2d.createCustomRect(posRect, texRect, flipX, flipY, null, width, height);
            }
        }
        // Static layout: pane 0 is the left half with the texture cropped to a half-width 9:16
        // box, pane 1 the right half with a fixed vertical crop.
        if (pane == 0) {
            posRect.left = -1.0F;
            posRect.right = 0.0F;
            texRect = computeCropRect(glCamera.getWidth() / 2.0F, glCamera.getWidth() / 2.0F * 16.0F / 9.0F, width, height, 0);
        } else {
            posRect.left = 0.0F;
            posRect.right = 1.0F;
            texRect.top = 1.0F - (texRect.bottom = (heightF - 654.2222F * heightF / 640.0F) / heightF / 2.0F);
        }
        return Drawable2d.createCustomRect(posRect, texRect, flipX, flipY, null, width, height);
    }

    /**
     * Builds one cell of a two-column grid below the PanelHelper offset; each column is half the
     * display wide and 4/3 of that tall, split into upper and lower cells. Slot 0 is top-left and
     * 1 bottom-left, with mirrorLayout doubling slot 0 and dropping slot 1. Slot 2 is top-right
     * and 3 bottom-right: layoutMode 3 doubles slot 2 and drops 3, layoutMode 2 drops 2 and
     * doubles 3. Dropped or unknown slots return null, and the texture is centre-cropped to the
     * cell.
     */
    public final Drawable2d createBlurDrawable(int srcWidth, int srcHeight, int slot, boolean flipX, boolean flipY) {
        new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
        float halfWidth = glCamera.getWidth() / 2;
        float boxHeight = 4.0F * halfWidth / 3.0F;
        // Example: a 1080x1920 display gives halfWidth 540 and a column 720 px tall, so a full
        // column spans 0.75 in NDC and a single cell 0.375.
        float topMargin = (float) PanelHelper.getBaseOffset() / glCamera.getHeight() * 2.0F;
        float halfSpan = boxHeight / glCamera.getHeight() / 2.0F * 2.0F;
        float fullSpan = boxHeight / glCamera.getHeight() * 2.0F;
        glCamera.getWidth();
        int cropHeight;
        if (slot != 0) {
            if (slot == 1 && !mirrorLayout) {
                posRect.left = -1.0F;
                posRect.right = 0.0F;
                float top = 1.0F - topMargin;
                posRect.top = top - halfSpan;
                posRect.bottom = top - fullSpan;
                cropHeight = (int) boxHeight / 2;
            } else {
                int mode;
                if (slot == 2 && (mode = layoutMode) != 2) {
                    posRect.left = 0.0F;
                    posRect.right = 1.0F;
                    if (mode == 3) {
                        posRect.bottom = (posRect.top = 1.0F - topMargin) - fullSpan;
                        cropHeight = (int) boxHeight;
                    } else {
                        posRect.bottom = (posRect.top = 1.0F - topMargin) - halfSpan;
                        cropHeight = (int) boxHeight / 2;
                    }
                } else {
                    int currentMode;
                    if (slot != 3 || (currentMode = layoutMode) == 3) {
                        return null;
                    }
                    posRect.left = 0.0F;
                    posRect.right = 1.0F;
                    if (currentMode == 2) {
                        posRect.bottom = (posRect.top = 1.0F - topMargin) - fullSpan;
                        cropHeight = (int) boxHeight;
                    } else {
                        float top = 1.0F - topMargin;
                        posRect.top = top - halfSpan;
                        posRect.bottom = top - fullSpan;
                        cropHeight = (int) boxHeight / 2;
                    }
                }
            }
        } else {
            posRect.left = -1.0F;
            posRect.right = 0.0F;
            if (!mirrorLayout) {
                posRect.bottom = (posRect.top = 1.0F - topMargin) - halfSpan;
                cropHeight = (int) boxHeight / 2;
            } else {
                posRect.bottom = (posRect.top = 1.0F - topMargin) - fullSpan;
                cropHeight = (int) boxHeight;
            }
        }
        return Drawable2d.createCustomRect(posRect, computeCropRect((int) halfWidth, cropHeight, srcWidth, srcHeight, 0), flipX, flipY, null, srcWidth, srcHeight);
    }

    /**
     * Chooses the quad builder for a sticker from preview mode, displayMode and, outside preview,
     * renderMode2; FaceData.index is the slot and FaceData.stride the rotation passed to
     * createPreviewDrawable. Returns null when nothing matches, for example index 0 in preview
     * with displayMode 0.
     */
    public final Drawable2d createDrawable(FaceData faceData, int width, int height) {
        if (isPreviewMode) {
            int mode = displayMode;
            if (mode == 8) {
                return createPreviewDrawable(width, height, faceData.width, faceData.height, faceData.index, faceData.stride, true, false);
            }
            if (mode == 6) {
                return createAnimatedDrawable(faceData.width, faceData.height, 1, true, false);
            }
            if (mode == 13) {
                return createBlurDrawable(faceData.width, faceData.height, faceData.index, false, false);
            }
            int index = faceData.index;
            if (index == 2) {
                return createFilterDrawable(faceData.width, faceData.height, 0, true, false);
            }
            if (index == 1) {
                return createStickerDrawable(faceData.width, faceData.height, 0, true, false);
            }
        } else {
            int mode = displayMode;
            if (mode == 8) {
                return createPreviewDrawable(width, height, faceData.width, faceData.height, faceData.index, faceData.stride, true, false);
            }
            if (mode == 6) {
                // renderMode2 4 with displayMode 6: index 0 fills the left half, 1 the right half,
                // and the texture is cropped vertically to 16:9 of its width. Example: a 1080x2400
                // source gives bottom (2400 - 1920)/2/2400 = 0.1 and top 0.9.
                if (renderMode2 == 4) {
                    int srcWidth = faceData.width;
                    int srcHeight = faceData.height;
                    int index = faceData.index;
                    int rotation = faceData.stride;
                    RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
                    RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
                    float srcWidthF = srcWidth;
                    float srcHeightF = srcHeight;
                    int rotationRemainder = rotation % 180;
                    posRect.top = 1.0F;
                    posRect.bottom = -1.0F;
                    if (index == 0) {
                        posRect.left = -1.0F;
                        posRect.right = 0.0F;
                    } else if (index == 1) {
                        posRect.left = 0.0F;
                        posRect.right = 1.0F;
                    }
                    texRect.top = 1.0F - (texRect.bottom = (srcHeightF - srcWidthF * 1.7777778F) / 2.0F / srcHeightF);
                    return Drawable2d.createCustomRect(posRect, texRect, true, false, null, srcWidth, srcHeight);
                }
                return createAnimatedDrawable(faceData.width, faceData.height, faceData.index, true, false);
            }
            if (mode == 13) {
                // renderMode2 4 with displayMode 13: the same slot rules as createBlurDrawable,
                // but the cells are screen quarters and halves, cropped from a box based on 174
                // dp.
                if (renderMode2 == 4) {
                    int srcWidth = faceData.width;
                    int srcHeight = faceData.height;
                    int index = faceData.index;
                    new RectF(0.0F, 1.0F, 1.0F, 0.0F);
                    RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
                    int boxSize = DisplayUtils.dpToPx(174.0F);
                    DisplayUtils.dpToPx(174.0F);
                    float halfBox = boxSize / 2;
                    float boxHeight = DisplayUtils.dpToPx(174.0F);
                    int cropHeight;
                    if (index == 0) {
                        posRect.left = -1.0F;
                        posRect.right = 0.0F;
                        if (!mirrorLayout) {
                            posRect.top = 1.0F;
                            posRect.bottom = 0.0F;
                            cropHeight = (int) boxHeight / 2;
                        } else {
                            posRect.top = 1.0F;
                            posRect.bottom = -1.0F;
                            cropHeight = (int) boxHeight;
                        }
                    } else if (index == 1 && !mirrorLayout) {
                        posRect.left = -1.0F;
                        posRect.right = 0.0F;
                        posRect.top = 0.0F;
                        posRect.bottom = -1.0F;
                        cropHeight = (int) boxHeight / 2;
                    } else {
                        int layout;
                        if (index == 2 && (layout = layoutMode) != 2) {
                            posRect.left = 0.0F;
                            posRect.right = 1.0F;
                            if (layout == 3) {
                                posRect.top = 1.0F;
                                posRect.bottom = -1.0F;
                                cropHeight = (int) boxHeight;
                            } else {
                                posRect.top = 1.0F;
                                posRect.bottom = 0.0F;
                                cropHeight = (int) boxHeight / 2;
                            }
                        } else {
                            if (index != 3) {
                                return null;
                            }
                            int currentLayout = layoutMode;
                            if (currentLayout == 3) {
                                return null;
                            }
                            posRect.left = 0.0F;
                            posRect.right = 1.0F;
                            if (currentLayout != 2) {
                                posRect.top = 0.0F;
                                posRect.bottom = -1.0F;
                                cropHeight = (int) boxHeight / 2;
                            } else {
                                posRect.top = 1.0F;
                                posRect.bottom = -1.0F;
                                cropHeight = (int) boxHeight;
                            }
                        }
                    }
                    return Drawable2d.createCustomRect(posRect, computeCropRect((int) halfBox, cropHeight, srcWidth, srcHeight, 0), false, false, null,
                            srcWidth, srcHeight);
                }
                return createBlurDrawable(faceData.width, faceData.height, faceData.index, false, false);
            }
            int index = faceData.index;
            if (index == 2) {
                // renderMode2 4 uses fixed screen positions for indices 2 and 1, cropping the
                // texture to a 31:43 shape.
                if (renderMode2 == 4) {
                    int srcWidth = faceData.width;
                    int srcHeight = faceData.height;
                    new RectF(0.0F, 1.0F, 1.0F, 0.0F);
                    RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
                    posRect.top = 0.23958333F;
                    posRect.bottom = -0.20833333F;
                    posRect.right = 0.962963F;
                    posRect.left = 0.37962967F;
                    return Drawable2d.createCustomRect(posRect, computeCropRect(31.0F, 43.0F, srcWidth, srcHeight, 0), true, false, null, srcWidth,
                            srcHeight);
                }
                return createFilterDrawable(faceData.width, faceData.height, 0, true, false);
            }
            if (index == 1) {
                if (renderMode2 == 4) {
                    int srcWidth = faceData.width;
                    int srcHeight = faceData.height;
                    new RectF(0.0F, 1.0F, 1.0F, 0.0F);
                    RectF posRect = new RectF(-1.0F, 1.0F, 1.0F, -1.0F);
                    posRect.top = 0.65625F;
                    posRect.bottom = 0.20833334F;
                    posRect.right = 0.9259259F;
                    posRect.left = 0.3425926F;
                    return Drawable2d.createCustomRect(posRect, computeCropRect(31.0F, 43.0F, srcWidth, srcHeight, 0), true, false, null, srcWidth,
                            srcHeight);
                }
                return createStickerDrawable(faceData.width, faceData.height, 0, true, false);
            }
            if (index == 0) {
                return createAspectDrawable(width, height, faceData.width, faceData.height, 0, true, false);
            }
        }
        return null;
    }

    /**
     * Centre-crops a texture to a target box: the source is scaled to the target height and the
     * overflowing dimension is trimmed equally on both sides. Example: target 540x720 and source
     * 720x1280 give fitted width round(720 x 0.5625) = 405 < 540, so bottom = (1 - 405/540)/2 =
     * 0.125 and top = 0.875.
     */
    public final RectF computeCropRect(float targetWidth, float targetHeight, int srcWidth, int srcHeight, int rotation) {
        RectF cropRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        float aspect = (float) srcWidth / srcHeight;
        float fittedWidth = Math.round(targetHeight * (rotation % 180 != 0 ? 1.0F / aspect : aspect));
        if (fittedWidth > targetWidth) {
            cropRect.right = 1.0F - (cropRect.left = (1.0F - targetWidth / fittedWidth) / 2.0F);
        } else if (fittedWidth < targetWidth) {
            cropRect.top = 1.0F - (cropRect.bottom = (1.0F - fittedWidth / targetWidth) / 2.0F);
        }
        return cropRect;
    }

    /**
     * Places the sticker box, 0.75 x size wide and size tall in dp, from the left or right and top
     * or bottom margins. With the defaults, density 3 and a 1080x1920 display, left is -0.944,
     * right -0.353, top 0.269 and bottom -0.175. Sources narrower than 0.7 lose 12.5% at top and
     * bottom.
     */
    public final Drawable2d createStickerDrawable(int srcWidth, int srcHeight, int rotation, boolean flipX, boolean flipY) {
        float density = densityScale;
        float aspect = (float) srcWidth / srcHeight;
        if (rotation % 180 != 0) {
            aspect = 1.0F / aspect;
        }
        float boxWidth = stickerPosition.size * 0.75F;
        float unitX = 2.0F / glCamera.getWidth();
        float unitY = 2.0F / glCamera.getHeight();
        RectF posRect = new RectF();
        StickerLayout layout = stickerPosition;
        if (layout.alignLeft) {
            posRect.right = boxWidth * density * unitX + (posRect.left = layout.marginX * density * unitX + -1.0F);
        } else {
            posRect.left = (posRect.right = 1.0F - layout.marginX * density * unitX) - boxWidth * density * unitX;
        }
        if (layout.alignTop) {
            posRect.bottom = (posRect.top = 1.0F - layout.marginY * density * unitY) - layout.size * density * unitY;
        } else {
            float bottom = posRect.bottom = layout.marginY * density * unitY + -1.0F;
            posRect.top = layout.size * density * unitY + bottom;
        }
        RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        if (aspect < 0.7) {
            texRect.bottom = 0.125F;
            texRect.top = 1.0F - 0.125F;
        }
        return Drawable2d.createCustomRect(posRect, texRect, flipX, flipY, null, srcWidth, srcHeight);
    }

    /**
     * Same box as createStickerDrawable but one box height plus 4 dp further down, so it sits just
     * below the sticker box in both alignments.
     */
    public final Drawable2d createFilterDrawable(int srcWidth, int srcHeight, int rotation, boolean flipX, boolean flipY) {
        float density = densityScale;
        float aspect = (float) srcWidth / srcHeight;
        if (rotation % 180 != 0) {
            aspect = 1.0F / aspect;
        }
        float boxWidth = stickerPosition.size * 0.75F;
        float unitX = 2.0F / glCamera.getWidth();
        float unitY = 2.0F / glCamera.getHeight();
        RectF posRect = new RectF();
        StickerLayout layout = stickerPosition;
        if (layout.alignLeft) {
            posRect.right = boxWidth * density * unitX + (posRect.left = layout.marginX * density * unitX + -1.0F);
        } else {
            posRect.left = (posRect.right = 1.0F - layout.marginX * density * unitX) - boxWidth * density * unitX;
        }
        if (layout.alignTop) {
            float margin = layout.marginY;
            float size = layout.size;
            posRect.bottom = (posRect.top = 1.0F - (margin + size + 4.0F) * density * unitY) - size * density * unitY;
        } else {
            float margin = layout.marginY;
            float size = layout.size;
            posRect.top = size * density * unitY + (posRect.bottom = (margin - size - 4.0F) * density * unitY + -1.0F);
        }
        RectF texRect = new RectF(0.0F, 1.0F, 1.0F, 0.0F);
        if (aspect < 0.7) {
            texRect.bottom = 0.125F;
            texRect.top = 1.0F - 0.125F;
        }
        return Drawable2d.createCustomRect(posRect, texRect, flipX, flipY, null, srcWidth, srcHeight);
    }

    /**
     * Clearing outputEnabled re-opens the output path in renderFrame, which sends frames only
     * while outputEnabled is false.
     */
    public void resetRecording() {
        cameraManager.outputEnabled = false;
    }

    @Override
    public void run() {
        // -8 is the priority Android names THREAD_PRIORITY_URGENT_DISPLAY.
        android.os.Process.setThreadPriority(-8);
        if (renderConfig == null) {
            renderConfig = new FilterChain();
        }
        if (renderMode2 != 3) {
            if (!CommonsSDK.isMainBuild() && !CommonsSDK.isLiteBuild() && !CommonsSDK.isTestBuild() && !CommonsSDK.isProBuild() && !CommonsSDK.isBetaBuild()) {
                boolean debug = CommonsSDK.isDebug;
            }
        } else {
            int mode = renderMode;
            // renderMode 1 or 2 chooses beauty 1, the scene filter, and other modes beauty 2;
            // mirrorCamera false turns beauty off.
            int beauty = mode == 1 || mode == 2 ? 1 : 2;
            setFilter(98, !mirrorCamera ? 0 : beauty);
        }
        Looper.prepare();
        // If the EGL context cannot be created, the failure is reported with -3 and the Looper
        // still starts, so callers waiting in getRenderHandler are released.
        try {
            eglCore = new EglCore(null, 1);
        } catch (Exception e) {
            e.printStackTrace();
            CameraEncoder encoder = cameraManager;
            if (encoder != null) {
                encoder.reportInitError(-3);
            }
        }
        // Publishes the Looper and wakes getRenderHandler callers waiting on this object.
        synchronized (this) {
            renderLooper = Looper.myLooper();
            notifyAll();
        }
        AppUtils.logErrorWithTag("CE_RenderThread_publish", "CameraEncoder2() Thread Looper.loop() ");
        // Blocks until the Looper quits; the teardown below then runs on this thread, releasing
        // the secondary encoder, the output buffers, TextureManager's textures and the EGL core,
        // and drops cameraManager.
        Looper.loop();
        secondaryView = null;
        FrameBuffer encoder = secondaryEncoder;
        if (encoder != null) {
            encoder.release();
            secondaryEncoder = null;
        }
        releaseOutputBuffers();
        TextureManager.InstanceHolder.INSTANCE.clear();
        EglCore core = eglCore;
        if (core != null) {
            core.release();
            eglCore.releaseContext();
            eglCore = null;
        }
        cameraManager = null;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Creates the drawer for ordinary 2D textures and the one for the camera's external texture,
     * and rebuilds defaultTexCoords from the configured size against the view size. Needs the GL
     * context current; renderFrame does nothing while externalRenderer is null.
     */
    public final void prepareGl() {
        int configHeight = cameraManager.getHeightFromConfig();
        defaultTexCoords = createTexCoordBuffer(cameraManager.getWidthFromConfig(), configHeight, viewWidth, viewHeight, false);
        mainRenderer = new GlDrawer(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
        externalRenderer = new GlDrawer(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        AppUtils.logErrorWithTag("CE_RenderThread_publish", "prepareGl end");
    }

    /**
     * Releases the display surface and the camera SurfaceTexture and, outside renderMode2 6, the
     * framebuffers, mask resources and both shader programs, setting surfaceReady to false.
     * Resetting lastTimestamp lets the first frame of a new SurfaceTexture through the 25 ms gate.
     * Each program is deleted in its own try block, so a failure on one still drops the other
     * drawer.
     */
    public void onSurfaceDestroyed() {
        FrameBuffer display = glCamera;
        if (display != null) {
            display.release();
            glCamera = null;
        }
        if (renderMode2 != 6) {
            eglCore.release();
        }
        cameraManager.surfaceAlive = false;
        SurfaceTexture texture = cameraSurfaceTexture;
        if (texture != null) {
            texture.release();
            cameraSurfaceTexture = null;
            lastTimestamp = 0L;
        }
        if (renderMode2 != 6) {
            releaseFrameBuffers(true, true);
            try {
                GlDrawer renderer = mainRenderer;
                if (renderer != null) {
                    Texture2dProgram program = renderer.program;
                    if (program != null) {
                        GLES20.glDeleteProgram(program.programHandle);
                        program.programHandle = -1;
                        renderer.program = null;
                    }
                    mainRenderer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                GlDrawer renderer = externalRenderer;
                if (renderer != null) {
                    Texture2dProgram program = renderer.program;
                    if (program != null) {
                        GLES20.glDeleteProgram(program.programHandle);
                        program.programHandle = -1;
                        renderer.program = null;
                    }
                    externalRenderer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceReady = false;
        }
        AppUtils.logErrorWithTag("CE_RenderThread_publish", "cameraSurfaceDestroyed end");
    }

    /**
     * Drops every cached quad so the next frame rebuilds them from the current layout fields; no
     * GL calls are made.
     */
    public final void clearDrawableCache() {
        drawableCache.clear();
        cachedDrawable = null;
    }

    /**
     * Deletes every sticker texture and drops all quads; textureTimestampMap is kept, and
     * updateStickerTextures overwrites its entries when it recreates the textures. Needs the GL
     * context current.
     */
    public void releaseTextureCache() {
        cachedDrawable = null;
        for (Map.Entry<String, Integer> entry : textureIdMap.entrySet()) {
            if (entry.getValue().intValue() > 0) {
                GLES20.glDeleteTextures(1, new int[]{entry.getValue().intValue()}, 0);
            }
        }
        textureIdMap.clear();
        drawableCache.clear();
    }

    /**
     * Builds texture coordinates from the default or horizontally mirrored set and narrows one
     * range. When the source scaled to the area width is taller than the area, the s values at
     * even indices shrink to [inset, 1 - inset], swapped when mirrored; otherwise the t values at
     * odd indices do. Example: area 1080x1920 and source 1920x1080 give fittedHeight 607.5, so
     * inset = (1 - 607.5/1920)/2, about 0.342.
     */
    public final FloatBuffer createTexCoordBuffer(int areaWidth, int areaHeight, int srcWidth, int srcHeight, boolean mirror) {
        float[] defaults = TexCoords.defaultCoords;
        int length = defaults.length;
        float[] coords = new float[length];
        if (mirror) {
            System.arraycopy(TexCoords.hMirrorCoords, 0, coords, 0, length);
        } else {
            System.arraycopy(defaults, 0, coords, 0, length);
        }
        float fittedHeight = (float) srcHeight / srcWidth * areaWidth;
        float areaHeightF = areaHeight;
        if (fittedHeight > areaHeightF) {
            float inset = (1.0F - areaHeightF / fittedHeight) / 2.0F;
            float outset = 1.0F - inset;
            if (mirror) {
                coords[0] = outset;
                coords[2] = inset;
                coords[4] = outset;
                coords[6] = inset;
            } else {
                coords[0] = inset;
                coords[2] = outset;
                coords[4] = inset;
                coords[6] = outset;
            }
        } else {
            float inset = (1.0F - fittedHeight / areaHeightF) / 2.0F;
            float outset = 1.0F - inset;
            coords[1] = inset;
            coords[3] = inset;
            coords[5] = outset;
            coords[7] = outset;
        }
        FloatBuffer buffer = UiHelper.toFloatBuffer(ByteBuffer.allocateDirect(length * 4));
        ((Buffer) buffer.put(coords)).rewind();
        return buffer;
    }
}
