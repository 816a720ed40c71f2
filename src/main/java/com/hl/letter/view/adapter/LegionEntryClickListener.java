/*
 * Click handler for MsgAdapter's legion entry row. It leaves edit mode if the adapter is editing;
 * otherwise it reports the holder's current adapter position as an item click followed by a
 * TO_MY_LEGION_ENTRY jump.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LegionEntryClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final MsgAdapter.LegionEntryHolder holder;

    public LegionEntryClickListener(MsgAdapter msgAdapter, MsgAdapter.LegionEntryHolder legionEntryHolder) {
        adapter = msgAdapter;
        holder = legionEntryHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        int layoutPosition = holder.getAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION) {
            // actionListener must be set before this runs, as it is used without a null check.
            adapter.actionListener.onItemClick(v, layoutPosition);
            adapter.actionListener.onJumpTarget(MsgAdapter.JUMP_TO.TO_MY_LEGION_ENTRY, layoutPosition);
        }
    }
}
