/*
 * Sets the bound user's muted flag to visible and shows or hides that user's mute icon in the
 * manager's hint layout, whatever requestCode and result arrive.
 */
package com.valnelor.video.chat.vcall.host;

import android.view.View;

import app.listener2.Callback;

/**
 * {@link Callback} that, on the manager's handler, stores the user's mute flag and shows or
 * hides the matching mute icon.
 */
public class HostVCallStateUpdater implements Callback {

    public final HostVCallHintManage manager;
    public final VCallUser user;
    public final boolean visible;

    public HostVCallStateUpdater(HostVCallHintManage manager, VCallUser user, boolean visible) {
        this.manager = manager;
        this.user = user;
        this.visible = visible;
    }

    @Override
    public void onResult(int requestCode, Object result) {
        // The update runs through the manager's uiHandler rather than inline.
        manager.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    user.muted = visible;
                    // The flag is stored even without a hint layout; only the icon change is
                    // skipped.
                    if (manager.hintLayout != null) {
                        // Any user other than firstUser updates secondMuteIcon.
                        if (user == manager.firstUser) {
                            manager.firstMuteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
                        } else {
                            manager.secondMuteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
    }
}
