/*
 * Scrolls one line of text sideways in fixed steps on the UI thread for a set number of passes,
 * then reports completion. The text width is cached whenever the text or text size changes. start
 * decides whether scrolling is needed, run moves one step every 100 ms and reschedules itself, and
 * stop ends the run.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.util8.DisplayUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 字跑马灯控件
 */
public class MarqueeTextView extends LMAppCompatTextView implements Runnable {

    /**
     * True while no run is active; start and stop flip it with compareAndSet, so a second start is
     * ignored and the listener fires at most once per run.
     */
    public AtomicBoolean idle = new AtomicBoolean(true);

    // 循环次数
    public int speed = 1;
    // 显示宽度
    public int scrollTarget;
    // 文字宽度
    public int textWidth;
    // 已经循环次数
    public int loopsCompleted = 0;
    // 移动阶梯
    public int step = 0;

    public OnMarqueeFinishListener finishListener;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void getTextWidth() {
        textWidth = (int) getPaint().measureText(getText().toString());
    }

    public boolean isOverflowing() {
        int viewWidth = getMeasuredWidth();
        return textWidth > viewWidth;
    }

    /**
     * 是否滚动到另一个x的位置. 如果文字宽度大于x,则进行滚动
     */
    @Deprecated
    public boolean scrollTo2(int x) {
        scrollTarget = x;
        return textWidth >= x && idle.get();
    }

    /**
     * 滚动
     * @param loops  循环次数. 1代表滚动一次才会停
     */
    public final void start(int loops, int scrollTarget, final OnMarqueeFinishListener callback) {
        if (!idle.compareAndSet(true, false)) return;
        scrollTo(0, 0);
        speed = loops;
        this.scrollTarget = scrollTarget;
        this.finishListener = callback;
        loopsCompleted = 0;
        // Drops any pending step from an earlier run, so two chains of run() never advance the
        // text together.
        removeCallbacks(this);
        // idle was just cleared, so when the text fits (e.g. textWidth 180, target 200) the stop()
        // branch succeeds and calls the listener at once.
        if (textWidth > scrollTarget) {
            post(this);
        } else {
            // 不能滑动的情况
            stop();
        }
    }

    /**
     * 滚动结束
     */
    public void stop() {
        if (!idle.compareAndSet(false, true)) return;
        if (finishListener != null) {
            finishListener.onMarqueeFinished();
        }
        loopsCompleted = 0;
        finishListener = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    // 初始循环不关心到了文字结尾, 第二次循环, 并且还剩下一次循环, 即最后一次循环时, 文字的最右边位置必须和终点位置对齐
    // 否则不进行滚动
    @Override
    public void run() {
        if (scrollTarget >= textWidth && idle.get()) return;

        // 每次移动的步长
        if (!isInEditMode() && step == 0) {
            // The step is set once and then reused; in the layout editor it stays 0.
            step = DisplayUtils.dpToPx(2.0F);
        }

        int scrollX = getScrollX();
        int newX = scrollX + step;

        int loops = speed - loopsCompleted;
        // With textWidth 300, target 200, speed 2 and view width 200, the first pass reaches 300
        // and wraps to -200 so the text re-enters from the right, and the last pass stops at 100;
        // speed 0 stops at once.
        if (loops == 1 && newX >= (textWidth - scrollTarget) || loops < 1) {
            scrollTo((textWidth - scrollTarget), 0);
            loops = 0;
        } else {
            scrollTo(newX, 0);
            if (newX >= textWidth) {
                scrollTo(newX - textWidth + (-getMeasuredWidth()), 0);
                loopsCompleted++;
            }
        }
        if (loops > 0) {
            postDelayed(this, 100);
        } else {
            stop();
        }
    }

    @Override
    public void setAppText(CharSequence text) {
        super.setAppText(text);
        getTextWidth();
        scrollTo(0, 0);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        getTextWidth();
        scrollTo(0, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnMarqueeFinishListener {
        void onMarqueeFinished();
    }
}
