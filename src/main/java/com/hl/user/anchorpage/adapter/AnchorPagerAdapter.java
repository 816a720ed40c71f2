/*
 * Feeds a FragmentPagerAdapter from two caller-supplied lists used in parallel: the fragment at an
 * index supplies the page and the title at the same index supplies its tab label.
 */
package com.hl.user.anchorpage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AnchorPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;

    /**
     * Stores the given lists themselves, not copies, so the caller's later edits to them are what
     * the pager reads.
     */
    public AnchorPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
