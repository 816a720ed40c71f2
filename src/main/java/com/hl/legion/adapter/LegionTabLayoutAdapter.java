/*
 * Serves pager pages from replaceable fragment and title lists. setData swaps both lists and
 * notifies the pager. getItemPosition returns POSITION_NONE for fragments that are no longer
 * listed or not added, so the pager drops them. destroyItem hands only still-listed fragments to
 * the superclass. instantiateItem checks the fragment the base class returns against the one now
 * listed at that position and adds the listed one if they differ. getItem and getPageTitle index
 * both lists by the same position while getCount uses titles, so titles must not outnumber
 * fragments.
 */
package com.hl.legion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LegionTabLayoutAdapter extends FragmentPagerAdapter {

    public final FragmentManager fragmentManager;

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public LegionTabLayoutAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragmentManager = fm;
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        this.fragments.clear();
        this.titles.clear();

        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A listed, added fragment at index 2 reports 2; one removed from the list reports
        // POSITION_NONE, which makes the pager destroy it and instantiate the position again.
        return ((Fragment) object).isAdded() && fragments.contains(object) ?
                fragments.indexOf(object) : PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Count comes from titles, so a title without a matching fragment makes getItem throw.
        return titles.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments already dropped from the list are skipped, so the superclass does not detach
        // them here.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class looks up a fragment already attached under a tag built from the container
        // and item id. That lookup can return a fragment left over from data set before setData.
        Fragment oldFragment = (Fragment) super.instantiateItem(container, position);
        Fragment newFragment = fragments.get(position);
        if (oldFragment != newFragment) {
            // The listed fragment is added and committed at once, even after state has been saved,
            // so it can be returned in the same call.
            fragmentManager.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
            return newFragment;
        } else {
            return oldFragment;
        }
    }
}
