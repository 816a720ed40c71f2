/*
 * Applies host video-call menu events to an anchor-room fragment. It tracks whether the menu is
 * open, swaps the side panel background, toggles the live overlay and sends reports, and stops the
 * stream or releases the beauty receiver.
 */
package app.live.room;

import com.valnelor.video.chat.vcall.host.HostVCallMenuDialog;
import com.valnelor.video.chat.vcall.host.VCallUser;

import app.config6.ReportSender;
import app.player.BeautyParamReceiver;

public class VCallViewCallback implements HostVCallMenuDialog.HostVCallMenuCallback {
    public final AnchorRoomFragment fragment;

    public VCallViewCallback(AnchorRoomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void setUserMuted(String str, boolean mute) {
    }

    /**
     * Clears the fragment's menu reference so it no longer holds the closed menu.
     */
    @Override
    public void dismiss() {
        fragment.menu = null;
    }

    /**
     * true marks the menu open: the side panel loses its background and, while live, the overlay
     * collapses and report 17 is sent. false expands the overlay with report 16 and copies the
     * background view's drawable back.
     */
    @Override
    public void setBlocked(boolean v) {
        fragment.menuOpen = v;
        if (v) {
            if (fragment.sidePanel != null) {
                fragment.sidePanel.setBackgroundResource(0);
            }
            if (fragment.liveActive) {
                if (fragment.getOverlay() != null) {
                    fragment.getOverlay().setExpanded(false, true);
                }
                ReportSender.send(!fragment.muted, fragment.gameItem.gameKey, 17, fragment.gameItem.gameType, fragment.reportFlag);
            }
        } else {
            if (fragment.liveActive) {
                if (fragment.getOverlay() != null) {
                    fragment.getOverlay().setExpanded(true, true);
                }
                ReportSender.send(!fragment.muted, fragment.gameItem.gameKey, 16, fragment.gameItem.gameType, fragment.reportFlag);
            }
            if (fragment.sidePanel != null && fragment.backgroundView != null) {
                fragment.sidePanel.setBackground(fragment.backgroundView.getBackground());
            }
        }
    }

    /**
     * Stops the live content stream whichever user is removed.
     */
    @Override
    public void onRemoveUser(VCallUser user) {
        fragment.liveFragment.liveContent.onStreamStop();
    }

    @Override
    public void onReport() {
        // Outside live mode nothing happens; while live, the beauty receiver is released if one
        // exists.
        if (!fragment.liveActive) {
            return;
        }
        BeautyParamReceiver receiver = fragment.liveFragment.liveContent.playerHolder.beautyReceiver;
        if (receiver != null) {
            receiver.release();
        }
    }
}
