/*
 * When run, hides the invite screen's confirm bar with GONE, so it also stops taking layout space.
 */
package app.handlers;

import android.view.View;

import app.invite.GroupInviteActivity;

public class HideViewRunnable implements Runnable {
    public final GroupInviteActivity owner;

    public HideViewRunnable(GroupInviteActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.confirmBar.setVisibility(View.GONE);
    }
}
