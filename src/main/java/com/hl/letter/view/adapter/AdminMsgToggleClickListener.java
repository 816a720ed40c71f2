/*
 * Flips the checked flag of one AdminMsgListAdapter item on click, rebinds the list so the new
 * state is drawn, and then asks AdminMsgListFragment to update its buttons for the changed
 * selection.
 */
package com.hl.letter.view.adapter;

import android.view.View;

import com.hl.letter.view.fragment.AdminMsgBridge;
import com.hl.letter.view.fragment.AdminMsgListFragment;

public class AdminMsgToggleClickListener implements View.OnClickListener {
    public final AdminMsgListAdapter adapter;
    public final AdminMsgListAdapter.MsgItem holder;

    public AdminMsgToggleClickListener(AdminMsgListAdapter adapter, AdminMsgListAdapter.MsgItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AdminMsgListAdapter.MsgItem msgItem = this.holder;
        // The flag is changed on the item object this listener holds, so the adapter sees it on
        // the rebind that follows.
        msgItem.checked = !msgItem.checked;
        adapter.notifyDataSetChanged();
        if(this.holder.checked) {
            // Requires adapter.listener to be an AdminMsgBridge; updateButtons works on the
            // fragment that bridge carries.
            AdminMsgListFragment.updateButtons(((AdminMsgBridge) adapter.listener).fragment);
        } else {
            AdminMsgListFragment.updateButtons(((AdminMsgBridge) adapter.listener).fragment);
        }
    }
}
