/*
 * Runnable that dismisses the music picker's loading indicator and releases the song adapter's
 * player state, then clears that reference.
 */
package app.live.callback;

import app.live.ui3.MusicPickerFra;

public class SongCleanupTask implements Runnable {
    public final MusicPickerFra owner;

    public SongCleanupTask(MusicPickerFra musicPickerFra) {
        this.owner = musicPickerFra;
    }

    @Override
    public void run() {
        this.owner.dismissLoading();
        // Release runs only when both the state and its player exist.
        if (this.owner.songAdapter.playerState != null && this.owner.songAdapter.playerState.player != null) {
            this.owner.songAdapter.releasePlayerState(this.owner.songAdapter.playerState);
            this.owner.songAdapter.playerState = null;
        }
    }
}
