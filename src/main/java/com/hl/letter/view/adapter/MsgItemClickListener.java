/*
 * Delegates each click to MsgAdapter.handleItemClick with the position fixed when this listener
 * was created, not the holder's current position.
 */
package com.hl.letter.view.adapter;

import android.view.View;

public class MsgItemClickListener implements View.OnClickListener {
    public final MsgAdapter adapter;
    public final int position;

    public MsgItemClickListener(MsgAdapter msgAdapter, int i) {
        adapter = msgAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        MsgAdapter.handleItemClick(adapter, v, position);
    }
}
