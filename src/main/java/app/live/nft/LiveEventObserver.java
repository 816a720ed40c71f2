/*
 * LiveData observer shared by two callbacks of the detail activity, chosen by mode. Mode 0 passes
 * a successful value result to the activity's pending callback. Any other mode handles a detail
 * request: it hides the loading view; on an enabled success it saves the current item's name into
 * the user record, updates the title and the visible groups, and may show a dialog up to three
 * times per user, counting shows in a per-user preference. A disabled result picks a toast by
 * level, and any other failure shows a generic toast.
 */
package app.live.nft;

import androidx.lifecycle.Observer;

import com.highlive.live.R;
import com.hl.nft.view.LMDiscordDialog;

import java.util.Objects;

import app.settings3.PrefsStore;
import app.core.ActionResult;
import app.remote.DetailRequest;
import app.util2.Analytics;
import app.util6.StringCodec;
import app.util8.ToastCompat;
import app.net3.RoomInfo;
import app.net3.UserManager;
import nft.ui.NftDetailActivity;
import request.ValueRequest;
import app.assets.ResourceHelper;

public final class LiveEventObserver implements Observer {
    /**
     * 0 selects the value-result branch; every other value selects the detail branch.
     */
    public final int mode;
    public final NftDetailActivity session;

    public LiveEventObserver(NftDetailActivity session, int mode) {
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
                if (activity.canShowDialog()) {
                    // Only status 1 with a ResultData payload reaches the callback; other results
                    // are ignored, and a null pendingCallback skips delivery.
                    if (result.status == 1) {
                        if (result.data instanceof ValueRequest.ResultData) {
                            ValueRequest.ResultData data = (ValueRequest.ResultData) result.data;
                            if (activity.pendingCallback != null) {
                                activity.pendingCallback.onResult(true, data.value);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                NftDetailActivity tgAct = this.session;
                ActionResult tgResult = (ActionResult) obj;
                String LOG_TAG = NftDetailActivity.KEY_PREFIX;
                // Loading is hidden before any check, so it ends on every outcome, success or
                // failure.
                tgAct.dismissLoading();
                if (tgResult.status == 1) {
                    if (tgResult.data instanceof DetailRequest.DetailResult) {
                        DetailRequest.DetailResult tgStat = (DetailRequest.DetailResult) tgResult.data;
                        // A result with enabled false goes to the else branch and its
                        // level-specific toast.
                        if (tgStat.enabled) {
                            // With no current item the success is accepted silently and no user
                            // state changes.
                            if (tgAct.currentNft != null) {
                                Analytics.track(2047);
                                String nickName = tgAct.currentNft.name;
                                RoomInfo curUser = UserManager.instance.getUser();
                                // The current user record is changed and saved with the item's
                                // name as host nickname and the poster flag set.
                                curUser.hostNickName = nickName;
                                UserManager.instance.setShowPoster(true);
                                UserManager.instance.save(curUser);
                                tgAct.titleView
                                        .setAppText(ResourceHelper
                                                .getInstance()
                                                .getFormattedString(R.string.ffggzz,
                                                        tgAct.nftName));
                                // 8 is View.GONE and 0 is View.VISIBLE: the action text hides and
                                // the subscribe group shows.
                                tgAct.actionText.setVisibility(8);
                                tgAct.subscribeGroup.setVisibility(0);

                                PrefsStore store = PrefsStore.getInstance(tgAct);
                                String userId = UserManager.instance.getUserId();
                                Objects.requireNonNull(store);
                                // A per-user boolean that defaults to true gates the dialog.
                                boolean enabled = store
                                        .getBoolean(StringCodec.encode("", "") + userId, true);
                                if (enabled) {
                                    store = PrefsStore.getInstance(tgAct);
                                    userId = UserManager.instance.getUserId();
                                    Objects.requireNonNull(store);
                                    int count = store
                                            .getInt(StringCodec.encode("", "") + userId, 0);
                                    // Worked count: stored values 0, 1 and 2 each show the dialog
                                    // and store the count plus one; at 3 the dialog is skipped and
                                    // setFlag is called with false for the user.
                                    if (count < 3) {
                                        LMDiscordDialog newDialog = new LMDiscordDialog(
                                                tgAct, tgAct);

                                        tgAct.discordDialog = newDialog;
                                        tgAct.discordDialog.show4();
                                        store = PrefsStore.getInstance(tgAct);
                                        userId = UserManager.instance.getUserId();
                                        Objects.requireNonNull(store);
                                        ++count;
                                        store.putInt(StringCodec.encode("", "") + userId, count);
                                    } else {
                                        store = PrefsStore.getInstance(tgAct);
                                        userId = UserManager.instance.getUserId();
                                        store.setFlag(userId, false);
                                    }
                                }
                            }
                        } else {
                            int porCode = tgStat.level;
                            // Levels 5000 to 5003 each map to their own message, 5001 formatting
                            // the result's note into its text; any other level gets a fallback
                            // toast.
                            if (porCode == 5000) {
                                ToastCompat.showResToast(tgAct, R.string.ffeeuu, 0);
                            } else if (porCode == 5001) {
                                String nError = ResourceHelper.getInstance().getFormattedString(R.string.ffeexx, tgStat.note);
                                ToastCompat.showToast(tgAct, nError, 0);
                            } else if (porCode == 5003) {
                                ToastCompat.showResToast(tgAct, R.string.ffeevv, 0);
                            } else if (porCode == 5002) {
                                ToastCompat.showResToast(tgAct, R.string.ffggxx, 0);
                            } else {
                                ToastCompat.showResToast(tgAct, R.string.bbiiuu, 0);
                            }
                        }
                        // Returning here limits the generic toast below to non-success results and
                        // non-DetailResult payloads.
                        return;
                    }
                }

                // Reached when status is not 1 or the payload is not a DetailResult.
                ToastCompat.showResToast(tgAct, R.string.ffggmm, 0);
            }
            break;
        }
    }
}
