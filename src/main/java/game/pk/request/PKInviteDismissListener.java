/*
 * When an invite dialog is dismissed, clears the controller's reference to it. It then passes the
 * controller's role, the invite's sender ids and the controller's source to the controller's
 * invite handler.
 */
package game.pk.request;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.hl.letter.message.rong.notification.TeamPKCreateTeamInviteMessage;

public class PKInviteDismissListener implements DialogInterface.OnDismissListener {
    public final FollowController controller;
    public final Context context;
    public final TeamPKCreateTeamInviteMessage inviteMessage;

    public PKInviteDismissListener(FollowController controller, Context context, TeamPKCreateTeamInviteMessage message) {
        this.controller = controller;
        this.context = context;
        this.inviteMessage = message;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        this.controller.inviteDialog = null;
        // The stored context is cast to Activity here, so a non-Activity context throws
        // ClassCastException on dismiss.
        Activity activity = (Activity) this.context;
        // A host is sent as role 1 and anyone else as role 2.
        this.controller.handleInvite(activity,
                this.controller.isHost ? 1 : 2,
                this.inviteMessage.getSuid(),
                this.inviteMessage.getSvid(),
                this.controller.source);
    }
}
