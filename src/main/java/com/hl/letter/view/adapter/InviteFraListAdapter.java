/*
 * Pages a given list of fragments and titles the first three pages from the string resources of
 * the ShareVideoFragment.PageTab constants.
 */
package com.hl.letter.view.adapter;

import app.assets.ResourceHelper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnelor.video.chat.vcall.sevencontrol.ui.ShareVideoFragment;

import java.util.List;

public class InviteFraListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public InviteFraListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            // A null list makes getCount zero, so the pager does not ask for a page in that case.
            return fragments.get(position);//显示第N个页面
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 get a title, found by PageTab ordinal, so PageTab needs at least
        // three constants. Any other position gets an empty title.
        if(position>=0&&position<3) {
            ShareVideoFragment.PageTab[] pageTab = ShareVideoFragment.PageTab.values();
           return ResourceHelper.getInstance().getString(pageTab[position].strResId);
        }
        return "";
    }
}
