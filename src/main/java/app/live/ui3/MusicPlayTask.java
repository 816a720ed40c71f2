/*
 * Runnable that passes the picker's musicInfo to the MusicActivity's updateMusicInfo when run; the
 * field is read at run time, not at construction.
 */
package app.live.ui3;

import live.room.MusicActivity;

public class MusicPlayTask implements Runnable {
    public final MusicPickerFra owner;
    public final MusicActivity controller;

    public MusicPlayTask(MusicPickerFra panel, MusicActivity musicHandler) {
        this.owner = panel;
        this.controller = musicHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controller.updateMusicInfo(this.owner.musicInfo);
    }
}
