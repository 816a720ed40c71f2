/*
 * On click it opens FondMainActivity from the account bind screen, then calls recordRenew with 2
 * and has the activity report event 1.
 */
package app.live.ui;

import android.content.Intent;
import android.view.View;

import app.fond.FondMainActivity;

import live.room.AccountBindActivity;

import renewal.RenewManager;

public class OpenActivityClickListener6 implements View.OnClickListener {
    public final AccountBindActivity activity;
    
    public OpenActivityClickListener6(AccountBindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent mIntent = new Intent(activity, FondMainActivity.class);
        activity.startActivity(mIntent);
        RenewManager.getInstance().recordRenew(2);
        activity.reportEvent(1);
    }
}
