/*
 * Adapts a BlacklistFragment to BlacklistAdapter's BlacklistCallback by holding a reference to it,
 * with no behaviour of its own.
 */
package com.hl.letter.view.fragment;

import app.contacts.BlacklistAdapter;

public class BlacklistInputBridge implements BlacklistAdapter.BlacklistCallback {
    public final BlacklistFragment fragment;

    public BlacklistInputBridge(BlacklistFragment fragment) {
        this.fragment = fragment;
    }
}
