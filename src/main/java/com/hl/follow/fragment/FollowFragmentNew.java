/*
 * Works like FollowFragment but uses a DynamicFragmentNew first page and a FollowVideoFragment
 * second page, and the second page exists only when AppPrefs.isCrashReportEnabled() is true.
 * newInstance stores the requested tab under the KeyCombiner key. onCreateView reads that tab
 * back, binds the pager, indicator and listener objects that hold this fragment, and picks a
 * starting page. The inner adapter caches its pages in dynamicFragment and recommendFragment,
 * which onHiddenChanged uses to pause or show the first page. selectTab lets outside code switch
 * pages after the view exists, and onResume and onHiddenChanged send a FetchTextRequest answered
 * by FollowSearchCallback.
 */
package com.hl.follow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.net3.UserManager;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import indicator.TabIndicator;
import app.lang.KeyCombiner;
import app.follow.listener2.FollowClickListener2;
import app.follow.listener2.FollowFragmentNewCallback;
import app.follow.listener2.FollowLaunchListener;
import app.follow.listener2.FollowNewActionListener;
import app.follow.listener2.FollowPageListener2;
import app.follow.listener2.FollowSearchCallback;
import app.util2.AppPrefs;
import app.comment.request.FetchTextRequest;
import app.net.json.SessionHolder;
import app.ui7.FollowVideoFragment;
import app.widget5.BitmapSafeImageView;
import app.widget5.FoldTextView;

import java.util.Objects;

public class FollowFragmentNew extends BaseFra {
    public static final int defaultPage = 0;


    public ViewPager viewPager = null;
    public FollowNewPagerAdapter pagerAdapter = null;
    public DynamicFragmentNew dynamicFragment = null;
    public FollowVideoFragment recommendFragment = null;
    public TabIndicator tabLayout = null;
    public BitmapSafeImageView topButton = null;
    public LMAppCompatTextView emptyTextView = null;
    public BitmapSafeImageView rightButton = null;
    public FoldTextView foldTextView = null;
    /**
     * Page requested before the view exists: 1 selects page 0 and 2 selects page 1. onCreateView
     * resets it to -1 after use.
     */
    public int pendingTab = -1;
    public String tabKey = KeyCombiner.combine("", "");
    public boolean loaded = false;
    /**
     * Filled from the arguments written by newInstance; stays null when the fragment is created
     * without them.
     */
    public String initialTab;

    /**
     * Arguments are set before the fragment is attached, so onCreateView can read the tab back
     * under the same key.
     */
    public static FollowFragmentNew newInstance(String tab) {
        FollowFragmentNew fragment = new FollowFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(KeyCombiner.combine("", ""), tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.aaaagg, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            initialTab = bundle.getString(KeyCombiner.combine("", ""));
        }

        viewPager = contentView.findViewById(R.id.bbuutt);
        topButton = contentView.findViewById(R.id.bbvvcc);
        emptyTextView = contentView.findViewById(R.id.bbvvee);
        foldTextView = contentView.findViewById(R.id.bbeess);

        View vTop = contentView.findViewById(R.id.aakkjj);
        // The cast assumes vTop's parent gives it margin-capable layout params; otherwise a
        // ClassCastException is thrown.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vTop.getLayoutParams();
        int statusBar = DisplayUtils.getStatusBarHeight(hostActivity);
        // Throws NullPointerException when no session is held, before any margin or listener is
        // set.
        Objects.requireNonNull(SessionHolder.getInstance().session);
        // Top margin is the status bar height plus 6dp, e.g. 72px plus 18px at density 3 gives
        // 90px.
        params.topMargin = statusBar + DisplayUtils.dpToPx(6.0F);

        foldTextView.setFoldTextViewListener(new FollowFragmentNewCallback(this));
        topButton.setOnClickListener(new FollowLaunchListener(this));

        // Page count is read from the preference once here and is not changed afterwards.
        pagerAdapter = new FollowNewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // A tab argument equal to the KeyCombiner key forces page 0 before the indicator is bound.
        if (TextUtils.equals(initialTab, KeyCombiner.combine("", ""))) {
            viewPager.setCurrentItem(0);
            pagerAdapter.notifyDataSetChanged();
        }

        tabLayout = contentView.findViewById(R.id.bbvvss);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabClickListener(new FollowNewActionListener(this));
        viewPager.addOnPageChangeListener(new FollowPageListener2(this));

        // An explicit pendingTab wins over the video-mode rule, and pageCount is checked so a
        // one-page pager is never moved to page 1.
        if (pendingTab == 1 && pagerAdapter.pageCount > 0) {
            viewPager.setCurrentItem(0);
        } else if (pendingTab == 2 && pagerAdapter.pageCount > 1) {
            viewPager.setCurrentItem(1);
        } else if (UserManager.instance.getUser().isLoggedIn() && viewPager != null) {
            int videoMode = AppPrefs.getVideoMode();
            if (videoMode == 2 && pagerAdapter.pageCount >= 2) {
                viewPager.setCurrentItem(1);
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // Cleared so that a later view creation does not reapply the same request.
        pendingTab = -1;

        rightButton = contentView.findViewById(R.id.bbvvdd);
        // The right button shows only when the preference that also adds the second page is on.
        if (AppPrefs.isCrashReportEnabled()) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        rightButton.setOnClickListener(new FollowClickListener2(this));

        // With the preference off, emptyTextView is hidden together with the top button.
        if (AppPrefs.isCrashReportEnabled()) {
            topButton.setVisibility(View.VISIBLE);
        } else {
            topButton.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each return to visibility with the preference on fetches the text again.
        if (!hidden && AppPrefs.isCrashReportEnabled()) {
            FetchTextRequest request = new FetchTextRequest(new FollowSearchCallback(this));
            HttpManager.getInstance().send(request);
        }

        // Pause and visibility changes apply only while page 0 is current and the pager, adapter
        // and DynamicFragmentNew all exist.
        if (viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() != 0) {
            return;
        }
        if (pagerAdapter == null) {
            return;
        }
        if (dynamicFragment == null) {
            return;
        }
        // Hiding pauses the page before clearing its visible flag; showing only sets it visible.
        if (hidden) {
            dynamicFragment.pauseCurrentFragment();
        }
        dynamicFragment.setFragmentVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same request as in onHiddenChanged, so resuming also refreshes the text.
        if (AppPrefs.isCrashReportEnabled()) {
            FetchTextRequest request = new FetchTextRequest(new FollowSearchCallback(this));
            HttpManager.getInstance().send(request);
        }
    }

    public class FollowNewPagerAdapter extends FragmentStatePagerAdapter {
        public int pageCount = 1;

        public FollowNewPagerAdapter(FragmentManager fm) {
            super(fm);
            // Two pages when the preference is on, otherwise one.
            pageCount = AppPrefs.isCrashReportEnabled() ? 2 : 1;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The video page is created on first request and reused for every later call with
            // position 1.
            if (position == 1) {
                if (recommendFragment == null) {
                    recommendFragment = FollowVideoFragment.newInstance(position);
                }
                return recommendFragment;
            }

            // Reached only for position 0, so the stored argument is 0; the instance is created
            // once and reused.
            if (dynamicFragment == null) {
                DynamicFragmentNew fragment = new DynamicFragmentNew();
                Bundle bundle = new Bundle();
                bundle.putInt(KeyCombiner.combine("", ""), position);
                fragment.setArguments(bundle);
                dynamicFragment = fragment;
            }

            return dynamicFragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 1) {
                return ResourceHelper.getInstance().getString(R.string.bbzzhh);
            }
            return ResourceHelper.getInstance().getString(R.string.bbzzii);
        }
    }

    public void selectTab(String tabKey) {
        // Acts only when the pager has at least two child views; otherwise the call does nothing.
        if (viewPager != null && viewPager.getChildCount() >= 2) {
            // A key equal to the KeyCombiner key selects page 1, and any other key selects page 0.
            viewPager.setCurrentItem(TextUtils.equals(tabKey, KeyCombiner.combine("", "")) ? 1 : 0);
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
