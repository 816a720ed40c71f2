/*
 * Hosts a hand-drawn gift canvas. In hand mode, touches add points to the current Sketch through
 * HandHelper, and the brush bitmap is stamped into the SketchRenderer's bitmap; onDraw then scales
 * that bitmap to fit the view and centers it. The renderer takes its width and height from
 * onLayout, kept within 1 to 8192 pixels, and the sketch is resized to them on each layout and
 * whenever new gift data is set. After edits, postGiftUpdate posts the point count to
 * HandGiftBusiness. prepareGiftRender flattens the strokes and starts a RenderTask thread for
 * playback, and release frees the renderer's canvas, bitmap and brush.
 */
package app.gift2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ResourceHelper;
import app.gift.anim.LookupUtil;
import app.gift2.hand.HandGiftHideTask;
import app.sketch.Sketch;
import app.sketch.SketchRenderer;
import app.sketch.StrokePoint;
import app.util8.PriorityThread;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HandGiftView extends ConstraintLayout {
    /**
     * Set by an accepted ACTION_DOWN and cleared when the gesture ends, leaves the view or is
     * refused; every later event of a gesture is ignored while it is false.
     */
    public final AtomicBoolean touching = new AtomicBoolean(false);
    /**
     * Every use casts this to HandGiftBusiness, so any listener set here must be of that type.
     */
    public HandHelper.EditorCallback editorListener;
    public Sketch giftData;
    public final HandHelper handHelper = new HandHelper();
    public final RenderState renderState = new RenderState();
    /**
     * Only the value 2 enables drawing, as isHandMode checks; setMode stores it and redraws.
     */
    public int mode = 0;
    /**
     * Both constructors make this handHelper's renderer, so touch strokes and onDraw work on the
     * same bitmap.
     */
    public final SketchRenderer canvasHolder = new SketchRenderer();

    public HandGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; clearing this flag lets the renderer's bitmap be
        // painted.
        setWillNotDraw(false);
        handHelper.renderer = canvasHolder;
    }


    public Sketch getGiftData() {
        return giftData;
    }


    public boolean isHandMode() {
        return 2 == mode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        SketchRenderer canvasRef = canvasHolder;
        if (canvasRef == null || canvasRef.isInvalidSize()) return;


        // Flushes redraws queued by HandHelper. The pending counter is read and zeroed in one
        // atomic step, and if any updates were queued the whole sketch is redrawn once, so several
        // moves between frames cost a single redraw.
        if (isHandMode() && renderState.isAttached()) {
            HandHelper helper = handHelper;
            if (!helper.isProcessing()) {
                int pendingCount = helper.pending.getAndSet(0);
                if (pendingCount > 0) {
                    helper.pending.set(0);
                    helper.renderer.draw(helper.sketch);
                }
            }
        }


        // Holding the renderer's lock stops layout, release or setGiftBitmap from swapping or
        // recycling the bitmap mid-draw; the size is checked again inside the lock for the same
        // reason.
        synchronized (canvasRef) {
            if (!canvasRef.isInvalidSize()) {
                Bitmap bitmap = canvasRef.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    int canvasWidth = canvas.getWidth();
                    int canvasHeight = canvas.getHeight();
                    if (canvasWidth > 0 && canvasHeight > 0) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();


                        if (bitmapWidth > 0 && bitmapHeight > 0) {
                            // Scale uniformly so the whole bitmap fits the canvas
                            float scaleX = canvasWidth / (float) bitmapWidth;
                            float scaleY = canvasHeight / (float) bitmapHeight;
                            // Example: a 1080x1920 canvas and a 540x540 bitmap give scaleX 2.0 and
                            // scaleY about 3.56, so scale is 2.0 and the bitmap is drawn at
                            // 1080x1080.
                            float scale = Math.min(scaleX, scaleY);


                            float scaledWidth = bitmapWidth * scale;
                            float scaledHeight = bitmapHeight * scale;

                            // Center the scaled bitmap on the canvas
                            float offsetX = (canvasWidth - scaledWidth) / 2f;
                            // With the example above, offsetX is 0 and offsetY is (1920 - 1080) /
                            // 2 = 420, leaving equal bands above and below.
                            float offsetY = (canvasHeight - scaledHeight) / 2f;


                            Rect srcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
                            RectF dstRectF = new RectF(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight);

                            canvas.drawBitmap(bitmap, srcRect, dstRectF, null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        // When the renderer has no valid size yet, the new size is checked under the lock. A
        // result of 0 means it was applied, -1 means a side was not positive, -2 means a side
        // exceeded 8192, and -3 means another thread set a valid size in the meantime.
        boolean isInvalidSize = canvasHolder.isInvalidSize();
        if (isInvalidSize) {
            SketchRenderer holder = canvasHolder;
            int newWidth = getWidth();
            int newHeight = getHeight();
            int result;

            synchronized (holder) {
                if (newWidth <= 0 || newHeight <= 0) {
                    result = -1;
                } else if (newWidth > 8192 || newHeight > 8192) {
                    result = -2;
                } else {
                    if (holder.isInvalidSize()) {
                        holder.width = newWidth;
                        holder.height = newHeight;
                        result = 0;
                    } else {
                        result = -3;
                    }
                }
            }


            // Any nonzero result, the -3 race included, tears the renderer down to size zero. The
            // canvas is detached before the bitmap is recycled, and the brush is recycled only
            // when cleared marks it as owned by the renderer.
            if (result != 0) {
                // The size could not be applied: release the renderer's canvas and bitmaps
                synchronized (holder) {
                    holder.width = 0;
                    holder.height = 0;

                    if (holder.canvas != null) {
                        holder.canvas.setBitmap(null);
                        holder.canvas = null;
                    }

                    if (holder.bitmap != null) {
                        if (!holder.bitmap.isRecycled()) holder.bitmap.recycle();
                        holder.bitmap = null;
                    }

                    if (holder.brush != null) {
                        if (holder.cleared && !holder.brush.isRecycled()) {
                            holder.brush.recycle();
                        }
                        holder.brush = null;
                    }

                    holder.cleared = false;
                }
            }
        } else {
            // An existing valid size is replaced only by another in-range size; an out-of-range
            // layout keeps the old one.
            SketchRenderer holder = canvasHolder;
            int width = getWidth();
            int height = getHeight();

            synchronized (holder) {
                if (width > 0 && height > 0 && width <= 8192 && height <= 8192) {
                    holder.width = width;
                    holder.height = height;
                }
            }
        }


        Sketch sketch = giftData;
        if (sketch != null) {
            // A sketch that already has points or a size passes true to resize, while an empty one
            // passes false.
            boolean hasValidGift = sketch.pointCount > 0 ||
                    sketch.width > 0 || sketch.height > 0;
            SketchRenderer holder = canvasHolder;
            // Runs on every layout, so the sketch follows the renderer's current size, which is
            // 0x0 after a failed layout.
            sketch.resize(holder.width, holder.height, hasValidGift);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Action 0 is ACTION_DOWN. A gesture starts only in hand mode, with the render state
        // attached, a valid renderer size and a brush bitmap; otherwise false is returned, so this
        // view receives no further events for that gesture.
        if (0 == event.getAction()) {
            Bitmap brush = canvasHolder.brush;
            boolean isBitmapValid = brush != null;

            if (isHandMode() &&
                    renderState.isAttached() &&
                    !canvasHolder.isInvalidSize() &&
                    isBitmapValid) {

                touching.set(true);

                float touchX = event.getX();
                float touchY = event.getY();
                HandHelper helper = handHelper;
                if (helper != null) {
                    boolean isProcessing = helper.isProcessing();

                    if (!isProcessing) {
                        Sketch data = helper.sketch;
                        // The sketch is first resized to the renderer; the first point is added
                        // only if that succeeds and a new stroke can begin.
                        boolean resizeSuccess = data.resize(helper.renderer.width, helper.renderer.height, true);

                        if (resizeSuccess && data.beginStroke()) {
                            int canvasWidth = helper.renderer.width;
                            int canvasHeight = helper.renderer.height;
                            int brushWidth = helper.renderer.getBrushWidth();
                            int safeW = brushWidth / 2;
                            int brushHeight = helper.renderer.getBrushHeight();
                            int safeH = brushHeight / 2;

                            // Keep the whole brush inside the canvas
                            if (touchX - safeW < 0) {
                                touchX = safeW;
                            } else if (touchX + safeW >= canvasWidth) {
                                touchX = canvasWidth - safeW;
                            }
                            if (touchY - safeH < 0) {
                                touchY = safeH;
                            } else if (touchY + safeH >= canvasHeight) {
                                touchY = canvasHeight - safeH;
                            }

                            // The accepted position is stored in helper.point and the brush is
                            // drawn there at once, at scale 1.0.
                            if (data.addPoint(touchX, touchY)) {
                                helper.point.x = touchX;
                                helper.point.y = touchY;
                                helper.renderer.drawBrushAt(touchX, touchY, 1.0f);
                            }
                        }
                    }
                    // Redraws and reports the count even when the helper was busy and no point was
                    // added.
                    invalidate();
                    postGiftUpdate();
                }
                return true;
            } else {
                HandHelper.EditorCallback listener = editorListener;
                if (listener != null) {
                    // A missing brush bitmap is the only refusal that shows a toast; other
                    // refusals return without one.
                    if (!isBitmapValid) {
                        HandGiftBusiness business = (HandGiftBusiness) listener;
                        business.showToastById(R.string.ccsscc);
                    }
                }
                touching.set(false);
                return false;
            }
        }


        // Unless a gesture was accepted, every event other than ACTION_DOWN is ignored.
        if (!touching.get()) {
            return false;
        }


        float touchX;
        float touchY;
        boolean isInside = false;


        // Action 2 is ACTION_MOVE. Bounds are half-open, x in [0, width) and y in [0, height); a
        // move outside them resets the helper, clears touching and returns false.
        if (2 == (event.getAction())) {
            touchX = event.getX();
            touchY = event.getY();

            if (touchX < 0 || touchY < 0) {
                isInside = false;
            } else {
                boolean insideWidth = touchX < (getRight() - getLeft());
                boolean insideHeight = touchY < (getBottom() - getTop());
                isInside = insideWidth && insideHeight;
            }

            if (!isInside) {
                HandHelper helper = handHelper;
                if (helper != null) {
                    helper.reset();
                }

                touching.set(false);

                postGiftUpdate();

                return false;
            } else {
                HandHelper helper = handHelper;
                if (helper != null) {
                    helper.updatePoint(touchX, touchY);
                    invalidate();
                    postGiftUpdate();
                }
            }


        } else if (1 == (event.getAction())) {
            // Action 1 is ACTION_UP: the last position is added, reset closes the stroke, and if
            // the sketch has no points left a toast from a string resource is shown.
            touchX = event.getX();
            touchY = event.getY();
            HandHelper helper = handHelper;
            if (helper != null) {
                helper.updatePoint(touchX, touchY);
                helper.reset();

                invalidate();
                postGiftUpdate();
                Sketch giftDataValue = giftData;
                if (giftDataValue != null && giftDataValue.remainingPoints() <= 0) {
                    HandHelper.EditorCallback listener = this.editorListener;
                    if (listener != null) {
                        int maxPoints = giftDataValue.maxPoints;
                        HandGiftBusiness business = (HandGiftBusiness) listener;
                        business.showToastById(R.string.ccssdd);
                    }
                }
            }
            touching.set(false);
        } else if (3 == (event.getAction())) {
            // Action 3 is ACTION_CANCEL and 4 is ACTION_OUTSIDE; these and any other action reset
            // the helper and end the gesture in the same way.
            HandHelper helper = handHelper;
            if (helper != null) {
                helper.reset();
                invalidate();
                postGiftUpdate();
            }
            touching.set(false);
        } else if (4 == (event.getAction())) {
            HandHelper helper = handHelper;
            if (helper != null) {
                helper.reset();
                invalidate();
                postGiftUpdate();
            }
            touching.set(false);
        } else {
            HandHelper helper = handHelper;
            if (helper != null) {
                helper.reset();
                invalidate();
                postGiftUpdate();
            }
            touching.set(false);
        }
        return true;
    }

    /**
     * Returns without a listener or gift data. The count is read on the calling thread and carried
     * by a HandGiftHideTask posted to the business's mainHandler, so the task reports the value at
     * the time of this call.
     */
    public final void postGiftUpdate() {
        HandHelper.EditorCallback currentListener = editorListener;
        if (currentListener == null) {
            return;
        }

        Sketch currentGiftData = giftData;
        if (currentGiftData == null) {
            return;
        }


        // Report the current point count on the business's handler thread
        int pointCount = currentGiftData.pointCount;
        int maxPoints = currentGiftData.maxPoints;
        HandGiftBusiness business = (HandGiftBusiness) currentListener;
        business.mainHandler.post(new HandGiftHideTask(business, pointCount));
    }


    /**
     * Starts playback of the current sketch on a new thread. The sketch's pen size and the size
     * argument are both clamped to 16..100, and duration to 0..5000; for example, size 8 and
     * duration 7000 become 16 and 5000. Returns false with no gift data or no valid renderer size,
     * and true only when a RenderTask thread was started.
     */
    public boolean prepareGiftRender(int size, int duration, RenderState.RenderCallback renderCallback) {

        Sketch giftSelectedData = giftData;
        if (giftSelectedData == null) return false;


        int penSize = giftSelectedData.penSize;
        if (penSize < 16) {
            giftSelectedData.penSize = 16;
        } else if (penSize > 100) {
            giftSelectedData.penSize = 100;
        }

        if (size < 16) {
            size = 16;
        } else if (size > 100) {
            size = 100;
        }

        if (duration < 0) duration = 0;
        if (duration > 5000) duration = 5000;

        SketchRenderer canvas = canvasHolder;
        if (canvas != null && canvas.isInvalidSize()) {
            return false;
        } else {

            // The render state is reset unless it is both ready and attached, then pointed at this
            // view, the sketch and the renderer.
            if (!renderState.isReady() || !renderState.isAttached()) {
                renderState.reset();
            }


            RenderState state = renderState;
            state.sketch = giftData;
            state.view = this;
            state.renderer = canvasHolder;
            boolean result = false;

            // compareAndSet(0, 1) on renderFlag lets only one caller start a render; if no point
            // array can be built, the flag is put back to 0.
            if (size >= 16 && size <= 100 && !state.isReady() && state.renderFlag.compareAndSet(0, 1)) {
                StrokePoint[] pointList = null;
                Sketch sketchData = state.sketch;
                int pointCount = sketchData.pointCount;

                if (pointCount > 0) {
                    StrokePoint[] allPoints = new StrokePoint[pointCount];
                    int index = 0;

                    // Flatten all strokes into one array of points
                    for (int i = 0; i < sketchData.strokes.size(); i++) {
                        List<StrokePoint> stroke = sketchData.strokes.get(i);
                        if (stroke != null && !stroke.isEmpty()) {
                            for (int j = 0; j < stroke.size(); j++) {
                                StrokePoint point = stroke.get(j);
                                if (point != null) {
                                    allPoints[index++] = point;
                                }
                            }
                        }
                    }

                    // Null points are skipped, so a short count discards the array. Example:
                    // pointCount 5 with one null point leaves index at 4, no render starts and the
                    // flag is cleared.
                    if (index != pointCount) {
                        allPoints = null;
                    }

                    pointList = allPoints;
                }

                if (pointList != null) {
                    RenderTask task = new RenderTask(state, renderCallback, pointList, size, duration);

                    // Appending the state's identity hash gives threads for different RenderState
                    // objects different names.
                    String threadName = LookupUtil.lookup("", "") + System.identityHashCode(state);
                    PriorityThread thread = new PriorityThread(task, threadName);
                    thread.start();

                    result = true;
                } else {
                    state.renderFlag.set(0);
                }
            }

            return result;
        }
    }


    /**
     * Redraws the whole sketch, or clears the canvas when there is no gift data, but only while
     * the render state is both ready and attached.
     */
    public void refreshGift() {
        if (!renderState.isReady() || !renderState.isAttached()) {
            return;
        }

        if (giftData != null) {
            canvasHolder.draw(giftData);
        } else {
            canvasHolder.clearCanvas();
        }
        invalidate();
    }


    /**
     * Installs a new sketch. Render state is reset unless it is ready and attached, pen size is
     * clamped to 16..100, and any gesture in progress is dropped. The helper gets the same sketch
     * with no pending redraws and its last point at -1,-1; the sketch is then resized to the
     * renderer and its count is reported.
     */
    public void setGiftData(Sketch gift, boolean preservePoints) {
        if (!renderState.isReady() || !renderState.isAttached()) {
            renderState.reset();
        }


        if (gift != null) {
            int penSize = gift.penSize;
            if (penSize < 16) {
                gift.penSize = 16;
            } else if (penSize > 100) {
                gift.penSize = 100;
            }
        }

        touching.set(false);

        this.giftData = gift;
        HandHelper helper = handHelper;
        helper.sketch = gift;
        helper.pending.set(0);
        helper.point.x = -1;
        helper.point.y = -1;


        this.giftData.resize(canvasHolder.width, canvasHolder.height, preservePoints);
        postGiftUpdate();
    }


    public void setEditorListener(HandHelper.EditorCallback listener) {
        editorListener = listener;
    }


    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }


    /**
     * Installs the brush bitmap. size is clamped to 16..128 dp and converted to pixels, and the
     * bitmap is scaled to fit a square of that side. Example: size 40 at density 3 gives 120 px,
     * and a 240x180 bitmap gets ratio min(0.5, 0.667) = 0.5. Returns false only for an already
     * recycled bitmap.
     */
    public boolean setGiftBitmap(@Nullable Bitmap bitmap, int size, boolean shouldRecycle) {
        int targetSize = normalizeGiftSize(size);

        Bitmap processedBitmap = bitmap;
        boolean finalRecycle = shouldRecycle;
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                return false;
            }

            float density = ResourceHelper.getInstance().getDisplayMetrics2().density;
            float targetDp = targetSize * density;

            // Compares sizes in pixels, so a bitmap already at the target size is kept unchanged
            // and the caller's recycle flag still applies.
            boolean needScale = (bitmap.getWidth() != targetDp) || (bitmap.getHeight() != targetDp);
            if (needScale) {
                float scaleRatio = Math.min(targetDp / bitmap.getWidth(), targetDp / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(scaleRatio, scaleRatio);

                Bitmap scaledBitmap = LMBitmapHelper.m(
                        bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix, true
                );

                // The caller's bitmap is recycled only on request, and the scaled result is marked
                // as owned so that later teardown may recycle it.
                if (shouldRecycle) {
                    bitmap.recycle();
                }

                // The scaled copy is owned here, so it may be recycled later
                processedBitmap = scaledBitmap;
                finalRecycle = true;
            }
        }

        // The brush is swapped under the renderer's lock; cleared records whether teardown in
        // onLayout or release may recycle it. A null or recycled bitmap leaves no brush, and the
        // method still returns true.
        synchronized (canvasHolder) {
            if (processedBitmap != null && !processedBitmap.isRecycled()) {
                canvasHolder.brush = processedBitmap;
                canvasHolder.cleared = finalRecycle;
            } else {

                canvasHolder.brush = null;
                canvasHolder.cleared = false;
            }
        }


        // A new brush empties all strokes and the point count, and the zero count is reported.
        if (giftData != null) {
            giftData.pointCount = 0;
            giftData.strokes.clear();
            postGiftUpdate();
        }


        return true;
    }

    /**
     * Clamps to 16..128, which is wider than the 16..100 range used for pen and render sizes.
     */
    private int normalizeGiftSize(int size) {

        if (size < 16) {
            size = 16;
        } else if (size > 128) {

            size = 128;
        }


        return size;
    }


    /** Stops a playing gift and frees the renderer's canvas, bitmap and brush (the gift player is released). */
    public void release() {
        renderState.reset();
        SketchRenderer holder = canvasHolder;
        // Uses the same teardown as a failed layout: the canvas is detached before the bitmap is
        // recycled, and the brush is recycled only if cleared marks it as owned.
        synchronized (holder) {
            holder.width = 0;
            holder.height = 0;
            if (holder.canvas != null) {
                holder.canvas.setBitmap(null);
                holder.canvas = null;
            }
            if (holder.bitmap != null) {
                if (!holder.bitmap.isRecycled()) holder.bitmap.recycle();
                holder.bitmap = null;
            }
            if (holder.brush != null) {
                if (holder.cleared && !holder.brush.isRecycled()) {
                    holder.brush.recycle();
                }
                holder.brush = null;
            }
            holder.cleared = false;
        }
    }

    /**
     * Uses the same guard as setGiftData and prepareGiftRender: reset unless ready and attached.
     */
    public void resetState() {
        if (!renderState.isReady() || !renderState.isAttached()) {
            renderState.reset();
        }
    }

    /**
     * Does not chain to the two-argument constructor, so it repeats that setup, including linking
     * the renderer to handHelper.
     */
    public HandGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        handHelper.renderer = canvasHolder;
    }
}
