/*
 * Handles the result of the unbind request. On code 1 it posts a task to the handler for the
 * dialog's context, and that task reloads the NFT list in the owning NftDetailActivity and resets
 * its paging state. Any other code does nothing.
 */
package com.hl.nft.view;

import app.listener2.Callback;
import nft.ui.NftDetailActivity;
import app.report4.AppUtils;
import anchor.panel.DialogConfigListener;

public class NftUnbindCallback implements Callback {
    public final NFTUnbindDialog dialog;

    public NftUnbindCallback(NFTUnbindDialog nftUnbindDialog) {
        dialog = nftUnbindDialog;
    }

    @Override
    public void onResult(int code, Object obj) {
        if (code == 1) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    NFTUnbindDialog.UnbindListener listener = dialog.listener;
                    if (listener != null) {
                        // The listener must be a DialogConfigListener whose poster is the
                        // NftDetailActivity.
                        NftDetailActivity activity = (NftDetailActivity) ((DialogConfigListener) listener).poster;
                        String tag = NftDetailActivity.TAG;
                        // reload the list from the first page
                        activity.loadNftList(activity.ownerId);
                        activity.pageCursor = null;
                        activity.pageIndex = 1;
                    }
                }
            };
            // The reload runs later through this handler rather than inside onResult itself.
            AppUtils.getHandler(dialog.context).post(runnable);
        }
    }
}
