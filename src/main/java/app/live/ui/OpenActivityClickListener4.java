/*
 * Click handler that starts ShareActivity from the host account-bind activity, records event 10 on
 * the host, and then asks the shared UploadScheduler to sync if a sync is due.
 */
package app.live.ui;

import android.content.Intent;
import android.view.View;

import app.config9.UploadScheduler;
import app.home.ShareActivity;
import live.room.AccountBindActivity;

public class OpenActivityClickListener4 implements View.OnClickListener {
    public final AccountBindActivity host;

    public OpenActivityClickListener4(AccountBindActivity bf) {
        host = bf;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(host, ShareActivity.class);
        host.startActivity(i);
        host.reportEvent(10);
        
        UploadScheduler.instance.syncIfDue();
    }
}
