package app.live.callback;

import android.widget.SeekBar;

import app.live.ui3.BgmSelectFragment;
import util.strings.StringDecoder;
import com.lorvirio.recordlib.service.model.processor.d_2;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BgmSelectFragment playerFragment;

    public ProgressSeekListener(BgmSelectFragment bgmSelectFragment) {
        this.playerFragment = bgmSelectFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (Math.abs(this.playerFragment.segmentIndex - i) > 30) {
            SeekBar progressBar = this.playerFragment.progressView.getSeekBar();
            float max = (float) progressBar.getProgress() / progressBar.getMax();
            d_2 processor = this.playerFragment.getProcessor();
            long j = 0;
            if (!(processor == null || processor.o1 == null)) {
                j = (long) (processor.o1.durationMs * max);
            }
            if (this.playerFragment.progressTracking) {
                String unused = BgmSelectFragment.TAG;
                String unused2 = BgmSelectFragment.TAG;
                String decode = StringDecoder.decode("", "");
                this.playerFragment.getProcessor().a0(j, 2147483647L, true);
            }
            this.playerFragment.segmentIndex = i;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.playerFragment.progressTracking = true;
        d_2 processor = this.playerFragment.getProcessor();
        if (processor != null && processor.f0()) {
            processor.i0();
            this.playerFragment.setRecordingFlag(true);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.playerFragment.getProcessor().i0();
        this.playerFragment.progressTracking = false;
    }
}
