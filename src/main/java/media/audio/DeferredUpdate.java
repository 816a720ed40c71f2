/*
 * Shows the fragment's loading state only if loading is still flagged when this runs; if loading
 * has already finished, nothing is shown.
 */
package media.audio;

import live.music.LocalMusicFragment;

public class DeferredUpdate implements Runnable {
    public final LocalMusicFragment owner;

    public DeferredUpdate(LocalMusicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loading.get()) {
            owner.showLoading();
        }
    }
}
