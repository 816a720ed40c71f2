/*
 * Forwards a tap on a share item to the adapter's shareListener with the id of the item at this
 * fixed position, and does nothing when no listener is set.
 */
package com.hl.live.activity.adapter;

import android.view.View;

import app.request.base.ResultListener;

// - 分享点击事件监听器
public class OtherShareClickListener implements View.OnClickListener {

    public final OtherShareAdapter adapter;

    public final int position;

    public OtherShareClickListener(OtherShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OtherShareAdapter adapter = this.adapter;
        ResultListener listener = adapter.shareListener;
        if (listener != null) {
            listener.onResult(adapter.items.get(position).id);
        }
    }
}
