/*
 * Observer for two loads of the detail activity, chosen by mode. Mode 0 receives a status result
 * and stores it on the activity; for an inactive status it tells a non-owner with a toast or, for
 * the owner, sets up the billing session and queries the purchase through the billing manager, and
 * for an active status it adjusts buttons and sets the view state from the verified flag. Any
 * other mode receives the item list: it builds the pager's adapter, records the wallet details,
 * fills the pager and count text, and for the owner shows the first replay item; an empty list
 * shows the empty state.
 */
package app.live.nft;

import androidx.lifecycle.Observer;

import com.highlive.live.R;
import com.hl.nft.view.NFTItemAdapter;
import com.hl.pay.subs.excetion.ConnectionCloseExcetion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.billing.BillingError;
import app.billing.BillingManager;
import app.billing.PurchaseRecorder;
import app.core.ActionResult;
import app.model9.StreamInfo;
import app.remote.ListRequest;
import app.remote.StatusRequest;
import app.util8.ToastCompat;
import nft.ui.NftDetailActivity;
import app.page.PageInfo;
import query.LiveQueryListener;

public final class NftLoadObserver implements Observer {
    /**
     * 0 selects the status branch; any other value selects the list branch.
     */
    public final int mode;
    public final NftDetailActivity session;

    public NftLoadObserver(NftDetailActivity session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                NftDetailActivity activity = this.session;
                ActionResult result = (ActionResult) obj;
                String LOG_TAG = NftDetailActivity.KEY_PREFIX;

                // Results that arrive after the activity can no longer show dialogs are dropped.
                if (!activity.canShowDialog()) {
                    break;
                }

                if (result.status == 1) {
                    if (result.data instanceof StatusRequest.StatusResult) {
                        // Stored on the activity before the checks below read it back.
                        activity.privilegeInfo = (StatusRequest.StatusResult) result.data;

                        if (!activity.privilegeInfo.active) {
                            if (!activity.isOwner()) {
                                ToastCompat.showResToast(activity, R.string.ffggyy, 0);
                            } else {
                                // initWalletSession is called before walletSession is read and
                                // cast to the billing manager.
                                activity.initWalletSession();
                                String sku = NftDetailActivity.KEY_PREFIX;
                                LiveQueryListener listener = new LiveQueryListener(activity, 15);
                                BillingManager manager = (BillingManager) activity.walletSession;

                                Objects.requireNonNull(manager);

                                // A closed connection is reported to the listener as a type 1
                                // billing error with false, so the listener still hears of the
                                // failure.
                                try {
                                    manager.connect(new PurchaseRecorder(manager, sku, listener));
                                } catch (ConnectionCloseExcetion e) {
                                    String message = util.strings.StringDecoder.decode("", "");
                                    listener.onStateChanged(new BillingError(1, 0, message), false);
                                }
                            }
                        } else {
                            // 8 is View.GONE; the subscribe group stays visible only for the
                            // owner.
                            activity.ruleButton.setVisibility(8);
                            activity.subscribeGroup.setVisibility(activity.isOwner() ? 0 : 8);
                            activity.updatePriceView(false, "");
                            // Unverified: non-owners get a toast and the view state is left as is,
                            // while the owner gets state 1. Verified always gives state 3.
                            if (!activity.privilegeInfo.verified) {
                                if (!activity.isOwner()) {
                                    ToastCompat.showResToast(activity, R.string.ffhhaa, 0);
                                    return;
                                }

                                activity.setViewState(1);
                            } else {
                                activity.setViewState(3);
                            }

                        }
                        // Success returns here; only non-success results or other payloads reach
                        // the price update below.
                        return;
                    }
                }

                // Fallback for a status other than 1 or a payload that is not a StatusResult.
                activity.updatePriceView(activity.isOwner(), "");
                break;
            }
            default: {
                NftDetailActivity tgAct = this.session;
                ActionResult tgResult = (ActionResult) obj;
                String LOG_TAG = NftDetailActivity.KEY_PREFIX;
                // Loading is hidden before any result check, so it ends on every outcome.
                tgAct.dismissLoading();
                if (tgResult.status == 1) {
                    if (tgResult.data instanceof ListRequest.ListResult) {
                        ListRequest.ListResult tgStat = (ListRequest.ListResult) tgResult.data;
                        ArrayList<StreamInfo> tgItems = tgStat.items;
                        // Measures the pager with unspecified specs, then reads its current height
                        // for the new adapter.
                        tgAct.itemPager.measure(0, 0);
                        int parentHeight = tgAct.itemPager.getHeight();

                        NftDetailActivity session = tgAct;
                        // A new adapter is built on each list result, wrapping the list in an item
                        // callback.
                        tgAct.itemAdapter = new NFTItemAdapter(session, parentHeight, null, new NftItemCallback(session, tgItems));
                        PageInfo mProfile = tgStat.profile;
                        // Wallet address and chain id keep their previous values when the profile
                        // is null.
                        if (mProfile != null) {
                            tgAct.walletAddress = mProfile.address;
                            tgAct.walletChainId = mProfile.chainId;
                        }

                        if (tgItems != null && tgItems.size() > 0) {
                            tgAct.itemAdapter.replaceItems(tgItems);
                            tgAct.itemPager.setAdapter(tgAct.itemAdapter);
                            // The count text is the item count appended to a decoded prefix
                            // string.
                            tgAct.itemCountText.setText(util.strings.StringDecoder.decode("", "") + tgItems.size());
                            tgAct.itemGroup.setVisibility(8);
                            // 4 is View.INVISIBLE, which keeps the owner's layout space; other
                            // users see the group.
                            tgAct.emptyGroup.setVisibility(tgAct.isOwner() ? 4 : 0);
                            tgAct.detailText.setVisibility(0);

                            StreamInfo selItem = null;
                            Iterator iterator = tgAct.itemAdapter.items.iterator();

                            StreamInfo item;
                            // The first item flagged isReplay is chosen; later ones are ignored.
                            while (iterator.hasNext()) {
                                item = (StreamInfo) iterator.next();
                                if (item.isReplay) {
                                    selItem = item;
                                    break;
                                }
                            }

                            // Only the owner has the replay item shown; in every other case the
                            // method just returns.
                            if (selItem != null && tgAct.isOwner()) {
                                tgAct.showNftInfo(selItem, false);
                                return;
                            }

                            return;
                        }

                        // A null or empty list shows the empty-state text and clears the count.
                        tgAct.emptyGroup.setVisibility(tgAct.isOwner() ? 4 : 0);
                        tgAct.detailText.setText(R.string.ffhhbb);
                        tgAct.itemCountText.setText(util.strings.StringDecoder.decode("", ""));
                    }
                }
            }
            break;
        }
    }
}
