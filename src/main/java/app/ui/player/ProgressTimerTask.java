/*
 * Timer task that, on each tick, moves a clip view's progress bar and time label to the player's
 * current position. It also sends playback back to the tailor bar's position when play comes near
 * the end of the allowed time.
 */
package app.ui.player;

import com.hl.shortvideo.view.adapter.SongAdapter;

import app.seekbar.ClipTimeView;

import util.strings.StringDecoder;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    /**区间主持人*/
    public final ClipTimeView holder;
    /**音频播放者*/
    public final SongAdapter.PlayerState player;
    /**可以播放的时间*/
    public final int duration;

    /**
     * duration uses the same milliseconds as getCurrentPosition.
     */
    public ProgressTimerTask(ClipTimeView holder, SongAdapter.PlayerState player, int duration) {
        this.holder = holder;
        this.player = player;
        this.duration = duration;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer thread, so all view work is posted to the view's UI thread.
        holder.post(new Runnable() {
            @Override
            public void run() {
                // A stopped player is skipped, so a tick that was already queued does not touch
                // it.
                if (player.stopped) {
                    return;
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                final int x = player.player.getCurrentPosition();
                // When one second or less remains, the player seeks back. For example, duration
                // 15000 and position 14200 leave 800, which starts the jump.
                if (duration - x <= 1000) {
                    player.player.seekTo(holder.tailor.getProgress());
                    // After 500 ms the bar and the label are set to the full duration.
                    holder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.disabledSeekBar.setProgress(duration);
                            holder.startText.setAppText(ClipTimeView.formatTime(duration));
                        }
                    }, 500);
                }
                holder.disabledSeekBar.setProgress(x);
                holder.startText.setAppText(ClipTimeView.formatTime(x));
            }
        });
    }
}
