/*
 * Share panel embedded by SolraFenDialog. onCreateView, guarded by rootView, lists every channel
 * from ShareHandler that is available, with no cap and no icon filter, and routes adapter clicks
 * through a ShareAdapterListener holding this fragment. The share text, parameters, JSON and
 * callback are fields the dialog fills before committing the fragment. onShareResult reports
 * success to shareCallback, and onSendStateChanged toggles the host BaseActivity's loading
 * indicator.
 */
package com.hl.dynamic.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.dynamic.view.adapter.SolraFenAdapter;

import app.live.ui3.BaseQrCardFragment;
import base.BaseActivity;

import java.util.ArrayList;

import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;

import app.stats3.ReportUtils;

import live.room.GameItem;

import app.net.json.SuccessCallback;

import solrafen.ShareAdapterListener;

public class SolraFenFragment extends BaseQrCardFragment {
    public RecyclerView recyclerView;
    public SolraFenAdapter shareAdapter;
    public GameItem shareParams;
    public String shareText;
    public String groupShareText;
    public ArrayList<HomeChannelConfig.ChannelEntry> shareItems = new ArrayList<>();
    public SuccessCallback shareCallback;
    public String shareJson;

    @Override
    public void onShareResult(int channelId) {
        // Nothing is reported when shareCallback is null or the channel id is 103 or 116; any
        // other id calls onSuccess.
        if (shareCallback != null && channelId != 103 && channelId != 116) {
            shareCallback.onSuccess();
        }
    }

    @Override
    public void onSendStateChanged(boolean isSending) {
        if (isSending) {
            ((BaseActivity) getActivity()).showLoading();
        } else {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The rootView guard stops a recreated view from appending the channels a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaeegg, container, false);
            recyclerView = rootView.findViewById(R.id.ggssuu);
            shareAdapter = new SolraFenAdapter(new ShareAdapterListener(this));
            recyclerView.setAdapter(shareAdapter);
            shareHandler = new ShareHandler(this, getShareType());
            ArrayList<HomeChannelConfig.ChannelEntry> items = shareHandler.channels;

            int index = 0;
            while (index < items.size()) {
                HomeChannelConfig.ChannelEntry hotChannel = items.get(index);
                if (hotChannel == null) {
                    ++index;
                    continue;
                }

                boolean ready;
                // Same availability rule as DynamicPublishShareFragment: 112 asks
                // shareHandler.isReady(), and other channels need an empty descriptionPrimary or
                // an installed package from either description.
                if (hotChannel.id  == 112) {
                    ready = shareHandler.isReady();
                } else {
                    if (TextUtils.isEmpty(hotChannel.descriptionPrimary) || ReportUtils.isPackageInstalled(hotChannel.descriptionPrimary)
                            || ReportUtils.isPackageInstalled(hotChannel.descriptionSecondary)) {
                        ready = true;
                    } else {
                        ready = false;
                    }
                }

                if (ready) {
                    // The channel object from ShareHandler is added itself, not a copy.
                    shareItems.add(hotChannel);
                }

                ++index;
            }
            shareAdapter.items = shareItems;
            shareAdapter.notifyDataSetChanged();
        }
        return rootView;
    }

    @Override
    public GameItem getShareParams() {
        return shareParams;
    }

    @Override
    public int getShareType() {
        return 228;
    }

    @Override
    public int getSourceFlag() {
        return 34;
    }

    @Override
    public int getExtraFlag() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides the loading indicator, so an indicator still showing from a share is
        // cleared on return.
        onSendStateChanged(false);
    }
}
