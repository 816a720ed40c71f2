/*
 * Click handler that closes the host account-bind activity by calling finish on it and does
 * nothing else.
 */
package app.live.ui;

import android.view.View;

import live.room.AccountBindActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final AccountBindActivity host;

    public FinishClickListener2(AccountBindActivity bf) {
        host = bf;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
