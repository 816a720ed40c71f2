/*
 * Runs one of two deferred actions, chosen by the constructor and recorded in kind: passing a
 * white-list change to a treasure pendant presenter, or handling a billing result on an NFT detail
 * screen. Both constructors fill the same four fields with different meanings. run() casts target
 * and payload back according to kind, so a new action needs both a constructor and a matching
 * switch case.
 */
package app.live.room;

import com.hl.nft.viewmodel.NFTViewModel;
import com.valnelor.video.chat.presenter.treasurependant.ITreasurePendantPresenter;

import app.billing.BillingError;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import nft.ui.NftDetailActivity;

public final class ActionRunnable implements Runnable {
    /**
     * 0 selects the pendant action; 1, and any value other than 0, falls through to the billing
     * branch.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * Sets kind 1. The error is stored in payload, and fetched is stored in flag.
     */
    public ActionRunnable(NftDetailActivity activity, BillingError error, boolean fetched) {
        this.kind = 1;
        this.target = activity;
        this.payload = error;
        this.flag = fetched;
    }

    /**
     * Sets kind 0. The url is stored in payload, and show is stored in flag.
     */
    public ActionRunnable(AudioChatHostFragment.TreasurePendantHolder holder, boolean show, String url) {
        this.kind = 0;
        this.target = holder;
        this.flag = show;
        this.payload = url;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AudioChatHostFragment.TreasurePendantHolder holder = (AudioChatHostFragment.TreasurePendantHolder) target;
                boolean show = flag;
                String url = (String) payload;
                // The owner may have no pendant presenter, and in that case the change is dropped.
                ITreasurePendantPresenter presenter = holder.owner.treasurePendantPresenter;
                if (presenter != null) {
                    presenter.onWhiteListChanged(show, url, false);
                }
                return;
            }

            default: {
                NftDetailActivity activity = (NftDetailActivity) target;
                BillingError error = (BillingError) payload;
                boolean fetched = flag;
                String prefix = NftDetailActivity.KEY_PREFIX;

                // Nothing happens unless the activity reports that it handled the wallet action
                // and an error object was delivered.
                if (!activity.handleWalletAction() || error == null) {
                    return;
                }

                // Type 0 with fetched true reloads the NFT for ownerId. Type 0 without fetched,
                // and every other type, reset the session with false and log the error, so those
                // two paths do the same thing.
                if (error.type == 0) {
                    if (fetched) {
                        NFTViewModel viewModel = activity.viewModel;
                        if (viewModel != null) {
                            viewModel.fetchNft(activity.ownerId);
                        }
                        return;
                    }

                    activity.fetchSession(false);
                    FileLogger.logMessage(NftDetailActivity.KEY_SUFFIX,
                            StringDecoder.decode("", "") + error);
                    return;
                }

                activity.fetchSession(false);
                FileLogger.logMessage(NftDetailActivity.KEY_SUFFIX,
                        StringDecoder.decode("", "") + error);
                return;
            }
        }
    }
}
