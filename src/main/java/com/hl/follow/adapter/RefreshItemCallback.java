/*
 * Callback that refreshes one pager item after an action, whatever the result. It ignores both
 * result and data, then on the UI thread rebinds the item with a payload and, if the adapter has
 * an action callback, pushes the bean to the detail screen's LiveData.
 */
package com.hl.follow.adapter;

import android.app.Activity;

import app.listener2.Callback;

import com.hl.follow.bean.DynamicBean;

import app.follow.dynamic.DynamicDetailActivity2;

import app.follow2.VideoPagerCallback;

import app.common.util.StringHelper;

public class RefreshItemCallback implements Callback {

    public final VideoViewpager2Adapter adapter;
    public final int position;
    public final DynamicBean bean;

    public RefreshItemCallback(VideoViewpager2Adapter outerAdapter, int pos, DynamicBean bean) {
        adapter = outerAdapter;
        this.position = pos;
        this.bean = bean;
    }

    @Override
    public void onResult(int result, Object data) {
        ((Activity) this.adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position, StringHelper.convert("", ""));
                if (adapter.actionCallback != null) {
                    VideoPagerCallback callback = (VideoPagerCallback) adapter.actionCallback;
                    DynamicDetailActivity2.updateLiveData(callback.host, bean);
                }
            }
        });
    }
}
