/*
 * Click handler for MsgAdapter's my-family entry row. A click in edit mode only leaves edit mode;
 * otherwise the current adapter position is sent to actionListener as an item click and then as a
 * TO_MY_FAMILY_ENTRY jump.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyFamilyEntryClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final MsgAdapter.MyFamilyEntryHolder holder;

    public MyFamilyEntryClickListener(MsgAdapter msgAdapter, MsgAdapter.MyFamilyEntryHolder myFamilyEntryHolder) {
        adapter = msgAdapter;
        holder = myFamilyEntryHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        // NO_POSITION means the holder is detached or its item is being removed, so the click is
        // ignored.
        int layoutPosition = holder.getAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION) {
            adapter.actionListener.onItemClick(v, layoutPosition);
            adapter.actionListener.onJumpTarget(MsgAdapter.JUMP_TO.TO_MY_FAMILY_ENTRY, layoutPosition);
        }
    }
}
