package com.hl.follow.adapter;

import com.hl.follow.bean.DynamicBean;

import app.listener2.Callback;

/** When an action on a dynamic (such as a follow) has succeeded, redraws that dynamic's page in the pager. */
public class AdapterItemCallback implements Callback {

    public final VideoViewpager2Adapter adapter;
    public final int position;
    public final DynamicBean bean;

    public AdapterItemCallback(VideoViewpager2Adapter adapter, int position, DynamicBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onResult(int result, Object data) {
        if (result == 1) {
            adapter.notifyItemChanged(position);
        }
    }
}
