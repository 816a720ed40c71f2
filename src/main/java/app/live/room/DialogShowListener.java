/*
 * Prepares an anchor room's gift controller each time a dialog is shown. It picks the gift target
 * from the first room state that matches, cancels any pending hide task, and then tells the chat
 * panel, PK panel and team PK control that the gift panel is open.
 */
package app.live.room;

import android.content.DialogInterface;

import app.live.listener.ChatPanelCallback;
import app.vcall.ninebeam.VcallControl;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public final AnchorRoomFragment room;

    public DialogShowListener(AnchorRoomFragment r) {
        room = r;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // isFirstShow only ever moves from false to true here.
        if (!room.isFirstShow) {
            room.isFirstShow = true;
        }

        boolean isInput = room.isInputShown();

        // States are checked in this order: input shown with a vcall control, then an active PK
        // panel, then team PK ready and active. The first match sets the target, and when none
        // match the target is cleared to null.
        if (isInput && room.vcallControl != null) {
            VcallControl holder = room.vcallControl;
            room.giftController.setTarget(holder.getGiftTarget());
            // Only this branch replaces the controller's callback; the other branches keep
            // whatever callback was set before.
            room.giftController.setCallback(holder.getGiftCallback());

        } else if (room.pkPanel != null && room.pkPanel.pkActive) {
            room.giftController.setTarget(room.pkPanel.giftTarget);

        } else if (room.isPkReady() && room.isTeamPkActive()) {
            if (room.teamPkControl != null) {
                room.giftController.setTarget(room.teamPkControl.selectedPlayer);
            } else {
                // Team PK is active but has no control, so there is no player to target.
                room.giftController.setTarget(null);
            }

        } else {
            room.giftController.setTarget(null);
        }

        room.removeHideTask();

        if (room.chatStateListener != null) {
            ((ChatPanelCallback) room.chatStateListener).onGiftPanelToggled(true);
        }

        if (room.pkPanel != null) {
            room.pkPanel.applyLayoutConstraints(true);
        }

        if (room.teamPkControl != null) {
            room.teamPkControl.setActive(true);
        }
    }
}
