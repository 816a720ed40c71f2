/*
 * Handles a tip bar's click and close for the audio chat host screen. A click passes the host's
 * activity to PermissionUtils.launchPackageUri and then reports analytics event 15801; a close
 * only reports 15802.
 */
package app.live.room;

import app.tip.TipBar;

import app.bridge2.PermissionUtils;
import app.util2.Analytics;

public class BoostDialogCallback implements TipBar.Listener {
    public final AudioChatHostFragment host;

    public BoostDialogCallback(AudioChatHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        int type = AudioChatHostFragment.TYPE;
        PermissionUtils.launchPackageUri(host.hostActivity);
        Analytics.report(15801);
    }

    @Override
    public void onClose() {
        Analytics.report(15802);
    }
}
