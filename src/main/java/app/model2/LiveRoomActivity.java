/*
 * Shows a live-room status screen whose layout follows the status total returned by a list
 * request, and drives a purchase through a pay controller. onCreate binds the views, inflates a
 * privacy stub when the privacy extra is set, creates the handler and an empty queryResult, starts
 * loadData and sets up a GooglePayHandler that reports back to this activity. The list result
 * reaches ActivityHandler as message 1, which stores it in queryResult, saves a cloned user with
 * isBanned updated, and maps total and isMuted to one of four view states applied by
 * applyViewState. Pay callbacks funnel into handleResult, which on success shows a close dialog
 * and reloads the list. queryResult is the shared state that the price, title and dialog code read
 * its first item from.
 */
package app.model2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net3.AccountUtils;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import base.BaseActivity;
import events.EventDispatcher;
import app.listener2.Callback;
import app.dialog13.GoldCardActivity;
import app.text.StringCipher;
import app.config10.RemoteConfig;
import constants.Constants;
import app.live2.ConversationActivity;
import app.dialog3.CustomDialog;
import app.dialog3.ScrollHost;
import app.util8.DisplayUtils;
import event.DestroyEvent;
import app.format.TextHelper;
import app.billing2.GooglePayHandler;
import app.numfmt.ViewHelper;
import item.LoadedItem;
import app.bridge2.FollowConstants;
import app.ui5.CallbackAdapter;
import app.ui5.ConfirmDialogListener;
import app.ui5.DialogTarget;
import app.ui5.FlagHolder;
import app.ui5.ProxyClickListener;
import app.ui5.ScrollAlphaListener;
import in.CloseDialog;
import in.MessageDialog;
import pay2.BasePayController;
import app.callback9.ResultCallback;
import app.dialog10.ClearDialogClickListener;
import app.dialog10.PopupDismissClickListener;
import app.dialog10.PopupViewHolder;
import app.net.parse.ApiResponse;
import app.net.parse.ListResponse;
import app.net.parse.ListResponseHandler;
import app.net.parse.ProfileResponse;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.live.room2.RechargeFlow;
import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;
import app.net6.CenteredImageSpan;
import util.strings.StringDecoder;
import app.report4.AppUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.pay.listener.PayStatusListner;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.lang.ref.WeakReference;

public class LiveRoomActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    /**
     * Created in onCreate as a GooglePayHandler with this activity as listener, and released in
     * onDestroy; onActivityResult and onCompleted call it without a null check, so they rely on
     * onCreate having run.
     */
    public BasePayController payManager = null;
    /**
     * Read from the EXTRA_PRIVACY_MODE boolean extra; when true the main content is hidden, the
     * privacy stub is inflated, and view states 2 and 3 close this screen and open
     * ConversationActivity instead.
     */
    public boolean privacyMode = false;
    public View rootLayout;
    /**
     * Filled from the launching intent in onCreate; onCompleted stamps its endTime and hands it to
     * the pay report.
     */
    public SessionTracker.LaunchRecord launchArgs;
    public View contentView;
    public LabelImageView coverImage;
    public ServerImageView badgeView;
    public RelativeLayout loadingView;
    public LMTextView priceText;
    public RelativeLayout infoPanel;
    public LMTextView titleText;
    public BitmapSafeImageView rankBadge;
    public BitmapSafeImageView iconView;
    public LMTextView subtitleText;
    public LinearLayout buttonRow;
    public LMTextView hintText;
    /**
     * Created in onCreate on the main thread, so list results posted to it are handled on that
     * thread.
     */
    public ActivityHandler uiHandler;
    /**
     * Starts as an empty ListResponse in onCreate and is replaced by each list result; only
     * items.get(0) is ever read, and the getters below return 0 or an empty string while it holds
     * no items.
     */
    public ListResponse queryResult;
    public BitmapSafeImageView placeholderView;
    public LMTextView actionButton;
    public LMTextView infoLink;
    public LMTextView headerText;
    /**
     * Kept so onDestroy can dismiss the purchase popup if it is still on screen.
     */
    public PopupViewHolder confirmDialog;
    /**
     * This field and the next three are set only in privacy mode when the stub exists; otherwise
     * they stay null, which is why applyViewState checks them before use.
     */
    public View privacyContainer;
    public LMTextView privacyUpdateText;
    public TextView privacyPriceText;
    public View privacyStubView;
    public static final String EXTRA_PRIVACY_MODE;

    static {
        StringDecoder.decode("", "");
        // The key is resolved once when the class loads, so onCreate and any launcher reading the
        // constant use the same string.
        EXTRA_PRIVACY_MODE = StringDecoder.decode("", "");
    }

    /**
     * Applies one of the four view states (1 to 4) to the screen.
     */
    public static void applyViewState(LiveRoomActivity liveRoomActivity, int i) {
        // Only 1 to 4 change anything; any other value returns at once and leaves the screen as it
        // is. The handler picks the value from the list total: 0 gives 1, 1 gives 2 or 3 depending
        // on isMuted, 2 gives 4.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return;
                    }
                    // State 4 shows the room cover without the badge, a different icon, hides the
                    // info panel, subtitle, hint and button row, and fills the price text from the
                    // first item.
                    liveRoomActivity.coverImage.setVisibility(0);
                    liveRoomActivity.coverImage.loadWithCallback(UserManager.instance.getUser().roomLogo,
                            R.drawable.aawwnn, null);
                    liveRoomActivity.badgeView.setVisibility(8);
                    liveRoomActivity.titleText.setAppText(UserManager.instance.getUser().roomTitle);
                    liveRoomActivity.rankBadge.setVisibility(0);
                    // Going through String.valueOf accepts whatever type rankLevel has; a value
                    // whose text is not a decimal integer makes parseInt throw
                    // NumberFormatException.
                    int intValue = Integer.parseInt(String.valueOf(UserManager.instance.getUser().rankLevel));
                    FollowConstants.setLevelIcon(liveRoomActivity.rankBadge, intValue);
                    liveRoomActivity.iconView.setVisibility(0);
                    liveRoomActivity.iconView.setImageResource(R.drawable.ffeenn);
                    liveRoomActivity.infoPanel.setVisibility(8);
                    liveRoomActivity.subtitleText.setVisibility(8);
                    liveRoomActivity.hintText.setVisibility(8);
                    liveRoomActivity.hintText.setAppText(R.string.iiwwaa);
                    LinearLayout linearLayout = liveRoomActivity.buttonRow;
                    // The button row is checked for null here before it is hidden.
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                    View view = liveRoomActivity.privacyContainer;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    liveRoomActivity.infoLink.setAppText(R.string.iivvxx);
                    // Runs after the link text is set, so the config flags decide whether the link
                    // is shown at all.
                    liveRoomActivity.updateDetailVisibility();
                    liveRoomActivity.priceText.setAppText(liveRoomActivity.getFirstItemTitle());
                    // The privacy price text mirrors priceText only in privacy mode, where the
                    // stub supplied it.
                    if (liveRoomActivity.privacyMode) {
                        TextView textView = liveRoomActivity.privacyPriceText;
                        if (textView != null) {
                            textView.setText(liveRoomActivity.getFirstItemTitle());
                            return;
                        }
                        return;
                    }
                    return;
                }
                // State 3 shows the full room view and is the only state that wires the action
                // button to onClick, with the aakkss background and the iiwwff label.
                liveRoomActivity.contentView.setVisibility(0);
                View view2 = liveRoomActivity.privacyStubView;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                liveRoomActivity.coverImage.setVisibility(0);
                liveRoomActivity.coverImage.loadWithCallback(UserManager.instance.getUser().roomLogo,
                        R.drawable.aawwnn, null);
                liveRoomActivity.badgeView.setVisibility(0);
                liveRoomActivity.titleText.setAppText(UserManager.instance.getUser().roomTitle);
                liveRoomActivity.rankBadge.setVisibility(0);
                int intValue2 = Integer.parseInt(String.valueOf(UserManager.instance.getUser().rankLevel));
                FollowConstants.setLevelIcon(liveRoomActivity.rankBadge, intValue2);
                liveRoomActivity.iconView.setVisibility(0);
                liveRoomActivity.iconView.setImageResource(R.drawable.ffeemm);
                liveRoomActivity.infoPanel.setVisibility(0);
                liveRoomActivity.subtitleText.setVisibility(0);
                ViewHelper.setColorFromName("", "", liveRoomActivity.subtitleText);
                liveRoomActivity.subtitleText.setAppText(R.string.iivvrr);
                liveRoomActivity.buttonRow.setVisibility(8);
                // With this listener a tap on the action button reaches the jjyyii branch of
                // onClick, which sends the api request whose reply is handled as message 2.
                liveRoomActivity.actionButton.setOnClickListener(liveRoomActivity);
                liveRoomActivity.actionButton.setBackground(
                        ResourceHelper.getInstance().getDrawable(R.drawable.aakkss));
                liveRoomActivity.actionButton.setAppText(R.string.iiwwff);
                liveRoomActivity.hintText.setVisibility(8);
                // In privacy mode the views above are filled but the activity finishes and hands
                // over to ConversationActivity.
                if (liveRoomActivity.privacyMode) {
                    liveRoomActivity.finish();
                    ConversationActivity.start(liveRoomActivity);
                    return;
                }
                return;
            }
            // State 2 builds the same room view as state 3 but with a different background and
            // label for the action button.
            liveRoomActivity.contentView.setVisibility(0);
            View view3 = liveRoomActivity.privacyStubView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            liveRoomActivity.coverImage.setVisibility(0);
            liveRoomActivity.coverImage.loadWithCallback(UserManager.instance.getUser().roomLogo, R.drawable.aawwnn, null);
            liveRoomActivity.badgeView.setVisibility(0);
            liveRoomActivity.titleText.setAppText(UserManager.instance.getUser().roomTitle);
            liveRoomActivity.rankBadge.setVisibility(0);
            int intValue3 = Integer.parseInt(String.valueOf(UserManager.instance.getUser().rankLevel));
            FollowConstants.setLevelIcon(liveRoomActivity.rankBadge, intValue3);
            liveRoomActivity.iconView.setVisibility(0);
            liveRoomActivity.iconView.setImageResource(R.drawable.ffeemm);
            liveRoomActivity.infoPanel.setVisibility(0);
            liveRoomActivity.subtitleText.setVisibility(0);
            ViewHelper.setColorFromName("", "", liveRoomActivity.subtitleText);
            liveRoomActivity.subtitleText.setAppText(R.string.iivvrr);
            liveRoomActivity.buttonRow.setVisibility(8);
            liveRoomActivity.actionButton.setBackground(
                    ResourceHelper.getInstance().getDrawable(R.drawable.aakkrr));
            liveRoomActivity.actionButton.setAppText(R.string.iivvss);
            // Clearing the listener makes the action button inert in this state, unlike state 3.
            liveRoomActivity.actionButton.setOnClickListener(null);
            liveRoomActivity.hintText.setVisibility(8);
            // Privacy mode closes this screen and opens ConversationActivity, as in state 3.
            if (liveRoomActivity.privacyMode) {
                liveRoomActivity.finish();
                ConversationActivity.start(liveRoomActivity);
                return;
            }
            return;
        }
        // State 1 is the no-room layout: the cover and badge give way to the placeholder image,
        // and the rank, icon, subtitle, info panel, button row and privacy container are all
        // hidden.
        liveRoomActivity.coverImage.setVisibility(8);
        liveRoomActivity.badgeView.setVisibility(8);
        liveRoomActivity.placeholderView.setVisibility(0);
        liveRoomActivity.titleText.setAppText(R.string.iivvvv);
        liveRoomActivity.rankBadge.setVisibility(8);
        liveRoomActivity.iconView.setVisibility(8);
        liveRoomActivity.subtitleText.setVisibility(8);
        liveRoomActivity.infoPanel.setVisibility(8);
        LinearLayout linearLayout2 = liveRoomActivity.buttonRow;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(8);
        }
        View view4 = liveRoomActivity.privacyContainer;
        if (view4 != null) {
            view4.setVisibility(8);
        }
        liveRoomActivity.infoLink.setAppText(R.string.iiwwtt);
        liveRoomActivity.updateDetailVisibility();
        // Price text comes from the first item's text, or is empty while no items are loaded.
        liveRoomActivity.priceText.setAppText(liveRoomActivity.getFirstItemTitle());
        if (liveRoomActivity.privacyMode) {
            TextView textView2 = liveRoomActivity.privacyPriceText;
            if (textView2 != null) {
                textView2.setText(liveRoomActivity.getFirstItemTitle());
            }
        }
    }

    /**
     * Starts the purchase: resumes it through the pay config when the services check fails,
     * otherwise shows the popup dialog.
     */
    public static void startPurchase(LiveRoomActivity liveRoomActivity) {
        // The first branch runs only for pay type one when the Google Play services check fails;
        // it reports the failure through the pay config instead of opening the popup.
        if (BasePayController.isTypeOne(liveRoomActivity.payManager.getPayType()) &&
                !BasePayController.checkGooglePlayServices(liveRoomActivity, true)) {
            if (liveRoomActivity.payManager != null) {
                ListResponse.ListItem listItem = liveRoomActivity.queryResult.items.get(0);
                if (listItem != null) {
                    // A nonzero Play services status is shifted by 100 before it goes into the
                    // message, so status 2 is sent as 102 while 0 is sent as 0.
                    int playServicesStatus = AppUtils.getPlayServicesStatus(liveRoomActivity);
                    if (playServicesStatus != 0) {
                        playServicesStatus += 100;
                    }
                    // The fixed values 7901 and -10 go to resume together with the first item's id
                    // and a message that ends with this class's canonical name.
                    liveRoomActivity.payManager.getPayConfig().resume(
                            listItem.id,
                            null,
                            null,
                            null,
                            7901L,
                            -10,
                            StringDecoder.decode("", "") + playServicesStatus +
                                    StringDecoder.decode("", "") +
                                    liveRoomActivity.getClass().getCanonicalName());
                    return;
                }
                return;
            }
            return;
        }
        BasePayController basePayController = liveRoomActivity.payManager;
        // The popup is built only when there is no controller or its flag is false.
        if (basePayController == null || !basePayController.flag) {
            PopupViewHolder popupViewHolder = new PopupViewHolder(liveRoomActivity);
            // The inflated layout is added into the aaaauu frame of the dialog's content view;
            // each step re-checks that the holder has a dialog and a content view, and skips
            // itself if not.
            View inflate = LayoutInflater.from(popupViewHolder.context).inflate(R.layout.yydd, null);
            if (popupViewHolder.dialog != null) {
                View rootView = ((DialogHolder) popupViewHolder.dialog.getHolder()).getContentView();
                if (rootView != null) {
                    FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.aaaauu);
                    if (frameLayout != null) {
                        frameLayout.addView(inflate);
                    }
                }
            }
            if (popupViewHolder.dialog != null) {
                View rootView2 = ((DialogHolder) popupViewHolder.dialog.getHolder()).getContentView();
                if (rootView2 != null) {
                    // aaaaww gets the clear listener and aaaatt the dismiss listener, both bound
                    // to the same holder.
                    rootView2.findViewById(R.id.aaaaww)
                            .setOnClickListener(new ClearDialogClickListener(popupViewHolder));
                }
            }
            if (popupViewHolder.dialog != null) {
                View rootView3 = ((DialogHolder) popupViewHolder.dialog.getHolder()).getContentView();
                if (rootView3 != null) {
                    rootView3.findViewById(R.id.aaaatt)
                            .setOnClickListener(new PopupDismissClickListener(popupViewHolder));
                }
            }
            ((LMTextView) popupViewHolder.findViewById(R.id.aaaazz)).setAppText(R.string.ccyycc);
            View findViewById = popupViewHolder.findViewById(R.id.iiqq);
            LMTextView lMTextView = (LMTextView) popupViewHolder.findViewById(R.id.ccttii);
            findViewById.setVisibility(0);
            lMTextView.setText(R.string.ccyybb);
            // Stored before showing so onDestroy can dismiss it; the CallbackAdapter listener
            // receives the popup's result for this activity.
            liveRoomActivity.confirmDialog = popupViewHolder;
            popupViewHolder.listener = new CallbackAdapter(liveRoomActivity);
            BaseDialog baseDialog = popupViewHolder.dialog;
            if (baseDialog != null) {
                baseDialog.show();
            }
        }
        if (liveRoomActivity.payManager != null) {
            ListResponse listResponse = liveRoomActivity.queryResult;
            if (listResponse == null || listResponse.items == null) {
                return;
            }
            if (liveRoomActivity.queryResult.items.size() > 0) {
                ListResponse.ListItem listItem2 = liveRoomActivity.queryResult.items.get(0);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                String str = listItem2.id;
                StringDecoder.decode("", "");
            }
        }
    }

    /**
     * Shows the confirm dialog when the first item's price exceeds the user's value,
     * otherwise requests the profile.
     */
    public static void checkBalance(LiveRoomActivity liveRoomActivity) {
        // The first item's rank is compared with the user's rankScore: rank 500 against a score of
        // 300 opens the confirm dialog that leads to GoldCardActivity, while rank 200 against 300
        // shows the loading view and requests the profile. With no items the rank is 0, so the
        // profile is requested unless rankScore is negative.
        int firstItemPrice = liveRoomActivity.getFirstItemPrice();
        UserManager userManager = UserManager.instance;
        RoomInfo user = userManager.getUser();
        if (firstItemPrice > user.rankScore) {
            liveRoomActivity.showConfirmDialog();
        } else {
            liveRoomActivity.loadingView.setVisibility(0);
            ProfileResponse profileResponse = new ProfileResponse(
                    new app.ui5.ResultCallback(liveRoomActivity));
            // The profile reply goes to the app.ui5.ResultCallback wrapping this activity.
            HttpManager.getInstance().enqueue(profileResponse);
        }
    }

    /**
     * Starts this activity with the given extras when the pay check passes.
     */
    public static void launchActivity(Context context, int i, String str) {
        // A null context or a disabled pay check makes the call a no-op, so callers get no signal
        // that nothing started.
        if (context == null) {
            return;
        }
        if (!RechargeFlow.checkPayEnabled()) {
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), i);
        intent.putExtra(StringDecoder.decode("", ""), str);
        // The third extra is the launch time in milliseconds since the epoch.
        intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
        // from a context that is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the rank of the first item, or 0 when there are no items.
     */
    public final int getFirstItemPrice() {
        // The value returned is the first item's rank field, and only item 0 is looked at; a null
        // list, null items or an empty list all give 0.
        ListResponse listResponse = this.queryResult;
        if (listResponse == null || listResponse.items == null || this.queryResult.items.size() <= 0) {
            return 0;
        }
        return this.queryResult.items.get(0).rank;
    }

    /**
     * Returns the text of the first item, or an empty string when there are no items.
     */
    public final String getFirstItemTitle() {
        // Same guards as getFirstItemPrice, returning "" when nothing is loaded so callers can set
        // it as text directly.
        ListResponse listResponse = this.queryResult;
        if (listResponse == null || listResponse.items == null || this.queryResult.items.size() <= 0) {
            return "";
        }
        return this.queryResult.items.get(0).getText();
    }

    /**
     * Handles a result code: 1 refreshes the data and shows the close dialog,
     * 2 shows the confirm dialog, other codes show a toast when asked to.
     */
    public final void handleResult(int i, boolean z) {
        // Code 1 is success: a FlagHolder(true) event is posted and the close dialog is shown on
        // the main handler, then user info is synced and the list reloaded.
        if (i == 1) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().post(new FlagHolder(true));
                    // The check runs inside the posted runnable because the activity may finish
                    // between posting and running; the event is posted either way.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    new CloseDialog(LiveRoomActivity.this).show();
                }
            });
            Callback syncCallback = new Callback() {
                @Override
                public void onResult(int i, Object obj) {
                    // Only a sync status of 1 triggers loadData, whose result re-applies the view
                    // state through the handler.
                    if (i == 1) {
                        LiveRoomActivity.this.loadData();
                    }
                }
            };
            int defaultId = RequestHelper.DEFAULT_ID;
            AccountUtils.syncUserInfo(syncCallback, null);
            StringDecoder.decode("", "");
            ContentValues contentValues = new ContentValues();
            String key = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            // A null id becomes empty, and replace runs only on a non-empty id.
            if (userId == null) {
                userId = "";
            }
            contentValues.put(key,
                    !TextUtils.isEmpty(userId) ?
                            userId.replace(Constants.decode("", ""), Constants.decode("", "")) :
                            userId);
            contentValues.put(StringDecoder.decode("", ""), (Integer) 1);
        } else if (i != 0) {
            if (i == 2) {
                showConfirmDialog();
            } else if (z) {
                TextHelper.showToastApp(R.string.gguuvv, AppRuntime.application, 1);
            }
        } else if (z) {
            TextHelper.showToastApp(R.string.gguuvv, AppRuntime.application, 1);
        }
    }

    /**
     * Requests the list data and passes the result to the handler.
     */
    public final void loadData() {
        // The callback forwards only a status of 1, as message 1 on uiHandler, so views are
        // updated on the handler's thread; any other status sends nothing and the loading view
        // keeps its current state.
        ListResponseHandler listResponseHandler = new ListResponseHandler(new Callback() {
            @Override
            public void onResult(int i, Object obj) {
                if (i == 1) {
                    Message obtainMessage = LiveRoomActivity.this.uiHandler.obtainMessage(1);
                    obtainMessage.obj = (ListResponse) obj;
                    LiveRoomActivity.this.uiHandler.sendMessage(obtainMessage);
                }
            }
        });
        listResponseHandler.useCache = false;
        listResponseHandler.cacheKey = null;
        HttpManager.getInstance().enqueue(listResponseHandler);
    }

    /**
     * Hides the info link when both config flags are off.
     */
    public final void updateDetailVisibility() {
        // The link is shown when either flag is on; onClick then chooses between two dialogs
        // depending on whether one or both are on.
        boolean isMicEnabled = RemoteConfig.isMicEnabled();
        boolean isNoticeEnabled = RemoteConfig.isNoticeEnabled();
        TextView textView = this.infoLink;
        if (textView != null) {
            textView.setVisibility(isMicEnabled || isNoticeEnabled ? 0 : 8);
        }
    }

    /**
     * Shorthand helper to get a string resource by ID.
     */
    public final String getStringRes(int i) {
        return ResourceHelper.getInstance().getString(i);
    }

    /**
     * Shows a dialog whose negative button opens GoldCardActivity.
     */
    public final void showConfirmDialog() {
        // Only the negative button gets text; onConfirm does nothing, and onCancel dismisses the
        // dialog before starting GoldCardActivity with fixed arguments 0, 111, 45 and 1002.
        String stringRes = getStringRes(R.string.eennkk);
        String stringRes2 = getStringRes(R.string.rree);
        CustomDialog.DialogListener dialogListener = new CustomDialog.DialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                GoldCardActivity.startSafely(LiveRoomActivity.this, 0, 111, (short) 45, 1002, null);
            }
        };
        StringCipher.decode("", "");
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.title = stringRes;
        customDialog.message = null;
        customDialog.positiveText = null;
        customDialog.negativeText = stringRes2;
        customDialog.listener = dialogListener;
        customDialog.show();
    }

    @Override // payment.ResultCallback
    public void onError(boolean z, String str) {
        // z shows or hides the full-screen loading view.
        this.loadingView.setVisibility(z ? 0 : 8);
    }

    @Override // payment.ResultCallback
    public void onProgress(String str, int i) {
    }

    @Override // payment.ResultCallback
    public void onCompleted(boolean z, int i, int i2, String str) {
        // endTime is set before reporting, so both the success and the failure report carry the
        // completion time; failure is reported with code 10001 and the message str.
        this.launchArgs.endTime = System.currentTimeMillis();
        if (z) {
            this.payManager.reportPayEvent(true, this.launchArgs, 0L, 0L, 0L, 0L, null, null);
        } else {
            this.payManager.reportPayEvent(false, this.launchArgs, 10001L, 0L, 0L, 0L, str, null);
        }
    }

    @Override // payment.ResultCallback
    public void onResult(boolean z, boolean z2, String str) {
    }

    /**
     * Shows a toast on failure, resets the config value on success, then handles the result.
     */
    @Override // payment.ResultCallback
    public void onItemLoaded(boolean z, LoadedItem loadedItem, int i, String str, StatusRecord statusRecord) {
        // On failure the toast is chosen from the status record: an endTime of 60 gives hhuuaa,
        // otherwise a startTime of -12 gives hhttyy, and anything else or a null record gives the
        // generic gguuvv.
        if (!z) {
            if (statusRecord != null) {
                if (statusRecord.endTime == 60) {
                    TextHelper.showToastApp(R.string.hhuuaa, AppRuntime.application, 1);
                } else if (statusRecord.startTime == -12) {
                    TextHelper.showToastApp(R.string.hhttyy, AppRuntime.application, 1);
                } else {
                    TextHelper.showToastApp(R.string.gguuvv, AppRuntime.application, 1);
                }
            } else {
                TextHelper.showToastApp(R.string.gguuvv, AppRuntime.application, 1);
            }
        } else {
            UserManager userManager = UserManager.instance;
            // On success the user's config value is reset to 0 before the success path in
            // handleResult runs.
            userManager.setConfigValue(0);
        }
        // z is passed as code 1 or 0 with toast off, so handleResult adds no second toast after
        // the ones above.
        handleResult(z ? 1 : 0, false);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The pay controller sees the result before the base activity does.
        this.payManager.onActivityResult3(i, i2, intent);
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Handles clicks on the back button, the info link and the action button.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // jjzzgg is the back button, jjzzdd the info link and jjyyii the action button; any other
        // id is ignored.
        int id = view.getId();
        if (id == R.id.jjzzgg) {
            finishWithTransition();
        } else if (id == R.id.jjzzdd) {
            boolean isMicEnabled = RemoteConfig.isMicEnabled();
            boolean isNoticeEnabled = RemoteConfig.isNoticeEnabled();
            // With both flags on a MessageDialog shows the first item's nameOther as title and the
            // price text as message; with one flag a CustomDialog is shown whose listener knows
            // which flag is on; with neither nothing happens.
            if (isMicEnabled && isNoticeEnabled) {
                MessageDialog messageDialog = new MessageDialog(this);
                ListResponse listResponse = this.queryResult;
                if (listResponse == null || listResponse.items == null || this.queryResult.items.size() <= 0) {
                    messageDialog.setTitle("");
                } else {
                    messageDialog.setTitle(this.queryResult.items.get(0).nameOther);
                }
                // A rank of 500 becomes " 500", which follows the prefix in the message.
                String str = " " + getFirstItemPrice();
                String decode = StringDecoder.decode("", "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TextHelper.concat(decode, str));
                int indexOf = spannableStringBuilder.toString().indexOf(decode);
                // The icon's target size is 18dp converted to pixels.
                int dpToPx = DisplayUtils.dpToPx(18.0F);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                int i = R.drawable.aarrrr;
                Bitmap bitmap = LMBitmapHelper.decodeResource(i, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = options.outWidth / dpToPx;
                // The image span covers the prefix at its first position and the color span the
                // whole text; both are added only when the bitmap decoded, else the message stays
                // plain. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                if (bitmap != null) {
                    spannableStringBuilder.setSpan(new CenteredImageSpan(AppRuntime.application, bitmap, 0), indexOf,
                            decode.length() + indexOf, 17);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            ResourceHelper.getInstance().getColor(R.color.qqll)), 0,
                            spannableStringBuilder.toString().length(), 17);
                }
                messageDialog.setMessage(spannableStringBuilder);
                // DialogTarget receives the dialog's button events for this activity.
                messageDialog.setListener(new DialogTarget(this, messageDialog));
                messageDialog.show();
            } else if (isMicEnabled || isNoticeEnabled) {
                String stringRes = getStringRes(R.string.eemmww);
                ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this, isMicEnabled,
                        isNoticeEnabled);
                StringCipher.decode("", "");
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.title = stringRes;
                customDialog.message = null;
                customDialog.positiveText = null;
                customDialog.negativeText = null;
                customDialog.listener = confirmDialogListener;
                customDialog.show();
            }
        } else if (id == R.id.jjyyii) {
            // The loading view is shown before the request; the handler's message 2 branch is the
            // one that handles an ApiResponse.Result2 and dismisses it.
            showLoadingSafely();
            ApiResponse apiResponse = new ApiResponse(new HandlerCallback(this));
            HttpManager.getInstance().enqueue(apiResponse);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launch record is filled first so onCompleted always has one to stamp.
        this.launchArgs = new SessionTracker.LaunchRecord();
        this.launchArgs.fillFrom(getIntent());
        setContentView(R.layout.ccee);
        this.rootLayout = findViewById(R.id.jjzzhh);
        this.contentView = findViewById(R.id.eeffvv);
        ((BitmapSafeImageView) findViewById(R.id.jjzzgg)).setOnClickListener(this);
        this.coverImage = (LabelImageView) findViewById(R.id.jjyyff);
        this.placeholderView = (BitmapSafeImageView) findViewById(R.id.jjyydd);
        this.badgeView = (ServerImageView) findViewById(R.id.jjyygg);
        this.titleText = (LMTextView) findViewById(R.id.jjyyuu);
        this.rankBadge = (BitmapSafeImageView) findViewById(R.id.jjzzii);
        this.iconView = (BitmapSafeImageView) findViewById(R.id.jjzzjj);
        this.subtitleText = (LMTextView) findViewById(R.id.jjyykk);
        this.infoPanel = (RelativeLayout) findViewById(R.id.jjyyjj);
        this.buttonRow = (LinearLayout) findViewById(R.id.jjzzee);
        this.hintText = (LMTextView) findViewById(R.id.jjyyvv);
        this.infoLink = (LMTextView) findViewById(R.id.jjzzdd);
        this.infoLink.setOnClickListener(this);
        this.priceText = (LMTextView) findViewById(R.id.jjyyxx);
        this.loadingView = (RelativeLayout) findViewById(R.id.jjzzaa);
        this.actionButton = (LMTextView) findViewById(R.id.jjyyii);
        this.headerText = (LMTextView) findViewById(R.id.jjzzff);
        // The header is made visible but fully transparent; the ScrollAlphaListener attached below
        // is given the scroll changes of the jjzzcc view.
        this.headerText.setVisibility(0);
        this.headerText.setAlpha(0.0f);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.jjyyll);
        ((ScrollHost) findViewById(R.id.jjzzcc)).setScrollChangedListener(
                new ScrollAlphaListener(this));
        this.privacyMode = getIntent().getBooleanExtra(EXTRA_PRIVACY_MODE, false);
        if (this.privacyMode) {
            this.contentView.setVisibility(8);
            ViewStub viewStub = (ViewStub) findViewById(R.id.eeccww);
            // Without the stub the privacy fields stay null, and applyViewState skips the views
            // that would have come from it.
            if (viewStub != null) {
                this.privacyStubView = viewStub.inflate();
                this.privacyContainer = this.privacyStubView.findViewById(R.id.zzgg);
                this.privacyUpdateText = (LMTextView) this.privacyStubView.findViewById(R.id.privacy_update);
                this.privacyPriceText = (TextView) this.privacyStubView.findViewById(R.id.privacy_price);
                this.privacyUpdateText.setOnClickListener(new ProxyClickListener(this));
            }
        }
        // The handler and an empty queryResult exist before loadData runs, so the reply has a
        // target and the getters have a list to check.
        this.uiHandler = new ActivityHandler(this);
        this.queryResult = new ListResponse();
        showLoadingSafely();
        loadData();
        // The pay handler is built after the list request is sent, with this activity as its pay
        // listener and as part of the status listener passed to startPay.
        GooglePayHandler googlePayHandler = new GooglePayHandler(null, true, false);
        this.payManager = googlePayHandler;
        googlePayHandler.payListener = this;
        googlePayHandler.startPay(this, new PayStatusListner(googlePayHandler, this, null));
        StringDecoder.decode("", "");
        ContentValues contentValues = new ContentValues();
        String key = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        contentValues.put(key,
                !TextUtils.isEmpty(userId) ?
                        userId.replace(Constants.decode("", ""), Constants.decode("", "")) :
                        userId);
        contentValues.put(StringDecoder.decode("", ""), (Integer) 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PopupViewHolder popupViewHolder = this.confirmDialog;
        // A popup still showing is dismissed so it does not outlive the activity; the pay
        // controller is then released and a DestroyEvent posted.
        if (popupViewHolder != null && popupViewHolder.dialog != null && this.confirmDialog.dialog.isShow()) {
            this.confirmDialog.dialog.dismiss();
        }
        BasePayController basePayController = this.payManager;
        if (basePayController != null) {
            basePayController.release();
        }
        EventDispatcher.getInstance().post(new DestroyEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the list response (what 1) and the api response (what 2).
     */
    public class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly; once it is cleared, incoming messages are ignored.
         */
        public WeakReference activityRef;

        public ActivityHandler(LiveRoomActivity liveRoomActivity) {
            this.activityRef = new WeakReference<>(liveRoomActivity);
        }

        @Override
        public void handleMessage(Message message) {
            int i;
            if (this.activityRef.get() != null) {
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) this.activityRef.get();
                int i2 = message.what;
                if (i2 == 1) {
                    LiveRoomActivity.this.dismissLoading();
                    ListResponse listResponse = (ListResponse) message.obj;
                    if (listResponse == null) {
                        return;
                    }
                    // The new list becomes the shared queryResult before the user update and state
                    // choice read it.
                    LiveRoomActivity.this.queryResult = listResponse;
                    RoomInfo clone = UserManager.instance.getUser().clone();
                    // On a clone of the current user, isBanned becomes 1 exactly when total is 1;
                    // the clone is saved only when its uid equals the current user id.
                    if (LiveRoomActivity.this.queryResult.total == 1) {
                        clone.isBanned = 1;
                    } else {
                        clone.isBanned = 0;
                    }
                    if (UserManager.instance.getUserId().equals(clone.getUid())) {
                        UserManager.instance.save(clone);
                    }
                    if (listResponse.items != null && listResponse.items.size() > 0) {
                        ListResponse.ListItem firstItem = listResponse.items.get(0);
                    }
                    // Example: total 1 with isMuted 1 gives state 3, where the action button
                    // works; total 1 otherwise gives 2; total 2 gives 4; 0 or any other total such
                    // as 5 gives 1.
                    int i3 = LiveRoomActivity.this.queryResult.total;
                    if (i3 == 0) {
                        i = 1;
                    } else if (i3 == 1 && UserManager.instance.getUser().isMuted == 1) {
                        i = 3;
                    } else if (i3 == 1 && UserManager.instance.getUser().isMuted != 1) {
                        i = 2;
                    } else if (i3 == 2) {
                        i = 4;
                    } else {
                        i = 1;
                    }
                    LiveRoomActivity.applyViewState(liveRoomActivity, i);
                } else if (i2 == 2) {
                    LiveRoomActivity.this.dismissLoading();
                    ApiResponse.Result2 result = (ApiResponse.Result2) message.obj;
                    // A count of 1 starts a user-info sync behind the loading view; a null result
                    // or any other count just dismisses loading.
                    if (result != null && result.count == 1) {
                        LiveRoomActivity.this.showLoadingSafely();
                        app.listener2.Callback syncCallback = new app.listener2.Callback() {
                            @Override
                            public void onResult(final int status, Object data) {
                                BaseActivity baseActivity = LiveRoomActivity.this;
                                baseActivity.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveRoomActivity.this.dismissLoading();
                                        // Once the sync reports 1 the screen switches to state 2
                                        // on the main thread; other statuses only dismiss the
                                        // loading view.
                                        if (status == 1) {
                                            LiveRoomActivity.applyViewState(liveRoomActivity, 2);
                                        }
                                    }
                                });
                            }
                        };
                        int defaultId = RequestHelper.DEFAULT_ID;
                        AccountUtils.syncUserInfo(syncCallback, null);
                    }
                }
            }
        }
    }
}
