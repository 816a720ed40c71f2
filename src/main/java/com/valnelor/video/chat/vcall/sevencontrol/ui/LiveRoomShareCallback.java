/*
 * Receives a chosen index and stores it on the share fragment. It then runs the fragment's confirm
 * click, which sees that index, and last notifies the optional share listener.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import app.request.base.ResultListener;

/**
 * 记录选中项, 触发点击并通知监听者
 */
public class LiveRoomShareCallback implements ResultListener {

    public final LiveRoomShareFragment fragment;

    public LiveRoomShareCallback(LiveRoomShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int index) {
        fragment.selectedIndex = index;
        fragment.onClick(fragment.confirmView);
        LiveRoomShareFragment.OnShareListener listener = fragment.onShareListener;
        if (listener != null) {
            listener.onShare();
        }
    }
}
