/*
 * Click handler for a row of AdminInputMsgListAdapter: when the adapter has a listener, it passes
 * the clicked item's text to the listener owner's setInputText, then redraws the whole list.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import com.valnelor.video.chat.emoji.MsgInputFragment;

public class AdminInputClickListener implements View.OnClickListener {
    public final AdminInputMsgListAdapter adapter;
    public final AdminMsgListAdapter.MsgItem holder;

    public AdminInputClickListener(AdminInputMsgListAdapter adapter, AdminMsgListAdapter.MsgItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AdminInputMsgListAdapter.ItemClickListener listener = adapter.listener;
        if (listener != null) {
            AdminMsgListAdapter.MsgItem item = this.holder;
            // The cast expects the adapter's listener to be a
            // MsgInputFragment.AdminMsgItemListener; any other ItemClickListener implementation
            // throws ClassCastException here.
            MsgInputFragment.AdminMsgItemListener listener1 = (MsgInputFragment.AdminMsgItemListener) listener;
            if (item != null) {
                listener1.owner.setInputText(item.text);
            }
        }
        // This runs even when no listener is set, so every click rebinds all rows.
        adapter.notifyDataSetChanged();
    }
}
