/*
 * Pages a list of fragments, with each page title taken from a parallel list of NamedValue
 * entries, so both lists must line up by position.
 */
package com.hl.letter.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import model3.NamedValue;

import java.util.List;

public class KingFamInviteListAdapter extends FragmentPagerAdapter {
    /**
     * Needs at least as many entries as fragments, because getPageTitle indexes it by pager
     * position.
     */
    public List<NamedValue> list_Data;		//TAG名称列表
    public List<Fragment> fragments;

    public KingFamInviteListAdapter(FragmentManager fm, List<NamedValue> infoList, List<Fragment> fragmentList) {
        super(fm);
        this.list_Data = infoList;
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            // getCount returns zero when the list is null, so the pager does not reach this branch
            // then.
            return fragments.get(position);// Show the Nth page
        }
        return null;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
     return list_Data.get(position).name;
    }

}
