/*
 * Click listener that closes MsgCollectDetailActivity by calling finish on it, whatever view was
 * clicked.
 */
package app.handlers;

import android.view.View;

import app.invite.MsgCollectDetailActivity;

public class FinishClickListener2 implements View.OnClickListener {

    public final MsgCollectDetailActivity host;

    public FinishClickListener2(MsgCollectDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
