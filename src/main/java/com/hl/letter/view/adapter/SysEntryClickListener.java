/*
 * Click handler for MsgAdapter's system entry row. In edit mode a click only ends editing;
 * otherwise the holder's adapter position goes to actionListener as an item click followed by a
 * TO_SYS_ENTRY jump.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SysEntryClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final MsgAdapter.SysEntryHolder holder;

    public SysEntryClickListener(MsgAdapter msgAdapter, MsgAdapter.SysEntryHolder sysEntryHolder) {
        adapter = msgAdapter;
        holder = sysEntryHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        // A holder that is detached or whose item is being removed reports NO_POSITION, and its
        // click is ignored.
        int layoutPosition = holder.getAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION) {
            adapter.actionListener.onItemClick(v, layoutPosition);
            adapter.actionListener.onJumpTarget(MsgAdapter.JUMP_TO.TO_SYS_ENTRY, layoutPosition);
        }
    }
}
