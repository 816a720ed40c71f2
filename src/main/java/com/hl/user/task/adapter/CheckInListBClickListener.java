/*
 * Handles a tap on one day cell of the check-in list. It first checks that the hosting activity is
 * still alive and that the tapped day is not before the adapter's selected day, then opens a
 * reward popup anchored to the cell and reports the tap. The adapter's listener field holds the
 * one popup shared by all cells, so each tap dismisses the earlier popup before replacing it.
 */
package com.hl.user.task.adapter;

import android.content.Context;
import android.view.View;

import base.BaseActivity;
import checkin2.RewardPopup;
import app.net.requests2.ProfileRequests;
import checkin.reward.data.CheckinRewardGroup;

public class CheckInListBClickListener implements View.OnClickListener {
    public final CheckInListAdapterB adapter;
    public final int position;
    public final CheckInListAdapterB.BaseViewHolder holder;
    public final CheckinRewardGroup group;

    public CheckInListBClickListener(CheckInListAdapterB adapter, int position, 
                                     CheckInListAdapterB.BaseViewHolder holder, CheckinRewardGroup group) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        final Context context = adapter.context;
        // The context must be a BaseActivity that is neither finishing nor destroyed, because a
        // popup cannot be shown over a dead window.
        final boolean isOK = (context != null)
                && (context instanceof BaseActivity)
                && !((BaseActivity)context).isFinishing()
                && !((BaseActivity)adapter.context).isDestroyed();
        if (!isOK) {
            return;
        }
        int selectedPos = adapter.selectedPosition;
        // Only a selected position from 0 to 6 is accepted, and cells before it are ignored; e.g.
        // with selectedPosition 3, positions 3 and later open a popup and position 2 does nothing.
        if (selectedPos < 0 ||
                selectedPos >= 7 ||
                position < selectedPos)
        {
            return;
        }
        final int[] location = new int[2];
        final int height = holder.itemView.getHeight();
        // The screen position and height of the cell are read here so that showAt can place the
        // popup against the cell.
        holder.itemView.getLocationOnScreen(location);

        if (group.rewards == null || group.rewards.isEmpty())
        {
            return;
        }
        {
            if (adapter.listener != null) {
                adapter.listener.dismiss();
            }
            adapter.listener = new RewardPopup(adapter.context);
            adapter.listener.bindRewards(group);
            adapter.listener.showAt(holder.itemView, position, location, height);
            // Both day indexes are sent one-based; e.g. selectedPosition 3 and position 5 submit 4
            // and 6.
            ProfileRequests.submitProfile(adapter.selectedPosition + 1,
                    4, 4,
                    position + 1);
        }
    }
}
