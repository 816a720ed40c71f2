/*
 * Pages tab fragments. The tab list decides how many pages exist and what their titles are, while
 * the fragment list, filled separately by the caller, supplies the page at each position.
 */
package com.hl.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.homepage.model.FondStatus;

import com.hl.search.fragment.SearchTagDataFragment;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    public List<FondStatus> tabs;
    public List<SearchTagDataFragment> fragments;

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return (tabs == null) ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position the fragment list does not reach, or a null fragment list, yields null here
        // even though the tab count may include that position.
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).message;
    }
}
