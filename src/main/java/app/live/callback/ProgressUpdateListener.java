/*
 * When a volume is picked on the seek bar, marks the BGM screen as recorded and sets the track
 * level to progress over the bar's max.
 */
package app.live.callback;

import app.seekbar.SoundSeekBarView;

import app.live.ui3.BgmSelectFragment;

public class ProgressUpdateListener implements SoundSeekBarView.OnProgressSelectedListener {
    public final BgmSelectFragment host;
    public ProgressUpdateListener(BgmSelectFragment f){this.host=f;}

    @Override
    public void onProgressSelected(int progress) {
        BgmSelectFragment.setRecordedState(host);
        // The float cast keeps 30 of 100 at 0.3 instead of integer division giving 0.
        host.musicTrack.setLevel((float) progress / host.volumeSeekBar.getMax());
    }
}
