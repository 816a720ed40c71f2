/*
 * Turns the choices made in one seat's action sheet into calls on the owning panel for the fixed
 * seat position it was built with, and closes the sheet after each handled choice.
 */
package eldenia;

import app.util2.ChatUtils;
import app.sheet.PlayerActionSheet;

public class DialogCallback implements PlayerActionSheet.Listener {

    public final GroupAudioPanel owner;
    public final int position;

    public DialogCallback(GroupAudioPanel owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onOpenProfile(String uid) {

    }

    @Override
    public void onShare(String uid) {
        owner.inviteUser(uid, position);
        owner.dismissDialog();
    }

    /**
     * Liking asks for a user action on the seat and unliking kicks the user; either way a message
     * record with fixed codes is saved for the panel's room before the sheet closes.
     */
    @Override
    public void onLikeToggled(String uid, boolean isLiked) {

        if (isLiked) {
            owner.requestUserAction(uid, position);
        } else {
            owner.kickUser(uid, position);
        }

        ChatUtils.saveMessage(owner.roomId, uid, owner.sourceType, 8, 2, 0, 0);

        owner.dismissDialog();
    }
}
