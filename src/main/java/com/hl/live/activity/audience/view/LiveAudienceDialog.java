/*
 * Shows the audience of a live room in a dialog with a tab indicator over a ViewPager and keeps
 * the audience lists in step with follow changes. onRestoreState registers the dialog on EventBus
 * and builds the pages; onEnter unregisters it. Each CallbackRequest event posted by an
 * AudienceAdapter updates the matching fragment's adapter and is passed to followListener. It is
 * reported as a follow or unfollow unless the viewer is the current user. userId, currentUserId,
 * liveId, showId and vipFirst are read as fields, so they must be set before the pages are built
 * or events arrive.
 */
package com.hl.live.activity.audience.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.live.activity.audience.AudienceAdapter;
import com.hl.live.activity.audience.view.fragment.NormalAudienceFragment;
import com.hl.live.activity.audience.view.fragment.VipAudienceFragment;
import com.hl.user.dialog.AudienceBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import indicator.TabIndicator;

import app.util2.Analytics;

import app.request11.CallbackRequest;

import events.EventBus;

import app.AppRuntime;

import app.util8.DisplayUtils;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import live.audience.PagerChangeListener;
import live.audience.VipAudienceCallback;
import live.audience.NormalAudienceCallback;

import live.viewer2.ViewerInfo;

import java.util.ArrayList;

public class LiveAudienceDialog extends AudienceBaseDialog implements View.OnClickListener {

    static {
        StringDecoder.decode("", "");
    }

    public ViewPager viewPager;
    public TabIndicator tabIndicator;
    public NormalAudienceFragment normalFragment;
    public VipAudienceFragment vipFragment;

    /**
     * Told of every follow change handled here, with the new state and the viewer's name.
     */
    public AudienceBaseDialog.OnFollowChangeListener followListener;
    /** Told of the viewer the user picks (set by the launcher as the dialog's listener). */
    public AudienceBaseDialog.Listener dismissCallback;
    /**
     * Passed to the VIP fragment right after it is created.
     */
    public boolean vipFirst;
    /**
     * Compared with an event's viewer name; a match suppresses the follow or unfollow report.
     */
    public String currentUserId;
    /**
     * Given to both fragments when they are created.
     */
    public String userId;
    /**
     * liveId and showId are attached to the follow and unfollow reports.
     */
    public String liveId;
    public String showId;

    @Override
    public void show2(FragmentManager fragmentManager, String tag) {
        super.show2(fragmentManager, tag);


        Analytics.report(5022);
    }

    @Override
    public void onEnter() {
        EventBus.getDefault().unregister(LiveAudienceDialog.this);
    }

    /**
     * Pages are the given fragments in order, each titled by the entry at the same index in
     * titles, so both lists must be the same length.
     */
    public static class AudiencePagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;


        public AudiencePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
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
            return titles.get(position);
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        Configuration configuration = AppRuntime.getContext().getResources().getConfiguration();

        final boolean isLandscape = configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        final int screenHeight;
        if (isLandscape) {
            screenHeight = DisplayUtils.getEffectiveHeight() * 2 / 3;
        } else {
            screenHeight = DisplayUtils.dpToPx(382.0F);
        }

        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(context);

        dialogBuilder.title = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.rrqq, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
        BaseDialog dialogPrams = new BaseDialog.DialogParams(dialogBuilder, 2).build();
        return dialogPrams;
    }

    /**
     * Code 1 updates the normal fragment's adapter and code 0 the VIP fragment's; any other code
     * updates neither. Events without a viewer are dropped.
     */
    public void onEventMainThread(CallbackRequest eventObj) {
        if (eventObj.callback == null) {
            return;
        }
        final ViewerInfo callback=eventObj.callback;
        if(eventObj.code==1){
            if (normalFragment != null) {
                AudienceAdapter adapter=normalFragment.adapter;
                if(adapter!=null){
                    adapter.updateFollowState(callback);
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(eventObj.code==0){
            if (vipFragment != null) {
                AudienceAdapter adapter=vipFragment.adapter;
                if(adapter!=null){
                    adapter.updateFollowState(callback);
                    adapter.notifyDataSetChanged();
                }
            }
        }


        // The listener and the reports read the state the adapter set before posting.
        ViewerInfo tempInfo = eventObj.callback;
        boolean isFollowed = tempInfo.isActive();
        if (followListener != null) {
            followListener.onFollowChanged(isFollowed, tempInfo.name);
        }
        if(!TextUtils.equals(currentUserId,tempInfo.name)){
            if(isFollowed){
                Analytics analytics = new Analytics();
                analytics.reportFollow(liveId, showId,tempInfo.name);
            }else{
                Analytics analytics2 = new Analytics();
                analytics2.reportUnfollow(liveId, showId,tempInfo.name);
            }
        }
    }

    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The pager holds only the VIP page; the normal fragment is created and given its callback
        // but is not added as a page. Callbacks are attached after the pager adapter is set.
        EventBus.getDefault().register(this);

        tabIndicator = (TabIndicator) findViewById4(R.id.jjpp);
        viewPager = (ViewPager) findViewById4(R.id.jjxxss);
        vipFragment = VipAudienceFragment.newInstance(userId);
        vipFragment.setVipFirstFlag(vipFirst);
        normalFragment = NormalAudienceFragment.newInstance(userId);


        ArrayList<Fragment> listFragments = new ArrayList<>();
        ArrayList<String> listTitles = new ArrayList<>();
        listFragments.add(vipFragment);
        listTitles.add(ResourceHelper.getInstance().getString(R.string.ddqquu));
        AudiencePagerAdapter pagerAdapter = new AudiencePagerAdapter(getFragmentManager(), listFragments, listTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps neighbouring page fragments alive rather than destroying them as the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PagerChangeListener(this, listFragments));

        vipFragment.callback = new VipAudienceCallback(this);
        normalFragment.callback = new NormalAudienceCallback(this);
    }
}
