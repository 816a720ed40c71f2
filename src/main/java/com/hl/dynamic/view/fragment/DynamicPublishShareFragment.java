/*
 * Share panel for a feed. onCreateView builds, only once, a list of at most three share channels
 * that are available and have an icon, in ShareHandler's order, and requests the current user's
 * group list with a ShareResultCallback. onSendStateChanged shows loading while sending; on any
 * other call it decrements pendingCount. The call that brings the count to zero hands dynamicBean
 * to the shared DynamicLiveData through DynamicViewModel, hides loading, and finishes the activity
 * with RESULT_OK. onResume feeds a non-sending call into that count. The host activity must be a
 * BaseActivity because of the casts.
 */
package com.hl.dynamic.view.fragment;

import app.settings3.PrefsStore;

import app.AppRuntime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.adapter.DynamicPublishShareAdapter;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.impl.livedata.DynamicLiveData;
import com.hl.follow.impl.livedata.DynamicViewModel;

import app.live.ui3.BaseQrCardFragment;

import java.util.ArrayList;

import solrafen.ShareButtonClickListener;

import app.request2.GroupListRequest;

import app.widget5.BitmapSafeImageView;

import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;

import app.stats3.ReportUtils;

import live.room.GameItem;

import solrafen.ShareResultCallback;

public class DynamicPublishShareFragment extends BaseQrCardFragment {
    public BitmapSafeImageView backIcon;
    public RecyclerView recyclerView;
    public GameItem shareParams;
    public DynamicPublishShareAdapter shareAdapter;
    public DynamicBean dynamicBean;
    /**
     * Returned by getSourceFlag and getExtraFlag, and also the fallback for the stored last-share
     * channel. With nothing stored, only an id of 0 would be marked visible, and none of the
     * mapped ids is 0.
     */
    public static final int defaultTab = 0;
    /**
     * Decremented on each non-sending state change, and only the step from 1 to 0 finishes the
     * activity. Starting from 0, the first onResume leaves it at -1.
     */
    public int pendingCount = 0;
    public ArrayList<HomeChannelConfig.ChannelEntry> shareItems = new ArrayList<>();
    public int sourceType = 1;
    /** Whether the sharer owns the shared room (MessageInfo.isOwner, read for live shares only): a feed share is not. */
    public boolean shareOwner;
    /** Runs the share results (solrafen.ShareResultCallback) on the main thread. */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onSendStateChanged(boolean isSending) {
        if (isSending) {
            ((BaseActivity) getActivity()).showLoading();
        } else if (--pendingCount == 0) {
            ViewModelProvider provider = new ViewModelProvider(getActivity());
            DynamicViewModel model = provider.get(DynamicViewModel.class);
            int flag = DynamicLiveData.DEFAULT_VALUE;
            // The InstanceHolder singleton receives the bean first and is then attached to the
            // activity-scoped DynamicViewModel.
            DynamicLiveData liveData = DynamicLiveData.InstanceHolder.INSTANCE;
            liveData.setBean(dynamicBean);
            model.liveData = liveData;
            ((BaseActivity) getActivity()).hideLoading();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so this guard keeps shareItems from being appended
        // again and the group request from being sent twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaeeff, container, false);
            backIcon = rootView.findViewById(R.id.ccwwnn);
            backIcon.setImageResource(R.drawable.eeppss);
            backIcon.setOnClickListener(new ShareButtonClickListener(this));

            recyclerView = rootView.findViewById(R.id.ggssuu);

            shareAdapter = new DynamicPublishShareAdapter();
            recyclerView.setAdapter(shareAdapter);
            shareHandler = new ShareHandler(this, this.getShareType());
            ArrayList<HomeChannelConfig.ChannelEntry> items = shareHandler.channels;
            int index = 0;
            while (index < items.size()) {
                HomeChannelConfig.ChannelEntry channelEntry = items.get(index);
                if (channelEntry == null) {
                    ++index;
                    continue;
                }
                boolean available;
                // Channel 112 takes its availability from shareHandler.isReady(). Any other
                // channel counts as available when descriptionPrimary is empty or either
                // description names an installed package.
                if (channelEntry.id == 112) {
                    available = shareHandler.isReady();
                } else {
                    available = TextUtils.isEmpty(channelEntry.descriptionPrimary) || ReportUtils.isPackageInstalled(channelEntry.descriptionPrimary)
                            || ReportUtils.isPackageInstalled(channelEntry.descriptionSecondary);
                }
                if (available) {
                    // Only the seven ids below get an icon; an available channel with any other id
                    // keeps -1 and is dropped.
                    int iconResource = -1;
                    if (channelEntry.id == 104) {
                        iconResource = R.drawable.eeppvv;
                    } else if (channelEntry.id == 101) {
                        iconResource = R.drawable.eeppxx;
                    } else if (channelEntry.id == 106) {
                        iconResource = R.drawable.eepptt;
                    } else if (channelEntry.id == 109) {
                        iconResource = R.drawable.eeppww;
                    } else if (channelEntry.id == 111) {
                        iconResource = R.drawable.eeppzz;
                    } else if (channelEntry.id == 108) {
                        iconResource = R.drawable.eeppuu;
                    } else if (channelEntry.id == 112) {
                        iconResource = R.drawable.eeppyy;
                    }
                    if (iconResource != -1) {
                        // A new entry is built instead of reusing channelEntry. It carries only
                        // the icon, the id, and whether the id matches the last-used channel
                        // stored in PrefsStore.
                        HomeChannelConfig.ChannelEntry entry = new HomeChannelConfig.ChannelEntry();
                        entry.iconId = iconResource;
                        entry.id = channelEntry.id;
                        entry.visible = PrefsStore.getInstance(AppRuntime.appContext).getInt(PrefsStore.KEY_LAST_SHARE_CHANNEL, defaultTab) == channelEntry.id;

                        shareItems.add(entry);

                        // Example: channels 101, 103, 104, 106 and 108, all installed, give 101,
                        // 104 and 106. 103 has no icon, and the loop stops before 108.
                        if (shareItems.size() >= 3) {
                            break;
                        }
                    }
                }

                ++index;
            }
            shareAdapter.items = shareItems;
            shareAdapter.notifyDataSetChanged();

            String userId = UserManager.instance.getUserId();
            ShareResultCallback shareResultCallback = new ShareResultCallback(this);
            // Sent through the shared HttpManager; the response is delivered to a
            // ShareResultCallback that holds this fragment.
            GroupListRequest groupListRequest = new GroupListRequest(userId, shareResultCallback);
            HttpManager.getInstance().execute(groupListRequest);
        }
        return rootView;
    }

    @Override
    public void onShareResult(int channelId) {

    }

    @Override
    public int getSourceFlag() {
        return defaultTab;
    }

    @Override
    public int getExtraFlag() {
        return defaultTab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume counts as a non-sending state change and so decrements pendingCount.
        onSendStateChanged(false);
    }

    @Override
    public GameItem getShareParams() {
        return shareParams;
    }

    @Override
    public int getShareType() {
        return 227;
    }
}
