/*
 * Claims a watch-time reward when the status text of a claimable row is tapped. It builds a
 * StatusRequest from the item's task id and minutes and runs it through the shared HttpManager.
 * The WatchRequestCallback it attaches carries this listener, so the result can later reach the
 * item, its position and the adapter.
 */
package com.hl.user.task.adapter;

import android.view.View;

import com.hl.common.http.HttpManager;

import checkin2.WatchItem;
import profile.StatusRequest;

public class WatchItemClickListener implements View.OnClickListener {
    public final WatchListAdapter.WatchItemViewHolder viewHolder;
    public final WatchItem item;
    public final int position;

    public WatchItemClickListener(WatchListAdapter.WatchItemViewHolder viewHolder,
                                  WatchItem item, int position) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StatusRequest request = new StatusRequest(
                item.taskId,
                item.minutes,
                new WatchRequestCallback(this));
        HttpManager.getInstance().execute(request);
    }
}
