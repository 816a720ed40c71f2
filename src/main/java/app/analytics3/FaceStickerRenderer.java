/*
 * Runs face, heart-gesture and selfie-mask detection on camera preview frames in a background
 * thread, and uses the results to draw animated sticker frames and to drive beauty processing on
 * GL textures. onFrame copies each frame into cameraData under frameLock and wakes DetectThread.
 * That thread rotates landmarks and boxes into preview space and publishes them in the shared
 * faces field. On the GL thread, measure reads faces to draw sticker textures into a framebuffer,
 * getOffset passes landmarks and four beauty levels to LMAVShaderRuntime, and computeSize uploads
 * the latest selfie mask. Frames are accepted only after isSupported sets started and setPosition
 * has allocated cameraData.
 */
package app.analytics3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.AppRuntime;
import app.beam.util.AppEnvironment;
import app.camera.FaceLayer;
import app.text.TextDecoder;
import facedata.FaceDataHandler;
import app.format.TextHelper;
import com.lorvirio.recordlib.service.glrecoder.gles.Drawable2d;
import app.logging.FileLogger;
import app.push3.PushNotificationManager;
import app.report4.AppUtils;
import app.texture.TextureManager;
import app.numfmt.ViewHelper;
import app.util4.Strings;
import sticker2.FaceDataCallback;
import sticker2.StateListener;
import sticker2.StickerPreloader;
import sticker2.StickerRenderer;
import sticker2.StickerView;
import glutil.GlShaders;
import tp.StickerTexture;
import unity.UnityPlayerManager;
import face.FaceConfig;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.show.pages.photo.camera.face.Accelerometer;
import com.hl.show.pages.photo.camera.face.LayoutItem;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.lorbenix.lmavshader.LMAVShaderRuntime;
import com.lorvirio.recordlib.service.glrecoder.filter.Rotation;
import com.lorvirio.recordlib.service.glrecoder.gles.Texture2dProgram;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.lorbenix.facesdk.FaceDetector;
import sg.lorbenix.facesdk.FaceInfo;
import sg.lorbenix.facesdk.HeartGestureDetector;
import sg.lorbenix.facesdk.SelfieMask;
import sg.lorbenix.facesdk.SelfieMaskDetector;

public class FaceStickerRenderer implements StickerView {
    /**
     * Loaded in the constructor and stays null when the context is null or loading throws;
     * DetectThread checks it each pass and drops it when the thread ends.
     */
    public FaceDetector faceDetector;
    public HeartGestureDetector heartDetector;
    /**
     * Sized in setPosition from the preview dimensions; onFrame drops any frame longer than this
     * buffer.
     */
    public byte[] cameraData;
    /**
     * Guards the hand-off of cameraData and dataReady between onFrame, DetectThread's wait, and
     * onDestroy's wake-up.
     */
    public final Object frameLock = new Object();
    /**
     * Set by onFrame and cleared by DetectThread, so several frames arriving during one detection
     * pass trigger only one further pass, on the latest data.
     */
    public boolean dataReady;
    /**
     * setPreviewSize stores the two preview dimensions swapped, and DetectThread swaps them back
     * when it reads them.
     */
    public int previewWidth = 800;
    public int previewHeight = 600;
    public boolean heartGestureEnabled;
    /**
     * A direct buffer reused across passes and reallocated only when its limit differs from the
     * length of cameraData.
     */
    public ByteBuffer detectBuffer;
    public boolean mirrored;
    public DetectThread detectThread;
    /**
     * Written by DetectThread and read by the GL-thread methods, which copy the reference into a
     * local before use so that one call sees a single list.
     */
    public List<FaceInfo> faces;
    public StickerBean sticker;
    public Rotation rotation;
    public StickerRenderer stickerRenderer;
    public Context context;
    public boolean started;
    public StateListener callback;
    public String logTag = TextDecoder.decode("", "");
    public SelfieMaskDetector selfieMaskDetector;
    public SelfieMask selfieMask;
    /**
     * Guards selfieMaskEnabled, selfieMask and maskReady between DetectThread and computeSize.
     */
    public final Object maskLock = new Object();
    public boolean selfieMaskEnabled;
    public boolean maskReady = false;
    public final List<Rect> heartRects = new ArrayList<>();

    public FaceLayer.FaceRectListener gestureListener;


    public LMAVShaderRuntime shaderRuntime;
    /**
     * Set through setScale and pushed to the shader runtime on each getOffset call.
     */
    public float smoothLevel = 0, whitenLevel = 0, enlargeLevel = 0, slimLevel = 0;
    /**
     * Within this class it is only reset, so the mapRect call in measure leaves face boxes
     * unchanged unless another class modifies this matrix.
     */
    public Matrix transformMatrix = new Matrix();
    public FaceDataCallback dataCallback = null;
    public boolean blendShapeEnabled = false;
    /**
     * One slot per face. getOffset writes at most the first two slots and passes the face count,
     * so the runtime knows how many slots hold data.
     */
    public float[][] landmarkPoints = new float[][]{null, null, null};

    public FaceLayer.FaceDetectListener listener;

    /**
     * errCode stays 0 on success, becomes -1 for a null context, and becomes -2 when model loading
     * throws. It is only logged, so callers must check the detector fields themselves.
     */
    public FaceStickerRenderer(Context context, FaceConfig config) {

        int errCode = 0;
        this.context = context;
        if (context == null) {
            errCode = -1;
        } else {
            try {
                // All three detectors load inside one try block. If a later load throws, the
                // detectors that loaded before it stay set and the rest stay null.
                faceDetector = FaceDetector.load(new File(AppEnvironment.getModelDir(), TextDecoder.decode("", "")), new File(AppEnvironment.getModelDir(), TextDecoder.decode("", "")), new File(AppEnvironment.getModelDir(), TextDecoder.decode("", "")), 2, true);
                // Applies the current blendShapeEnabled value, false unless setLocked already ran,
                // so the detector starts in the same state as this field.
                faceDetector.setBlendShapeEnabled(blendShapeEnabled);
                heartDetector = HeartGestureDetector.load(new File(AppEnvironment.getModelDir(), TextDecoder.decode("", "")), 1);
                selfieMaskDetector = SelfieMaskDetector.load(new File(AppEnvironment.getModelDir(), TextDecoder.decode("", "")));
            } catch (IOException e) {
                e.printStackTrace();
                errCode = -2;
            }
        }
        AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "") + errCode);
        // When both the files path and the cache path are empty, a shared NoOpListener is
        // installed as the notification holder. It is created once through double-checked locking
        // on its class.
        if (TextUtils.isEmpty(PushNotificationManager.getFilesPath()) && TextUtils.isEmpty(PushNotificationManager.getCachePath())) {
            if (NoOpListener.INSTANCE == null) {
                synchronized (NoOpListener.class) {
                    if (NoOpListener.INSTANCE == null) {
                        NoOpListener.INSTANCE = new NoOpListener();
                    }
                }
            }
            PushNotificationManager.pushNotificationHolder = NoOpListener.INSTANCE;
            PushNotificationManager.application = AppRuntime.application;
        }
    }

    @Override
    public void show() {
    }
    @Override
    public void hide() {
        // Applying an empty StickerBean clears what the renderer draws. Nulling sticker makes
        // measure skip drawing altogether.
        if (stickerRenderer != null) {
            StickerBean bean = new StickerBean();
            stickerRenderer.applySticker(bean);
        }
        sticker = null;
    }

    @Override
    public void setPosition(int x, int y) {
        // x and y are not used. The call resets the detection buffer, transform and faces, and
        // rebuilds the renderer for the current preview size.
        cameraData = new byte[ViewHelper.scale(previewWidth, previewHeight, 3, 2)];
        transformMatrix.reset();
        int w = previewWidth, h = previewHeight;
        faces = null;

        // Any existing renderer is released first, so each call produces a fresh renderer sized to
        // the current preview.
        if (stickerRenderer != null) {
            stickerRenderer.release();
            stickerRenderer = null;
        }
        if (stickerRenderer == null) {
            stickerRenderer = new StickerRenderer();
            // With a zero dimension, the new renderer gets no shape, program or projection, so it
            // cannot draw until this method runs again with a valid size.
            if (w != 0 && h != 0) {
                stickerRenderer.width = w;
                stickerRenderer.height = h;
                if (stickerRenderer.shape == null) {
                    stickerRenderer.shape = new Drawable2d(Drawable2d.Prefab.RECTANGLE);
                }
                if (stickerRenderer.program == null) {
                    stickerRenderer.program = new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D);
                }
                // The orthographic projection maps pixel coordinates straight to clip space. For a
                // 720-wide preview, x = 360 lands at the horizontal centre.
                android.opengl.Matrix.orthoM(stickerRenderer.projectionMatrix, 0, 0, w, 0, h, -1, 1);
            }
            stickerRenderer.callback = new OwnerCallback(this);
        }
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setStateListener(StateListener listener) {
        this.callback = listener;
    }

    @Override
    public boolean isSupported(Context context) {
        // started is set before the thread is created because DetectThread.run exits at once if
        // started is still false. Later calls return early, so only one thread starts.
        if (started) return true;
        started = true;
        if (detectThread == null) {
            detectThread = new DetectThread();
            detectThread.start();
        }
        return true;
    }

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setLocked(boolean locked) {
        // Blend-shape output is toggled here and applied to the detector at once when it has
        // loaded; the constructor reapplies the stored value.
        blendShapeEnabled = locked;
        if (faceDetector != null) faceDetector.setBlendShapeEnabled(locked);
    }

    @Override
    public void setMuted(boolean multiplier) {
        // DetectThread reads this flag on each pass that finds a face, to decide whether to run
        // heart-gesture detection.
        heartGestureEnabled = multiplier;
    }

    @Override
    public void setDataListener(FaceDataCallback faceDataCallback) {
        this.dataCallback = faceDataCallback;
    }

    @Override
    public void setScale(int what, float scale) {
        // Codes 1 to 4 select smooth, whiten, slim and enlarge; any other code is ignored.
        // getOffset sends the same numbers as composer node ids, so setScale(3, 0.5f) ends up as
        // node 3 at intensity 0.5.
        switch (what) {
            case 1:
                this.smoothLevel = scale;
                break;
            case 2:
                this.whitenLevel = scale;
                break;
            case 3:
                this.slimLevel = scale;
                break;
            case 4:
                this.enlargeLevel = scale;
                break;
        }
    }

    @Override
    public int measure(int width, int offset) {

        if (sticker != null) {                  // draw sticker
            List<FaceInfo> faces = this.faces;
            int faceCount = faces != null ? faces.size() : 0;
            if (faceCount > 0) {
                // At most two faces go to the renderer. With three detected faces, only faces 0
                // and 1 get boxes and landmarks.
                int maxFaceCount = 2;
                if (faceCount > maxFaceCount) {
                    faceCount = maxFaceCount;
                }
                ArrayList<RectF> faceRectss = new ArrayList<>();
                ArrayList<PointF[]> list = new ArrayList<>();
                for (int i = 0; i < faceCount; i++) {
                    Rect rect = faces.get(i).box;
                    Point[] landmarks = faces.get(i).landmarks;
                    RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                    PointF[] landmarksPointFs = toPointFs(landmarks);
                    transformMatrix.mapRect(rectF);
                    // Sized for 106 landmarks of two floats each, the same count toPointFs
                    // converts.
                    float[] points = new float[106 * 2];
                    for (int j = 0; j < landmarksPointFs.length; j++) {
                        points[j * 2] = landmarksPointFs[j].x;
                        points[j * 2 + 1] = landmarksPointFs[j].y;
                    }
                    transformMatrix.mapPoints(points);

                    faceRectss.add(rectF);
                    list.add(landmarksPointFs);
                }
                if (stickerRenderer != null) {
                    // When faces are present, the scale arguments are fixed at 1 and 1.
                    stickerRenderer.updateFaces(faceRectss, list, mirrored, 1, 1);
                }
            } else {
                if (stickerRenderer != null) {
                    // Without faces, the scale arguments come from the AppRuntime counts divided
                    // by fixed constants. A total count of 1080 gives a horizontal factor of 1.
                    stickerRenderer.updateFaces(null, null, mirrored,
                            AppRuntime.getTotalCount() / 1080f, AppRuntime.getMaxCount() / 1794f);
                }
            }
            // Draw sticker frame
            StickerRenderer renderer = stickerRenderer;
            if (renderer != null) {
                List<StickerRenderer.StickerLayout.StickerLayoutItem> layoutItems;
                List<LayoutItem> layoutItemInfos;
                List<StickerTexture> textures;
                // The layout is copied under the renderer's lock so that drawing works on a
                // snapshot. The method returns early when there is no sticker or layout, no items,
                // or a framebuffer id that is not positive.
                synchronized (renderer.lock) {
                    if (renderer.currentSticker == null ||
                            renderer.layout == null || offset <= 0 ||
                            renderer.layout.items == null || renderer.layout.items.size() <= 0) {
                        return width;
                    } else {
                        layoutItems = new ArrayList<>(renderer.layout.items);
                        Collections.copy(layoutItems, renderer.layout.items);
                        layoutItemInfos = renderer.layout.layoutItems;
                        textures = renderer.layout.textures;
                    }
                }

                GlShaders.checkGlError(Strings.resolve("", ""));
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offset);
                if (layoutItems.size() > 0) {

                    // textures and layoutItemInfos are read by the same index, so layoutItemInfos
                    // needs at least as many entries as textures.
                    for (int i = 0; i < textures.size(); i++) {
                        StickerTexture texture = textures.get(i);
                        LayoutItem layoutItem = layoutItemInfos.get(i);
                        // The cache key combines texture index and frame number. Texture 2 at
                        // frame 37 gives key 2037, so a frame number of 1000 or more would share a
                        // key with the next index.
                        int folderIndex = i * 1000;
                        int id = folderIndex + layoutItem.currentFrame;

                        int cachedId = -1;
                        // The texture cache is consulted and filled only on TextureManager's owner
                        // thread. On any other thread, every frame is decoded and uploaded again.
                        if (TextureManager.InstanceHolder.INSTANCE.isOwnerThread()) {
                            TextureManager.cache.get(id);
                            cachedId = TextureManager.textureIds.get(id, -1);
                        }
                        if (cachedId != -1) {
                            texture.textureId = cachedId;
                        } else {
                            // The frame file path is built from the renderer's base path and the
                            // item's folder name, then a separator, the frame number and a fixed
                            // suffix.
                            String path = TextHelper.newBuilderPair(renderer.basePath, layoutItem.folderName)
                                    .append(File.separator)
                                    .append(layoutItem.currentFrame)
                                    .append(Strings.resolve("", ""))
                                    .toString();

                            Bitmap bitmap = null;
                            try {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = false;
                                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

                                bitmap = LMBitmapHelper.decodeFile(path, opts);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A frame that fails to decode is skipped for this pass, so nothing is
                            // drawn for that texture index.
                            if (bitmap == null) {
                                continue;
                            }

                            // For pet-type stickers, the bitmap is redrawn onto a copy with
                            // StickerPreloader.cacheKey written over it. For a 400-pixel-high
                            // frame, the text is 100 pixels tall, its baseline is at y = 200, and
                            // it is right-aligned to the frame width.
                            if (renderer.currentSticker != null && StickerPreloader.PET_TYPE.equalsIgnoreCase(renderer.currentSticker.type)) {
                                Bitmap copyBitmap = null;

                                int h = bitmap.getHeight();
                                int w = bitmap.getWidth();
                                if (h > 0 && w > 0) {
                                    copyBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, w, h);
                                    Canvas canvas = new Canvas(copyBitmap);

                                    Paint paint = ChatHelper.createPaint(true);
                                    paint.setColor(Color.parseColor(Strings.resolve("", "")));
                                    paint.setTextSize(h / 4);
                                    paint.setStrokeWidth(9);
                                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                                    Rect rect = new Rect();
                                    paint.getTextBounds(StickerPreloader.cacheKey, 0, StickerPreloader.cacheKey.length(), rect);
                                    int widthY = rect.width();

                                    canvas.drawBitmap(bitmap, 0, 0, paint);
                                    canvas.drawText(StickerPreloader.cacheKey, w - widthY, h / 2, paint);
                                }

                                bitmap = copyBitmap;
                            }

                            // The byte size is taken before upload so it can be recorded in the
                            // cache alongside the texture id.
                            int bytes = bitmap.getByteCount();

                            int textureId = com.lorvirio.recordlib.service.glrecoder.filter.TextureLoader.loadBitmap(bitmap, -1, false);

                            // A failed upload clears the texture manager, logs the folder and
                            // frame, and ends the loop, so the remaining textures are not drawn in
                            // this pass.
                            if (textureId == -1) {
                                TextureManager.InstanceHolder.INSTANCE.clear();
                                FileLogger.logMessage(StickerRenderer.TAG, Strings.resolve("", "") + textureId + Strings.resolve("", "") + layoutItem.folderName + Strings.resolve("", "") + layoutItem.currentFrame);
                                AppRuntime.logFormatted(2008, 0,
                                        Strings.resolve("", "") + textureId + Strings.resolve("", "") + layoutItem.folderName + Strings.resolve("", "") + layoutItem.currentFrame);
                                break;
                            }

                            texture.textureId = textureId;
                            if (bytes > 0 && TextureManager.InstanceHolder.INSTANCE.isOwnerThread()) {
                                TextureManager.textureIds.put(id, textureId);
                                TextureManager.cache.put(id, bytes);
                            }
                        }

                        if (texture.textureId != -1) {
                            // A singleton value of 0 draws this texture once for every layout
                            // item, using each item's frame at the same index; any other value
                            // draws it only with the first item's frame.
                            if (layoutItem.singleton == 0) {
                                for (StickerRenderer.StickerLayout.StickerLayoutItem item : layoutItems) {
                                    if (item.frames != null && item.frames.size() > i) {
                                        StickerRenderer.StickerLayout.StickerFrame stickerFrame = item.frames.get(i);
                                        renderer.drawFrame(texture, stickerFrame);
                                    }
                                }
                            } else {
                                if (layoutItems.size() != 0 && layoutItems.get(0).frames != null && layoutItems.get(0).frames.size() > i) {
                                    StickerRenderer.StickerLayout.StickerFrame stickerFrame = layoutItems.get(0).frames.get(i);
                                    renderer.drawFrame(texture, stickerFrame);
                                }
                            }
                        }
                    }

                    // The detection status object is passed on only when isFaceDetected actually
                    // changes, not on every frame.
                    if (!renderer.detectStatus.isFaceDetected) {
                        renderer.detectStatus.isFaceDetected = true;
                        s40.g_2.c().m(renderer.detectStatus);
                    }
                } else {
                    if (renderer.detectStatus.isFaceDetected) {
                        renderer.detectStatus.isFaceDetected = false;
                        s40.g_2.c().m(renderer.detectStatus);
                    }
                }
                GlShaders.checkGlError(Strings.resolve("", ""));
            }
        }

        return width;
    }

    @Override
    public void onDestroy() {
        AppUtils.logErrorWithTag(logTag, TextDecoder.decode("", ""));
        if (detectThread != null) {
            detectThread.stopped = true;
            synchronized (frameLock) {
                try {
                    frameLock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            detectThread = null;
        }

        if (stickerRenderer != null) {
            stickerRenderer.release();
            stickerRenderer = null;
        }

        // The shader runtime is released only while it still reports itself valid.
        if (shaderRuntime != null) {
            if (!shaderRuntime.invalid()) {
                shaderRuntime.release();
            }
        }

        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
    }

    @Override
    public void onPause() {
        AppUtils.logErrorWithTag(logTag, TextDecoder.decode("", ""));
    }

    @Override
    public void onResume() {
        AppUtils.logErrorWithTag(logTag, TextDecoder.decode("", ""));
    }

    @Override
    public void applySticker(String key, StickerBean bean) {
        AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "") + key + TextDecoder.decode("", "") + bean);
        // Storing the bean is what enables drawing in measure. It is passed to the renderer only
        // when setPosition has already created one, and the result is only logged.
        this.sticker = bean;
        // The thread started here exits at once unless isSupported has already set started.
        if (detectThread == null) {
            detectThread = new DetectThread();
            detectThread.start();
        }

        boolean applyed = false;

        if (stickerRenderer != null) {
            AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "") + key + TextDecoder.decode("", "") + bean);
            applyed = stickerRenderer.applySticker(bean);
        }
        AppUtils.logErrorWithTag(TextDecoder.decode("", ""), TextDecoder.decode("", "") + key + TextDecoder.decode("", "") + bean + TextDecoder.decode("", "") + applyed);
    }

    @Override
    public void setCancelable(boolean z) {
        // Set under maskLock because DetectThread checks this flag while holding the same lock.
        synchronized (maskLock) {
            this.selfieMaskEnabled = z;
        }
    }

    @Override
    public void setPreviewSize(int width, int height) {
        // Stored swapped. setPreviewSize(1280, 720) gives previewWidth 720 and previewHeight 1280,
        // and DetectThread later uses w = 1280, h = 720.
        this.previewWidth = height;
        this.previewHeight = width;
    }

    @Override
    public void onFrame(byte[] bytes, boolean mirrored, Rotation rotation) {
        // Frames are ignored until isSupported has run. They are also ignored while cameraData is
        // null, that is, before setPosition.
        if (!started) return;
        this.mirrored = mirrored;
        this.rotation = rotation;
        if (cameraData != null) {
            synchronized (frameLock) {
                // Frames longer than the buffer are dropped without notice. Shorter ones overwrite
                // only their own length, so older bytes can remain past the end.
                if (bytes.length <= cameraData.length) {
                    System.arraycopy(bytes, 0, cameraData, 0, bytes.length);
                    dataReady = true;
                    try {
                        // notify wakes the single DetectThread waiting on frameLock.
                        frameLock.notify();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int computeSize(int width, int height) {

        // Waits at most 10 ms for DetectThread to produce a mask, then clears maskReady so the
        // next call waits for a newer one.
        synchronized (maskLock) {
            if (!maskReady) {
                try {
                    maskLock.wait(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            maskReady = false;
        }
        int maskResId = -1;
        if (selfieMask != null && selfieMaskEnabled) {
            System.currentTimeMillis();
            TextDecoder.decode("", "");
            // The texture id to upload into is the width argument. The method returns that id
            // after the upload, or -1 when the mask is disabled or none exists yet.
            maskResId = width;
            byte[] mask = new byte[selfieMask.width * selfieMask.height];
            selfieMask.buffer.position(0);
            selfieMask.buffer.get(mask);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskResId);
            // The mask is uploaded as a one-byte-per-pixel luminance texture of selfieMask.width
            // by selfieMask.height, read from position 0 of its buffer.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, selfieMask.width, selfieMask.height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, selfieMask.buffer.position(0));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            TextDecoder.decode("", "");
            System.currentTimeMillis();
            return maskResId;
        }
        return -1;
    }

    @Override
    public void setCallback(FaceLayer.FaceDetectListener callback) {
        listener = callback;
    }

    @Override
    public void setListener(FaceLayer.FaceRectListener callback) {
        gestureListener = callback;
    }

    @Override
    public int getOffset(int textureId, int format) {
        boolean available;
        // The runtime is created on the first call. If initialize returns non-zero, it is released
        // and this call returns the input texture; the object is kept, so later calls rely on
        // invalid() instead of initializing again.
        if (shaderRuntime == null) {
            shaderRuntime = new LMAVShaderRuntime();
            if (shaderRuntime.initialize() != 0) {
                AppUtils.logErrorWithTag(logTag, TextDecoder.decode("", ""));
                shaderRuntime.release();
                available = false;
            } else {
                AppUtils.logErrorWithTag(logTag, TextDecoder.decode("", ""));
                available = !shaderRuntime.invalid();
            }
        } else {
            available = !shaderRuntime.invalid();
        }
        if (available) {
            shaderRuntime.updateComposerNodeIntensity(1, smoothLevel);
            shaderRuntime.updateComposerNodeIntensity(2, whitenLevel);
            shaderRuntime.updateComposerNodeIntensity(3, slimLevel);
            shaderRuntime.updateComposerNodeIntensity(4, enlargeLevel);
            // Up to two faces' landmarks fill landmarkPoints slot by slot. With no faces, every
            // slot is cleared to null.
            List<FaceInfo> faces = this.faces;
            int faceCount = faces != null ? faces.size() : 0;
            int maxFaceCount = 2;
            if (faceCount > maxFaceCount) {
                faceCount = maxFaceCount;
            }
            if (faceCount > 0) {
                for (int i = 0; i < faceCount; i++) {
                    Point[] landmarks = faces.get(i).landmarks;
                    PointF[] points = toPointFs(landmarks);
                    float[] pointsf = new float[106 * 2];
                    for (int j = 0; j < points.length; j++) {
                        pointsf[j * 2] = points[j].x;
                        pointsf[j * 2 + 1] = points[j].y;
                    }
                    landmarkPoints[i] = pointsf;
                }
            } else {
                Arrays.fill(landmarkPoints, null);
            }
            // The processed texture id replaces the input. When the runtime is unavailable, the
            // input id is returned unchanged.
            textureId = shaderRuntime.processTexture(textureId, previewWidth, previewHeight, faceCount, landmarkPoints);
        }
        return textureId;
    }

    public final PointF[] toPointFs(Point[] landmarks) {
        // Converts exactly the first 106 landmarks. A shorter array throws
        // ArrayIndexOutOfBoundsException, and extra entries are ignored.
        PointF[] landmarksPointFs = new PointF[106];
        for (int j = 0; j < 106; j++) {
            landmarksPointFs[j] = new PointF();
            landmarksPointFs[j].x = landmarks[j].x;
            landmarksPointFs[j].y = landmarks[j].y;

        }
        return landmarksPointFs;
    }

    public class DetectThread extends Thread {
        /**
         * volatile so that onDestroy's write on another thread is seen by the loop check.
         */
        public volatile boolean stopped;

        {
            setName(TextDecoder.decode("", ""));
        }

        @Override
        public void run() {
            // started must already be true when the thread begins, otherwise it stops without
            // processing any frame.
            if (!started) {
                stopped = true;
                return;
            }
            while (!stopped) {
                synchronized (frameLock) {
                    // It waits only when no frame is pending, so a frame delivered between passes
                    // is not lost. A wake-up from onDestroy still runs one more pass before the
                    // loop sees stopped.
                    if (!dataReady) {
                        try {
                            frameLock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dataReady = false;
                }

                // Undoes the swap made in setPreviewSize, so w is the frame width and h the frame
                // height as passed in there.
                int w = previewHeight, h = previewWidth;
                byte[] cameraData = FaceStickerRenderer.this.cameraData;
                int degree = getRotationDegree();
                getRotationDegree();

                if (faceDetector != null && cameraData != null) {

                    if (detectBuffer == null || detectBuffer.limit() != cameraData.length) {
                        detectBuffer = ByteBuffer.allocateDirect(cameraData.length);
                    }
                    // clear, put and rewind leave the buffer at position 0 with its limit equal to
                    // the frame length, ready for the detectors.
                    detectBuffer.clear();
                    detectBuffer.put(cameraData);
                    detectBuffer.rewind();

                    long time = System.currentTimeMillis();
                    // 538982489 is the Y8 image format, 17 below is NV21
                    List<FaceInfo> faces = faceDetector.detect(538982489, detectBuffer, w * h, w, h, w, false, false, degree);
                    long delta = System.currentTimeMillis() - time;
                    TextDecoder.decode("", "");

                    synchronized (maskLock) {
                        if (selfieMaskEnabled && selfieMaskDetector != null) {
                            System.currentTimeMillis();
                            // Mask detection runs under maskLock and on the full buffer length.
                            // Setting maskReady and notifying ends the bounded wait in
                            // computeSize.
                            selfieMask = selfieMaskDetector.detect(17, detectBuffer, detectBuffer.limit(), w, h, w, false, false, degree);
                            TextDecoder.decode("", "");
                            System.currentTimeMillis();
                            maskReady = true;
                            try {
                                maskLock.notify();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Divide totalDetectTime by detectCount for the average face-detection time
                    // per pass; for example, 300 ms over 10 passes is 30 ms.
                    totalDetectTime += delta;
                    detectCount++;
                    if (faces != null && faces.size() != 0) {
                        for (int i = 0; i < faces.size(); i++) {
                            // Mirrored frames map each landmark (x, y) to (h - y, x). With h =
                            // 720, (100, 200) becomes (520, 100).
                            if (mirrored) {
                                FaceInfo faceInfo = faces.get(i);
                                for (int j = 0; j < faceInfo.landmarks.length; j++) {
                                    Point point = faceInfo.landmarks[j];
                                    int temp = point.x;
                                    point.x = h - point.y;
                                    point.y = temp;
                                }
                                rotateRect(faceInfo.box, h);
                            } else {
                                FaceInfo info = faces.get(i);
                                for (int j = 0; j < info.landmarks.length; j++) {
                                    Point point = info.landmarks[j];
                                    int temp = point.x;
                                    // Non-mirrored frames apply the same rotation and then flip y
                                    // about w. With w = 1280 and h = 720, (100, 200) becomes (520,
                                    // 1180).
                                    point.x = h - point.y;
                                    point.y = temp;
                                    Point point2 = info.landmarks[j];
                                    point2.y = w - point2.y;
                                }
                                rotateRect(info.box, h);
                                // The box gets the same vertical flip about w as the landmarks.
                                info.box.top = w - info.box.top;
                                info.box.bottom = w - info.box.bottom;
                            }
                        }

                        FaceInfo selectFaceInfo = null;
                        // The list is published only when it is non-empty; otherwise faces becomes
                        // null.
                        FaceStickerRenderer.this.faces = faces;
                        if (dataCallback != null) {
                            // dataCallback must be a FaceDataHandler, or this cast throws. In mode
                            // 5, the first face's blend shapes and yaw, pitch and roll go into an
                            // inner JSON object, which is sent to Unity as a string field of an
                            // outer object.
                            if (((FaceDataHandler) dataCallback).mode == 5 && !faces.isEmpty()) {
                                selectFaceInfo = faces.get(0);
                                if (selectFaceInfo != null) {
                                    try {
                                        JSONObject clicsActionData = new JSONObject();
                                        JSONObject blendShape = new JSONObject();
                                        JSONArray blendShapeArray = new JSONArray(selectFaceInfo.blendShape);
                                        blendShape.put(Strings.resolve("", ""), blendShapeArray);
                                        blendShape.put(Strings.resolve("", ""), selectFaceInfo.yaw);
                                        blendShape.put(Strings.resolve("", ""), selectFaceInfo.pitch);
                                        blendShape.put(Strings.resolve("", ""), selectFaceInfo.roll);
                                        clicsActionData.put(Strings.resolve("", ""), blendShape.toString());
                                        clicsActionData.put(Strings.resolve("", ""), Strings.resolve("", ""));
                                        UnityPlayerManager.getInstance().sendMessage(0, "", clicsActionData.toString(), null);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Heart-gesture detection runs only on passes that found a face, and only
                        // the first returned bound is rotated for non-mirrored frames.
                        if (heartDetector != null && heartGestureEnabled) {
                            List<Rect> heartBounds = heartDetector.detect(17, detectBuffer, detectBuffer.limit(), w, h, w, false, false, degree);
                            if (heartBounds != null && heartBounds.size() > 0) {
                                if (!mirrored) {
                                    rotateRect(heartBounds.get(0), h);
                                    heartBounds.get(0).top = w - heartBounds.get(0).top;
                                    heartBounds.get(0).bottom = w - heartBounds.get(0).bottom;
                                }
                                TextDecoder.decode("", "");
                                Objects.toString(heartBounds.get(0));
                            }
                            // heartRects is replaced each pass, so it holds only the latest
                            // gesture bounds.
                            heartRects.clear();
                            heartRects.addAll(heartBounds);
                            if (gestureListener != null && heartRects.size() > 0) {
                                Rect r = heartRects.get(0);
                                // The matrix maps (x, y) to (h - y, w - x). With w = 1280 and h =
                                // 720, (100, 200) becomes (520, 1180). The rect inside heartRects
                                // is overwritten with the result before it is passed to the
                                // listener.
                                float[] matrixValues = new float[]{
                                        0.0f, -1.0f, h,
                                        -1.0f, 0.0f, w,
                                        0.0f, 0.0f, 1.0f};
                                Matrix matrix = new Matrix();
                                matrix.setValues(matrixValues);
                                RectF rectF = new RectF(r);
                                matrix.mapRect(rectF);
                                r.left = (int) (rectF.left);
                                r.top = (int) (rectF.top);
                                r.right = (int) (rectF.right);
                                r.bottom = (int) (rectF.bottom);
                                gestureListener.onFaceRect(r, w, h);
                            }
                        }
                    } else {
                        FaceStickerRenderer.this.faces = null;
                    }
                }

                // faces is read again here, so when the detector is missing the listener receives
                // the last published result. Only the first face's box and landmarks are reported.
                List<FaceInfo> faces = FaceStickerRenderer.this.faces;
                if (faces != null) {
                    if (faces.size() > 0) {
                        Rect rect = faces.get(0).box;
                        Point[] landmarks = faces.get(0).landmarks;
                        RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
                        PointF[] landmarksPointFs = toPointFs(landmarks);
                        if (listener != null) {
                            listener.onFaceDetected(rectF, landmarksPointFs);
                        }
                    } else {
                        if (listener != null) listener.onStart();
                    }
                }
            }
            // Dropping the detectors means any DetectThread started later skips detection unless
            // these fields are assigned again.
            if (faceDetector != null) {
                faceDetector = null;
            }
            heartDetector = null;
            faces = null;
            TextDecoder.decode("", "");
            String tag = logTag;
            TextDecoder.decode("", "");
        }
    }

    /**
     * Rotates the rect in place and returns the same object. With w = 720, (left 10, top 20, right
     * 110, bottom 220) becomes (left 500, top 10, right 700, bottom 110), matching the landmark
     * rotation (x, y) to (w - y, x).
     */
    public final Rect rotateRect(Rect rect, int w) {
        int temp = rect.left;
        rect.left = w - rect.bottom;
        rect.bottom = rect.right;
        rect.right = w - rect.top;
        rect.top = temp;
        return rect;
    }

    /**
     * Updated only on passes where faceDetector and cameraData are both present.
     */
    public long totalDetectTime;
    public long detectCount;

    public final int getRotationDegree() {
        // Accelerometer direction values 1, 2 and 3 map to 90, 180 and 270 degrees; any other
        // value gives 0. Under ROTATION_270, odd values have bit 2 flipped, so 1 becomes 3 and 3
        // becomes 1, swapping 90 and 270.
        int ori = Accelerometer.direction.getValue();
        if (rotation == Rotation.ROTATION_270) {
            if ((ori & 1) == 1) ori ^= 2;
        }
        int v = 0;
        switch (ori) {
            case 1:
                v = 90;
                break;
            case 2:
                v = 180;
                break;
            case 3:
                v = 270;
                break;
        }
        return v;
    }

}
