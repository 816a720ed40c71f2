/*
 * Hosts an inflated tips text view and a pet pendant view that the user can drag inside this
 * view's bounds, and on release animates both either back to translationX 0 or over to the right.
 * onFinishInflate takes the single inflated child as the tips view, the pet is found later by its
 * tag, and onMeasure and onLayout place the tips at sideMargin/topOffset with the pet below it.
 * onInterceptTouchEvent and onTouchEvent share the pointer, down-point and start-translation
 * fields: a touch on the pet's valid rect starts a drag, each move clamps the translation and
 * moves the tips with the pet, and up or cancel animates the snap and clears the fields.
 * onSizeChanged marks a large height drop as shortScreen, which turns dragging off and makes
 * onLayout rescale the pet's top.
 */
package app.pet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.widget5.SafeImageView;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import mathutil.MathUtils;

import dialog.listeners.DragStartFlagListener;
import dialog.listeners.DragEndFlagListener;
import dialog.listeners.DragCancelFlagListener;
import dialog.listeners.DragFlagListener;

public class DraggablePetView extends ViewGroup {

    /**
     * Tag set on the inflated tips view in onFinishInflate; onMeasure and onLayout match it by
     * reference, and findChildAt ignores children carrying it.
     */
    public static final String TAG_TIPS;
    /**
     * Marks a child as the draggable pet; findChildAt and getPetLayout compare it with equals,
     * onMeasure and onLayout by reference.
     */
    public static final String TAG_PET;
    /** The tag the pet presenter gives its pendant view: the pet tag, under which this view finds and drags it. */
    public static final String TAG_PET_PENDANT;

    static {
        StringDecoder.decode("", "");
        TAG_TIPS = StringDecoder.decode("", "");
        TAG_PET = StringDecoder.decode("", "");
        TAG_PET_PENDANT = TAG_PET;
    }

    /**
     * Run once when the view grows back after a shortScreen shrink, from a one-shot global layout
     * listener added in onSizeChanged, and then dropped.
     */
    public interface KeyboardCallback {
        void get();
    }

    public Context context;

    /**
     * Left edge in pixels (10dp) of the tips view in onLayout; it is also passed when laying out
     * the pet.
     */
    public int sideMargin;

    /**
     * Top of the tips view in pixels (235dp); the pet is laid out tipsHeight below it and cannot
     * be dragged above it.
     */
    public int topOffset;

    /**
     * Display width, set only in the constructor; used for the left/right decision and for the
     * right-side snap target.
     */
    public int screenWidth;

    /**
     * Height before the shrink while shortScreen is true, else 0; onLayout divides by it only in
     * its shortScreen branch.
     */
    public int screenHeight;

    public View tipsView;

    /**
     * Measured tips width from the last layout, used to line up the tips snap on the right.
     */
    public int tipsWidth;

    /**
     * Copied from sideMargin in onLayout; doubled when computing the right-side snap translation.
     */
    public int tipsLeft;

    /**
     * Starts at 0 and takes the tips' measured height on each layout; it pushes the pet's top down
     * and, while the tips are visible, its drag limit too.
     */
    public int tipsHeight;

    /**
     * Pet under the current gesture, chosen by findChildAt on down and set to null on up or
     * cancel; every move handler checks it first.
     */
    public View petView;

    /**
     * ST_IDLE or ST_DRAG, and during a move 5 or 6 depending on which side the pet is on; the
     * release branch reads it to pick the snap side.
     */
    public int state = 0;

    public final static int ST_IDLE = 0;

    public final static int ST_DRAG = 1;

    /**
     * Last clamped translation, index 0 for x and 1 for y; the release animations reuse index 1 as
     * their target y.
     */
    public final float[] translation = new float[2];

    /**
     * Id of the pointer being followed, -1 when none; a pointer-up of this id hands tracking to
     * another pointer.
     */
    public int pointerId = -1;

    /**
     * downX, downY, startTranslationX and startTranslationY use -1 as not set; the move handler in
     * onTouchEvent does nothing until all four are set.
     */
    public float downX = -1;

    public float downY = -1;

    public float startTranslationX = -1;

    public float startTranslationY = -1;

    /**
     * Half the system's scaled touch slop, so a shorter move starts interception than the platform
     * default would.
     */
    public int touchSlop;

    public boolean clickable = true; //是否可以接受拖拽事件

    /**
     * Becomes true in onInterceptTouchEvent once the move passes touchSlop; from then on every
     * ACTION_MOVE is intercepted. Cleared on release.
     */
    public boolean dragging = false;

    /**
     * True after the height drops by more than keyboardThreshold; while set, both touch handlers
     * return false and no drag can start.
     */
    public boolean shortScreen;

    /**
     * A quarter of DisplayUtils.getScreenHeight(); for example 2000 gives 500, so only a shrink of
     * more than 500 px sets shortScreen.
     */
    public final int keyboardThreshold = DisplayUtils.getScreenHeight() / 4;

    public boolean autoAdjust = true; //键盘盖上来时是否自动调整

    /**
     * Notified only when petView is a PetPendantView: onDragStart from startDrag, onDragMove after
     * each clamped move, onDragEnd on release.
     */
    public PetListener petListener;

    public PetPendantView petLayout;

    /** The pendant that the pet presenter adds to this view. */
    public PetPendantView petPendant;

    public KeyboardCallback keyboardCallback;

    /**
     * The callback is kept only while shortScreen is true; at other times the call is ignored.
     */
    public void setKeyBoardPetListener(KeyboardCallback callback) {
        if (this.shortScreen) {
            this.keyboardCallback = callback;
        }
    }

    public void setPetListener(PetListener petListener) {
        this.petListener = petListener;
    }

    public interface PetListener {
        void onDragStart();

        void onDragEnd(boolean isDragOpen);

        void onDragMove();
    }

    public DraggablePetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggablePetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.topOffset = DisplayUtils.dpToPx(235.0f);
        this.tipsHeight = DisplayUtils.dpToPx(0.0f);
        this.sideMargin = DisplayUtils.dpToPx(10.0f);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        final WindowManager window = (WindowManager) getContext().
                getSystemService(StringDecoder.decode("", ""));
        final Point point = new Point();
        window.getDefaultDisplay().getSize(point);
        screenWidth = point.x;

        StringDecoder.decode("", "");
    }

    /**
     * Returns the pendant's own getPetWidth only when it holds a SafeImageView tagged imageTag,
     * else -1; the move handler uses it for the side test.
     */
    private float getPetWidth() {
        if (this.petView == null) {
            return -1;
        } else {
            final PetPendantView petContainer = (PetPendantView) this.petView;
            final int cnt = petContainer.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                final View child = petContainer.getChildAt(i);
                if (child instanceof SafeImageView) {
                    if (PetPendantView.imageTag.equals(child.getTag())) {
                        return petContainer.getPetWidth();
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Finds the TextView tagged contentTag in the pendant and returns its measured text width, or
     * -1 when there is no pet or no such child.
     */
    private float getBubbleWidth() {
        if (this.petView == null) {
            return -1;
        } else {
            final PetPendantView petContainer = (PetPendantView) this.petView;
            final int cnt = petContainer.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                final View child = petContainer.getChildAt(i);
                if (child instanceof TextView) {
                    if (PetPendantView.contentTag.equals(child.getTag())) {
                        final TextView bubbleView = (TextView) child;
                        return petContainer.measureTextWidth(bubbleView);
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Same search as getBubbleWidth, returning the matching view itself or null.
     */
    private View getBubbleView() {
        if (this.petView == null) {
            return null;
        } else {
            final PetPendantView petContainer = (PetPendantView) this.petView;
            final int cnt = petContainer.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                final View child = petContainer.getChildAt(i);
                if (child instanceof TextView) {
                    if (PetPendantView.contentTag.equals(child.getTag())) {
                        return child;
                    }
                }
            }
            return null;
        }
    }

    /**
     * False when no pointer is tracked or the tracked pointer is not in this event, which guards
     * the findPointerIndex lookups in the move handlers.
     */
    public final boolean hasValidPointer(MotionEvent event) {
        return pointerId != -1 && event.findPointerIndex(pointerId) != -1;
    }

    /**
     * Walks children from last to first so the one drawn on top wins; only non-GONE pet-tagged
     * children count, and the hit area is their getValidRect rather than their bounds.
     */
    public final View findChildAt(float x, float y) {
        for (int index = getChildCount() - 1; index >= 0; index--) {
            final View childView = getChildAt(index);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            if (TAG_PET.equals(childView.getTag())) {
                final PetPendantView petContainer = (PetPendantView) childView;
                final RectF rect = petContainer.getValidRect();
                if (rect.contains(x, y)) {
                    return petContainer;
                }
            }
        }
        return null;
    }

    /**
     * Shows or hides the tips TextView and the second child of the pet layout together; a tips
     * view that is not a TextView is left as it is.
     */
    public void setTipsVisible(boolean visible) {
        if (tipsView != null) {
            if (tipsView instanceof TextView) {
                final TextView view = (TextView) tipsView;
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        final PetPendantView petContainer = (PetPendantView) getPetLayout();
        if (petContainer != null) {
            final View content = petContainer.getChildAt(1);
            if (content != null) {
                content.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Notifies onDragStart, stops the parent from intercepting the rest of the gesture and moves
     * to ST_DRAG; it runs on down and again when the slop is passed, so onDragStart can fire more
     * than once per gesture.
     */
    public final void startDrag() {
        if (petListener != null && this.petView != null && this.petView instanceof PetPendantView) {
            petListener.onDragStart();
        }

        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        setState(state, ST_DRAG);

        invalidate();
    }

    /**
     * Writes newState only when it differs from oldState; callers pass the current state, and
     * nothing else happens on a change.
     */
    public final void setState(int oldState, int newState) {
        if (oldState == newState) {
            return;
        }

        state = newState;
    }

    /**
     * Cancels running snap animations on all children when the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).animate().cancel();
        }
    }

    /**
     * At most one child may be inflated: that child becomes the tips view, gets TAG_TIPS and
     * starts fully transparent, while more than one throws IllegalStateException.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final int count = getChildCount();
        if (count > 1) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else if (count == 1) {
            tipsView = getChildAt(0);
            tipsView.setTag(TAG_TIPS);
            tipsView.setAlpha(0);
        }
    }

    /**
     * First child carrying TAG_PET that is a PetPendantView, or null; setTipsVisible uses it.
     */
    public View getPetLayout() {
        final int cnt = getChildCount();
        for (int i = 0; i < cnt; ++i) {
            final View child = getChildAt(i);
            if (TAG_PET.equals(child.getTag())) {
                if (child instanceof PetPendantView) {
                    return child;
                }
            }
        }

        return null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs while still shortScreen from an earlier shrink and the height did not drop past the
        // threshold, such as when it grows back; a one-shot global layout listener then calls
        // keyboardCallback after the next layout.
        if (autoAdjust && shortScreen && oldh - h < keyboardThreshold) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the callback runs for a single layout pass only.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (keyboardCallback != null) {
                        keyboardCallback.get();
                        keyboardCallback = null;
                    }
                }
            });
        }

        // With a 500 px threshold, 2000 to 1200 is a drop of 800, so shortScreen turns on and
        // screenHeight keeps 2000; any later change that is not such a drop turns it off and sets
        // screenHeight to 0.
        if (autoAdjust && oldh - h > keyboardThreshold) {
            this.screenHeight = oldh;
            shortScreen = true;
        } else {
            this.screenHeight = 0;
            shortScreen = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While shortScreen, touches are left to the children and no drag is tracked.
        if (shortScreen) {
            return false;
        }

        final int action = event.getAction();
        // Once dragging, moves go straight to this view's onTouchEvent.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        if (super.onInterceptTouchEvent(event)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A down on a pet records the pointer, down point and current translation and
                // calls startDrag, but dragging stays false, so the down itself is not
                // intercepted.
                petView = findChildAt(event.getX(), event.getY());
                if (petView != null && clickable) {
                    pointerId = event.getPointerId(0);
                    downX = event.getX();
                    downY = event.getY();
                    startTranslationX = petView.getTranslationX();
                    startTranslationY = petView.getTranslationY();
                    startDrag();
                } else {
                    dragging = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Nothing to do without a tracked pointer or pet, or when dragging is already set.
                if (!hasValidPointer(event) || petView == null || dragging) {
                    break;
                }
                final float x = event.getX(event.findPointerIndex(pointerId));
                final float y = event.getY(event.findPointerIndex(pointerId));
                final float dx = x - downX;
                // The sqrt argument comes from MathUtils.addSquaredDiff with the y values, their
                // difference and dx squared; once its root reaches touchSlop the gesture becomes a
                // drag.
                final float distance = (float) Math.sqrt(MathUtils.addSquaredDiff(y, downY, y - downY, dx * dx));
                if (distance >= touchSlop) {
                    dragging = true;
                    startDrag();
                }
                break;
            }
            // If the lifted pointer is the tracked one, tracking moves to the first other pointer
            // and the down point and start translation are re-read, so the pet does not jump to
            // the remaining finger.
            case MotionEvent.ACTION_POINTER_UP: {
                if (petView == null) {
                    break;
                }
                final int act = event.getActionIndex();
                final int pointerId = event.getPointerId(act);
                if (this.pointerId == pointerId) {
                    final int count = event.getPointerCount();
                    for (int i = 0; i < count; ++i) {
                        if (i != act) {
                            this.pointerId = event.getPointerId(i);
                            break;
                        }
                    }
                    if (petView != null) {
                        downX = event.getX(event.findPointerIndex(this.pointerId));
                        downY = event.getY(event.findPointerIndex(this.pointerId));
                        startTranslationX = petView.getTranslationX();
                        startTranslationY = petView.getTranslationY();
                    }
                }
                break;
            }
            // Only clears tracking here; the release animation runs in onTouchEvent.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                pointerId = -1;
                downX = -1;
                downY = -1;
                startTranslationX = -1;
                startTranslationY = -1;
                break;
            }
        }

        // True only after the slop was passed, which hands the rest of the gesture to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shortScreen) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                petView = findChildAt(x, y);
                // Returning true on a hit, when clickable, makes this view receive the rest of the
                // gesture; otherwise super.onTouchEvent decides.
                if (petView != null) {
                    if (!clickable) {
                        break;
                    }
                    pointerId = event.getPointerId(0);
                    downX = x;
                    downY = y;
                    startTranslationX = petView.getTranslationX();
                    startTranslationY = petView.getTranslationY();
                    startDrag();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (hasValidPointer(event) && petView != null) {
                    final float x = event.getX(event.findPointerIndex(pointerId));
                    final float y = event.getY(event.findPointerIndex(pointerId));
                    if (petView != null && downX != -1 && downY != -1
                            && startTranslationX != -1 && startTranslationY != -1) {
                        // The new translation is the start translation plus the finger's travel
                        // since the down point or the last pointer hand-over.
                        final float dx = (x - downX);
                        final float dy = (y - downY);
                        final float dx2 = startTranslationX + dx;
                        final float dy2 = startTranslationY + dy;
                        // Limits keep the pet inside this view: with left 10, right 110 and a
                        // width of 1080, tx is clamped to -10..970, so a dx2 of -50 becomes -10.
                        final int leftLimit = -petView.getLeft();
                        final int rightLimit = getMeasuredWidth() - petView.getRight();

                        // The top limit keeps the pet below topOffset, plus the tips height while
                        // the tips are visible.
                        int topLimit;
                        if (tipsView.getVisibility() == View.VISIBLE) {
                            topLimit = -petView.getTop() + tipsHeight + topOffset;
                        } else {
                            topLimit = -petView.getTop() + topOffset;
                        }
                        final int bottomLimit = getMeasuredHeight() - petView.getBottom();
                        float tx = dx2 < leftLimit ? leftLimit : dx2;
                        tx = tx > rightLimit ? rightLimit : tx;
                        float ty = dy2 < topLimit ? topLimit : dy2;
                        ty = ty > bottomLimit ? bottomLimit : ty;
                        translation[0] = tx;
                        translation[1] = ty;

                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");

                        petView.setTranslationX(translation[0]);
                        petView.setTranslationY(translation[1]);
                        // The tips view gets the same translation so it stays with the pet.
                        tipsView.setTranslationX(translation[0]);
                        tipsView.setTranslationY(translation[1]);

                        // With screenWidth 1080 and petWidth 200 the split is 440, so petX 300
                        // gives 5 and petX 500 gives 6; if getPetWidth returns -1 the split
                        // becomes (screenWidth + 1) / 2.
                        if (petView != null && state > ST_IDLE) {
                            final float petX = petView.getTranslationX();
                            final float petWidth = getPetWidth();
                            final float bubbleWidth = getBubbleWidth();
                            final View bubble = getBubbleView();
                            int bubbleX;
                            if (bubble != null) {
                                bubbleX = bubble.getLeft();
                            }

                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            // 5: released on the left half of the screen, 6: on the right half
                            int finalState = petX < (screenWidth - petWidth) / 2f ? 5 : 6;

                            setState(state, finalState);
                        }
                        if (petListener != null && petView != null && petView instanceof PetPendantView) {
                            petListener.onDragMove();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (petView == null) {
                    break;
                }
                final int act = event.getActionIndex();
                final int pointerId = event.getPointerId(act);
                if (this.pointerId == pointerId) {
                    final int count = event.getPointerCount();
                    for (int i = 0; i < count; ++i) {
                        if (i != act) {
                            this.pointerId = event.getPointerId(i);
                            break;
                        }
                    }
                    if (petView != null) {
                        downX = event.getX(event.findPointerIndex(this.pointerId));
                        downY = event.getY(event.findPointerIndex(this.pointerId));
                        startTranslationX = petView.getTranslationX();
                        startTranslationY = petView.getTranslationY();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // State 5 animates pet and tips back to translationX 0 over 300 ms, keeping the
                // last y.
                if (state == 5) {
                    if (petView != null) {
                        petView.animate().translationX(0).translationY(translation[1])
                                .setDuration(300).setInterpolator(new DecelerateInterpolator())
                                .setListener(new DragEndFlagListener(this))
                                .start();
                    }
                    if (tipsView != null) {
                        tipsView.animate().translationX(0).translationY(translation[1])
                                .setDuration(300).setInterpolator(new DecelerateInterpolator())
                                .setListener(new DragFlagListener(this))
                                .start();
                    }
                } else {
                    // Any other state, including ST_DRAG after a down with no move, snaps to the
                    // right: with screenWidth 1080, pet width 200 and tipsLeft 10 the pet goes to
                    // 860.
                    if (petView != null) {
                        petView.animate().translationX(screenWidth - petView.getWidth() - tipsLeft * 2)
                                .translationY(translation[1]).setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new DragCancelFlagListener(this)).start();
                    }

                    // A tips view wider than the pet is shifted left by the width difference:
                    // tipsWidth 300 and pet width 200 give a gap of 100 and a tips target of 760
                    // in the example above.
                    int offsetX = petView.getWidth();
                    int tipsX = tipsWidth;
                    int graphAdsorbHorizontalGap = tipsX > offsetX ? tipsX - offsetX : 0;
                    if (tipsView != null) {
                        tipsView.animate()
                                .translationX(screenWidth - petView.getWidth() - graphAdsorbHorizontalGap - tipsLeft * 2)
                                .translationY(translation[1]).setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new DragStartFlagListener(this))
                                .start();
                    }

                }

                // onDragEnd is always passed false here.
                if (petListener != null && petView != null && petView instanceof PetPendantView) {
                    petListener.onDragEnd(false);
                }

                // Lets the parent intercept again, then clears petView, state and all tracking
                // fields for the next gesture.
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                petView = null;

                setState(state, ST_IDLE);

                invalidate();

                dragging = false;
                pointerId = -1;
                downX = -1;
                downY = -1;
                startTranslationX = -1;
                startTranslationY = -1;
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int p_l, int p_t, int p_r, int p_b) {
        // The tips branch must run before the pet's so tipsHeight is current; the inflated tips
        // view is child 0 and so comes first.
        final int cnt = getChildCount();
        for (int i = 0; i < cnt; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Tags are compared by reference here, so only the exact TAG_TIPS and TAG_PET objects
            // match.
            if (TAG_TIPS == child.getTag()) {
                final int left = sideMargin;
                tipsLeft = left;
                final int top = topOffset;
                child.layout(left, top, left + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());

                tipsWidth = child.getMeasuredWidth();
                tipsHeight = child.getMeasuredHeight();
            } else if (TAG_PET == child.getTag()) {
                // By default the pet's top sits just below the tips.
                int top = tipsHeight + topOffset;
                // The pet keeps its relative position: its centred top in the old height plus
                // translationY, as a ratio of screenHeight clamped to 0..maxR, is scaled to the
                // current height and translationY is taken back off; old 2000, new 1200, child 200
                // and translationY 100 give ratio 0.5, visual top 600 and layout top 500.
                if (shortScreen) {
                    final float offsetY = child.getTranslationY();
                    float top2 = (screenHeight - child.getMeasuredHeight()) / 2 + child.getTranslationY();
                    float cR = top2 / screenHeight;
                    float maxR = (float) (getMeasuredHeight() - child.getMeasuredHeight()) / getMeasuredHeight();
                    if (cR < 0) {
                        cR = 0;
                    } else if (cR > maxR) {
                        cR = maxR;
                    }
                    top2 = cR * getMeasuredHeight();
                    top = (int) (top2 - offsetY);
                }
                androidx.appcompat.widget.c_2.y(child, top, sideMargin, top, sideMargin + child.getMeasuredWidth());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        final int cnt = getChildCount();
        for (int i = 0; i < cnt; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (TAG_TIPS == child.getTag()) {
                // Cap for the tips width, computed as widthPixels / 2 * 3 / 4 in integer steps, so
                // 1080 gives 405.
                final int halfWidth = DisplayUtils.metrics.widthPixels / 2 * 3 / 4;
                final int widthSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);

                final TextView tipsView = (TextView) child;
                final Paint textPaint = tipsView.getPaint();
                final String text = tipsView.getText().toString();
                // Text width is summed one char at a time into an int, so each addition is
                // truncated.
                int calWidth = 0;
                for (int j = 0; j < text.length(); j++) {
                    char c = text.charAt(j);
                    float[] widths = new float[1];
                    textPaint.getTextWidths(String.valueOf(c), widths);
                    calWidth += widths[0];
                }
                // Text wider than the cap is measured at exactly the cap, so it wraps; shorter
                // text gets the parent's own specs.
                if (calWidth > halfWidth) {
                    measureChild(child, widthSpec, heightMeasureSpec);
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
            } else if (TAG_PET == child.getTag()) {
                // The pet gets the parent's specs unchanged.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // This view always takes the full size of both specs.
        setMeasuredDimension(width, height);
    }

    /**
     * Enables or disables the tips view, if one was inflated.
     */
    public void setTipsClickEnable(boolean canClick) {
        if (tipsView != null) {
            tipsView.setEnabled(canClick);
        }
    }

    /**
     * Empty or null text is ignored; otherwise the text goes into the tips TextView, and
     * setTipsVisible(true) also shows the pet layout's second child.
     */
    public void setContent(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        if (tipsView != null) {
            if (tipsView instanceof TextView) {
                final TextView view = (TextView) tipsView;
                view.setText(tips);

                setTipsVisible(true);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas p_canvas) {
        super.dispatchDraw(p_canvas);
    }
}
