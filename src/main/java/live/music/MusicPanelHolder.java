/*
 * Keeps a final MusicSelectFragment reference and implements LocalMusicFragment.SelectListener.
 */
package live.music;

public class MusicPanelHolder
        implements LocalMusicFragment.SelectListener {
    public final MusicSelectFragment controller;

    public MusicPanelHolder(MusicSelectFragment controller) {
        this.controller = controller;
    }
}
