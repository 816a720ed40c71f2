/*
 * Connects a SeekBar to a DualTextSeekView. During a user drag it splits the maximum between the
 * origin and music texts, and on release it reports the final progress to the owner's listener if
 * one is set.
 */
package app.seekbar;

import android.widget.SeekBar;

import util.strings.StringDecoder;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final DualTextSeekView owner;

    public SeekBarProgressListener(DualTextSeekView view) {
        owner = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // For example, max 100 and progress 30 show 70 for origin and 30 for music.
            // Programmatic changes do not update either text.
            owner.setOriginTxt(owner.getMax() - progress + StringDecoder.a("",""));
            owner.setMusicTxt(progress + StringDecoder.a("",""));
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (owner.listener != null) {
            owner.listener.onProgressSelected(seekBar.getProgress());
        }
    }

}
