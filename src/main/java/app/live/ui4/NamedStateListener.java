package app.live.ui4;

import android.text.TextUtils;

import app.config6.LiveSession;
import app.dialog.presenter.PkHostView;

import rendabex.ui.PkPanelController;

/**
 * Set as the live session's message sink while a PK runs: each stream that starts playing takes the waiting
 * state off that side's avatar (the opponent's or the host's own), as the controller does for the streams
 * that were already playing.
 */
public class NamedStateListener implements LiveSession.MessageSink {
    public final PkPanelController owner;

    public NamedStateListener(PkPanelController pkPanelController) {
        this.owner = pkPanelController;
    }

    @Override
    public void onMessage(final String streamId) {
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                PkHostView view = owner.pkView;
                if (view == null) {
                    return;
                }
                if (TextUtils.equals(streamId, owner.opponentUser.accountId)) {
                    view.updateAvatarImages(true, false);
                } else if (TextUtils.equals(streamId, owner.selfUser.accountId)) {
                    view.updateAvatarImages(false, false);
                }
            }
        });
    }
}
