/*
 * Closes GroupTagActivity through finish on any click of the view it is set on.
 */
package app.handlers;

import android.view.View;

import app.invite.GroupTagActivity;

public class FinishClickListener6 implements View.OnClickListener {
    public final GroupTagActivity host;

    public FinishClickListener6(GroupTagActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
