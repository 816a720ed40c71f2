/*
 * Supplies two badge-list pages for one user to a ViewPager2, letting FragmentStateAdapter create
 * their fragments on demand.
 */
package com.hl.user.badge.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hl.user.badge.fragment.BadgeListType;
import com.hl.user.badge.fragment.MelriRoListFragment;

public class MelriRoAdapter extends FragmentStateAdapter
{
    public final String userId;

    public MelriRoAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, String userId)
    {
        super(fragmentManager, lifecycle);
        this.userId = userId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Position 0 is the HONOR list; any other position, which with a count of 2 means 1, is
        // the ACTIVE list, both for the same userId.
        if (position == 0) {
            return new MelriRoListFragment(userId, BadgeListType.HONOR);
        } else {
            return new MelriRoListFragment(userId, BadgeListType.ACTIVE);
        }
    }

    @Override
    public int getItemCount()
    {
        return 2;
    }
}
