/*
 * Handles touch on a sticker canvas view and registers itself as that view's touch listener. Shown
 * stickers live in bitmaps, with an unmodified copy of each at the same index in originalBitmaps.
 * onTouch turns a one-finger drag into a move, a short tap on a text sticker into removal plus the
 * text editor, and a two-finger gesture into scale and rotation. Hit tests walk the list from the
 * end, so the last-added sticker wins where stickers overlap. ACTION_DOWN sets the gesture state,
 * and ACTION_UP or ACTION_CANCEL clears it.
 */
package app.widget5;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.live.ui.HostBinding;
import app.live.ui.ProxyCallbackHolder;
import app.live.ui.TouchBitmapListener;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorvirio.recordlib.service.model.base.WrapBitmap;
import com.lorvirio.recordlib.service.model.base.WrapText;

import java.util.ArrayList;

import live.room.VideoEditActivity;

public class StickerTouchListener implements View.OnTouchListener {
    static {
        StringDecoder.decode("", "");
    }

    public interface EditListener {}
    public interface SelectionListener{}
    public interface DeleteListener {}
    /**
     * Notified when bitmaps are added, removed or moved, scaled and rotated.
     */
    public interface TouchCallback {
        void onBitmapAdded(WrapBitmap bitmap);
        void onBitmapRemoved(WrapBitmap bitmap);
        void onChanged();
    }
    /**
     * Main-looper handler, so the delayed long-press check runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public float startAngle = 0.0f;

    public TouchCallback callback;
    public View view;

    /**
     * lastX/lastY hold the previous pointer position for per-move deltas dx/dy; downX/downY keep
     * where the gesture began, for the 10-pixel slop test.
     */
    public int lastX, lastY;
    public int downX, downY, dx, dy;

    /**
     * Set on ACTION_DOWN when a sticker is hit; cleared once the finger moves past the slop, a
     * second finger arrives or the tap is used. It decides tap versus drag on ACTION_UP and gates
     * the delayed long-press action.
     */
    public boolean clickPending;
    public long downTime;

    /**
     * The sticker under the finger and its original copy from the same index, which is the source
     * when a pinch is re-rendered on ACTION_UP.
     */
    public WrapBitmap selected;
    public WrapBitmap selectedOriginal;

    public EditListener editListener;
    public SelectionListener selectionListener;
    public StickerTouchListener.DeleteListener deleteListener;
    /**
     * Parallel lists: entry i of originalBitmaps is the copy of entry i of bitmaps, so each add or
     * remove must touch both at the same position.
     */
    public ArrayList<WrapBitmap> bitmaps = new ArrayList<>();
    public ArrayList<WrapBitmap> originalBitmaps = new ArrayList<>();
    /**
     * Makes sure only one delayed long-press runnable is posted per gesture.
     */
    public boolean longPressPending;
    /**
     * The first two-finger move records startDistance and startAngle, and later moves scale and
     * rotate relative to them; startDistance stays 0 when no sticker holds both fingers, and
     * scaling is then skipped.
     */
    public boolean scaleInitialized;
    public float startDistance;
    public boolean dragging;
    /**
     * 0 for one-finger handling, 1 once a second finger has moved; it stays 1 until ACTION_UP or
     * ACTION_CANCEL, so lifting one finger does not resume dragging.
     */
    public int gestureMode;

    /**
     * setOnTouchListener replaces any listener the view already had.
     */
    public StickerTouchListener(TouchCallback callback, View view) {
        this.callback = callback;
        this.view = view;
        view.setOnTouchListener(this);
    }

    /**
     * The copy is taken at add time, before any move or scale, and is appended at the same index
     * as the sticker.
     */
    public void addBitmap(WrapBitmap bitmap) {
        bitmaps.add(bitmap);
        originalBitmaps.add(bitmap.copy());
        if (callback != null) callback.onBitmapAdded(bitmap);
    }

    // Adds a sticker (a text the user wrote or edited) unless it is already shown
    public void addSticker(WrapBitmap sticker) {
        // Skipping a sticker already in the list keeps both lists from gaining a second entry for
        // it.
        if (!bitmaps.contains(sticker)) {
            addBitmap(sticker);
        }
    }

    // distance between the first two pointers
    public final float spacing(MotionEvent event) {
        // Euclidean distance; pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The index is taken before removal so the matching original can be dropped. The original is
     * removed only when recycling a live bitmap; with recycle false the caller must drop
     * originalBitmaps' entry itself, as the tap path in ACTION_UP does. callback must be non-null
     * here.
     */
    public void removeBitmap(WrapBitmap bitmap, boolean recycle) {
        int index = bitmaps.indexOf(bitmap);
        bitmaps.remove(bitmap);
        callback.onBitmapRemoved(bitmap);
        if (recycle && bitmap.getBitmap() != null
                && !bitmap.getBitmap().isRecycled()){
            // An index of -1 means the sticker was not in the list, so neither the original list
            // nor the bitmap is touched.
            if (index == -1) return;
            originalBitmaps.remove(index);
            bitmap.getBitmap().recycle();
        }
    }

    // angle in degrees of the line through the first two pointers
    public final float angle(MotionEvent event) {
        // Result is in -180..180 degrees measured from pointer 1 to pointer 0; pointer 0 at
        // (10,10) and pointer 1 at (0,0) give 45.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction keeps the pointer index bits, so secondary-pointer down and up events match no
        // case and return false; two-finger work is driven by pointer count in ACTION_MOVE.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (downX = (int) event.getX(0));
                lastY = (downY = (int) event.getY(0));
                // Tests the touch rectangle, which for text stickers is larger than the drawn
                // rectangle, from the topmost sticker down.
                for (int i = bitmaps.size() - 1; i >= 0; --i) {
                    WrapBitmap item = bitmaps.get(i);
                    StringDecoder.decode("", "");
                    event.getX(); StringDecoder.decode("", "");
                    event.getY(); StringDecoder.decode("", "");
                    item.getTouchLoc().toString(); StringDecoder.decode("", "");
                    item.getLoc().toString();
                    if (item.getTouchLoc().contains(lastX, lastY)) {
                        selected = item;
                        selectedOriginal=originalBitmaps.get(i);
                        clickPending = true;
                        downTime = System.currentTimeMillis();
                        // Claiming the down event keeps the rest of the gesture coming here; when
                        // nothing is hit, false leaves the event to the view.
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1&&gestureMode==0) {
                    int x = (int) event.getX(0);
                    int y = (int) event.getY(0);
                    dx = x - lastX;
                    dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    // Until the finger is more than 10 px from the down point on either axis, the
                    // gesture still counts as a tap or long press.
                    int delta = 10;
                    if (Math.abs(x - downX) > delta
                            || Math.abs(y - downY) > delta) {
                        clickPending = false;
                        if (selected != null) {
                            // Clamps so the sticker's centre stays inside the view's edges: with
                            // width 100, right edge 1080 and a new left of 1050 the centre would
                            // be 1100, so left becomes 1030.
                            int left = selected.getLoc().left + dx;
                            int top = selected.getLoc().top + dy;
                            if ((selected.getBitmap().getWidth() / 2) + left > view.getRight())
                                left = view.getRight() - (selected.getBitmap().getWidth() / 2);
                            else if ((selected.getBitmap().getWidth() / 2) + left < view.getLeft())
                                left = view.getLeft() - (selected.getBitmap().getWidth() / 2);
                            if ((selected.getBitmap().getHeight() / 2) + top > view.getBottom())
                                top = view.getBottom() - (selected.getBitmap().getHeight() / 2);
                            else if ((selected.getBitmap().getHeight() / 2) + top < view.getTop())
                                top = view.getTop() - (selected.getBitmap().getHeight() / 2);
                            int right = left + selected.getBitmap().getWidth();
                            int bottom = top + selected.getBitmap().getHeight();

                            selected.setLoc(new Rect(left, top, right, bottom));
                            // Text stickers get a square touch area with the larger side, centred
                            // on the bitmap and grown by mPlus on every side; a 200x50 bitmap at
                            // top 100 gets top 25 and bottom 225 before mPlus.
                            if (selected.isFromText()) {
                                int glrbW = selected.getBitmap().getWidth();
                                int glrbH = selected.getBitmap().getHeight();
                                if (glrbW > glrbH) {
                                    top = selected.getLoc().top - glrbW / 2 + glrbH / 2;
                                    bottom = (top + glrbW);
                                } else {
                                    left = selected.getLoc().left - glrbH / 2 + glrbW / 2;
                                    right = left + glrbH;
                                }
                                left -= selected.mPlus;
                                right += selected.mPlus;
                                top -= selected.mPlus;
                                bottom += selected.mPlus;
                                selected.setTouchLoc(new Rect(left, top, right, bottom));
                            }
                            // While dragging, the preview layout replaces the bottom bar and shows
                            // the cached 1.5x cover when the finger is over or below previewRect,
                            // otherwise the other drawable; the cover is decoded only once and
                            // kept in host.coverBitmap.
                            if (editListener != null ){
                                dragging=true;
                                VideoEditActivity host = ((TouchBitmapListener) editListener).host;
                                host.updatePreviewRect();
                                if ((host.previewRect != null && host.previewRect.contains((int) event.getX(), (int) event.getY()))
                                        || (host.previewRect != null && (int) event.getY() >= host.previewRect.bottom)) {
                                    if (host.coverBitmap == null) {
                                        Bitmap bitmap = LMBitmapHelper
                                                .decodeResource(R.drawable.ddggoo);
                                        if (bitmap != null) {
                                            Matrix matrix = new Matrix();
                                            matrix.setScale(1.5f, 1.5f);
                                            host.coverBitmap = LMBitmapHelper.createBitmap(bitmap,
                                                    bitmap.getWidth(), bitmap.getHeight(), matrix,
                                                    true);
                                        }
                                    }
                                    if (host.coverBitmap != null) {
                                        host.previewLayout.setImageBitmap(host.coverBitmap);
                                    }
                                } else {
                                    host.previewLayout.setImageResource(R.drawable.ddggnn);
                                }
                                host.bottomBar.setVisibility(View.INVISIBLE);
                                host.previewLayout.setVisibility(View.VISIBLE);
                            }
                            if (callback != null) callback.onChanged();
                        }
                    } else {
                        // Within the slop, one runnable is posted that, 500 ms later and only if
                        // the tap is still pending, hides the bottom bar and shows the preview
                        // layout; a finger that sends no move events posts nothing.
                        if (selected!=null){
                            if (!longPressPending) {
                                longPressPending = true;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (clickPending) {
                                            if (selectionListener != null) {
                                                VideoEditActivity host = ((HostBinding) selectionListener).host;
                                                host.bottomBar.setVisibility(View.INVISIBLE);
                                                host.previewLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }, 500);
                            }
                        }
                    }
                }else if (event.getPointerCount() == 2) {
                    // a drag was still running when the second finger came down
                    if (dragging){
                        dragging=false;
                        // The drag so far is handed to onBitmapTouched with the current event
                        // before the pinch takes over.
                        if (editListener != null) ((TouchBitmapListener) editListener).onBitmapTouched(selected, event);
                    }
                    // From here the gesture can no longer become a tap or a one-finger drag.
                    gestureMode=1;
                    clickPending = false;
                    // The first two-finger move only records the start values when both pointers
                    // are inside the same touch rectangle. scaleInitialized is set either way, so
                    // a miss keeps startDistance at 0 for the rest of the gesture.
                    if (!scaleInitialized) {
                        boolean found = false;
                        for (int i = bitmaps.size() - 1; i >= 0; --i) {
                            WrapBitmap item = bitmaps.get(i);
                            if (item.getTouchLoc().contains((int) event.getX(0), (int) event.getY(0))
                                    && item.getTouchLoc().contains((int) event.getX(1), (int) event.getY(1))) {
                                startDistance = spacing(event);
                                startAngle = angle(event);
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                selected.getLastRotate();
                                found = true;
                                break;
                            }
                        }
                        scaleInitialized = true;
                        return found;
                    }
                    if (startDistance != 0) {
                        // Scale is relative to the pinch start: 100 px growing to 150 px gives
                        // 1.5. It is capped so width or height stays under 1.5x the view, so an
                        // 800 px-wide bitmap in a 1080 px view caps at 2.025. When shrinking below
                        // the minimum it snaps to minWidth/width, so 400 px with minWidth 100 at
                        // 0.2 becomes 0.25.
                        float scale = spacing(event) / startDistance;
                        if (selected.getBitmap().getWidth() * scale >= (float) view.getWidth() * 1.5) {
                            scale = (float) view.getWidth() / (float) selected.getBitmap().getWidth() * 1.5f;
                        }
                        if (selected.getBitmap().getHeight() * scale >= (float) view.getHeight() * 1.5) {
                            scale = (float) view.getHeight() / (float) selected.getBitmap().getHeight() * 1.5f;
                        }
                        if ((selected.getBitmap().getWidth() * scale <= selected.getMinWidth() || selected.getBitmap().getHeight() * scale <= selected.getMinHeight())&&scale <= 1.0f) {
                            scale = (float) selected.getMinWidth() / (float) selected.getBitmap().getWidth();
                        }
                        selected.setScale(scale);

                        float changeAngle = angle(event) - startAngle;
                        // Rotation is the pinch's angle change added to the rotation saved at the
                        // previous ACTION_UP.
                        selected.setRotate(selected.getLastRotate() + changeAngle);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        selected.getLastRotate();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        selected.getLastScale();
                        if (callback != null) callback.onChanged();
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                // Resets every part of the gesture state; a posted long-press runnable still runs
                // but does nothing because clickPending is false.
                lastX = lastY = 0;
                selected = null;
                longPressPending = false;
                scaleInitialized = false;
                startDistance = 0;
                startAngle = 0;
                clickPending = false;
                dragging = false;
                gestureMode=0;
                return false;
            case MotionEvent.ACTION_UP:
                dragging=false;
                if (gestureMode==0) {
                    int x = (int) event.getX(0);
                    int y = (int) event.getY(0);
                    if (selected != null) {
                        // A tap must stay within 10 px of the down point and end within the time
                        // limit from downTime.
                        boolean overClicked = Math.abs(x - downX) > 10
                                || Math.abs(y - downY) > 10
                                || System.currentTimeMillis() - downTime > 250000L;
                        if (clickPending && !overClicked) {
                            clickPending = false;
                            WrapBitmap b = selected;
                            // The original entry is removed by index before removeBitmap(b,
                            // false), which leaves originalBitmaps untouched; the text sticker
                            // then goes to the editor, and addSticker can put it back.
                            if (deleteListener != null && b != null
                                    && b instanceof WrapText) {
                                if (((ProxyCallbackHolder)deleteListener).host.stickerView.bitmaps.contains(b)) {
                                    int indexOfB = ((ProxyCallbackHolder)deleteListener).host.stickerView.bitmaps.indexOf(b);
                                    if (indexOfB < ((ProxyCallbackHolder)deleteListener).host.stickerView.bitmaps.size()) {
                                        ((ProxyCallbackHolder)deleteListener).host.stickerView.originalBitmaps.remove(indexOfB);
                                        ((ProxyCallbackHolder)deleteListener).host.stickerView.removeBitmap(b, false);
                                        ((ProxyCallbackHolder)deleteListener).host.showTextEditor((WrapText) b);
                                    }
                                }
                            }
                        } else {
                            // A moved or no-longer-pending gesture is handed to onBitmapTouched
                            // with the up event.
                            if (editListener != null) {
                                WrapBitmap b = selected;
                                ((TouchBitmapListener) editListener).onBitmapTouched(b, event);
                            }
                        }
                        selected = null;
                    }
                    longPressPending = false;
                    lastX = lastY = 0;
                } else if (gestureMode==1) {
                    scaleInitialized = false;
                    startDistance = 0;
                    // Grows the location rectangle about its centre: a 200x100 sticker at (0,0)
                    // with scale 1.5 becomes (-50,-25,250,125).
                    if (selected.getScale() != 1.0f) {
                        float glScaleW = selected.getBitmap().getWidth();
                        float glScaleH = selected.getBitmap().getHeight();
                        float w = glScaleW * selected.getScale();
                        float h = glScaleH * selected.getScale();
                        float left = selected.getLoc().left - (w - glScaleW) / 2;
                        float right = left + w;
                        float top = selected.getLoc().top - (h - glScaleH) / 2;
                        float bottom = top + h;
                        StringDecoder.decode("", "");
                        selected.getScale();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");

                        selected.setLoc(new Rect((int) left, (int) top, (int) right, (int) bottom));
                        // Recomputes the square text touch area for the new size, as during a
                        // drag.
                        if (selected.isFromText()) {
                            if (selected.getBitmap().getWidth() > selected.getBitmap().getHeight()) {
                                top = selected.getLoc().top + glScaleH / 2 - w / 2;
                                bottom = top + w + selected.mPlus;
                            } else {
                                left = selected.getLoc().left + glScaleW / 2 - h / 2;
                                right = left + h;
                            }
                            selected.setTouchLoc(new Rect((int) left - selected.mPlus, (int) top - selected.mPlus,
                                    (int) right + selected.mPlus, (int) bottom + selected.mPlus));
                        }
                    }

                    // render the final scale into a fresh bitmap made from the original
                    if (selected.getScale() != 1.0f || selected.getRotate() != 0.0f) {
                        // The bitmap is rebuilt by scaling the original copy, not the current
                        // bitmap; the rotation is not applied in the matrix but kept in lastRotate
                        // as the base for the next pinch.
                        Matrix matrix = new Matrix();
                        selected.setLastScale(selected.getScale());
                        if (selected.getScale() != 1.0f) {
                            matrix.postScale(selected.getLastScale(), selected.getLastScale());
                        }
                        Bitmap bmTemp = LMBitmapHelper.createBitmap(selectedOriginal.getBitmap(), selectedOriginal.getBitmap().getWidth(),
                                selectedOriginal.getBitmap().getHeight(), matrix, true);
                        // The old scaled bitmap is recycled only when a new one was produced, and
                        // scale returns to 1 because the bitmap now has the scaled size.
                        if (bmTemp != selectedOriginal.getBitmap()) {
                            selected.getBitmap().recycle();
                            selected.setBitmap(bmTemp);
                        }
                        selected.setScale(1.0f);
                        selected.setLastRotate(selected.getRotate());
                    }
                }
                // Every gesture ends in one-finger mode; in mode 1 selected is not cleared until
                // the next down or cancel.
                gestureMode=0;
                return false;
        }
        return false;
    }
}
