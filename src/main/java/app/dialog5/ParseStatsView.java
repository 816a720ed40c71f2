/*
 * Counts presses of a like button and floats a pooled heart view for each one. addPraise raises
 * both counters, replaces the one delayed send so that a burst of presses is sent together, and
 * calls floatHeart. floatHeart reuses a recycled view or builds a pink oval, then animates it
 * upward while it fades. The main-thread handler and pendingSend are shared state: stopAnimation
 * cancels the delay and runs the send at once, while release drops every posted callback and view
 * without sending.
 */
package app.dialog5;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;

// The room's praise (like) area: each press floats a heart up and counts it; the count is sent as one
// praise message a moment after the last press (SendPraiseRunnable), and finished hearts are recycled.
public class ParseStatsView extends RelativeLayout {
    public interface PraiseCallBack {
    }

    public interface StatsListener {
    }

    /**
     * Each press restarts this wait, so five presses 200 ms apart produce one send, 1000 ms after
     * the fifth press.
     */
    public static final long SEND_DELAY_MS = 1000L;
    public static final long FLOAT_DURATION_MS = 1200L;
    /**
     * At this many hearts floatHeart draws nothing more, but addPraise still counts the press and
     * schedules the send.
     */
    public static final int MAX_ACTIVE = 20;

    /**
     * Weak references let idle hearts be collected; floatHeart takes from the end and skips
     * references that were cleared.
     */
    public final List<WeakReference> recycledViews = new ArrayList<>();
    /**
     * Raised by floatHeart for each heart it adds; release sets it back to zero.
     */
    public int activeCount;
    public boolean praiseEnabled = true;
    public String currentTarget;
    public String praiseVid;
    public String praiseOwnerUid;
    /**
     * Presses not yet sent; stopAnimation runs the send only when this is above zero.
     * allPraiseCount is not cleared by reset or release.
     */
    public int praiseCount;
    public int praiseType;
    public int firstPraise;
    public int allPraiseCount;
    public boolean heartPressed;
    public boolean heartClicked;
    public long pressedTime;
    public PraiseCallBack praiseCallBack;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private SendPraiseRunnable pendingSend;

    public ParseStatsView(Context context) {
        super(context);
    }

    public ParseStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParseStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPraiseCallBack(PraiseCallBack callBack) {
        this.praiseCallBack = callBack;
    }

    public void setActive(boolean active) {
        this.praiseEnabled = active;
        if (!active) {
            stopAnimation();
        }
    }

    public int getmAllPraseCount() {
        return allPraiseCount;
    }

    public void setIsFirstIn(int first) {
        this.firstPraise = first;
    }

    public void setIsHeartPressed(boolean pressed) {
        this.heartPressed = pressed;
    }

    public void setHeartClickedState(boolean clicked) {
        this.heartClicked = clicked;
    }

    public void setPressedTime(long time) {
        this.pressedTime = time;
    }

    public void startAnim() {
        addPraise();
    }

    public void startHeartAnim() {
        addPraise();
    }

    public void showBurst() {
        floatHeart();
    }

    public void showHeartBurst() {
        floatHeart();
    }

    /**
     * The runnable is removed from the queue before it is run directly, so it cannot run a second
     * time from the handler.
     */
    public void stopAnimation() {
        if (pendingSend != null) {
            handler.removeCallbacks(pendingSend);
            if (praiseCount > 0) {
                pendingSend.run();
            }
            pendingSend = null;
        }
    }

    public void reset() {
        stopAnimation();
        heartPressed = false;
        heartClicked = false;
    }

    /**
     * Unlike stopAnimation, this discards a pending send without running it, so presses not yet
     * sent are lost unless stopAnimation is called first.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        pendingSend = null;
        removeAllViews();
        recycledViews.clear();
        activeCount = 0;
    }

    private void addPraise() {
        if (!praiseEnabled) {
            return;
        }
        praiseCount++;
        allPraiseCount++;
        // Each new runnable captures currentTarget as it is at this press.
        if (pendingSend != null) {
            handler.removeCallbacks(pendingSend);
        }
        pendingSend = new SendPraiseRunnable(this, currentTarget);
        handler.postDelayed(pendingSend, SEND_DELAY_MS);
        floatHeart();
    }

    private void floatHeart() {
        // A height of 0 means the view has not been laid out yet, so no rise distance can be
        // computed.
        if (!praiseEnabled || activeCount >= MAX_ACTIVE || getHeight() == 0) {
            return;
        }
        BitmapSafeImageView heart = null;
        // Cleared references are thrown away until a live view or an empty list is found.
        while (heart == null && !recycledViews.isEmpty()) {
            heart = (BitmapSafeImageView) recycledViews.remove(recycledViews.size() - 1).get();
        }
        if (heart == null) {
            heart = new BitmapSafeImageView(getContext());
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.rgb(255, 64, 129));
            heart.setImageDrawable(dot);
        }
        // One sixth of the width, and at least 1 px; for example, a width of 300 gives 50 px.
        int size = Math.max(1, getWidth() / 6);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // A reused heart still holds the end values of its last animation, so they are reset here.
        heart.setTranslationY(0f);
        heart.setAlpha(1f);
        addView(heart, params);
        activeCount++;
        // The heart rises by height minus size, so its top reaches the top of this view; with a
        // height of 600 and a size of 50, it moves to -550.
        ObjectAnimator rise = ObjectAnimator.ofFloat(heart, "translationY", 0f, -(getHeight() - size));
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fade);
        set.setDuration(FLOAT_DURATION_MS);
        set.addListener(new RecycleAnimatorListener(this, heart));
        set.start();
    }
}
