/*
 * One Runnable class carries two unrelated jobs, chosen by the mode its constructor fixes. Mode 0
 * handles a SKU lookup result for the detail activity: depending on the error, whether the
 * activity's SKU is found and the retry flag, it opens the subscribe dialog, shows a toast or
 * starts a purchase through the billing manager, and logs the other outcomes. Mode 1 opens the
 * live player for a room with a bitmap when its flag is set. The arg fields are untyped, so each
 * mode casts them back to what its constructor stored; ResultPoster builds the mode 0 instances
 * and posts them to the activity's main handler.
 */
package app.live.nft;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.highlive.live.R;
import com.hl.pay.subs.excetion.ConnectionCloseExcetion;

import app.billing.BillingError;
import app.billing.BillingManager;
import app.billing.BillingOptions;
import app.billing.PurchaseFlow;
import app.feed.handlers.BitmapPostTask;
import app.fragment.MultiCallbackAdapter;
import app.logging.FileLogger;
import app.preview.gl.AppHelper;
import app.ui7.MainVideoFragment;
import app.util8.ToastCompat;
import live.room.GameItem;
import live.room2.LiveRoomFragment;
import nft.ui.NftDetailActivity;

import java.util.List;
import java.util.Objects;

public final class AsyncTaskRunner implements Runnable {

    /**
     * Selects the branch in run(): 0 for billing results, 1 for the player launch; any other value
     * does nothing.
     */
    public final int mode;
    /**
     * The meaning of arg1 to arg3 depends on mode: activity, error and SKU list for mode 0; task,
     * room and bitmap for mode 1.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * In mode 0 this marks a retry; in mode 1 it gates the player launch.
     */
    public final boolean flag;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NftDetailActivity act = (NftDetailActivity) arg1;
                BillingError result = (BillingError) arg2;
                List<SkuDetails> details = (List<SkuDetails>) arg3;
                boolean isRetry = flag;
                String LOG_TAG = NftDetailActivity.KEY_PREFIX;

                // Nothing happens once the activity cannot show a dialog, so a closing screen gets
                // no dialog or toast.
                if (act.canShowDialog()) {
                    if (result != null) {
                        // Type 0 takes the branch that searches for the SKU; any other type goes
                        // to the branch that toasts a label derived from result.code.
                        if (result.type == 0) {
                            SkuDetails skuDetails = null;
                            if (details != null && details.size() != 0) {
                                // Linear search for the first detail whose SKU equals the
                                // activity's key; later duplicates are ignored, and a null or
                                // empty list leaves skuDetails null.
                                int N = details.size();

                                for (int i = 0; i < N; i++) {
                                    SkuDetails detail = details.get(i);
                                    if (TextUtils.equals(detail.getSku(),
                                            NftDetailActivity.KEY_PREFIX)) {
                                        skuDetails = detail;
                                        break;
                                    }
                                }
                            }

                            // No matching SKU: a first attempt falls back to the subscribe dialog,
                            // a retry shows a toast instead, and both log the result.
                            if (skuDetails == null) {
                                if (!isRetry) {
                                    act.showSubscribeDialog();
                                } else {
                                    ToastCompat.showResToast(act,
                                            R.string.ccjjii, 0);
                                }

                                FileLogger.logMessage(
                                        NftDetailActivity.KEY_SUFFIX,
                                        util.strings.StringDecoder.decode("", "")
                                                + result);
                            } else if (isRetry) {
                                // A matching SKU on a retry starts the purchase straight away
                                // instead of showing the dialog again.
                                BillingOptions walletSession = act.walletSession;
                                MultiCallbackAdapter relayer = new MultiCallbackAdapter(
                                        act);
                                BillingManager mgr = (BillingManager) walletSession;
                                // Throws NullPointerException when the activity holds no billing
                                // session.
                                Objects.requireNonNull(mgr);
                                String sku = skuDetails.getType();
                                // A SKU type other than the expected one is reported to the
                                // relayer as a type 2 error and no purchase is attempted.
                                if (!sku.equals(util.strings.StringDecoder.decode(
                                        "", ""))) {
                                    String message = util.strings.StringDecoder.decode(
                                            "", "");
                                    relayer.onBillingError(new BillingError(
                                            2, 0, message));
                                } else {
                                    // connect may throw ConnectionCloseExcetion; that case reaches
                                    // the relayer as a type 1 error, so both failures go through
                                    // the same callback.
                                    try {
                                        mgr.connect(new PurchaseFlow(
                                                mgr, relayer, skuDetails,
                                                act));
                                    } catch (ConnectionCloseExcetion e) {
                                        String message = util.strings.StringDecoder.decode(
                                                "", "");
                                        relayer.onBillingError(new BillingError(
                                                1, 0, message));
                                    }
                                }
                            } else {
                                // On a first attempt with a match, the SKU is stored on the
                                // activity before the dialog is shown.
                                act.skuDetails = skuDetails;
                                act.showSubscribeDialog();
                            }
                        } else {
                            // Retries toast a label looked up from the error code, first attempts
                            // show the dialog; both then log the retry flag, the key and the
                            // result.
                            if (isRetry) {
                                ToastCompat.showResToast(act,
                                        AppHelper.getTypeLabelRes(
                                                result.code), 0);
                            } else {
                                act.showSubscribeDialog();
                            }

                            FileLogger.logMessage(
                                    NftDetailActivity.KEY_SUFFIX,
                                    util.strings.StringDecoder.decode("", "")
                                            + isRetry
                                            + util.strings.StringDecoder.decode(
                                            "", "")
                                            + NftDetailActivity.KEY_PREFIX
                                            + util.strings.StringDecoder.decode("",
                                            "") + result);
                        }
                    } else {
                        // A null result on a retry shows nothing to the user and is only logged.
                        if (!isRetry) {
                            act.showSubscribeDialog();
                        }

                        FileLogger.logMessage(
                                NftDetailActivity.KEY_SUFFIX,
                                util.strings.StringDecoder.decode("", "")
                                        + isRetry
                                        + util.strings.StringDecoder.decode(
                                        "", "")
                                        + NftDetailActivity.KEY_PREFIX
                                        + util.strings.StringDecoder.decode("",
                                        "") + result);
                    }
                }
                break;
            case 1:
                BitmapPostTask task = (BitmapPostTask) this.arg1;
                boolean flag = this.flag;
                GameItem roomInfo = (GameItem) this.arg2;
                android.graphics.Bitmap bitmap = (Bitmap) this.arg3;
                // Throws NullPointerException early if the runner was built with a null task.
                Objects.requireNonNull(task);
                // When the flag is false the runner ends without opening anything.
                if (flag) {
                    // The task's host fragment supplies the activity and the data source used to
                    // open the player.
                    MainVideoFragment fragment = task.host;
                    LiveRoomFragment.startLivePlayerWithLaunchType(fragment.hostActivity5,
                            roomInfo, fragment.videoDataSource, bitmap, 1, -1,
                            1, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mode 1 constructor; roomInfo is stored in arg2 and bitmap in arg3, which is the order run()
     * reads them back.
     */
    public AsyncTaskRunner(BitmapPostTask task, boolean flag, GameItem roomInfo, android.graphics.Bitmap bitmap) {
        this.mode = 1;
        this.arg1 = task;
        this.flag = flag;
        this.arg2 = roomInfo;
        this.arg3 = bitmap;
    }

    /**
     * Mode 0 constructor, used by ResultPoster; the flag marks a retry.
     */
    public AsyncTaskRunner(NftDetailActivity activity, BillingError result, List<SkuDetails> skus, boolean flag) {
        this.mode = 0;
        this.arg1 = activity;
        this.arg2 = result;
        this.arg3 = skus;
        this.flag = flag;
    }
}
