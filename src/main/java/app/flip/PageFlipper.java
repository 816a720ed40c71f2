/*
 * Plays a sequence of masked image frames on a FrameAnimView and adapts the frame rate to load.
 * scheduleFrames runs on the shared decode thread's handler and keeps two RenderTasks outstanding
 * on a two-thread pool, each stamped with the time its frame should appear. A RenderTask decodes a
 * page and its mask, composes them into a pooled bitmap, builds placement matrices from the view's
 * FlipContext and replies with 100 to show the frame or 101 when it failed or ran late. The
 * handler copies results into the view, tunes the interval and frame step, and schedules more,
 * while 102 ends playback; nothing is scheduled until start is called.
 */
package app.flip;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.hl.common.resource.LMBitmapHelper;
import com.im.imcore.IMCore;

import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.gift.anim.LookupUtil;
import app.task5.NamedThreadFactory;
import app.util8.DisplayUtils;
import app.util8.PriorityHandlerThread;

import sound.SoundLoadListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class PageFlipper {
    /**
     * Shared by every PageFlipper; the constructor starts it when it is not yet alive, and the
     * handler and both calls to scheduleFrames here run on its looper.
     */
    public static final HandlerThread decodeThread = new PriorityHandlerThread(
            LookupUtil.lookup("", ""));
    /**
     * Two worker threads, shared by every PageFlipper, run the RenderTasks; scheduleFrames keeps
     * each flipper at two outstanding tasks.
     */
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(2,
            new NamedThreadFactory(LookupUtil.lookup("", "")));

    /**
     * Weak, so the flipper does not keep the view reachable; the handler drops every message once
     * get returns null.
     */
    public WeakReference<FrameAnimView> viewRef;
    public String[] framePaths;
    public String[] maskPaths;
    public Handler handler;

    /**
     * Optional map from playback position to an index into framePaths and maskPaths; when null the
     * position itself is used. FlipContext transforms are still indexed by playback position.
     */
    public int[] order;

    /**
     * Tasks submitted but not yet answered; scheduleFrames decrements it for each reply and tops
     * it back up to 2.
     */
    public int pending = 0;
    /**
     * Next playback position to schedule; staying at or past frameCount ends playback.
     */
    public int pageIndex = 0;
    public int frameCount;
    /**
     * Current per-frame delay in ms, raised 25% after a failed or late frame and lowered 3% after
     * a shown one; the constructor's value stays fixed as the reference.
     */
    public int frameInterval;
    /**
     * Display time of the most recently scheduled frame; 0 means scheduling has not begun and the
     * next call anchors it to the current time.
     */
    public long nextTimeMillis = 0;
    /**
     * Positions advanced per scheduled frame; above 1 frames are skipped, and the time spacing is
     * multiplied by it too.
     */
    public int step = 1;

    /**
     * maskPaint becomes the SRC_IN paint for drawing pages; filterPaint draws masks and gets a
     * colour filter only when masks do not decode as ALPHA_8.
     */
    public Paint maskPaint;
    public Paint filterPaint;
    /**
     * 0 means loop forever; otherwise the number of passes through the frames before playback
     * ends.
     */
    public int loopCount;
    public int loopsDone;
    /**
     * Horizontal shift added to the back layer and subtitle matrices; stays 0 unless offsetMode is
     * 0 and the view has a FlipContext.
     */
    public float offsetX;
    /**
     * Composition bitmaps shared by this flipper's tasks; tasks lock it while choosing or adding
     * an entry.
     */
    public BitmapCache bitmapPool;
    public AtomicBoolean running;

    public PageFlipper(String[] framePaths, String[] maskPaths, int[] order,
                       FrameAnimView view, int frameInterval, boolean autoFit,
                       int scaleType, int offsetMode, int maxLoop, long startTime) {
        running = new AtomicBoolean(false);
        offsetX = 0;
        maskPaint = new Paint();
        filterPaint = new Paint();
        loopCount = 1;
        loopsDone = 0;
        bitmapPool = new BitmapCache();

        this.framePaths = framePaths;
        this.maskPaths = maskPaths;
        this.order = order;
        // maskPaths is read with the same indices as framePaths, so it must be at least as long.
        this.frameCount = framePaths.length;
        viewRef = new WeakReference<>(view);
        this.frameInterval = frameInterval;
        loopCount = maxLoop;

        HandlerThread ht = decodeThread;
        if (!ht.isAlive()) {
            ht.start();
        }

        offsetX = 0;
        // Splits the width left beside the subtitle: s is screen width over frame width, viewW is
        // the screen width in frame pixels, and pivotX1 cancels out of f7 to f9, so offsetX =
        // (viewW - textWidth - translateX) / 2. A 1080 px screen and a 540 px frame give s 2 and
        // viewW 540; a 200 px subtitle with translateX 40 gives 150. Text width is 0 when
        // getPageFrame does not measure, and translateX 0 when there is no subtitle frame.
        if (offsetMode == 0) {
            if (view.getAnimationContext() != null) {
                FlipContext ctx = view.getAnimationContext();
                float bmpWidth = 1;
                float pivotX1 = 0;

                ConfigLoader.Transform[] frames = ctx.backFrames;

                ConfigLoader.Transform first = null;
                if (frames != null) {
                    first = frames[0];
                    if (first != null) {
                        pivotX1 = first.pivotX;
                    }
                }

                RectF rect1 = new RectF();
                ConfigLoader.Transform frame = ctx.getPageFrame(0, rect1);
                float w = 0;
                float top = 0;
                if (frame != null) {
                    w = rect1.width();
                    top = frame.translateX;
                }

                // Only the bounds of the first frame are wanted; opts.outWidth is read after the
                // options are passed to LMBitmapHelper.y.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                String path = framePaths[0];
                LMBitmapHelper.y(path, opts);

                float bW = opts.outWidth;
                // With autoFit or scaleType 0 to 3 the scale is screen over frame width; for any
                // other scaleType it stays 1, making viewW the full screen width.
                if (autoFit) {
                    int sw = DisplayUtils.getScreenWidth();
                    bmpWidth = sw / bW;
                } else {
                    if (scaleType == 0 || scaleType == 1 || scaleType == 2 || scaleType == 3) {
                        int sw = DisplayUtils.getScreenWidth();
                        bmpWidth = sw / bW;
                    }
                }

                int screenW = DisplayUtils.getScreenWidth();
                float viewW = screenW / bmpWidth;
                float f7 = viewW - pivotX1;
                float f8 = f7 - w;
                float f9 = f8 - (top - pivotX1);
                offsetX = f9 / 2;
            }
        } else {
            offsetX = 0;
        }

        // SRC_IN keeps page pixels only where the mask already drawn into the destination has
        // alpha.
        PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        Paint mp = maskPaint;
        mp.setXfermode(srcInMode);

        // The first mask is decoded with an ALPHA_8 preference only to learn the config that
        // results; a null result counts as ARGB_8888.
        Bitmap probe = null;
        String maskPath = this.maskPaths[0];
        BitmapFactory.Options mopts = new BitmapFactory.Options();
        mopts.inPreferredConfig = Bitmap.Config.ALPHA_8;

        probe = LMBitmapHelper.y(maskPath, mopts);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (probe != null) {
            config = probe.getConfig();
        }

        // A colour mask needs its coverage moved into alpha: this matrix zeroes red, green and
        // blue and sets output alpha to input red, so a white-on-black mask becomes opaque where
        // white when drawn with filterPaint.
        if (config != Bitmap.Config.ALPHA_8) {
            float[] matArr = new float[]{
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0,
                    1, 0, 0, 0, 0
            };
            ColorMatrix cm = new ColorMatrix(matArr);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            Paint fp = filterPaint;
            fp.setColorFilter(filter);
        }

        // The unqualified frameInterval in this handler is the constructor argument, so the speed
        // adjustments below measure against that fixed value and not the current field.
        Handler h = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                FrameAnimView v = PageFlipper.this.viewRef.get();
                if (v == null) {
                    return;
                }

                // For 102 obj is null, which the cast allows; clearing obj drops the message's
                // reference to the task.
                PageFlipper.RenderTask task = (PageFlipper.RenderTask) msg.obj;
                msg.obj = null;

                switch (msg.what) {
                    case 100: {
                        // Results that arrive after playback stopped are dropped without
                        // scheduling more.
                        boolean isRunning = PageFlipper.this.running.get();
                        if (!isRunning) {
                            break;
                        }
                        PageFlipper pf = PageFlipper.this;
                        // After a shown frame the interval shrinks by 3%, truncated to int, until
                        // it falls below the constructor's value; it is then set back to that
                        // value and one level of frame skipping is removed. With 100 ms as base,
                        // 125 goes to 121, 117, 113 and so on.
                        if (PageFlipper.this.frameInterval > frameInterval) {
                            PageFlipper.this.frameInterval = (int) (PageFlipper.this.frameInterval * 0.97);
                            if (PageFlipper.this.frameInterval < frameInterval) {
                                PageFlipper.this.frameInterval = frameInterval;
                                if (PageFlipper.this.step > 1) {
                                    PageFlipper.this.step--;
                                }
                            }
                        }

                        // The previous frame moves to pendingFrame as currentFrame is replaced, so
                        // the view references both while the pool holds them only weakly.
                        v.pendingFrame = v.currentFrame;
                        v.currentFrame = task.result;
                        v.strokeMatrix1 = task.frontMatrix;
                        v.shaderMatrix1 = task.frontScaleMatrix;
                        v.outerRect1 = task.frontRect;
                        v.innerRect1 = task.frontSrcRect;
                        v.alpha1 = task.frontAlpha;
                        v.strokeMatrix2 = task.backMatrix;
                        v.shaderMatrix2 = task.backScaleMatrix;
                        v.outerRect2 = task.backRect;
                        v.innerRect2 = task.backSrcRect;
                        v.alpha2 = task.backAlpha;
                        v.firstTextMatrix = task.titleMatrix;
                        v.firstTextAlpha = task.titleAlpha;
                        v.secondTextMatrix = task.subtitleMatrix;
                        v.secondTextAlpha = task.subtitleAlpha;
                        v.firstTextHeight = task.titleHeight;
                        v.secondTextHeight = task.subtitleHeight;
                        v.itemMatrices = task.extraMatrices;

                        SoundPool soundPool = v.soundPool;
                        if (soundPool != null) {
                            // The sound load starts when the shown frame's playback position
                            // equals the view's soundFrameIndex; with step above 1 that position
                            // may be passed over.
                            int taskIndex = task.pageIndex;
                            int soundIndex = v.soundFrameIndex;
                            if (taskIndex == soundIndex) {
                                SoundLoadListener listener = new SoundLoadListener(v);
                                v.soundPool.setOnLoadCompleteListener(listener);
                                String path = v.baseDir
                                        + LookupUtil.lookup("", "");
                                v.soundId = v.soundPool.load(path, 1);
                            }
                        }
                        // A redraw is requested from this thread, then one task is scheduled in
                        // place of the one just answered.
                        v.postInvalidate();
                        PageFlipper.scheduleFrames(pf, v);
                        break;
                    }
                    // A failed or late frame grows the interval by 25%; once it exceeds 1.7 times
                    // the base times the current step, the step doubles and the interval returns
                    // to base. With base 40 and step 1: 50, 62, then 77 passes 68, so step becomes
                    // 2 and the interval 40.
                    case 101: {
                        boolean rUnning = PageFlipper.this.running.get();
                        if (rUnning) {
                            PageFlipper pf = PageFlipper.this;
                            PageFlipper.this.frameInterval = (int) (PageFlipper.this.frameInterval * 1.25);
                            if (PageFlipper.this.frameInterval > PageFlipper.this.step * 1.7 * frameInterval) {
                                PageFlipper.this.step *= 2;
                                PageFlipper.this.frameInterval = frameInterval;
                            }

                            PageFlipper.scheduleFrames(pf, v);
                        }
                        break;
                    }
                    case 102: {
                        // compareAndSet lets only the first 102 stop playback and post reset to
                        // the UI thread, and only while the view is attached; removing queued 100,
                        // 101 and 102 messages then discards waiting results, and later replies
                        // find running false.
                        boolean isChanged = PageFlipper.this.running.compareAndSet(true, false);
                        if (isChanged) {
                            boolean visible = v.isAttachedToWindow();
                            if (visible) {
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.reset(startTime);
                                    }
                                });
                            }
                        }
                        PageFlipper.this.handler.removeMessages(100);
                        PageFlipper.this.handler.removeMessages(101);
                        PageFlipper.this.handler.removeMessages(102);
                        break;
                    }
                }
            }
        };

        handler = h;
    }

    // begins playing: marks the player running and asks for the first frames off the decode thread
    public void start() {
        // A second start while running is ignored; when the view is already gone the flag is
        // cleared again so a later start can run.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        final FrameAnimView view = viewRef.get();
        if (view == null) {
            running.set(false);
            return;
        }
        // pending starts at 1 because scheduleFrames first decrements it; it reaches 0 and two
        // tasks are submitted.
        pending = 1;
        pageIndex = 0;
        loopsDone = 0;
        nextTimeMillis = 0;
        // Posted so scheduling runs on the decode thread, like the handler's own calls.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PageFlipper.scheduleFrames(PageFlipper.this, view);
            }
        });
    }

    /**
     * Called after start and after each 100 or 101 reply. The decrement accounts for that reply;
     * the loop then submits while pending is at most 1, so from 0 it submits two and from 1 it
     * submits one. Each deadline is the previous one plus frameInterval times step, so a slower
     * interval or larger step spaces later frames further apart.
     */
    public static void scheduleFrames(PageFlipper pf, FrameAnimView view) {
        --pf.pending;

        int i = pf.pending + 1;
        while (i <= 2) {
            long ts = pf.nextTimeMillis;
            if (ts == 0) {
                ts = System.currentTimeMillis();
                pf.nextTimeMillis = ts;
            }

            // Time advances before the end check, so once positions run out each later call still
            // moves nextTimeMillis on by one interval before scheduling the 102 below.
            ts += pf.frameInterval * pf.step;
            pf.nextTimeMillis = ts;
            int pi = pf.pageIndex;
            // Submitting stops once positions run out; the check after the loop then schedules the
            // end.
            if (pi >= pf.frameCount) {
                break;
            }

            int resolvedIndex;
            int[] orderArr = pf.order;
            if (orderArr == null) {
                resolvedIndex = pi;
            } else {
                resolvedIndex = orderArr[pi];
            }

            // The resolved index chooses the files, while the task keeps the playback position pi
            // for its transforms.
            String framePath = pf.framePaths[resolvedIndex];
            String maskPath = pf.maskPaths[resolvedIndex];

            RenderTask task = new RenderTask(framePath, maskPath, ts, pi,
                    pf.maskPaint, pf.filterPaint,
                    view.getAnimationContext(), pf.handler, pf.offsetX, pf.bitmapPool);
            threadPool.execute(task);

            // With loopCount 0 the position always wraps; otherwise passing the end counts a loop
            // and wraps only while loopsDone is below loopCount, leaving pageIndex at or past
            // frameCount to end playback. With 10 frames, step 2, loopCount 2, from position 8:
            // the first pass gives loopsDone 1 and position 0, the second leaves 10.
            int nextIndex = pf.pageIndex + pf.step;
            pf.pageIndex = nextIndex;

            if (pf.loopCount == 0) {
                int fc = pf.frameCount;
                pf.pageIndex = nextIndex % fc;
            } else {
                int fc = pf.frameCount;
                if (nextIndex >= fc) {
                    int lc = pf.loopsDone + 1;
                    pf.loopsDone = lc;
                    if (lc < pf.loopCount) {
                        pf.pageIndex = pf.pageIndex % pf.frameCount;
                    }
                }
            }

            pf.pending = pf.pending + 1;
            i = pf.pending + 1;
        }

        int pi = pf.pageIndex;
        int fc = pf.frameCount;
        if (pi >= fc) {
            // Delay until the last advanced time; sendMessageDelayed treats a negative delay as 0.
            long delayMs = pf.nextTimeMillis - System.currentTimeMillis();
            Handler h = pf.handler;
            Message msg = h.obtainMessage(102);
            h.sendMessageDelayed(msg, delayMs);
        }
    }

    /**
     * Composes one frame off the UI thread, computes its placement and reports itself to
     * replyHandler with 100, delayed up to its deadline, or 101 when it failed or is too late. The
     * handler reads its output fields only after that message arrives.
     */
    public static class RenderTask implements Runnable {
        public String pagePath;
        public String maskPath;
        /**
         * Absolute time in ms at which this frame should appear; 0 disables the lateness checks.
         */
        public long deadline;
        public int pageIndex;
        public Paint maskDrawPaint;
        public Paint drawPaint;
        public BitmapFactory.Options decodeOptions;
        public FlipContext context;
        public Handler replyHandler;
        /**
         * Pool entry holding the composed frame, or null after a failure.
         */
        public BitmapCache.CacheEntry result;
        public float offset;
        public BitmapCache taskBitmapPool;

        public Matrix frontMatrix, backMatrix, titleMatrix, subtitleMatrix;
        public RectF frontRect, backRect;
        public RectF frontSrcRect, backSrcRect;
        public float titleHeight, subtitleHeight;
        public int frontAlpha, backAlpha, titleAlpha, subtitleAlpha;
        public Matrix frontScaleMatrix, backScaleMatrix;
        public Map<String, Matrix> extraMatrices;

        public RenderTask(String pagePath, String maskPath, long deadline, int pageIndex,
                          Paint maskDrawPaint, Paint drawPaint, FlipContext context,
                          Handler replyHandler, float offset, BitmapCache taskBitmapPool) {
            this.decodeOptions = new BitmapFactory.Options();
            this.pagePath = pagePath;
            this.maskPath = maskPath;
            this.deadline = deadline;
            this.pageIndex = pageIndex;
            this.maskDrawPaint = maskDrawPaint;
            this.drawPaint = drawPaint;
            this.context = context;
            this.replyHandler = replyHandler;
            this.offset = offset;
            this.taskBitmapPool = taskBitmapPool;

            BitmapFactory.Options opts = this.decodeOptions;
            // Masks use an ALPHA_8 preference, matching the probe the constructor used to decide
            // whether drawPaint gets its colour filter.
            opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
        }

        /**
         * Translates by (offset + translateX, translateY), adds a shift chosen by mode, then
         * scales by scaleXY and rotates by rotateDeg about (cx, cy). The fit scale only feeds the
         * shifts and pivot; the matrix itself is scaled only by scaleXY. Front and back layers
         * pass equal container and target sizes, giving a fit scale of 1 and, with mode 1, no
         * shift, so a 100 x 50 layer scales and rotates about (50, 25).
         */
        public static Matrix buildMatrix(float containerScale, float containerScaleB,
                                         float pivotX, float pivotScale,
                                         float translateX, float translateY,
                                         float scaleXY, float rotateDeg,
                                         int mode, float offset) {
            // A zero target size or zero scale yields null, which the caller stores as that
            // layer's matrix.
            if (pivotX == 0 || pivotScale == 0 || scaleXY == 0) {
                return null;
            }

            Matrix m = new Matrix();
            m.preTranslate(offset + translateX, translateY);

            float scale = fitScale(containerScale, containerScaleB, pivotX, pivotScale);

            float cx, cy;
            float dx = pivotX;
            // Mode 0 shifts down by half the spare target height; mode 1 shifts both axes by half
            // the spare space times the fit scale, with sc replacing a fit scale below 1 by 1 in
            // the vertical term; any other mode moves the content to the target's right edge and
            // centres it vertically.
            if (mode == 0) {
                float dy = pivotScale;
                cx = containerScale / 2 + (dx - containerScale * scale) / 2;
                cy = containerScaleB / 2;
                m.preTranslate(0, (dy - containerScaleB * scale) / 2);
            } else if (mode != 1) {
                float dy = pivotScale;
                cx = containerScale / 2 - (dx - containerScale * scale) / 2;
                cy = containerScaleB / 2;
                m.preTranslate(dx - containerScale * scale, (dy - containerScaleB * scale) / 2);
            } else {
                float dy = pivotScale;
                float sc = 1;
                cx = containerScale / 2;
                cy = containerScaleB / 2;
                if (scale > 1) {
                    sc = scale;
                }
                m.preTranslate((dx - containerScale * scale) / 2 * scale,
                        (dy - containerScaleB * sc) / 2 * sc);
            }

            m.preScale(scaleXY, scaleXY, cx, cy);
            m.preRotate(rotateDeg, cx, cy);
            return m;
        }

        @Override
        public void run() {
            // Two remote flags choose behaviour: the first equal to 1 blends the mask into the
            // decoded page instead of composing into a pooled bitmap, the second equal to 1 writes
            // a timing log line.
            boolean doScale = false;
            String key = TextHelper.combine("", "");
            String sec = TextHelper.combine("", "");
            int v = RemoteConfig.getInt(key, sec, 0);
            if (1 == v) {
                doScale = true;
            }

            boolean logEnabled = 1 == RemoteConfig.getInt(
                    TextHelper.combine("", ""),
                    TextHelper.combine("", ""), 0);

            // A null page or mask leaves success false and ends in a 101 reply.
            Bitmap pageBmp = LMBitmapHelper.w(pagePath);

            boolean success = false;
            if (pageBmp != null) {
                Bitmap maskBmp = LMBitmapHelper.y(maskPath, this.decodeOptions);
                if (maskBmp != null) {
                    long ts = System.currentTimeMillis();

                    // This path draws the mask with drawPaint and then the page with SRC_IN,
                    // leaving the page cut to the mask; it needs an ARGB_8888 bitmap of exactly
                    // the page's size.
                    if (!doScale) {
                        BitmapCache bcache = this.taskBitmapPool;
                        int pw = pageBmp.getWidth();
                        int ph = pageBmp.getHeight();

                        Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                        // Locked because both worker threads can search and add at once. Dead
                        // references, cleared entries and recycled bitmaps are pruned; entries
                        // with the recycled flag set are skipped, and the first one matching size
                        // and config is cleared to transparent and flagged, so no other task takes
                        // it while the flag stays set.
                        synchronized (bcache) {
                            Iterator it = bcache.entries.iterator();

                            BitmapCache.CacheEntry selected = null;
                            while (it.hasNext()) {
                                WeakReference<BitmapCache.CacheEntry> wr = (WeakReference) it.next();
                                if (wr == null) {
                                    it.remove();
                                } else {
                                    BitmapCache.CacheEntry cEntry = wr.get();
                                    if (cEntry == null) {
                                        it.remove();
                                    } else {
                                        Bitmap bf = cEntry.bitmap;
                                        if (bf == null || bf.isRecycled()) {
                                            it.remove();
                                        } else if (cEntry.recycled) {
                                            // skip
                                        } else {
                                            int bw = bf.getWidth();
                                            int bh = bf.getHeight();
                                            Bitmap.Config bc = bf.getConfig();
                                            if (bw == pw && bh == ph && bc == argb) {
                                                try {
                                                    bf.eraseColor(0);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                cEntry.recycled = true;
                                                BitmapCache.CacheEntry ce2 = cEntry;
                                                selected = ce2;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // With no reusable entry, a new one wraps the bitmap LMBitmapHelper.i
                            // returns and is added weakly, already flagged; if that call throws or
                            // gives null, result stays null and the frame fails.
                            if (selected == null) {
                                Bitmap newBmp = null;
                                try {
                                    newBmp = LMBitmapHelper.i(argb, pw, ph);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (newBmp != null) {
                                    selected = new BitmapCache.CacheEntry(newBmp);
                                    selected.recycled = true;
                                    bcache.entries.add(new WeakReference<>(selected));
                                }
                            }

                            this.result = selected;
                        }

                        if (this.result != null) {
                            Bitmap dest = this.result.bitmap;
                            Canvas canvas = new Canvas(dest);
                            canvas.drawBitmap(maskBmp, 0, 0, this.drawPaint);
                            int lx = 0;
                            int ty = 0;
                            canvas.drawBitmap(pageBmp, (float) lx, (float) ty, this.maskDrawPaint);
                            success = true;
                        }
                    } else {
                        // Here the page bitmap itself is wrapped in a fresh entry that is not
                        // added to the pool, and only a return of 0 from blendBitmap counts as
                        // success.
                        pageBmp.setHasAlpha(true);
                        BitmapCache bcache = this.taskBitmapPool;
                        synchronized (bcache) {
                            BitmapCache.CacheEntry ce = new BitmapCache.CacheEntry(pageBmp);
                            ce.recycled = true;
                            this.result = ce;
                        }
                        int blend = APPGraphics.blendBitmap(this.result.bitmap, maskBmp, 2);
                        if (blend == 0) {
                            success = true;
                        }
                    }

                    if (success) {
                        // The elapsed time covers composition only, from ts; it is logged with the
                        // chosen path when the second flag is set.
                        long elapsed = System.currentTimeMillis() - ts;
                        if (logEnabled) {
                            StringBuilder sb = new StringBuilder();
                            String p1 = LookupUtil.lookup("", "");
                            sb.append(p1);
                            sb.append(elapsed);
                            String p2 = LookupUtil.lookup("", "");
                            sb.append(p2).append(doScale);
                            String p3 = LookupUtil.lookup("", "");
                            sb.append(p3);
                            IMCore.writeLogContent(false, sb.toString());
                        }

                    }
                }
            }

            // On failure the handler gets 101 at once, which slows the interval and schedules a
            // replacement.
            if (!success) {
                this.result = null;
                Handler h = this.replyHandler;
                Message msg = h.obtainMessage(101, this);
                h.sendMessage(msg);
                return;
            }

            long start = System.currentTimeMillis();
            long deadline = this.deadline;
            // Transforms are computed only when the frame is not yet late or has no deadline; a
            // frame late at this point goes straight to 101 whatever its position.
            if (start <= deadline || deadline == 0) {
                FlipContext ctx = this.context;
                if (ctx != null) {
                    ConfigLoader.Transform frame1 = null;
                    float widthSrc = 0.0f;
                    int idx = 0;
                    // An index past the transform array is caught and treated as no frame for this
                    // layer.
                    idx = this.pageIndex;
                    try {
                        ConfigLoader.Transform[] frames = ctx.frames;
                        if (frames != null) {
                            frame1 = frames[idx];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        frame1 = null;
                    }

                    if (frame1 != null) {
                        // scaleY is opacity in 0..1, truncated to 0..255 (0.5 gives 127); zero
                        // skips all geometry, leaving this layer's matrices and rects null. pivotX
                        // and rotation act as the layer's width and height, pivotY as its scale
                        // and scaleX as its rotation angle.
                        int alpha = (int) (frame1.scaleY * 255.0f);
                        this.frontAlpha = alpha;
                        if (alpha != 0) {
                            float pivX = frame1.pivotX;
                            float pivY = frame1.rotation;
                            widthSrc = pivX;

                            Matrix matrix = buildMatrix(widthSrc, pivY, widthSrc, pivY,
                                    frame1.translateX, frame1.translateY,
                                    frame1.pivotY, frame1.scaleX, 1, 0.0f);
                            this.frontMatrix = matrix;

                            Matrix m = new Matrix();
                            this.frontScaleMatrix = m;

                            FlipContext c2 = this.context;
                            int sx = c2.bitmapWidth;
                            int sy = c2.bitmapHeight;
                            // Fits the whole source bitmap into the layer box: a 400 x 300 bitmap
                            // in a 200 x 100 box would reach height 150 at 0.5, so 100 / 300 is
                            // used.
                            float widthScale = fitScale(sx, sy, widthSrc, pivY);
                            m.setScale(widthScale, widthScale);

                            int frontOffset = this.context.frontLayout.mode;
                            // The outer rect grows the box by half the layout's mode value on each
                            // side, so mode 4 on 200 x 100 gives (-2, -2, 202, 102); the inner
                            // rect is the box itself.
                            this.frontRect = new RectF(-frontOffset / 2.0f, -frontOffset / 2.0f,
                                    widthSrc + frontOffset / 2.0f, pivY + frontOffset / 2.0f);

                            this.frontSrcRect = new RectF(0.0f, 0.0f, widthSrc, pivY);
                        }
                    }

                    ConfigLoader.Transform backFrame = null;
                    idx = this.pageIndex;
                    try {
                        FlipContext c3 = this.context;
                        ConfigLoader.Transform[] bf = c3.backFrames;
                        if (bf != null) {
                            backFrame = bf[idx];
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        backFrame = null;
                    }

                    if (backFrame != null) {
                        int backAlpha = (int) (backFrame.scaleY * 255.0f);
                        this.backAlpha = backAlpha;
                        if (backAlpha != 0) {
                            float pivX2 = backFrame.pivotX;
                            float pivY2 = backFrame.rotation;
                            widthSrc = pivX2;

                            // Same as the front layer, except the translation includes offset and
                            // the fit uses the overlay's size.
                            Matrix m2 = buildMatrix(widthSrc, pivY2, widthSrc, pivY2,
                                    backFrame.translateX, backFrame.translateY,
                                    backFrame.pivotY, backFrame.scaleX, 1, this.offset);
                            this.backMatrix = m2;

                            Matrix m3 = new Matrix();
                            this.backScaleMatrix = m3;

                            FlipContext c4 = this.context;
                            int ow = c4.overlayWidth;
                            int oh = c4.overlayHeight;
                            float widthScale = fitScale(ow, oh, widthSrc, pivY2);
                            m3.setScale(widthScale, widthScale);

                            int sideOffset = this.context.backLayout.mode;
                            this.backRect = new RectF(-sideOffset / 2.0f, -sideOffset / 2.0f,
                                    widthSrc + sideOffset / 2.0f, pivY2 + sideOffset / 2.0f);

                            this.backSrcRect = new RectF(0.0f, 0.0f, widthSrc, pivY2);
                        }
                    }

                    // The title and subtitle lookups share one bounds rect
                    ConfigLoader.Transform trFrame = null;
                    idx = this.pageIndex;
                    RectF tmpRect = new RectF();
                    try {
                        // The measured text rect becomes the container and pivotX and rotation the
                        // target box for buildMatrix, with the front style's fontSize as the mode,
                        // 1 when there is no style.
                        trFrame = ctx.getFrame(idx, tmpRect);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        trFrame = null;
                    }

                    if (trFrame != null) {
                        int topAlpha = (int) (trFrame.scaleY * 255.0f);
                        this.titleAlpha = topAlpha;
                        if (topAlpha != 0) {
                            float tw = tmpRect.width();
                            float th = tmpRect.height();
                            this.titleHeight = th;

                            float pivX3 = trFrame.pivotX;
                            Matrix tm = buildMatrix(tw, th, pivX3, trFrame.rotation,
                                    trFrame.translateX, trFrame.translateY,
                                    trFrame.pivotY, trFrame.scaleX,
                                    ctx.frontStyle == null ? 1 : ctx.frontStyle.fontSize, 0.0f);
                            this.titleMatrix = tm;
                        }
                    }

                    trFrame = null;
                    idx = this.pageIndex;
                    try {
                        // When the subtitle transform fails getPageFrame's measuring condition,
                        // tmpRect still holds the title's size, which is then used for the
                        // subtitle.
                        trFrame = ctx.getPageFrame(idx, tmpRect);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        trFrame = null;
                    }

                    if (trFrame != null) {
                        int subAlpha = (int) (trFrame.scaleY * 255.0f);
                        this.subtitleAlpha = subAlpha;
                        if (subAlpha != 0) {
                            float tw2 = tmpRect.width();
                            float th2 = tmpRect.height();
                            this.subtitleHeight = th2;

                            float pivX4 = trFrame.pivotX;
                            Matrix sm = buildMatrix(tw2, th2, pivX4, trFrame.rotation,
                                    trFrame.translateX, trFrame.translateY,
                                    trFrame.pivotY, trFrame.scaleX,
                                    ctx.backStyle == null ? 1 : ctx.backStyle.fontSize,
                                    this.offset);
                            this.subtitleMatrix = sm;
                        }
                    }

                    // Each extra layer gets a mode 1 matrix with no offset; every key must be
                    // present in pageFrames, pageWidths and pageHeights, since a missing one
                    // throws outside any catch here.
                    Map<String, Matrix> extras = new HashMap<>(ctx.pageKeys.size());
                    this.extraMatrices = extras;
                    for (String k : ctx.pageKeys) {
                        ConfigLoader.LayerEntry layer = ctx.pageFrames.get(k);
                        ConfigLoader.Transform lf = layer.transforms[pageIndex];

                        int w2 = ctx.pageWidths.get(k);
                        int h2 = ctx.pageHeights.get(k);
                        extras.put(k, buildMatrix(w2, h2, lf.pivotX, lf.rotation,
                                lf.translateX, lf.translateY, lf.pivotY, lf.scaleX, 1, 0.0f));
                    }
                }

                // The reply waits until the deadline, or 0 ms if it has passed. A frame that
                // became late during this work is still shown when it has no deadline or is among
                // the first three positions; otherwise it falls through to 101.
                long now = System.currentTimeMillis();
                long dx = this.deadline - now;
                if (dx < 0) {
                    dx = 0L;
                }
                if (!(now > this.deadline) || this.deadline == 0 || this.pageIndex < 3) {
                    Handler h2 = this.replyHandler;
                    Message m = h2.obtainMessage(100, this);
                    h2.sendMessageDelayed(m, dx);
                    return;
                }
            }

            Handler h = this.replyHandler;
            Message msg = h.obtainMessage(101, this);
            h.sendMessage(msg);
        }

        /**
         * Width-based scale first, switching to height-based when the width-based height,
         * truncated to int, exceeds targetH: for 200 x 100 into 100 x 40, 0.5 gives height 50 >
         * 40, so 0.4 is returned.
         */
        public static float fitScale(float widthSrc, float heightSrc, float targetW, float targetH) {
            float widthScale = targetW / widthSrc;
            float heightScale = (int) (widthScale * heightSrc);
            if (heightScale > targetH) {
                widthScale = targetH / heightSrc;
            }
            return widthScale;
        }
    }
}
