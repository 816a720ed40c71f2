/*
 * Handles a tap on a check-in day cell in CheckInListAdapter. The tap is dropped when the
 * adapter's activity is gone, when the selected day is out of range, when the cell is before that
 * day, or when the group has no rewards. Otherwise any popup already stored in the adapter is
 * dismissed, a new RewardPopup showing the group is placed at the cell, and the tap is reported to
 * the server.
 */
package com.hl.user.task.adapter;

import android.content.Context;
import android.view.View;

import base.BaseActivity;
import checkin2.RewardPopup;
import app.net.requests2.ProfileRequests;
import checkin.reward.data.CheckinRewardGroup;

public class CheckInListClickListener implements View.OnClickListener
{
    public final CheckInListAdapter adapter;
    public final int position;
    public final CheckInListAdapter.ItemViewHolder holder;
    public final CheckinRewardGroup group;

    public CheckInListClickListener(CheckInListAdapter adapter, 
                                    int position, 
                                    CheckInListAdapter.ItemViewHolder holder,
                                    CheckinRewardGroup group)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view)
    {
        Context context = adapter.context;
        // The cast to BaseActivity is only reached after the instanceof test, so a non-activity
        // context simply stops the tap.
        final boolean isOK = (context != null) 
                && (context instanceof BaseActivity) 
                && !((BaseActivity)context).isFinishing()
                && !((BaseActivity)adapter.context).isDestroyed();
        if (!isOK)
        {
            return;
        }
        int selectedPos = adapter.selectedPosition;
        // Valid selected days are 0 to 6, and only cells at or after the selected day respond;
        // e.g. selected 4 ignores taps on positions 0 to 3.
        if (selectedPos < 0 || 
            selectedPos >= 7 || 
            position < selectedPos)
        {
            return;
        }
        int[] location = new int[2];
        final int height = holder.itemView.getHeight();
        holder.itemView.getLocationOnScreen(location);

        // A group without rewards leaves any open popup in place.
        if (group.rewards == null || group.rewards.isEmpty())
        {
            return;
        }
        // Only one popup lives in adapter.listener at a time, so the old one is closed before the
        // field is overwritten.
        if (adapter.listener != null)
        {
            adapter.listener.dismiss();
        }
        adapter.listener = new RewardPopup(adapter.context);
        adapter.listener.bindRewards(group);
        adapter.listener.showAt(holder.itemView, position, location, height);
        // The indexes are converted to one-based day numbers; e.g. selectedPosition 0 and position
        // 2 send 1 and 3.
        ProfileRequests.submitProfile(adapter.selectedPosition + 1, 
                4, 4, 
                position + 1);
    }

}
