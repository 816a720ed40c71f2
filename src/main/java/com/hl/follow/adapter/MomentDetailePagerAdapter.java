/*
 * Serves a list of fragments as the pages of a pager, and takes each page's title from titles at
 * the same index. Both lists are used as they are passed in, so titles needs at least as many
 * entries as fragments.
 */
package com.hl.follow.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MomentDetailePagerAdapter extends FragmentPagerAdapter {

	public ArrayList<Fragment> fragments;
	public ArrayList<String> titles;

	public MomentDetailePagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments,ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// A null fragments list shows no pages.
		return fragments == null?0:fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
