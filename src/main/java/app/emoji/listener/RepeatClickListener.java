/*
 * Turns a press-and-hold on a view into repeated clicks. On ACTION_DOWN the click listener fires
 * at once and repeatTask is scheduled initialDelay later. Each run then reschedules itself every
 * repeatInterval and clicks again while pressedView is set. Up, cancel and outside events drop
 * pending callbacks and clear the pressed state. For example, with 400 and 100 ms, clicks fire at
 * 0, 400, 500, 600 ms and so on until release.
 */
package app.emoji.listener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.text.StringLookup;

public final class RepeatClickListener implements View.OnTouchListener {
    public final Handler handler = new Handler();
    public final View.OnClickListener clickListener;
    public final long initialDelay, repeatInterval;
    public View pressedView;

    /**
     * Zero delays are allowed; only negative values make the constructor throw
     * IllegalArgumentException.
     */
    public RepeatClickListener(long initialDelay, long repeatInterval, View.OnClickListener clickListener) {
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException(StringLookup.lookup("", ""));
        }
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any repeat still queued from an earlier press, so two loops never run
                // side by side.
                handler.removeCallbacks(repeatTask);
                handler.postAtTime(repeatTask, pressedView, SystemClock.uptimeMillis() + initialDelay);
                pressedView = v;
                pressedView.setPressed(true);
                clickListener.onClick(v);
                // Returning true consumes the gesture, so this view keeps receiving the later up,
                // cancel or outside events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Removes callbacks and messages posted with the current pressed view as their
                // token.
                handler.removeCallbacksAndMessages(pressedView);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed and leave the repeat running.
        return false;
    }

    public final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            if (pressedView != null) {
                handler.removeCallbacksAndMessages(pressedView);
                // Tags the repost with pressedView as its token, matching the token that
                // removeCallbacksAndMessages uses on release.
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(pressedView);
            }
        }
    };
}
