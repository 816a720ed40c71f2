/*
 * Seek-bar listener for the playback control fragment. While the user drags, it pauses active
 * playback, turns the bar position into a time in the media and seeks the processor there. When
 * the drag ends, it writes the fragment's current mode into the processor's state and pauses. Mode
 * 2 switches all of this off. isTouch is true only between onStartTrackingTouch and
 * onStopTrackingTouch, and it gates seeking in onProgressChanged.
 */
package app.live.callback;

import android.widget.SeekBar;

import app.live.ui3.PlaybackControlFragment;

import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import media.MediaProbe;

import app.recording.RenderSync;

import app.logging.LogHolder;

public class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final PlaybackControlFragment owner;

    public ProgressSeekListener2(PlaybackControlFragment playbackControlFragment) {
        owner = playbackControlFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (2 == owner.currentMode) return;
        LogHolder.log("", "");
        LogHolder.log("", "");
        // Changes of 30 units or less from the last handled value are ignored, which throttles
        // seeks. Example: from 40, a move to 65 does nothing, while a move to 75 is handled and
        // positionOffset becomes 75.
        if (Math.abs(owner.positionOffset - progress) > 30) {
            SeekBar captureSeekBar = owner.seekBarView.getSeekBar();
            // The ratio comes from the seek bar held by seekBarView, not from the progress
            // argument. Example: progress 50 of max 100 with a 12000 ms duration gives currentPos
            // 6000 ms.
            float ratio = ((float) captureSeekBar.getProgress()) / captureSeekBar.getMax();
            MediaPlaybackProcessor processor = owner.getProcessor();
            MediaProbe info;
            long currentPos;
            if (processor != null && (info = processor.mediaInfo) != null) {
                currentPos = (long) (info.durationMs * ratio);
            } else {
                // Without a processor or media info, the position falls back to 0.
                currentPos = 0L;
            }
            if (owner.isTouch && owner.getProcessor() != null) {
                String progressTag = PlaybackControlFragment.TAG;
                String progressStr = PlaybackControlFragment.TAG;
                LogHolder.log("", "");
                // Seeks from currentPos, with Integer.MAX_VALUE as the end of the range.
                owner.getProcessor().seekPlaybackRange(currentPos, 2147483647L, true);
            }
            owner.positionOffset = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (2 != owner.currentMode) {
            owner.thumbStrip.setAble(false);
            owner.isTouch = true;
            MediaPlaybackProcessor processor = owner.getProcessor();
            // Only active playback is paused, and only then is the recording flag set.
            if (processor != null && processor.isPlaybackActive()) {
                processor.pausePlayback();
                owner.setRecordingFlag(true);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (2 != owner.currentMode) {
            owner.thumbStrip.setAble(true);
            owner.isTouch = false;
            MediaPlaybackProcessor processor = owner.getProcessor();
            if (processor != null) {
                RenderSync playbackState = processor.playbackState;
                if (playbackState != null) {
                    playbackState.state = owner.currentMode;
                }
                processor.pausePlayback();
            }
        }
    }
}
