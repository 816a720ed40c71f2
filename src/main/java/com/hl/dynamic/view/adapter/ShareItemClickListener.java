/*
 * Click handler for one channel icon of SolraFenAdapter that shares through the fragment's
 * ShareHandler. It saves the tapped entry's id in PrefsStore as the share channel. It then builds
 * a MessageInfo from the fragment's share JSON, share params and one of two texts, and marks the
 * handler pending before sharing. For channel 114 the result goes to a ShareSuccessCallback; for
 * every other channel, onShareResult is called right after share returns.
 */
package com.hl.dynamic.view.adapter;

import android.view.View;

import app.settings3.PrefsStore;

import app.AppRuntime;

import app.live.ui3.MessageTextHelper;

import solrafen.ShareAdapterListener;
import solrafen.ShareSuccessCallback;

import app.net6.ShareHandler;

import app.stats3.ReportUtils;

import com.hl.dynamic.view.fragment.SolraFenFragment;

public class ShareItemClickListener implements View.OnClickListener {
    public final SolraFenAdapter adapter;
    public final int position;

    public ShareItemClickListener(SolraFenAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (ReportUtils.isRapidClick()) {
            return;
        }
        SolraFenAdapter.ShareActionListener shareListener = adapter.listener;
        // With no listener the tap does nothing; a non-null listener must be a
        // ShareAdapterListener.
        if (shareListener != null) {
            int shareType = adapter.items.get(position).id;
            ShareAdapterListener adapterListener = (ShareAdapterListener) shareListener;
            // The channel is saved before sharing, whatever the share outcome.
            PrefsStore.getInstance(AppRuntime.appContext).putInt(PrefsStore.KEY_SHARE_CHANNEL, shareType);
            MessageTextHelper.MessageInfo params = new MessageTextHelper.MessageInfo();
            SolraFenFragment fragment = adapterListener.fragment;
            params.title = fragment.shareJson;
            params.code = 228;
            // status carries the tapped entry's id, the same value saved above.
            params.status = shareType;
            params.type = 0;
            params.count = 34;
            params.msg = fragment.shareParams;
            // channels 114 and 121 take the alternative content
            if (shareType != 114 && shareType != 121) {
                params.emptyText = fragment.shareText;
            } else {
                params.emptyText = fragment.groupShareText;
            }
            ShareHandler shareHandler = fragment.shareHandler;
            shareHandler.pending = true;
            if (shareType == 114) {
                // The callback is attached before share is called, so it is already in place while
                // share runs.
                shareHandler.resultCallback = new ShareSuccessCallback(adapterListener, shareType);
                shareHandler.share(params);
            } else {
                shareHandler.share(params);
                adapterListener.fragment.onShareResult(shareType);
            }
        }
    }
}
