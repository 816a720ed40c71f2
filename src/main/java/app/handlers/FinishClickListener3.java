/*
 * Click listener that finishes FriendInviteActivity on any click; the clicked view is never looked
 * at.
 */
package app.handlers;

import android.view.View;

import app.invite.FriendInviteActivity;

public class FinishClickListener3 implements View.OnClickListener {

    public final FriendInviteActivity host;

    public FinishClickListener3(FriendInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
