/*
 * Badge selection listener for the badge list adapter, holding the fragment it was created with.
 */
package app.badge.listener;

import com.hl.user.badge.adapter.BadgeListAdapter;
import com.hl.user.badge.fragment.MelriRoListFragment;

public class BadgeAdapterListener implements BadgeListAdapter.BadgeSelectListener {

    public final MelriRoListFragment fragment;

    public BadgeAdapterListener(MelriRoListFragment fragment) {
        this.fragment = fragment;
    }

}
