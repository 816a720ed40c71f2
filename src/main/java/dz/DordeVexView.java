/*
 * Hosts a roulette disc with hint, banner and two side label images, and starts spins on that
 * disc. spinToPrize maps a colour type through prizeIndexes to a segment and runs a decelerating
 * ValueAnimator on the disc. SpinAnimatorListener reports the landed gift to the disc's listener.
 * onPrizeLanded here forwards a gift to this view's own listener and posts a follow-up step after
 * 300 ms. While the view is attached, a main-looper message loop ticks every 600 ms to alternate
 * which side label is visible, and a double tap aborts the spin and rebuilds the disc.
 */
package dz;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import app.gift3.MultiUpdateListener;
import app.dispatch5.TaskRunnable;
import app.pendant.DispatchRunnable;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.game.garritia.bean.GarriTiaGiftInfo;

import java.util.List;

public class DordeVexView extends FrameLayout implements RouletteDiscLayout.RouletteListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bound to the main looper, so ticks run on the UI thread. Message 257 carries the tick count
     * as a boxed Integer, and each handled message schedules the next, so the loop runs until
     * onDetachedFromWindow empties the queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 257) {
                final int count = (int) msg.obj;
                pingPongTabStatus(count, DEFAULT_INDEX);
                scheduleTick();
            }
        }
    };
    /**
     * Incremented before each tick message is sent, so the first message carries 1.
     */
    public int tickCount = 0;
    public int currentIndex = 0;
    /**
     * Maps a colour type to a segment index on the disc; it must be assigned before spinToPrize,
     * which indexes it directly.
     */
    public int[] prizeIndexes;
    public RouletteDiscLayout disc;
    public LabelImageView hintView;
    public LabelImageView bottomBanner;
    public LabelImageView leftLabel;
    public LabelImageView rightLabel;
    public GestureDetectorCompat gestureDetector;
    /**
     * Receives onSpinStart from resetSpin and each gift forwarded by onPrizeLanded; may be null.
     */
    public RouletteDiscLayout.RouletteListener listener;

    public DordeVexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DordeVexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bbaazz, this);
        disc = findViewById(R.id.ggzzff);
        hintView = findViewById(R.id.ddrroo);
        bottomBanner = findViewById(R.id.ddrrpp);
        leftLabel = findViewById(R.id.ddrrqq);
        rightLabel = findViewById(R.id.ddrrrr);
        // gestureListener is declared further down, but as an instance field initializer it is
        // already set when this constructor body runs.
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    }

    /**
     * Does nothing unless both labels were found; isParty picks which pair of drawable resources
     * goes with the two urls.
     */
    public void setLabels(String left, String right, boolean isParty) {
        if (leftLabel != null && rightLabel != null) {
            leftLabel.loadImage(left, isParty ? R.drawable.ccqqgg : R.drawable.ccddhh, null);
            rightLabel.loadImage(right, isParty ? R.drawable.ccqqhh : R.drawable.ccddii, null);
        }
    }

    public void setBottomBanner(String url, boolean isParty) {
        if (bottomBanner == null) return;
        final int res = isParty ? R.drawable.ccppyy : R.drawable.ccddbb;
        // A null or empty url shows the resource directly; otherwise the url is loaded with the
        // same resource passed along.
        if (TextUtils.isEmpty(url)) {
            bottomBanner.setImageResource(res);
        } else {
            bottomBanner.loadImage(url, res, null);
        }
    }

    public void setHintBanner(String url, boolean isParty) {
        if (hintView == null) return;
        final int res = isParty ? R.drawable.ccqqbb : R.drawable.ccddee;
        if (TextUtils.isEmpty(url)) {
            hintView.setImageResource(res);
        } else {
            hintView.loadImage(url, res, null);
        }
    }

    @Override
    public void onSpinStart() {

    }

    // 启动转盘
    public final void spinToPrize(int colorType) {
        RouletteDiscLayout disc = this.disc;
        // colorType must be a valid index into prizeIndexes.
        int index = prizeIndexes[colorType];
        // No spin with zero or one gift or while one is running; setting spinning here blocks a
        // repeat call before the animator starts.
        if (!disc.gifts.isEmpty() && disc.gifts.size() != 1 && !disc.spinning) {
            disc.spinning = true;
            // With 8 gifts segmentAngle is 45, so index 3 gives targetAngle 225 and toAngle 2025,
            // five full turns past the target; fromAngle reduces the current offset modulo 1800.
            float targetAngle = 360.0F - disc.segmentAngle * index;
            float fromAngle = disc.rotationOffset % 1800.0F;
            float toAngle = targetAngle + 1800.0F;
            float endAngle = fromAngle == toAngle ? toAngle * 5.0F : toAngle;
            (disc.valueAnimator = new ValueAnimator()).setFloatValues(fromAngle, endAngle);
            disc.valueAnimator.setDuration(2000L);
            disc.valueAnimator.setInterpolator(new DecelerateInterpolator());
            disc.valueAnimator.addUpdateListener(new MultiUpdateListener(disc, 2));
            disc.valueAnimator.addListener(new SpinAnimatorListener(disc, index));
            disc.valueAnimator.start();
        }
    }

    /**
     * 抽取结束(从0开始计数)
     *
     * @param gift 实例
     */
    @Override
    public void onPrizeLanded(GarriTiaGiftInfo gift) {
        if (listener != null) {
            listener.onPrizeLanded(gift);
        }
        // With three prize indexes, currentIndex 2 takes the first branch and 0 or 1 the second;
        // both runnables go through the main-looper handler, so detaching drops them.
        if (currentIndex + 1 >= prizeIndexes.length) {
            handler.postDelayed(new DispatchRunnable(this, 8), 300);
        } else {
            handler.postDelayed(new TaskRunnable(this, 12), 300);
        }
    }

    public final void resetSpin(boolean rebuild) {
        currentIndex = 0;
        if (listener != null) {
            listener.onSpinStart();
        }
        disc.spinning = false;
        // Cleared before end(), which fires onAnimationEnd and would otherwise report a gift for
        // the aborted spin.
        disc.listener = null;
        if (disc.valueAnimator != null) {
            disc.valueAnimator.end();
        }
        disc.setOnDordeVexListener(null);
        // Without rebuild only spin state is reset; with it the disc's children are recreated from
        // its current gifts.
        if (!rebuild) return;
        disc.clearAnimation();
        disc.removeAllItem();
        disc.requestLayout();
    }

    public final void scheduleTick() {
        Message message = Message.obtain(handler, 257);
        message.obj = ++tickCount;
        handler.sendMessageDelayed(message, 600);
    }

    private void pingPongTabStatus(int taskRunnable, int index) {
        // Even counts show the left label and odd counts the right, so the first tick (count 1)
        // shows the right one; INVISIBLE keeps both labels' space in the layout.
        if (taskRunnable % 2 == 0) {
            leftLabel.setVisibility(VISIBLE);
            rightLabel.setVisibility(INVISIBLE);
        } else {
            rightLabel.setVisibility(VISIBLE);
            leftLabel.setVisibility(INVISIBLE);
        }
    }

    public RouletteDiscLayout getRouletteDiscLayout() {
        return disc;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a tick chain; detach removes it along with any pending spin
        // follow-ups.
        scheduleTick();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保证宽高相等，取最短边
        if (MeasureSpec.getSize(widthMeasureSpec) >= MeasureSpec.getSize(heightMeasureSpec)) {
            widthMeasureSpec = heightMeasureSpec;
        }
        // The shorter side's whole spec is used for both dimensions, so a 1080 by 800 offer
        // measures 800 by 800.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setData(List<GarriTiaGiftInfo> data) {
        // A null list is ignored and leaves the disc unchanged.
        if (data == null) return;
        disc.setRouletteData(data);
    }

    public void setOnDordeVexListener(RouletteDiscLayout.RouletteListener listener) {
        this.listener = listener;
    }

    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Must return true, or the detector never gets the rest of the gesture and onDoubleTap
            // cannot fire.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            resetSpin(true);
            return true;
        }
    };
}
