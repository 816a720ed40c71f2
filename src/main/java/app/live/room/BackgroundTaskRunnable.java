/*
 * Runs one of four deferred UI actions chosen by an integer kind, casting a stored target and
 * argument to the types that branch expects. Kind 0 shows a gift-set reward dialog built from a
 * purchase result on a live-room fragment. Kind 1 refreshes the whisper or greet page of a tabs
 * fragment. Kind 2 fetches a source name for a room activity, and any other kind opens a chat as
 * caller for a room's user. All three fields are fixed at construction, so an instance always
 * performs the same action.
 */
package app.live.room;

import android.os.Bundle;
import android.text.TextUtils;

import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift_v2.giftset.GiftSetRewardDialog;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

import app.chat.input.WhisperBaseFragment;
import app.chat.input.WhisperTabsFragment;
import app.chat4.ChatActivity;
import in.DispatchClickListener;
import app.data2.SourceInfo;
import app.launch.WebActivity;
import app.listeners.WebActivityBridge;
import base.BaseActivity;
import app.net.json.SessionHolder;
import app.net3.RoomInfo;
import app.purchase.PurchaseResult;
import util.strings.StringDecoder;
import app.ui7.AnchorActivity;
import app.ui7.RoomInfoCallback;
import app.ui7.ShowTipOnLoadListener;
import app.util2.DialogLauncher;

import java.util.Objects;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 pick their own cases, and every other value falls to
     * the chat-opening default.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the branch chosen by kind, or the cast
     * in run throws ClassCastException.
     */
    public final Object target;
    /**
     * Payload cast like target; kinds 1 and 2 check for null, while kind 0 dereferences it
     * directly.
     */
    public final Object arg;

    /**
     * Arguments come in the order target, payload, kind, which differs from the field order.
     */
    public BackgroundTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveRoomFragment3 fragment = (LiveRoomFragment3) this.target;
                PurchaseResult purchaseResult = (PurchaseResult) this.arg;
                String LOG_TAG = LiveRoomFragment3.LOG_TAG;
                Objects.requireNonNull(fragment);
                // The dialog receives the purchase message, data, code and type, plus the
                // fragment's host flag, through its argument bundle under decoded keys.
                GiftSetRewardDialog dialog = new GiftSetRewardDialog();
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("", ""), purchaseResult.message);
                bundle.putString(StringDecoder.decode("", ""), purchaseResult.data);
                bundle.putInt(StringDecoder.decode("", ""), purchaseResult.code);
                bundle.putInt(StringDecoder.decode("", ""), purchaseResult.type);
                bundle.putBoolean(StringDecoder.decode("", ""), fragment.hostFlag);
                dialog.setArguments(bundle);
                // Confirming the dialog routes back to the same fragment through a dispatch
                // listener created with the integer 23.
                dialog.confirmListener = new DispatchClickListener(fragment, 23);
                // Shown on the child fragment manager, so the dialog is bound to the fragment
                // rather than to its activity.
                dialog.show(fragment.getChildFragmentManager(), GiftSetRewardDialog.TAG);
                return;
            case 1:
                WhisperTabsFragment whisperTabsFragment = (WhisperTabsFragment) this.target;
                WhisperContracts$SOURCE whisperContracts$SOURCE = (WhisperContracts$SOURCE) this.arg;
                String KEY_ARG_BOE = WhisperTabsFragment.KEY_ARG_BOE;
                Objects.requireNonNull(whisperTabsFragment);
                // Only WHISPER and GREET refresh a page; any other source, including null, does
                // nothing, and a page that is still null is skipped.
                if (whisperContracts$SOURCE == WhisperContracts$SOURCE.WHISPER) {
                    WhisperBaseFragment whisperBaseFragment = whisperTabsFragment.whisperPage;
                    if (whisperBaseFragment != null) {
                        whisperBaseFragment.refreshList();
                        return;
                    }
                    return;
                } else if (whisperContracts$SOURCE == WhisperContracts$SOURCE.GREET) {
                    WhisperBaseFragment whisperBaseFragment2 = whisperTabsFragment.greetPage;
                    if (whisperBaseFragment2 != null) {
                        whisperBaseFragment2.refreshList();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                RoomInfoCallback roomInfoCallback = (RoomInfoCallback) this.target;
                SourceInfo sourceInfo = (SourceInfo) this.arg;
                BaseActivity anchorActivity = roomInfoCallback.room;
                boolean tipEnabled = AnchorActivity.networkTipEnabled;
                // Nothing happens unless the room activity reports it can show a dialog; a null
                // source or one with an empty name is also ignored.
                if (anchorActivity.canShowDialog()) {
                    Objects.requireNonNull(roomInfoCallback.room);
                    if (sourceInfo != null && !TextUtils.isEmpty(sourceInfo.name)) {
                        // A listener built from the room and the source info is handed to the
                        // fetch for that name.
                        CommonsSDK.fetch(sourceInfo.name, new ShowTipOnLoadListener(roomInfoCallback.room, sourceInfo));
                        return;
                    }
                    return;
                }
                return;
            default:
                WebActivityBridge jsBridge = (WebActivityBridge) this.target;
                RoomInfo roomInfo = (RoomInfo) this.arg;
                Objects.requireNonNull(jsBridge);
                // The session is cast to DialogLauncher, so a session of another type throws
                // ClassCastException, and a null session fails the requireNonNull check that
                // follows.
                DialogLauncher certRequester = (DialogLauncher) SessionHolder.getInstance().session;
                WebActivity activity = jsBridge.owner;
                Objects.requireNonNull(certRequester);
                // Opens the chat with the web activity as context and the room converted to user
                // info, passing the constants 101 and 90 as they stand.
                ChatActivity.startChatAsCaller(activity, 101, UserInfo.fromRemote(roomInfo), 90);
                return;
        }
    }
}
