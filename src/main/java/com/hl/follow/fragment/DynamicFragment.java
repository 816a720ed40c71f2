/*
 * Hosts three child feed pages (hot, video and follow) in one container and switches among them as
 * tabs. getFragment creates each page on first request and caches it in a field, keyed by its
 * DynamicConstant URL. switchTab hides the page named by currentUrl, adds or shows the new one,
 * then records the new URL. setFragmentVisible and pauseCurrentFragment read that URL to reach the
 * active page when the visibility hint changes. onCreateView must run first, since it binds the
 * tab views that highlightTab and onClick use.
 */
package com.hl.follow.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.hl.follow.message.DynamicConstant;

import app.config10.RemoteConfig;
import app.util2.Analytics;

import app.live.room.BasePollFragment;

import app.common.util.StringHelper;

public class DynamicFragment extends BasePollFragment implements View.OnClickListener {
    /**
     * Tab code: 1 is hot, 2 is video and 3 is follow, matching the types passed to createWithType;
     * onCreateView opens the follow tab for any other value.
     */
    public int selectedTab = 0;
    public String currentUrl;
    public TextView followTab, videoTab, hotTab;
    public MomentsFragment followFragment, hotFragment;
    public VideoDynamicFragment videoFragment;
    /**
     * Read from the arguments in onCreateView; -1 means fall back to RemoteConfig.getMaxBitrate().
     * Without arguments it stays 0, which is treated as an unknown code and opens follow.
     */
    public int initialTab;

    /**
     * url must be non-null, because equals is called on it. Re-selecting the current URL does
     * nothing, and an unknown URL returns before any change, leaving the begun transaction
     * uncommitted.
     */
    public final void switchTab(String url) {
        if (url.equals(currentUrl)) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment nextFragment = getFragment(url);
        if (nextFragment == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            // Hiding instead of removing keeps the previous page's views and state for when it is
            // shown again.
            transaction.hide(getFragment(currentUrl));
        }
        // The first visit adds the page to the container; later visits only show it.
        if (!nextFragment.isAdded()) {
            transaction.add(R.id.bbeehh, nextFragment);
        } else {
            transaction.show(nextFragment);
        }
        // Unlike commit, this goes through even after the host has saved its state, instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        // Set only after a commit, so a non-empty currentUrl always names a page that this method
        // has added or shown.
        currentUrl = url;
    }

    public void setFragmentVisible(boolean isVisible) {
        // getFragment gives null for any URL matching none of the three constants, such as null
        // before the first switch, so the method returns early then.
        Fragment fragment = getFragment(currentUrl);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof VideoDynamicFragment) {
            VideoDynamicFragment f = (VideoDynamicFragment) fragment;
            // Visibility is pushed straight into the video page's fields. When shown, the start
            // time becomes now and an exposure report is sent; when hidden, the start time is
            // reset to 0.
            f.trackingActive = isVisible;
            if (isVisible) {
                f.lastResumeTime = System.currentTimeMillis();
                f.reportExposure();
            } else {
                f.lastResumeTime = 0;
            }
        } else {
            // The cast holds because getFragment returns only VideoDynamicFragment or
            // MomentsFragment instances.
            MomentsFragment f = (MomentsFragment) fragment;
            f.onVisibilityChanged(isVisible);
        }
    }

    /**
     * Re-enables all three tabs with the regular font, then disables and bolds the chosen one so
     * it cannot be clicked again. With no context it stops after re-enabling, so every tab ends up
     * enabled and no font changes.
     */
    public final void highlightTab(TextView tab) {
        followTab.setEnabled(true);
        videoTab.setEnabled(true);
        hotTab.setEnabled(true);
        Context cxt = getContext();
        if (cxt == null) return;
        Typeface normalFace = ResourcesCompat.getFont(cxt, R.font.ff);
        followTab.setTypeface(normalFace, Typeface.NORMAL);
        videoTab.setTypeface(normalFace, Typeface.NORMAL);
        hotTab.setTypeface(normalFace, Typeface.NORMAL);
        tab.setEnabled(false);
        tab.setTypeface(ResourcesCompat.getFont(cxt, R.font.ee), Typeface.BOLD);
    }

    @Override
    public void onPoll(Analytics which) {

    }

    /**
     * Asks the current page to send its report: reportDuration for the video page, reportPageStay
     * for a moments page. Does nothing when no page is current.
     */
    public void pauseCurrentFragment() {
        Fragment fragment = getFragment(currentUrl);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof VideoDynamicFragment) {
            ((VideoDynamicFragment) fragment).reportDuration();
        } else {
            ((MomentsFragment) fragment).reportPageStay();
        }
    }

    @Override
    public void setupContent() {

    }

    @Override
    public void onClick(View view) {
        // 热门
        int id = view.getId();
        // Each branch highlights the tab, switches pages, logs its own event code and stores the
        // tab code. Clicking the already open tab still re-highlights and logs, since only
        // switchTab ignores repeats.
        if (id == R.id.bbeejj) {
            highlightTab(hotTab);
            switchTab(DynamicConstant.HOT_DYNAMIC_URL.getVal());
            Analytics.logEvent(11203);
            selectedTab = 1;
        }
        // 关注
        else if (id == R.id.bbeeff) {
            highlightTab(followTab);
            switchTab(DynamicConstant.FOLLOW_LIST_URL.getVal());
            Analytics.logEvent(11205);
            selectedTab = 3;
        }
        // 视频
        else if (id == R.id.bbffee) {
            highlightTab(videoTab);
            switchTab(DynamicConstant.VIDEO_DYNAMIC_URL.getVal());
            Analytics.logEvent(11204);
            selectedTab = 2;
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.aaaaff, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, not -1, so a bundle without this key also
            // ends on the follow tab.
            initialTab = bundle.getInt(StringHelper.convert("", ""));
        }
        hotTab = contentView.findViewById(R.id.bbeejj);
        videoTab = contentView.findViewById(R.id.bbffee);
        followTab = contentView.findViewById(R.id.bbeeff);
        // The remote value hides at most one tab: 1 hides hot, 2 hides video, 3 hides follow, and
        // other values show all three. The starting tab is chosen separately below, so it can be a
        // hidden one.
        if (RemoteConfig.getPollInterval() == 1) {
            hotTab.setVisibility(View.GONE);
        } else if (RemoteConfig.getPollInterval() == 2) {
            videoTab.setVisibility(View.GONE);
        } else if (RemoteConfig.getPollInterval() == 3) {
            followTab.setVisibility(View.GONE);
        }

        followTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);


        // For example, initialTab 2 opens video, while initialTab -1 with getMaxBitrate()
        // returning 1 opens hot.
        if (initialTab != -1) {
            selectedTab = initialTab;
        } else {
            selectedTab = RemoteConfig.getMaxBitrate();
        }
        if (selectedTab == 1) {
            highlightTab(hotTab);
            switchTab(DynamicConstant.HOT_DYNAMIC_URL.getVal());
        } else if (selectedTab == 2) {
            highlightTab(videoTab);
            switchTab(DynamicConstant.VIDEO_DYNAMIC_URL.getVal());
        } else {
            highlightTab(followTab);
            switchTab(DynamicConstant.FOLLOW_LIST_URL.getVal());
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that after a view rebuild the first switchTab neither hides a page nor skips
        // its URL as a repeat, and so the visibility methods find no page in between.
        currentUrl = "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pause report runs before setFragmentVisible(false), while the video page's
        // trackingActive and lastResumeTime still hold their shown values.
        if (!isVisibleToUser) {
            pauseCurrentFragment();
        }
        setFragmentVisible(isVisibleToUser);
    }

    /**
     * Returns the cached page for a known URL, building it on first use with the URL in its
     * arguments; the moments pages get type 3 for follow and 1 for hot. Any other URL, null
     * included, returns null.
     */
    public Fragment getFragment(String url) {
        if (DynamicConstant.VIDEO_DYNAMIC_URL.getVal().equals(url)) {
            if (videoFragment == null) {
                VideoDynamicFragment f = new VideoDynamicFragment();
                Bundle bundle = new Bundle();
                // The URL is stored under argUserKey, the key defined by the video page class.
                bundle.putString(VideoDynamicFragment.argUserKey, url);
                f.setArguments(bundle);
                videoFragment = f;
            }

            return videoFragment;
        }

        if (DynamicConstant.FOLLOW_LIST_URL.getVal().equals(url)) {
            if (followFragment == null) {
                followFragment = MomentsFragment.createWithType(url,3);
            }
            return followFragment;
        }

        if (DynamicConstant.HOT_DYNAMIC_URL.getVal().equals(url)) {
            if (hotFragment == null) {
                hotFragment = MomentsFragment.createWithType(url,1);
            }
            return hotFragment;
        }


        return null;
    }
}
