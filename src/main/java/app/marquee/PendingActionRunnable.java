/*
 * Runs one of several unrelated deferred actions, picked by an integer type, so that callers can
 * post a single Runnable class to a handler. The target and argument are stored as Object and cast
 * in the chosen branch to the types that branch expects. A type paired with the wrong objects
 * fails with ClassCastException only when run() executes. Types 0 to 10 have their own branches,
 * and every other value runs the commodity-purchase branch.
 */
package app.marquee;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import util.strings.StringDecoder;

import app.net3.UserManager;

import com.app.activedialog.ActiveDialog;
import com.app.activedialog.ActiveDialogCallback;
import com.app.activedialog.ActiveDialogPresenter;
import com.app.activedialog.bean.JumpParams;
import com.app.activedialog.bean.UINodeBean;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.gamecenter.GameCenterDialog;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.tallavik.immsgmodel.GiftsFallMsgContent;

import app.pet.ui.PetDialogFragment;

import live.room.RoomController;

import app.activedialog.view.ActiveLayoutView;

import app.live.room.ChatConfig;
import app.live.room.HintDismissTask;
import app.live.room.LiveRoomFragment3;
import app.live.room.LiveRoomFragment;

import messagesync.MessageSyncActivity;
import request.MessagePackageRequest;

import java.util.Iterator;
import java.util.List;

import lx.HintPopupWindow;

import app.listeners.WebActivityBridge;

import app.dialog11.RefreshNotifier;

import app.beam.util.CommodityParser;

import live.room.LiveRoomActivity;
import live.room.LiveSession;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;
import app.util8.ToastCompat;

public final class PendingActionRunnable implements Runnable {
    /**
     * type selects the branch in run(); target is the object acted upon and argument its input,
     * both cast inside that branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, argument, type, unlike the field order. For example,
     * MarqueeImageLoadCallback passes (this, content, 0).
     */
    public PendingActionRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MarqueeImageLoadCallback loadCallback = (MarqueeImageLoadCallback) this.target;
                LiveMarqueeMsgContent marqueeContent = (LiveMarqueeMsgContent) this.argument;
                loadCallback.presenter.showMarquee(marqueeContent);
                break;
            case 1:
                // Only stores the surface texture on the controller; nothing is opened or started
                // here.
                camera.CameraControllerBase cameraController = (camera.Camera2Controller) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                cameraController.surfaceTexture = surfaceTexture;
                break;
            case 2:
                ui.popup2.TipPopupWindow tipPopup = (ui.popup2.TipPopupWindow) this.target;
                View anchorView = (View) this.argument;
                int anchorWidth = anchorView.getMeasuredWidth();
                int anchorHeight = anchorView.getMeasuredHeight();
                int popupWidth = tipPopup.getContentView().getMeasuredWidth();
                int popupHeight = tipPopup.getContentView().getMeasuredHeight();
                // Before the views are measured their heights are 0, so fixed heights of 40dp and
                // 43dp are used for both. Widths are not replaced and may still be 0.
                if (anchorHeight == 0 || popupHeight == 0) {
                    anchorHeight = DisplayUtils.dpToPx(40.0F);
                    popupHeight = DisplayUtils.dpToPx(43.0F);
                }
                int gap = -DisplayUtils.dpToPx(0.5F);
                // Example: an anchor of 120x40, a popup of 300x50 and a gap of -1 give offsetX
                // -180, which aligns the right edges, and offsetY -(50+40+1) = -91, which lifts
                // the popup from below the anchor to just above it.
                int offsetX = -popupWidth + anchorWidth;
                int offsetY = -(popupHeight + anchorHeight - gap);
                // only show while the anchor is attached to a window
                if (anchorView.getWindowToken() != null) {
                    // A show skipped because the anchor is detached is not retried.
                    tipPopup.showAsDropDown(anchorView, offsetX, offsetY);
                }
                break;
            case 3:
                app.pet.ui.PetDialogListener petListener = (app.pet.ui.PetDialogListener) this.target;
                String petEventData = (String) this.argument;
                PetDialogFragment petFragment = petListener.fragment;
                // The decoded string is passed to dispatchEvent first, ahead of the event data
                // taken from the argument.
                String decoded = StringDecoder.decode("", "");
                petFragment.dispatchEvent(decoded, petEventData);
                break;
            case 4:
                ActiveLayoutView layoutView = (ActiveLayoutView) this.target;
                UINodeBean node = (UINodeBean) this.argument;
                // Nodes with jumpType 0 or without jump parameters do nothing. The chain from
                // layout listener to dialog, dismiss listener and presenter is followed only while
                // each link is non-null.
                int jumpType = node.jumpType;
                JumpParams jumpParams = node.jumpParams;
                if (jumpParams != null && jumpType != 0) {
                    ActiveLayoutView.ActionListener jumpListener = layoutView.listener;
                    if (jumpListener != null) {
                        ActiveDialog.ActiveDialogListener actionListener = ((ActiveDialogCallback) jumpListener).dialog.dismissListener;
                        if (actionListener != null) {
                            ActiveDialogPresenter dialogPresenter = (ActiveDialogPresenter) ((app.dispatch.DispatchAdapter) actionListener).getTarget();
                            // The jump runs only while the presenter's fragment is alive. Jump
                            // types other than 1, 2 and 3 fall through with no action.
                            if (((BaseFra) dialogPresenter.view).isFragmentAlive()) {
                                if (jumpType == 1) {
                                    chatpage.ChatPageView host = dialogPresenter.view;
                                    String link = jumpParams.path;
                                    ((LiveRoomFragment) host).showGameDialog(link, null);
                                } else if (jumpType == 2) {
                                    ((LiveRoomFragment) dialogPresenter.view).openDefaultPage();
                                } else if (jumpType == 3) {
                                    // Type 3 with an empty path calls setCounts(-1, type) instead
                                    // of opening a web panel. A non-empty path opens the panel
                                    // with a default-built config.
                                    String targetUrl = jumpParams.path;
                                    int targetId = jumpParams.type;
                                    if (TextUtils.isEmpty(targetUrl)) {
                                        dialogPresenter.view.setCounts(-1, targetId);
                                    } else {
                                        chatpage.ChatPageView host = dialogPresenter.view;
                                        app.launch.DialogPanel.Config.Builder configBuilder = new app.launch.DialogPanel.Config.Builder();
                                        host.showWebPanel(targetUrl, targetId, new app.launch.DialogPanel.Config(configBuilder));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                ChatConfig chatConfig = (ChatConfig) this.target;
                GiftsFallMsgContent giftsFallContent = (GiftsFallMsgContent) this.argument;
                app.live.room.GiftsFallHandler giftsFallHandler = chatConfig.giftsFallHandler;
                // Without a handler the gifts-fall message is dropped.
                if (giftsFallHandler != null) {
                    giftsFallHandler.onMessage(giftsFallContent);
                }
                break;
            case 6:
                LiveRoomFragment3 messageFragment = (LiveRoomFragment3) this.target;
                String announcement = (String) this.argument;
                // The announcement text becomes the first constructor argument and a decoded
                // string the second.
                messageFragment.onSendMessage(new AnnounceMsgContent(announcement, StringDecoder.decode("", "")));
                break;
            case 7:
                LiveRoomFragment gameFragment = (LiveRoomFragment) this.target;
                Pair gameResult = (Pair) this.argument;
                // Nothing runs, not even the refresh at the end, if the fragment is gone or has no
                // game center.
                if (gameFragment.isFragmentAlive() && gameFragment.gameCenter != null) {
                    // Only a result whose first value is 1 replaces the game list. Any other value
                    // still reaches the refresh below.
                    if (((Integer) gameResult.first).intValue() == 1) {
                        GameCenterController controller = gameFragment.gameCenter;
                        List second = (List) gameResult.second;
                        // controller.items and second are the same list, so the removals below
                        // also change the list later given to the dialog. The list must support
                        // Iterator.remove.
                        controller.items = second;
                        // in the user's own room these game types are hidden unless all games are allowed
                        if (second != null && TextUtils.equals(controller.anchorId, UserManager.INSTANCE.getUid()) && !controller.isLive) {
                            Iterator<model4.ItemData> ownerIterator = controller.items.iterator();
                            while (ownerIterator.hasNext()) {
                                model4.ItemData item = ownerIterator.next();
                                if (item != null) {
                                    int itemType = item.type;
                                    if (itemType != 8 && itemType != 5 && itemType != 7 && itemType != 3) {
                                        continue;
                                    }
                                    ownerIterator.remove();
                                }
                            }
                        }
                        LiveSession session = controller.session;
                        // A restricted session also drops types 10 and 11. When both filters
                        // apply, types [3, 10, 2] end up as [2].
                        if (session != null && session.isRestricted()) {
                            List<model4.ItemData> restrictedItems = controller.items;
                            if (restrictedItems != null) {
                                Iterator<model4.ItemData> restrictedIterator = restrictedItems.iterator();
                                while (restrictedIterator.hasNext()) {
                                    model4.ItemData item = restrictedIterator.next();
                                    if (item != null) {
                                        int itemType = item.type;
                                        if (itemType != 10 && itemType != 11) {
                                            continue;
                                        }
                                        restrictedIterator.remove();
                                    }
                                }
                            }
                        }
                        RefreshNotifier notifier = controller.tabManager;
                        if (notifier != null) {
                            // The tab manager is notified with code 101 after filtering, even when
                            // the list is null or empty.
                            notifier.notifyChange(101);
                        }
                        List<model4.ItemData> loadedItems = controller.items;
                        if (loadedItems != null && loadedItems.size() > 0) {
                            context.ConfigManager prefs = context.ConfigManager.getInstance();
                            String guideKey = context.ConfigManager.KEY_GAME_CENTER_GUIDE_SHOWN;
                            // The guide flag is set the first time a non-empty list arrives, so
                            // this block runs only while the stored flag is false. A rotateCount
                            // above 4, for example 5, stops the rotation; otherwise rotateRunnable
                            // is posted after 3s.
                            if (!prefs.getBoolean(guideKey, false)) {
                                context.ConfigManager.getInstance();
                                prefs.putBoolean(guideKey, true);
                                if (controller.rotateCount > 4) {
                                    controller.stopRotation();
                                } else {
                                    controller.handler.postDelayed(controller.rotateRunnable, 3000L);
                                }
                            }
                        }
                        GameCenterDialog gameDialog = controller.dialog;
                        // An open dialog receives the filtered list both as pendingGames and
                        // through updateGames.
                        if (gameDialog != null && gameDialog.isShowing()) {
                            gameDialog.pendingGames = second;
                            gameDialog.updateGames(second);
                        }
                    }
                    RefreshNotifier refreshNotifier = gameFragment.refreshNotifier;
                    if (refreshNotifier != null) {
                        // The refresh runs whenever the fragment is alive with a game center,
                        // whatever the result code.
                        refreshNotifier.refresh();
                    }
                }
                break;
            case 8:
                LiveRoomFragment hintFragment = (LiveRoomFragment) this.target;
                View hintAnchor = (View) this.argument;
                // The popup is created once and reused on later runs; its text depends on
                // hintToggled at the moment it is shown.
                if (hintFragment.hintPopup == null) {
                    hintFragment.hintPopup = new HintPopupWindow(hintFragment.getContext());
                }
                HintPopupWindow hintPopup = hintFragment.hintPopup;
                if (!hintFragment.hintToggled) {
                    hintPopup.textView.setText(ResourceHelper.getInstance().getString(R.string.ffrrkk));
                } else {
                    hintPopup.textView.setText(ResourceHelper.getInstance().getString(R.string.ffrrll));
                }
                hintFragment.hintPopup.showAsDropDown(hintAnchor);
                // Each run posts its own HintDismissTask 5s later. Earlier posted tasks are not
                // removed, so repeated runs each schedule one.
                hintFragment.handler.postDelayed(new HintDismissTask(hintFragment), 5000L);
                break;
            case 9:
                MessageSyncActivity syncActivity = (MessageSyncActivity) this.target;
                MessagePackageRequest.Item payload = (MessagePackageRequest.Item) this.argument;
                // The request carries the payload content and a callback built from the activity,
                // the payload and code 5, and is handed to the shared HttpManager. run() returns
                // without waiting for it.
                f2.MessageSyncRequest request = new f2.MessageSyncRequest(payload.content, new com.facebook.share.internal.g_2(syncActivity, payload, 5));
                HttpManager.getInstance().enqueue(request);
                break;
            case 10:
                LiveRoomActivity roomActivity = (LiveRoomActivity) this.target;
                View panelView = (View) this.argument;
                // Only a panel that is not already GONE is hidden, and only then is onPanelHidden
                // called, so repeated runs notify the controller once.
                if (panelView.getVisibility() != View.GONE) {
                    panelView.setVisibility(View.GONE);
                    RoomController roomController = roomActivity.roomController;
                    if (roomController != null) {
                        roomController.onPanelHidden();
                    }
                }
                break;
            default:
                // Reached by any type outside 0 to 10.
                WebActivityBridge bridge = (WebActivityBridge) this.target;
                String commodityData = (String) this.argument;
                app.commodity.Commodity commodity = CommodityParser.parse(commodityData);
                // Data that parses to no commodity shows a toast and stops there.
                if (commodity == null) {
                    ToastCompat.showResToast(app.AppRuntime.application.getApplicationContext(), R.string.gguuvv, 1);
                } else {
                    pay2.BasePayController payController = bridge.host.loginHelper.payCall;
                    // Without a pay controller the parsed commodity is not used.
                    if (payController != null) {
                        payController.startConsume(commodity);
                    }
                }
        }

    }
}
