/*
 * Handles clicks on MsgAdapter's chat-box entry row. A click while the list is in edit mode only
 * leaves edit mode. Otherwise the row's position is reported as an item click and then as a jump
 * to TO_CHAT_BOX_ENTRY.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChatBoxEntryClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final MsgAdapter.ChatBoxEntryHolder holder;

    public ChatBoxEntryClickListener(MsgAdapter msgAdapter, MsgAdapter.ChatBoxEntryHolder chatBoxEntryHolder) {
        adapter = msgAdapter;
        holder = chatBoxEntryHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditing()) {
            adapter.exitEditing();
            return;
        }
        // getAdapterPosition gives NO_POSITION while the holder is detached or its item is pending
        // removal, so such clicks are dropped.
        int layoutPosition = holder.getAdapterPosition();
        if (layoutPosition != RecyclerView.NO_POSITION && adapter.actionListener != null) {
            adapter.actionListener.onItemClick(v, layoutPosition);
            adapter.actionListener.onJumpTarget(MsgAdapter.JUMP_TO.TO_CHAT_BOX_ENTRY, layoutPosition);
        }
    }
}
