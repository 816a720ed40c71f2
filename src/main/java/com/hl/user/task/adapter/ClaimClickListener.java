/*
 * Starts a check-in when a StarsHolder button is tapped, unless the adapter's Activity is gone;
 * the result goes to ClaimResultCallback.
 */
package com.hl.user.task.adapter;

import android.view.View;

import checkin.CheckInManager;
import checkin2.ListItemState;

public class ClaimClickListener implements View.OnClickListener {

    public final TaskAdapter.StarsHolder holder;
    public final ListItemState item;

    public ClaimClickListener(TaskAdapter.StarsHolder h, ListItemState item) {
        this.holder = h;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!TaskAdapter.isActivityAlive(holder.outer)) {
            return;
        }
        // The button is disabled first so repeated taps cannot start a second check-in while one
        // is pending.
        holder.button.setEnabled(false);
        ClaimResultCallback resultCallback = new ClaimResultCallback(this);
        CheckInManager.InstanceHolder.INSTANCE.checkIn(resultCallback);
    }

}
