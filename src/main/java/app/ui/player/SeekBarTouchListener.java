/*
 * Touch listener that seeks the player to the tailor bar's progress and consumes the event when a
 * touch lands close to the right end of that bar.
 */
package app.ui.player;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.hl.shortvideo.view.adapter.SongAdapter;

import app.seekbar.ClipTimeView;

import app.util8.DisplayUtils;

public class SeekBarTouchListener implements View.OnTouchListener {
    /**区间主持人*/
    public final ClipTimeView holder;
    /**音频播放者*/
    public final SongAdapter.PlayerState player;

    public SeekBarTouchListener(ClipTimeView holder, SongAdapter.PlayerState player) {
        this.holder = holder;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // With no player, or a duration of zero, the touch is not handled; this also keeps the
        // division below from dividing by zero.
        if (this.player == null || this.player.player == null || this.player.player.getDuration() == 0) {
            return false;
        }
        final int[] location = new int[2];
        this.holder.tailor.getLocationInWindow(location);
        // 进度条右端的横坐标
        final int xx = location[0] + this.holder.tailor.getWidth() - DisplayUtils.dpToPx(5.0f);
        final int duration = this.player.player.getDuration();
        // Threshold in pixels: for clips longer than 60 s it is 1% of xx, otherwise
        // xx*3000/duration. For example, xx of 1000 gives 100 at 30000 ms and 10 at 120000 ms.
        final int xxx = duration - 60 * 1000 > 0 ? (int) (xx * 0.01f) : xx * 3000 / duration;
        // 触点靠近右端时跳到当前进度
        if (xx - e.getRawX() <= xxx) {
            this.player.player.seekTo(this.holder.tailor.getProgress());
            // Returning true consumes the touch; returning false lets the view handle it normally.
            return true;
        }
        return false;
    }
}
