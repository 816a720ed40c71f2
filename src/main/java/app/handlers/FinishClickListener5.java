/*
 * Click listener that finishes GroupMembersActivity on any click, without reading the clicked
 * view.
 */
package app.handlers;

import android.view.View;

import app.invite.GroupMembersActivity;

public class FinishClickListener5 implements View.OnClickListener {
    public final GroupMembersActivity host;

    public FinishClickListener5(GroupMembersActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
