/*
 * Wraps a LegionShareFragment so the invite page holds a reference back to it.
 */
package com.hl.legion.fragment;

public class ShareFragmentListener implements LegionShareFragment.InviteListener {

    public final LegionShareFragment fragment;

    public ShareFragmentListener(LegionShareFragment fragment) {
        this.fragment = fragment;
    }
}
