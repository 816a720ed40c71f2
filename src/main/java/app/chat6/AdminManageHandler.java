/*
 * Applies an admin-management message to the current group audio room. It maps the message's
 * opinion to a seat level. If the message concerns another user, it updates that user's seat. If
 * it concerns the current user, it updates the panel's own role and seat. Nothing happens unless
 * roomState is set and has a session.
 */
package app.chat6;

import android.text.TextUtils;

import app.bonuschest.BonusChestDialog;
import app.letter.ui.LetterGroupDialog;
import app.anim2.VCallSeatControl;
import eldenia.GroupAudioPanel;
import eldenia.GroupAudioUser;

import com.hl.letter.message.rong.notification.AdminManageMsgContent;

import java.util.ArrayList;

public class AdminManageHandler {

    /**
     * Holder class: INSTANCE is created when InstanceHolder is first initialized, giving callers
     * one shared handler.
     */
    public static class InstanceHolder {
        public static final AdminManageHandler INSTANCE = new AdminManageHandler();
    }

    /**
     * Panel whose seats and role are changed; while it is null, handleAdminManage returns without
     * doing anything.
     */
    public GroupAudioPanel roomState;
    public LetterGroupDialog roomInfo;
    public BonusChestDialog bonusChestDialog;


    public void handleAdminManage(AdminManageMsgContent message) {
        // The field is read once, so every check and update below acts on the same panel.
        GroupAudioPanel roomState = this.roomState;
        if (roomState == null || !roomState.hasSession) {
            return;
        }
        if (message != null) {
            ArrayList<GroupAudioUser> users = roomState.seats;
            if (users == null || users.isEmpty()) {
                return;
            }
            int newRole;
            // Example: opinion 1 gives level 1; any other value, such as 0 or 2, gives level 2.
            if (message.opinion == 1) {
                newRole = 1;
            } else {
                newRole = 2;
            }
            VCallSeatControl.log(message.toString(), false);
            if (!message.isMyself()) {
                // only users already in the list are updated
                for (int index = 0; index < roomState.seats.size(); index++) {
                    if (TextUtils.equals(message.uid, roomState.seats.get(index).uid)) {
                        roomState.seats.get(index).level = newRole;
                        roomState.onSeatUpdated(index, roomState.seats.get(index));
                        // Another user raised to level 1 closes the dialog only when this panel's
                        // sourceType is nonzero.
                        if (newRole == 1 && roomState.sourceType != 0) {
                            roomState.dismissDialog();
                        }
                        // Stops at the first seat whose uid matches.
                        return;
                    }
                }
                return;
            }
            // For the current user, the role is stored on the panel even when they hold no seat.
            roomState.sourceType = newRole;
            if (roomState.isSelfOnSeat()) {
                // applyingIndex is used as the current user's seat index, and only after
                // isSelfOnSeat confirms they are seated.
                GroupAudioUser audioUser = roomState.seats
                        .get(roomState.applyingIndex);
                audioUser.level = newRole;
                roomState.onSeatUpdated(roomState.applyingIndex, audioUser);
            }
            // Level 2 for the current user closes the dialog.
            if (newRole == 2) {
                roomState.dismissDialog();
            }
        }

    }
}
