/*
 * Keeps a final LocalMusicFragment reference and implements LocalMusicAdapter.ItemListener.
 */
package live.music;

public class MusicViewBinder
        implements LocalMusicAdapter.ItemListener {

    public final LocalMusicFragment view;

    public MusicViewBinder(LocalMusicFragment view) {
        this.view = view;
    }
}
