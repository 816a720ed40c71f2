package app.live.callback;

import android.widget.SeekBar;

import app.live.ui3.PlaybackControlFragment;

import com.lorvirio.recordlib.service.model.processor.d_2;

import media.MediaProbe;

import playback.PlaybackState;

import log.LogHelper;

public class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final PlaybackControlFragment owner;

    public ProgressSeekListener2(PlaybackControlFragment playbackControlFragment) {
        owner = playbackControlFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (2 == owner.currentMode) return;
        LogHelper.log("", "");
        LogHelper.log("", "");
        if (Math.abs(owner.pendingOffset - progress) > 30) {
            SeekBar captureSeekBar = owner.seekBarView.getSeekBar();
            float ratio = ((float) captureSeekBar.getProgress()) / captureSeekBar.getMax();
            d_2 processor = owner.getProcessor();
            MediaProbe info;
            long currentPos;
            if (processor != null && (info = processor.o1) != null) {
                currentPos = (long) (info.durationMs * ratio);
            } else {
                currentPos = 0L;
            }
            if (owner.isTracking && owner.getProcessor() != null) {
                String progressTag = PlaybackControlFragment.TAG;
                String progressStr = PlaybackControlFragment.TAG;
                LogHelper.log("", "");
                owner.getProcessor().a0(currentPos, 2147483647L, true);
            }
            owner.pendingOffset = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (2 != owner.currentMode) {
            owner.thumbStrip.setAble(false);
            owner.isTracking = true;
            d_2 processor = owner.getProcessor();
            if (processor != null && processor.f0()) {
                processor.i0();
                owner.setRecordingFlag(true);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (2 != owner.currentMode) {
            owner.thumbStrip.setAble(true);
            owner.isTracking = false;
            d_2 processor = owner.getProcessor();
            if (processor != null) {
                PlaybackState playbackState = processor.a;
                if (playbackState != null) {
                    playbackState.state = owner.currentMode;
                }
                processor.i0();
            }
        }
    }
}
