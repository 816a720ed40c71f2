/*
 * Removes the music screen's player fragment when run, but only if one exists and the activity is
 * not finishing; commitAllowingStateLoss lets the removal go through after state is saved.
 */
package app.live.ui;

import live.room.MusicActivity;

public class FragmentRemoveTask implements Runnable {
    public final MusicActivity host;

    public FragmentRemoveTask(MusicActivity host) {
        this.host = host;
    }

    public void run() {
        if (host.playerFragment != null && !host.isFinishing()) {
            host.getSupportFragmentManager().beginTransaction()
                    .remove(host.playerFragment)
                    .commitAllowingStateLoss();
        }
    }
}
