/*
 * Seek bar listener for background music selection that ties a progress bar to the playback
 * processor. Touching the bar sets progressTracking and pauses playback if it was active. Large
 * progress jumps become a time offset that is sought while tracking. Releasing the bar pauses
 * playback again and clears progressTracking.
 */
package app.live.callback;

import android.widget.SeekBar;

import app.live.ui3.BgmSelectFragment;
import util.strings.StringDecoder;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BgmSelectFragment playerFragment;

    public ProgressSeekListener(BgmSelectFragment bgmSelectFragment) {
        this.playerFragment = bgmSelectFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // segmentIndex holds the last progress value acted on, so changes of 30 or less are
        // ignored. For example, from 100 a move to 120 is skipped while one to 140 is handled.
        if (Math.abs(this.playerFragment.segmentIndex - i) > 30) {
            SeekBar progressBar = this.playerFragment.progressView.getSeekBar();
            // Progress is read from the progress view's own seek bar as a fraction. 50 of 200
            // gives 0.5, which with a 60000 ms duration yields j = 30000. Without a processor or
            // media info, j stays 0.
            float max = (float) progressBar.getProgress() / progressBar.getMax();
            MediaPlaybackProcessor processor = this.playerFragment.getProcessor();
            long j = 0;
            if (!(processor == null || processor.mediaInfo == null)) {
                j = (long) (processor.mediaInfo.durationMs * max);
            }
            if (this.playerFragment.progressTracking) {
                String unused = BgmSelectFragment.TAG;
                String unused2 = BgmSelectFragment.TAG;
                String decode = StringDecoder.decode("", "");
                // Only seeks while the user is dragging. The range end 2147483647L equals
                // Integer.MAX_VALUE.
                this.playerFragment.getProcessor().seekPlaybackRange(j, 2147483647L, true);
            }
            this.playerFragment.segmentIndex = i;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.playerFragment.progressTracking = true;
        MediaPlaybackProcessor processor = this.playerFragment.getProcessor();
        if (processor != null && processor.isPlaybackActive()) {
            processor.pausePlayback();
            // setRecordingFlag(true) is only called when playback was actually running as the drag
            // began.
            this.playerFragment.setRecordingFlag(true);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.playerFragment.getProcessor().pausePlayback();
        this.playerFragment.progressTracking = false;
    }
}
