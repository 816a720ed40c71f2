/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, treating a null
 * list as empty and titling only the first two pages from HostVCallAndInviteDialog.PageTab.
 */
package com.valnelor.video.chat.vcall.host;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.assets.ResourceHelper;

public class VcallFraListAdapter extends FragmentPagerAdapter {
    public List<Fragment> fraList;
    public VcallFraListAdapter(FragmentManager m, List<Fragment> list) {
        super(m);
        this.fraList = list;
    }


    @Override
    public Fragment getItem(int position) {
        if (this.fraList != null) {
            // A position outside the list makes List.get throw IndexOutOfBoundsException.
            return this.fraList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (this.fraList != null) {
            return this.fraList.size();
        }
        return 0;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // only the first two tabs carry a title
        if (position < 0 || position >= 2) {
            return "";
        }
        // Position n takes the string resource of the n-th PageTab constant, so position 1 uses
        // the second constant's strResId.
        int strResid = HostVCallAndInviteDialog.PageTab.values()[position].strResId;
        return ResourceHelper.getInstance().getString(strResid);
    }
}
