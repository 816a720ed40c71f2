/*
 * When run, loads the picker's current musicInfo into the edit activity's music fragment, rebuilds
 * that fragment's views and passes the info on to the activity before calling
 * showMusicFragment(false).
 */
package app.live.ui3;

import live.room.VideoEditActivity;

public class MusicStartTask implements Runnable {
    public final MusicPickerFra owner;
    public final VideoEditActivity view;

    public MusicStartTask(MusicPickerFra panel, VideoEditActivity audioMixView) {
        this.owner = panel;
        this.view = audioMixView;
    }

    @Override // java.lang.Runnable
    public void run() {
        MusicPlayerFragment musicPlayerFragment = this.view.musicFragment;
        musicPlayerFragment.setMusicInfo(this.owner.musicInfo);
        musicPlayerFragment.setupViews();
        // The second argument is 1.0 for locked music and 0.5 otherwise.
        this.view.updateMusicInfo(this.owner.musicInfo, this.owner.musicInfo.locked ? 1.0f : 0.5f);
        this.view.showMusicFragment(false);
    }
}
