/*
 * Handles a tap on one invite row. Rows already marked invited ignore it; otherwise the adapter's
 * listener is told the new state first, then the item's flag is flipped and the whole list is
 * redrawn.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.view.View;

/**
 * 邀请列表单个item 点击事件
 */
public class InviteItemClickListener implements View.OnClickListener {

    public final VcallInviteAdapter adapter;
    public final VcallInviteAdapter.InviteUser item;

    public InviteItemClickListener(VcallInviteAdapter adapter, VcallInviteAdapter.InviteUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.invited) {
            return;
        }
        if (item.selected) {
            adapter.listener.onUnselected(item);
        } else {
            adapter.listener.onSelected(item);
        }
        // Flipped after the listener call, so onSelected and onUnselected see the item's old flag.
        item.selected = !item.selected;
        adapter.notifyDataSetChanged();
    }
}
