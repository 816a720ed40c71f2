/*
 * Reacts to avatar bridge events for a live room screen, and only onClose does any work.
 */
package app.live.ui;

import android.view.View;

import app.live.ui3.LivePrepareFragment;
import com.valnelor.video.chat.presenter.avatar.AvatarBridge;
import live.room.LiveRoomActivity;

public class AvatarCallback implements AvatarBridge.ActionListener {
    public final LiveRoomActivity host;

    public AvatarCallback(LiveRoomActivity host) {
        this.host = host;
    }

    @Override
    public void onClose() {
        // The work is posted to the activity's main handler, so the flag and the view change
        // happen on that handler's thread rather than the caller's.
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ready flag is set even if the activity is no longer alive. Only showing the
                // toggle view depends on the fragment being alive and in record mode.
                host.avatarReady = true;
                if (host.isAlive()) {
                    LivePrepareFragment chatFragment = host.chatFragment;
                    if (chatFragment != null && chatFragment.isActivityAlive() && chatFragment.isRecordMode()) {
                        View toggleView = chatFragment.toggleView;
                        if (toggleView != null) {
                            toggleView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStop() {
    }
}
