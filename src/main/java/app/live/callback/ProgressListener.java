package app.live.callback;

import app.live.ui3.BgmSelectFragment;
import app.seekbar.SoundSeekBarView;

/**
 * Progress listener that sets the recorded state and passes the seek bar ratio to the music track as its scale.
 */
public class ProgressListener implements SoundSeekBarView.OnProgressSelectedListener {
    public final BgmSelectFragment host;

    public ProgressListener(BgmSelectFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressSelected(int progress) {
        BgmSelectFragment.setRecordedState(host);
        host.musicTrack.setScale((float) progress / host.secondVolumeSeekBar.getMax());
    }
}
