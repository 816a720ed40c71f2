/*
 * Shows a grid of share channels for a live-room item and reports the outcome. onCreate settles
 * which item is shared, falling back to shareData, and builds a ShareHandler with the share type
 * computed at that moment. onViewCreated wires the adapter and fills it from the loaded channels.
 * Results come back in three ways: through onActivityResult to the handler, through onShareResult
 * for analytics, and through onResume, which decides whether a pending result is handled.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.user.share.ShareAdapter;

import app.live.ui3.BaseQrCardFragment;

import app.util2.Analytics;
import app.util2.EventReporter;

import util.strings.StringDecoder;

import app.net6.HomeChannelConfig;
import app.net6.ShareHelper;
import app.net6.ShareHandler;

import live.room.GameItem;

import app.logging.FileLogger;

import app.util8.ThreadHandlers;

public class LiveRoomShareFragment extends BaseQrCardFragment {
    public static final int SHARE_NONE = 0;

    public RecyclerView recyclerView;
    public ShareAdapter shareAdapter;

    public GameItem shareInfo;
    public View emptyView;
    public ShareListener shareListener;

    public interface ShareListener {
        void onShareRequested();
    }

    /** Told when the user picked a share channel. */
    public interface OnShareListener {
        void onShare();
    }

    public OnShareListener onShareListener;
    /** The item to share as the pages that create this fragment hand it over (taken as shareInfo). */
    public GameItem shareData;
    public int requestCode;
    public int shareFrom;
    public int shareScene;
    public boolean suppressReport;
    public View confirmView;

    /**
     * Precedence runs top to bottom. A nonzero requestCode wins outright; no item gives 0;
     * suppressReport gives 205; type zero gives 201; otherwise the result is 202 when the item's
     * appId equals the current user id and 206 when it does not. Example: requestCode 0, appId
     * equal to the current user id, not suppressed and not type zero returns 202.
     */
    @Override
    public int getShareType() {
        int i = requestCode;
        if (i != 0) {
            return i;
        }
        GameItem gameItem = this.shareInfo;
        if (gameItem == null) {
            return 0;
        }
        if (suppressReport) {
            return 205;
        }
        if (gameItem.isTypeZero()) {
            return 201;
        }
        return TextUtils.equals(this.shareInfo.appId, UserManager.instance.getUserId()) ? 202 : 206;
    }

    @Override
    public int getSourceFlag() {
        return shareFrom;
    }

    @Override
    public int getExtraFlag() {
        return shareScene;
    }

    @Override
    public GameItem getShareParams() {
        return this.shareInfo;
    }

    /**
     * Nothing is reported when there is no item or reporting is suppressed. A special item also
     * logs event 171602 first. The main report runs on the secondary handler with the item's
     * cached icon and banner paths and the callback mapped to a share type.
     */
    @Override
    public void onShareResult(int callback) {
        GameItem game = this.shareInfo;
        if (game != null && !suppressReport) {
            if (game.isSpecial()) {
                Analytics.reportEvent(171602);
            }
            String shareTag = ShareHandler.logTag;
            ThreadHandlers.postSecondary(new EventReporter(new Analytics(), this.shareInfo.iconPathCache,
                    this.shareInfo.bannerPathCache, ShareHelper.mapCodeToType(callback)));
        }
    }

    @Override
    public void onSendStateChanged(boolean anim) {
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(anim ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing until the adapter exists, so the grid is only filled once onViewCreated has
     * run.
     */
    public final void refreshShareList() {
        loadChannels();
        if (this.shareAdapter != null) {
            if (this.shareInfo != null && shareInfo.mode == 2) {
                // only channel 114 is offered in this mode
                for (int i = channels.size() - 1; i >= 0; i--) {
                    HomeChannelConfig.ChannelEntry item = channels.get(i);
                    if (item.id != 114) {
                        channels.remove(channels.get(i));
                    }
                }
                shareAdapter.setItems(channels);
                return;
            }
            shareAdapter.setItems(channels);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.shareInfo == null) {
            this.shareInfo = this.shareData;
        }
        // The share type is read once here, so requestCode, suppressReport and the item must be
        // set before onCreate for them to count.
        if (this.shareHandler == null) {
            this.shareHandler = new ShareHandler(this, getShareType());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = View.inflate(getActivity(), R.layout.aaddbb, null);
            // An empty click listener makes the root clickable, so taps on blank space are
            // consumed instead of reaching views behind it.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emptyView = this.rootView.findViewById(R.id.eeaaww);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.ggssuu);
        // Four channels per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.shareAdapter = new ShareAdapter(getActivity());
        this.shareAdapter.textColor = Color.parseColor(StringDecoder.decode("", ""));
        this.shareAdapter.listener = new LiveRoomShareCallback(this);
        this.recyclerView.setAdapter(this.shareAdapter);
        refreshShareList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        ShareHandler shareHandler = this.shareHandler;
        if (shareHandler != null) {
            shareHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int i = lastChannel;
        // A pending result is handled here for any last channel except 100, 101 and 113. The flag
        // is cleared either way, and the empty view is hidden.
        if (!(i == 100 || i == 101 || i == 113)) {
            handleShareResult(pendingShareResult);
        }
        pendingShareResult = false;
        onSendStateChanged(false);
    }
}
