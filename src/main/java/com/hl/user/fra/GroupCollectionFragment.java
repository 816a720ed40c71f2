/*
 * Two-tab page: the layout holds a TabIndicator bound to a ViewPager, and its GroupPagerAdapter
 * serves two GroupFra pages built for the current user id. Tab titles come from tabTitles through
 * ResourceHelper. Page changes go to a GroupPageChangeListener that holds this fragment.
 */
package com.hl.user.fra;

import app.fragment.handlers.GroupPageChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.net3.UserManager;

import com.highlive.live.R;

import indicator.TabIndicator;

import app.assets.ResourceHelper;

public class GroupCollectionFragment extends BaseFra {
    /**
     * Entry i is the title of page i, so its length must match getCount, which is 2.
     */
    public int[] tabTitles = new int[]{R.string.ffyyxx, R.string.ffyypp};
    public TabIndicator tabLayout = null;
    public ViewPager viewPager = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is inflated only once, so onViewCreated finds the same view tree on later
        // calls.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aahhrr, container, false);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabIndicator) this.contentView.findViewById(R.id.hhffss);
        viewPager = (ViewPager) this.contentView.findViewById(R.id.hhffuu);
        // Uses the child fragment manager because the pages live inside this fragment.
        GroupPagerAdapter pagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), this.getContext());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so it does not hear that initial
        // selection.
        viewPager.addOnPageChangeListener(new GroupPageChangeListener(this));

    }

    public final class GroupPagerAdapter extends FragmentPagerAdapter {
        public GroupFra firstFragment = null;
        public GroupFra secondFragment = null;
        public Context context;

        /**
         * Both pages are created in the constructor, and getItem returns these same instances each
         * time.
         */
        public GroupPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            firstFragment = GroupFra.newInstance(UserManager.instance.getUserId(), 1);
            secondFragment = GroupFra.newInstance(UserManager.instance.getUserId(), 1);
            this.context = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return firstFragment;
            } else {
                return secondFragment;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int i) {
            // i must be 0 or 1 to stay inside tabTitles.
            return ResourceHelper.getInstance().getString(tabTitles[i]);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

}
