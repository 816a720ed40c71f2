/*
 * Implements the first-recharge gift flow on top of FirstRechargeBaseController. onResult records
 * the caller's context, then acts on a Boolean: true replaces any flash-gifts dialog and starts a
 * pay flow of type 402, false loads the giftTitle image with a LuckyCardImageListener.
 * handleGiftAction refreshes the gift entry view on the bottom panel. For type 0 with a positive
 * expiry, it also saves the gift count under a per-user preference key.
 */
package com.valnelor.video.chat.first;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.net3.UserManager;
import app.download2.CallbackDispatcher;
import app.widget5.StoragePaths;
import app.text.KeyDecoder;
import app.dialog5.GiftEntryView;
import app.dialog.callbacks.DialogRefreshCallback;
import app.dialog.callbacks.DismissHandler;
import app.dialog.callbacks.LuckyCardImageListener;
import app.dispatch.ChatHelper;
import app.ad.model.AdInfo;
import app.settings3.PrefsStore;
import app.live.room.BottomPanelListener;
import app.AppRuntime;
import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;
import com.hl.pay.lucky.LuckyCardDialog;

public class FirstRechargeGiftController extends FirstRechargeBaseController {
    public static final int defaultType = 0;

    public long lastGiftTime;
    public long lastInviteTime;
    /** When the flash gifts dialog's buy button was last tapped. */
    public long lastClickTime;

    public LuckyCardDialog luckyCardDialog;
    public FlashGiftsDialog flashGiftsDialog;
    public FirstRechargeInvateDialog inviteDialog;

    /**
     * Both paths are resolved once, when the controller is constructed; only giftTitle is read
     * here, as the image loaded in onResult.
     */
    public final String giftTitle = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public final String inviteTitle = StoragePaths.getCachePath(StringDecoder.decode("", ""));

    public FirstRechargeGiftController(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onResult(@NonNull final Object obj, final boolean checkPassed, @NonNull final String sourceName, @NonNull final String title) {
        this.sourceName = sourceName;
        this.title = title;
        this.isCheckPassed = checkPassed;

        if (userInfo == null) {
            return;
        }
        if (isInvalid()) {
            return;
        }

        if (obj instanceof Boolean) {
            if ((Boolean) obj) {
                // Any earlier flash-gifts dialog is dismissed before the field is overwritten, so
                // the old one does not stay on screen without a reference.
                if (flashGiftsDialog != null) {
                    flashGiftsDialog.dismiss();
                }

                this.flashGiftsDialog = new FlashGiftsDialog(activity, userInfo);
                flashGiftsDialog.onDismissListener = new DismissHandler(this, 0);
                flashGiftsDialog.listener = new CallbackDispatcher(this, 22);
                // Type 402 is not -1, so showPayDialog builds a new SessionTracker for this flow.
                this.showPayDialog(402, new DialogRefreshCallback(this));
                return;
            }
            CommonsSDK.loadImage(giftTitle, new LuckyCardImageListener(this));
        }
    }

    /**
     * Skipped when there is no callbackListener or isBusy is set. The bound mode is 0 for type 0
     * and 1 for any other type.
     */
    public void handleGiftAction(int type) {
        if (callbackListener != null && !isBusy) {
            BottomPanelListener panelListener = (BottomPanelListener) callbackListener;
            AdInfo info = UserManager.instance.getConfig().state;
            // With no positive expireTime, every type binds the view and nothing is stored. With
            // an expiry, type 3 does nothing at all; type 2, for example, binds with mode 1.
            if (info.expireTime <= 0L) {
                GiftEntryView entryView = panelListener.host.giftEntryView;
                if (entryView != null) {
                    entryView.bindGift(type == 0 ? 0 : 1, info, true, false);
                }
            } else if (type != 3) {
                GiftEntryView entryView = panelListener.host.giftEntryView;
                if (entryView != null) {
                    entryView.bindGift(type == 0 ? 0 : 1, info, true, false);
                    // The count is saved only when the entry view exists and the type is 0.
                    if (type == 0) {
                        // store the count under a per-user key
                        PrefsStore store = PrefsStore.getInstance(AppRuntime.getContext());
                        String userId = UserManager.instance.getUserId();
                        int count = info.count;
                        store.putInt(ChatHelper.newBuilder(store).append(KeyDecoder.decode("", ""))
                                .append(userId).toString(), count);
                    }
                }
            }
        }
    }
}
