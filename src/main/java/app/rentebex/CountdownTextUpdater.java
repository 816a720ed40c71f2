/*
 * Shows a countdown's remaining time in the fragment's title view and shows the formatted zero
 * value when it finishes.
 */
package app.rentebex;

import android.widget.TextView;

import app.util2.CountdownTimer;

import com.hl.game.monsterfighting.MonsterFightingFragment;

/**
 * 更新倒计时文字的 TickListener
 */
public final class CountdownTextUpdater implements CountdownTimer.TickListener {
    public final MonsterFightingFragment fragment;
    
    public CountdownTextUpdater(MonsterFightingFragment f) { fragment = f; }
    
    @Override
    public void onTick(long ms) {
        // The view is read again on each tick, so ticks are skipped while the fragment has no
        // title view.
        TextView titleView = fragment.titleView;
        if (titleView != null)
            titleView.setText(CountdownTimer.formatDuration(ms, false));
    }
    
    @Override
    public void onFinish() {
        TextView titleView = fragment.titleView;
        if (titleView != null)
            titleView.setText(CountdownTimer.formatDuration(0L, false));
    }
}
