/*
 * Reacts to song preview playback in the adapter by adjusting the music fragment's session values
 * and seek bar. For source type 2, onPlayerPrepared saves the session's level and scale, sets the
 * level to 0, sets the scale to 0.5 and sets usePlayer. onPlayStopped puts the saved values back
 * and clears usePlayer. Locked music keeps the seek bar disabled on both paths.
 */
package app.live.ui3;

import com.hl.shortvideo.view.adapter.SongAdapter;

public class SongSeekCallback implements SongAdapter.SongItemListener {
    public final MusicPlayerFragment panel;

    public SongSeekCallback(MusicPlayerFragment fragment) {
        this.panel = fragment;
    }

    @Override // com.hl.shortvideo.view.adapter.SongAdapter$SongItemListener
    public void onPlayStopped(SongAdapter.ViewHolder playViewHolder) {
        MusicPlayerFragment fragment = this.panel;
        if (fragment.sourceType == 2) {
            if (fragment.musicInfo.locked) {
                fragment.getSession().setScale(1.0f);
                this.panel.seekBar.setEnabled(false);
            } else {
                // The bar position is scaled from the saved fraction. For example, savedVolume 0.6
                // with a max of 100 gives 60.
                int totalProgress = fragment.seekBar.getMax();
                MusicPlayerFragment current = this.panel;
                if (current.musicInfo.active) {
                    current.seekBar.setData((int) (current.savedVolume * totalProgress));
                    this.panel.getSession().setLevel(this.panel.savedVolume);
                    this.panel.getSession().setScale(this.panel.savedMusicVolume);
                    this.panel.seekBar.setEnabled(true);
                } else {
                    // Inactive music leaves the session untouched and only zeroes and disables the
                    // bar.
                    current.seekBar.setData(0);
                    this.panel.seekBar.setEnabled(false);
                }
            }
            this.panel.usePlayer = false;
        }
    }

    @Override // com.hl.shortvideo.view.adapter.SongAdapter$SongItemListener
    public void onSelectionChanged(SongAdapter.ViewHolder currentViewHolder, SongAdapter.ViewHolder newViewHolder) {
    }

    @Override // com.hl.shortvideo.view.adapter.SongAdapter$SongItemListener
    public void onPlayerPrepared(SongAdapter.ViewHolder viewHolder, SongAdapter.PlayerState state) {
        // Any source type other than 1 restarts the processor over the range 0 to
        // Integer.MAX_VALUE. The adapter's player volume is then set to 1.0 for locked music and
        // 0.5 otherwise.
        if (this.panel.sourceType != 1) {
            if (this.panel.getProcessor() != null) {
                this.panel.getProcessor().startPlaybackRange(0L, Integer.MAX_VALUE, true);
            }
            if (this.panel.adapter.getPlayer() != null) {
                MusicPlayerFragment fragment = this.panel;
                if (fragment.musicInfo.locked) {
                    fragment.adapter.getPlayer().setVolume(1.0f, 1.0f);
                } else {
                    fragment.adapter.getPlayer().setVolume(0.5f, 0.5f);
                }
            }
        }
        MusicPlayerFragment current = this.panel;
        if (current.sourceType == 2) {
            int progressMax = current.seekBar.getMax();
            MusicPlayerFragment fragment = this.panel;
            if (fragment.musicInfo.locked) {
                fragment.getSession().setScale(0.0f);
                this.panel.seekBar.setEnabled(false);
            } else {
                fragment.seekBar.setEnabled(true);
                // The bar starts at half its range, so a max of 100 gives 50, matching the 0.5
                // scale set below.
                this.panel.seekBar.setData(progressMax / 2);
                MusicPlayerFragment owner = this.panel;
                // The usePlayer guard keeps a second prepare before any stop from overwriting the
                // values saved by the first. Without it, the restore would bring back the muted
                // level 0.
                if (owner.musicInfo.active && !owner.usePlayer) {
                    owner.savedVolume = owner.getSession().level;
                    this.panel.savedMusicVolume = this.panel.getSession().scale;
                    this.panel.getSession().setLevel(0.0f);
                }
                this.panel.getSession().setScale(0.5f);
                this.panel.usePlayer = true;
            }
        }
    }
}
