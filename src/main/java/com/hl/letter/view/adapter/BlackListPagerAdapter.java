/*
 * Pager adapter over a caller-supplied list of BlacklistFragment pages, titled from two string
 * resources. getPageTitle indexes titles directly, so the list may hold at most two fragments; a
 * third page's title would throw ArrayIndexOutOfBoundsException.
 */
package com.hl.letter.view.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.highlive.live.R;
import com.hl.letter.view.fragment.BlacklistFragment;

import java.util.List;

import app.assets.ResourceHelper;

public class BlackListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The titles are read from ResourceHelper once, when the adapter is constructed, so a later
     * change of language does not update them.
     */
    public String[] titles = new String[]{ResourceHelper.getInstance().getString(R.string.aaeejj), ResourceHelper.getInstance().getString(R.string.aaaall)};

    public List<BlacklistFragment> fragments;

    public BlackListPagerAdapter(FragmentManager fm, List<BlacklistFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Any exception while restoring saved fragment state is printed and not rethrown, so restoring
     * cannot crash the host.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
