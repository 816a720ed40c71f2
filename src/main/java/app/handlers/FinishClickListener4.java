/*
 * Closes MsgVisitListActivity through finish when the view it is set on is clicked, ignoring which
 * view.
 */
package app.handlers;

import android.view.View;

import app.invite.MsgVisitListActivity;

public class FinishClickListener4 implements View.OnClickListener {
    public final MsgVisitListActivity host;

    public FinishClickListener4(MsgVisitListActivity host) {

        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
