/*
 * Adapts an AdminMsgListFragment to the fragment's MsgCallback interface by holding a reference to
 * it, and adds no behaviour of its own.
 */
package com.hl.letter.view.fragment;

public class AdminMsgBridge implements AdminMsgListFragment.MsgCallback {
    public final AdminMsgListFragment fragment;

    public AdminMsgBridge(AdminMsgListFragment fragment) {
        this.fragment = fragment;
    }
}
