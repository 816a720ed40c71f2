/*
 * Clickable text span for a subscribe dialog that opens a web page, whose address comes from
 * AppConfig, from the dialog's host screen.
 */
package com.hl.nft.view;

import android.text.style.ClickableSpan;
import android.view.View;

import app.net6.AppConfig;
import app.launch.WebActivity;
import nft.ui.NftDetailActivity;

public class NftSubscribeLinkSpan extends ClickableSpan {
    public final LMNftSubscribeDialog dialog;

    public NftSubscribeLinkSpan(LMNftSubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        if (dialog.listener == null) return;
        String url = AppConfig.getImageUrl();
        // The dialog's listener must be the NftDetailActivity, since it is cast to launch the
        // page.
        WebActivity.startWithHeader((NftDetailActivity) dialog.listener, url, false);
    }
}
