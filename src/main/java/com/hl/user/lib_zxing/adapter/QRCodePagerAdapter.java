/*
 * Pages through a caller-supplied list of fragments, titling them from a fixed two-entry array of
 * string resources. Exceptions thrown while the superclass restores saved pager state are printed
 * and not passed on.
 */
package com.hl.user.lib_zxing.adapter;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.assets.ResourceHelper;

import com.highlive.live.R;

import java.util.List;

public class QRCodePagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    /**
     * Titles exist only for positions 0 and 1, so getPageTitle throws
     * ArrayIndexOutOfBoundsException if the list holds more than two fragments.
     */
    public String[] titles = {
            ResourceHelper.getInstance().getString(R.string.ggooaa),
            ResourceHelper.getInstance().getString(R.string.ggoobb)};
    public List<Fragment> fragments;

    public QRCodePagerAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the supplied list, which must not be null.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance; no new fragment is created per call.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        try {
            // A restore failure is printed and ignored instead of propagating to the host activity
            // or fragment.
            super.restoreState(state, loader);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
