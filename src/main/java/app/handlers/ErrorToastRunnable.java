/*
 * Shows a toast on FriendInviteActivity from a formatted string resource with count filled in;
 * MemberSelectListener posts it with the selection limit when a pick would go past it.
 */
package app.handlers;

import app.assets.ResourceHelper;
import app.invite.FriendInviteActivity;
import com.highlive.live.R;

public class ErrorToastRunnable implements Runnable {

    public final FriendInviteActivity host;
    public final int count;

    public ErrorToastRunnable(FriendInviteActivity host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public void run() {
        host.showToastText(ResourceHelper.getInstance().getFormattedString(R.string.cczzmm, count));
    }
}
