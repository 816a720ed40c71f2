package com.valnelor.video.chat.whisper.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.input.WhisperBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a fixed list of WhisperBaseFragment instances, returning page i as the fragment at
 * index i.
 */
public class WhisperMainAdapter extends FragmentPagerAdapter {
	public List<WhisperBaseFragment> fragments = new ArrayList<>();

	public WhisperMainAdapter(FragmentManager fm, List<WhisperBaseFragment> fragments) {
		super(fm);
		// A null list keeps the empty default, so getCount returns 0 rather than failing.
		if (fragments != null) {
			this.fragments = fragments;
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance itself, so each page's fragment must be created before the
		// adapter.
		return fragments.get(position);
	}

}
