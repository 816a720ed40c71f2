/*
 * Receives the result of an admin message load and applies it to the fragment's views through the
 * fragment's handler. A result code of 1 with a non-null payload fills the adapter and hands the
 * list to the listener owner's msgItems. Any other result, or an empty list, clears the adapter
 * and shows the empty view instead of the list. Every path hides the loading view first and calls
 * updateButtons last, so the fragment's buttons follow the new contents.
 */
package com.hl.letter.view.fragment;

import com.hl.letter.view.adapter.AdminMsgListAdapter;

import app.live.room.AdminMsgFragmentState;
import app.listener2.Callback;

import java.util.List;

public class AdminMsgDataListener implements Callback {
    public final AdminMsgListFragment fragment;

    public AdminMsgDataListener(AdminMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int i, final Object obj) {
        // The view work is posted to the fragment's handler rather than run on the caller's
        // thread, so onResult returns before anything changes on screen.
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.loadingView.setVisibility(8);
                // Only code 1 with a payload counts as success: code 0, or code 1 with a null
                // payload, both take this empty branch.
                if (i != 1 || obj == null) {
                    fragment.recyclerView.setVisibility(8);
                    fragment.emptyView.setVisibility(0);
                    AdminMsgListAdapter adminMsgListAdapter = fragment.adapter;
                    adminMsgListAdapter.items.clear();
                    adminMsgListAdapter.notifyDataSetChanged();
                } else {
                    // The payload is an unchecked List; each element is cast to MsgItem only when
                    // it is added below.
                    List list = (List) obj;
                    if (fragment.listener != null) {
                        AdminMsgFragmentState.AdminMsgListener adminMsgListener = (AdminMsgFragmentState.AdminMsgListener) fragment.listener;
                        List<AdminMsgListAdapter.MsgItem> list2 = adminMsgListener.owner.msgItems;
                        // The owner's list is replaced only when one already exists; a null
                        // msgItems stays null.
                        if (list2 != null) {
                            list2.clear();
                            // After this the owner's msgItems is the same list object as the
                            // payload, not a copy.
                            adminMsgListener.owner.msgItems = list;
                        }
                    }
                    if (list.size() > 0) {
                        fragment.recyclerView.setVisibility(0);
                        fragment.emptyView.setVisibility(8);
                        AdminMsgListAdapter adminMsgListAdapter2 = fragment.adapter;
                        adminMsgListAdapter2.items.clear();
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            // Duplicates by equals are skipped, so a payload of [A, B, A] leaves
                            // the adapter holding [A, B].
                            if (!adminMsgListAdapter2.items.contains(list.get(i2))) {
                                adminMsgListAdapter2.items.add((AdminMsgListAdapter.MsgItem) list.get(i2));
                            }
                        }
                        adminMsgListAdapter2.notifyDataSetChanged();
                    } else {
                        fragment.recyclerView.setVisibility(8);
                        fragment.emptyView.setVisibility(0);
                        AdminMsgListAdapter adminMsgListAdapter3 = fragment.adapter;
                        adminMsgListAdapter3.items.clear();
                        adminMsgListAdapter3.notifyDataSetChanged();
                    }
                }
                // Runs after both branches, so the buttons are refreshed on success and on failure
                // alike.
                AdminMsgListFragment.updateButtons(fragment);
            }
        });
    }
}
