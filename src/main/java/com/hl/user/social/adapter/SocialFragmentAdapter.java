/*
 * Supplies one fragment per social tab to a ViewPager, choosing the fragment class from each
 * TabItem's tab number. tabs drives the page count and the titles. fragments is a position-indexed
 * record of live instances: instantiateItem fills a slot and destroyItem clears it, so readers see
 * null for pages that are not currently created. getItem requires the SocialTabPage held in
 * VCallTextIterator's cache.
 */
package com.hl.user.social.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hl.user.fra.BaseFra;
import com.hl.user.social.SocialTabPage;
import com.hl.user.social.fragment.MultiBeamListFra;
import com.hl.user.social.fragment.PKVideoListFra;
import com.hl.user.social.fragment.SubSocialFragment;

import java.util.List;
import java.util.Objects;

import app.logging.FileLogger;
import app.ui7.SimpleFragment;
import app.ui7.HomeAudioFragment;
import app.home.cache.TabItem;
import app.home.cache.VCallTextIterator;
import app.common.util.StringHelper;

/**
 * 社交页各tab的Fragment适配器
 */

public class SocialFragmentAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<TabItem> tabs;

    public SocialFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The slot is set to null, not removed, so the other entries keep their positions.
        fragments.set(position, null);
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        SocialTabPage page = (SocialTabPage) VCallTextIterator.getInstance().cache;
        List<TabItem> tabList = tabs;
        // Throws NullPointerException when the cache holds no page. The cast throws
        // ClassCastException when the cache holds another type.
        Objects.requireNonNull(page);
        String tag = SocialTabPage.TAG;

        FileLogger.logMessage(tag, StringHelper.convert("","") + position + StringHelper.convert("","") + tabList);

        BaseFra fragment;
        // A known tab number maps to its fragment class. A valid position with an unknown tab
        // number gives SimpleFragment.newInstance(2), and a position outside tabs gives
        // newInstance(1).
        if (tabList != null && position >= 0 && position <= tabList.size() - 1) {
            String tabType = tabList.get(position).getTabNumber();
            if (tabType.equals(StringHelper.convert("",""))) {
                fragment = new SubSocialFragment();
            } else if (tabType.equals(StringHelper.convert("",""))) {
                fragment = new PKVideoListFra();
            } else if (tabType.equals(StringHelper.convert("",""))) {
                fragment = new MultiBeamListFra();
            } else if (tabType.equals(StringHelper.convert("",""))) {
                fragment = new HomeAudioFragment();
            } else {
                FileLogger.logMessage(tag, StringHelper.convert("","") + tabType);
                fragment = SimpleFragment.newInstance(2);
            }
        } else {
            fragment =  SimpleFragment.newInstance(1);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes position lies within tabs. A null list gives an empty title.
        return tabs != null ? tabs.get(position).getTabName() : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may hand back a fragment restored from saved state without calling
        // getItem, so the slots are filled here, not in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pads fragments with nulls until the slot exists. For example, a list of size 1 at
        // position 3 grows to size 4 before slot 3 is set.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }
}
