package app.live.room;

import boost.BoostDialog;

import app.bridge2.PermissionUtils;
import app.util2.Analytics;

public class BoostDialogCallback implements BoostDialog.Callback {
    public final AudioChatHostFragment host;

    public BoostDialogCallback(AudioChatHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        int type = AudioChatHostFragment.TYPE;
        PermissionUtils.openAppSettings(host.hostActivity);
        Analytics.report(15801);
    }

    @Override
    public void onClose() {
        Analytics.report(15802);
    }
}
