/*
 * Click handler for MsgAdapter's not-follow entry row. It leaves edit mode when the adapter is
 * editing; otherwise it reports the holder's adapter position as an item click and then as a
 * TO_NOT_FOLLOW_ENTRY jump.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NotFollowEntryClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final MsgAdapter.NotFollowEntryHolder holder;

    public NotFollowEntryClickListener(MsgAdapter msgAdapter, MsgAdapter.NotFollowEntryHolder notFollowEntryHolder) {
        adapter = msgAdapter;
        holder = notFollowEntryHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        // Clicks on a holder with no valid position, such as one being removed, are dropped.
        int layoutPosition = holder.getAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION) {
            adapter.actionListener.onItemClick(v, layoutPosition);
            adapter.actionListener.onJumpTarget(MsgAdapter.JUMP_TO.TO_NOT_FOLLOW_ENTRY, layoutPosition);
        }
    }
}
