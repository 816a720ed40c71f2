/*
 * Routes each value from an androidx Observer to one of many screen or presenter handlers, chosen
 * by an integer tag fixed at construction, with the stored target cast to the type that handler
 * needs. Tags 0 to 15 each have their own branch, and any other tag falls through to the default
 * branch. Most branches expect an ActionResult and act only when its status is 1 and its data has
 * the expected class; a few take a Void signal or a String. The tag, the target type and the
 * observed value type must match, because every branch casts both the target and the value without
 * checking. The handlers write their results back into fields of the target, such as popups,
 * lists, timers and dialogs.
 */
package app.legion;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.AppRuntime;
import app.net3.UserManager;
import app.assets.ResourceHelper;
import app.banner4.ClickDispatcher;
import base.BaseActivity;
import app.telnevel.model.TelneVelDayInfo;
import app.telnevel.model.TelneVelItem;
import chat2.ChatMessage;
import app.chat.model.ChatItemWrapper;
import app.chat.send.GiftPanelFragment;
import app.chat.sticker.StickerDragLayout;
import app.chat.sticker.StickerItemView;
import app.chat4.ChatActivity;
import app.text.KeyDecoder;
import util.strings.StringDecoder;
import app.codec.TextHelper;
import app.util2.BaseCountdownTimer;
import app.util2.CountdownTimer;
import app.util2.LocaleHelper;
import app.core.ActionResult;
import app.dialog13.PayDialogFragment;
import app.dialog.callbacks.DismissHandler;
import app.gift.lifecycle.GiftBagPresenter;
import app.gift3.RoomDataRequest;
import app.home.cache.VCallTextIterator;
import app.legion.request.LegionNoFinishListRequest;
import app.legion.request.LegionSwitchStatusRequest;
import app.live.extras.PetInfo;
import app.live.net.TelneVelActionRequest;
import app.live.net.TelneVelSubmitRequest;
import app.live.net.Placeholder;
import app.live.room.LiveRoomFragment;
import app.dordevex.DordeVexBaseFragment;
import app.alverel.AlveRelConfigRequest;
import app.dispatch5.TaskRunnable;
import app.topic.ui.LegionCreateOrModifyActivity;
import app.topic.ui.LegionPreparationActivity;
import app.topic.ui.LegionSearchActivity;
import app.topic.ui.LegionWarehouseActivity;
import app.treasury.TreasuryCountdownTick;
import app.ui6.ViewItem;
import app.ui.theme.ThemeConfig;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;
import app.widget5.ServerImageView;
import com.highlive.live.R;
import com.hl.legion.LegionBoxNotifyPresenter;
import com.hl.legion.fragment.LegionHomeDetailsFragment;
import com.hl.legion.fragment.LegionOuterRankingsFragment;
import com.hl.legion.fragment.LegionOuterSuggestedFragment;
import com.hl.legion.fragment.LegionSuggestedFragment;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionNoFinishModel;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.club.ClubLiveGuideDialog;
import com.valnelor.video.chat.presenter.diamond.ILiveDiamondPresenter;
import com.valnelor.video.chat.presenter.mixedtreasurebox.MixedTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.alverel.ObsSceneRankPresenter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.pet.PetStatusPresenter;
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasury.PrivateCofferInfoBean;
import com.valnelor.video.chat.presenter.treasury.TreasuryViewDialog;
import chatpage.ChatPageView;
import context.ConfigManager;
import obs.rank.AlveRelCancelListener;
import obs.rank.AlveRelDismissListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

/**
 * One observer class serves many unrelated owners: the tag picks the branch, and the branch
 * decides how to treat target.
 */
public final class TaggedObserver implements Observer {
    /**
     * Selects the switch branch in onChanged; 0 to 15 are handled explicitly and every other value
     * reaches the default branch.
     */
    public final int tag;
    /**
     * The object that the chosen branch casts and mutates; its runtime type must match what that
     * tag's branch expects, or onChanged throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so a mismatched target or tag only fails later, when the
     * first value arrives.
     */
    public TaggedObserver(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    /**
     * Runs once per emitted value. The branch decides how obj is cast, which fields of target
     * change and whether anything happens on failure.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.tag;
        // Used only by the treasury branch, where it becomes true when the coffer status is 2.
        boolean z = false;
        // Default count paired with an empty label when a stored guide record is missing or
        // malformed in the rank guide branch.
        Integer num = 0;
        switch (i) {
            case 0: {
                LegionBoxNotifyPresenter legionBoxNotifyPresenter = (LegionBoxNotifyPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                int defaultValue = LegionBoxNotifyPresenter.DEFAULT_VALUE;
                // Only a status of 1 with an enabled switch result shows the popup; any other
                // result leaves the presenter untouched.
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof LegionSwitchStatusRequest.LegionSwitchStatusResult
                            && ((LegionSwitchStatusRequest.LegionSwitchStatusResult) data).enabled) {
                        // Inflated with no parent, so it is measured by hand below before the
                        // popup is positioned.
                        View popupView = LayoutInflater.from(legionBoxNotifyPresenter.context).inflate(R.layout.bbeecc, null);
                        Rect rect = new Rect();
                        // Anchor bounds in window coordinates, which match the absolute x and y
                        // given to showAtLocation with no gravity.
                        legionBoxNotifyPresenter.anchorView.getGlobalVisibleRect(rect);
                        // popupY is this value minus the popup height, so the popup's bottom edge
                        // sits 3dp below the anchor's top edge and overlaps it slightly.
                        int anchorTop = rect.top + DisplayUtils.dpToPx(3.0f);
                        int anchorCenterX = (rect.width() / 2) + rect.left;
                        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. Width is capped by
                        // AppRuntime.getTotalCount() and height by the space above the anchor, so
                        // measured sizes are available before layout.
                        popupView.measure(View.MeasureSpec.makeMeasureSpec(AppRuntime.getTotalCount(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(rect.top, Integer.MIN_VALUE));
                        int measuredWidth = popupView.getMeasuredWidth();
                        int popupY = anchorTop - popupView.getMeasuredHeight();
                        // Default horizontal inset of 50dp. In LTR it is the left position used
                        // when the popup cannot be centred over the anchor.
                        int popupX = DisplayUtils.dpToPx(50.0f);
                        if (LocaleHelper.isRtlLayout()) {
                            // RTL: if less than half the popup width fits between the anchor
                            // centre and a point 50dp from the right edge, the popup is pinned so
                            // its right edge sits there; otherwise it is centred. Example at width
                            // 1080, inset 150px, centre 900, popup 400: (1080-150)-900=30<200, so
                            // popupX=930-400=530.
                            popupX = (DisplayUtils.metrics.widthPixels - popupX) - anchorCenterX < measuredWidth / 2 ? (DisplayUtils.metrics.widthPixels - popupX) - measuredWidth : anchorCenterX - (measuredWidth / 2);
                            View arrowView = popupView.findViewById(R.id.vvbb);
                            int arrowWidth = arrowView.getMeasuredWidth();
                            ((ConstraintLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin = (anchorCenterX - (arrowWidth / 2)) - popupX;
                        } else {
                            // LTR: the popup is centred on the anchor only when half its width
                            // fits to the right of the 50dp inset. Example: centre 300, inset 150,
                            // width 400: 300-150=150<200, so popupX stays 150.
                            if (anchorCenterX - popupX >= measuredWidth / 2) {
                                popupX = anchorCenterX - (measuredWidth / 2);
                            }
                            View arrowView = popupView.findViewById(R.id.vvbb);
                            int arrowWidth = arrowView.getMeasuredWidth();
                            ((ConstraintLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin = (anchorCenterX - (arrowWidth / 2)) - popupX;
                        }
                        // A new window replaces the presenter's field on every enabled result, so
                        // later dismissal code acts on the latest popup.
                        legionBoxNotifyPresenter.popupWindow = new PopupWindow();
                        legionBoxNotifyPresenter.popupWindow.setContentView(popupView);
                        // -2 is WRAP_CONTENT, so the window takes the size of the content measured
                        // above.
                        legionBoxNotifyPresenter.popupWindow.setWidth(-2);
                        legionBoxNotifyPresenter.popupWindow.setHeight(-2);
                        legionBoxNotifyPresenter.popupWindow.setOutsideTouchable(false);
                        legionBoxNotifyPresenter.popupWindow.setTouchable(true);
                        // Not focusable, so the popup does not take key focus from the screen
                        // under it. Touches inside still reach it because it is touchable.
                        legionBoxNotifyPresenter.popupWindow.setFocusable(false);
                        // Gravity 0 means popupX and popupY are absolute offsets in the anchor's
                        // window.
                        legionBoxNotifyPresenter.popupWindow.showAtLocation(legionBoxNotifyPresenter.anchorView, 0, popupX, popupY);
                    }
                }
                return;
            }
            case 1: {
                LegionHomeDetailsFragment legionHomeDetailsFragment = (LegionHomeDetailsFragment) this.target;
                // The value only signals; the cast checks nothing useful, and the search reuses
                // the fragment's stored legion id.
                Void ignored = (Void) obj;
                legionHomeDetailsFragment.viewModel.requestSearch(legionHomeDetailsFragment.legionId);
                return;
            }
            case 2: {
                LegionOuterRankingsFragment legionOuterRankingsFragment = (LegionOuterRankingsFragment) this.target;
                ActionResult result = (ActionResult) obj;
                // The old list is cleared before the response is handled, so each result replaces
                // the rankings instead of adding to them.
                legionOuterRankingsFragment.rankItems.clear();
                legionOuterRankingsFragment.handleRankResponse(result);
                return;
            }
            case 3: {
                LegionSuggestedFragment legionSuggestedFragment = (LegionSuggestedFragment) this.target;
                // Any emission swaps in the spare outer fragment.
                Void ignored = (Void) obj;
                // The spare fragment is created lazily, once, with list type 2 in its arguments,
                // and then reused on later signals so its state survives switching.
                if (legionSuggestedFragment.spareOuterFragment == null) {
                    LegionOuterSuggestedFragment legionOuterSuggestedFragment = new LegionOuterSuggestedFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(LegionOuterSuggestedFragment.ARG_LIST_TYPE, 2);
                    legionOuterSuggestedFragment.setArguments(bundle);
                    legionSuggestedFragment.spareOuterFragment = legionOuterSuggestedFragment;
                }
                legionSuggestedFragment.showChildFragment(legionSuggestedFragment.spareOuterFragment);
                return;
            }
            case 4: {
                GiftBagPresenter giftBagPresenter = (GiftBagPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    // Only a successful item list replaces bagItems; on failure the previous list
                    // and the pending callbacks are left as they were.
                    if (data != null && (data instanceof RoomDataRequest.ItemList)) {
                        giftBagPresenter.bagItems = ((RoomDataRequest.ItemList) data).items;
                        List<ChatItemWrapper> list = giftBagPresenter.bagItems;
                        if (list != null && !list.isEmpty()) {
                            Iterator<ChatItemWrapper> it = giftBagPresenter.bagItems.iterator();
                            int position = 0;
                            while (it.hasNext()) {
                                ChatItemWrapper next = it.next();
                                // For bag type 10, items whose type is special or pinned are
                                // removed through the iterator. The rest get consecutive
                                // positions. Example: types normal, special, normal become
                                // positions 0, removed, 1. Other bag types keep every item.
                                if (giftBagPresenter.bagType != 10 || (!ChatMessage.isSpecialType(next.type) && !ChatMessage.isPinnedType(next.type))) {
                                    next.position = position;
                                    position++;
                                } else {
                                    it.remove();
                                }
                            }
                        }
                        // Callbacks get the filtered list, which may be null or empty if the
                        // response carried none.
                        Iterator<GiftBagPresenter.ResultCallback> callbacks = giftBagPresenter.pendingCallbacks.iterator();
                        while (callbacks.hasNext()) {
                            callbacks.next().onBagLoaded(giftBagPresenter.bagItems);
                        }
                    }
                }
                // Runs after both success and failure. The one-shot ready callback fires once and
                // is then cleared, so later emissions do not call it again.
                GiftPanelFragment.Callback callback = giftBagPresenter.config;
                if (callback != null) {
                    callback.onReady();
                    giftBagPresenter.config = null;
                }
                return;
            }
            case 5: {
                ActPresenter actPresenter = (ActPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof Placeholder) {
                        Placeholder placeholder = (Placeholder) data;
                        if (placeholder != null) {
                            // The empty view is inflated and wired once, then reused for later
                            // results; each success still adds a new chat item around it.
                            View view = actPresenter.emptyView;
                            if (view == null) {
                                view = ((LayoutInflater) actPresenter.appContext.getSystemService(StringDecoder.decode("", ""))).inflate(R.layout.bbiitt, null);
                                ServerImageView imageView = (ServerImageView) view.findViewById(R.id.ddnnll);
                                String source = StringDecoder.decode("", "");
                                // The image load carries a retry listener built with the image
                                // view, the number 3 and the same source.
                                imageView.loadImage(imageView.buildUri(source), new ServerImageView.RetryListener(imageView, 3, source));
                                // Click handling goes through a ClickDispatcher built with tag 8
                                // for this presenter.
                                view.setOnClickListener(new ClickDispatcher(actPresenter, 8));
                            }
                            actPresenter.emptyView = view;
                            actPresenter.addChatItem(new ViewItem(view, 0, 1, 100, ""));
                        }
                    }
                }
                return;
            }
            case 6: {
                MixedTreasureBoxPresenter mixedTreasureBoxPresenter = (MixedTreasureBoxPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof ThemeConfig) {
                        mixedTreasureBoxPresenter.treasureData = (ThemeConfig) data;
                        mixedTreasureBoxPresenter.showDialog(mixedTreasureBoxPresenter.treasureData);
                    }
                }
                return;
            }
            case 7: {
                ObsSceneRankPresenter obsSceneRankPresenter = (ObsSceneRankPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof AlveRelConfigRequest.AlveRelConfigResult) {
                        AlveRelConfigRequest.AlveRelConfigResult alveRelConfigResult = (AlveRelConfigRequest.AlveRelConfigResult) data;
                        AlveRelConfigInfo rankConfig = alveRelConfigResult.rankConfig;
                        // The config is stored even when null; the host and badge below are
                        // updated only for a non-null config with a live host.
                        obsSceneRankPresenter.configInfo = rankConfig;
                        ChatPageView chatPageView = obsSceneRankPresenter.hostFragment;
                        if (chatPageView != null && rankConfig != null) {
                            // The host is cast straight to LiveRoomFragment, so this branch
                            // requires that host type.
                            LiveRoomFragment liveRoomFragment = (LiveRoomFragment) chatPageView;
                            liveRoomFragment.alveRelConfigInfo = rankConfig;
                            ILiveDiamondPresenter iLiveDiamondPresenter = liveRoomFragment.diamondPresenter;
                            if (iLiveDiamondPresenter != null) {
                                // Badge arguments go in subtitle-then-title order, as showBadge
                                // takes them.
                                iLiveDiamondPresenter.showBadge(rankConfig.subtitle, rankConfig.title);
                            }
                            // Views are refreshed only once there is rank info, so an empty list
                            // does not redraw with the new config alone.
                            if (obsSceneRankPresenter.infoList.size() > 0) {
                                obsSceneRankPresenter.refreshViews();
                            }
                        }
                        VCallTextIterator rankList = alveRelConfigResult.rankList;
                        if (rankList != null) {
                            LMDialogProxy lMDialogProxy = obsSceneRankPresenter.guideDialog;
                            // A new guide is considered only when no guide dialog is currently
                            // showing; a showing dialog keeps the list refresh deferred.
                            if (lMDialogProxy == null || !lMDialogProxy.isShowing()) {
                                ChatPageView hostView = obsSceneRankPresenter.hostFragment;
                                if (hostView != null) {
                                    // Primary guide data comes from the iterator's cache and
                                    // secondary data from getSource(). When both are null, no
                                    // guide can apply and the list refreshes straight away.
                                    TelneVelDayInfo telneVelDayInfo = (TelneVelDayInfo) rankList.cache;
                                    if (telneVelDayInfo == null && (TelneVelDayInfo) rankList.getSource() == null) {
                                        hostView.refreshList();
                                    } else {
                                        TelneVelDayInfo telneVelDayInfo2 = (TelneVelDayInfo) rankList.getSource();
                                        int primaryCount;
                                        String primaryLabel;
                                        // A missing side becomes an empty label and zero count,
                                        // which the checks below treat as no guide for that side.
                                        if (telneVelDayInfo != null) {
                                            primaryLabel = telneVelDayInfo.label;
                                            primaryCount = telneVelDayInfo.count;
                                        } else {
                                            primaryLabel = "";
                                            primaryCount = 0;
                                        }
                                        int secondaryCount;
                                        String secondaryLabel;
                                        if (telneVelDayInfo2 != null) {
                                            secondaryLabel = telneVelDayInfo2.label;
                                            secondaryCount = telneVelDayInfo2.count;
                                        } else {
                                            secondaryLabel = "";
                                            secondaryCount = 0;
                                        }
                                        boolean primaryEmpty = TextUtils.isEmpty(primaryLabel);
                                        // 1: show the primary guide, 2: show the secondary guide, -1: none
                                        int guideType = -1;
                                        guideCheck: {
                                            // A guide is possible only if at least one label is
                                            // non-empty and at least one count is non-zero;
                                            // otherwise guideType stays -1.
                                            if ((!primaryEmpty || !TextUtils.isEmpty(secondaryLabel)) && (secondaryCount != 0 || primaryCount != 0)) {
                                                if (!TextUtils.isEmpty(primaryLabel) && primaryCount > 0) {
                                                    ConfigManager configManager = ConfigManager.getInstance();
                                                    Pair pair = new Pair("", num);
                                                    // The per-user stored record holds a label and a
                                                    // shown count. If it does not split into exactly two
                                                    // parts, or the count fails to parse, the pair stays
                                                    // at an empty label and 0.
                                                    String[] split = configManager.getString(ConfigManager.PRIMARY_GUIDE_KEY + UserManager.instance.getUserId(), "").split(TextHelper.combine("", ""));
                                                    if (split != null && split.length == 2) {
                                                        try {
                                                            pair = new Pair(split[0], Integer.valueOf(Integer.parseInt(split[1])));
                                                        } catch (Exception e2) {
                                                            e2.printStackTrace();
                                                        }
                                                    }
                                                    // A new label restarts the count at 1 and shows the
                                                    // primary guide. The case-insensitive match means
                                                    // labels that differ only in case count as the same.
                                                    if (!((String) pair.first).equalsIgnoreCase(primaryLabel)) {
                                                        ConfigManager.getInstance().setPrimaryGuide(primaryLabel, 1);
                                                        guideType = 1;
                                                        break guideCheck;
                                                    }
                                                    int shownCount = ((Integer) pair.second).intValue();
                                                    // The same label is shown again only while the
                                                    // stored count is below the allowed count. Example:
                                                    // allowed 3, stored 2: it stores 3 and shows. On the
                                                    // next call 3<3 is false, so control moves on to the
                                                    // secondary check.
                                                    if (shownCount < primaryCount) {
                                                        ConfigManager.getInstance().setPrimaryGuide(primaryLabel, shownCount + 1);
                                                        guideType = 1;
                                                        break guideCheck;
                                                    }
                                                }
                                                // The secondary guide is tried only when the primary
                                                // did not break out. It uses the same per-user label
                                                // and count bookkeeping under its own key.
                                                if (!TextUtils.isEmpty(secondaryLabel) && secondaryCount > 0) {
                                                    ConfigManager configManager2 = ConfigManager.getInstance();
                                                    Pair pair2 = new Pair("", num);
                                                    String[] split2 = configManager2.getString(ConfigManager.SECONDARY_GUIDE_KEY + UserManager.instance.getUserId(), "").split(TextHelper.combine("", ""));
                                                    if (split2 != null && split2.length == 2) {
                                                        try {
                                                            pair2 = new Pair(split2[0], Integer.valueOf(Integer.parseInt(split2[1])));
                                                        } catch (Exception e4) {
                                                            e4.printStackTrace();
                                                        }
                                                    }
                                                    if (((String) pair2.first).equalsIgnoreCase(secondaryLabel)) {
                                                        int shownCount2 = ((Integer) pair2.second).intValue();
                                                        // Once the shown count reaches the allowed count,
                                                        // this label shows no guide until the label changes.
                                                        if (shownCount2 >= secondaryCount) {
                                                            guideType = -1;
                                                        } else {
                                                            ConfigManager.getInstance().setSecondaryGuide(secondaryLabel, shownCount2 + 1);
                                                            guideType = 2;
                                                        }
                                                    } else {
                                                        ConfigManager.getInstance().setSecondaryGuide(secondaryLabel, 1);
                                                        guideType = 2;
                                                    }
                                                } else {
                                                    guideType = -1;
                                                }
                                            }
                                        }
                                        boolean isPrimary;
                                        // Maps the decision to the dialog input: 1 uses the
                                        // primary info with isPrimary true, 2 keeps the secondary
                                        // info with isPrimary false, and -1 clears the info so no
                                        // new dialog is built.
                                        if (guideType != 1) {
                                            if (guideType == 2) {
                                                isPrimary = false;
                                            } else {
                                                telneVelDayInfo = null;
                                                isPrimary = true;
                                                telneVelDayInfo2 = telneVelDayInfo;
                                            }
                                        } else {
                                            isPrimary = true;
                                            telneVelDayInfo2 = telneVelDayInfo;
                                        }
                                        if (telneVelDayInfo2 != null) {
                                            ArrayList<TelneVelItem> items;
                                            // A dialog is built only for a non-empty label, a
                                            // non-negative count and a non-empty item list;
                                            // otherwise guideDialog keeps its earlier value.
                                            boolean valid = !TextUtils.isEmpty(telneVelDayInfo2.label) && telneVelDayInfo2.count >= 0 && (items = telneVelDayInfo2.items) != null && !items.isEmpty();
                                            if (valid) {
                                                obsSceneRankPresenter.guideDialog = new ClubLiveGuideDialog(obsSceneRankPresenter.hostFragment.getActivity(), telneVelDayInfo2, isPrimary);
                                            }
                                        }
                                        // guideDialog may still hold an earlier dialog that is not
                                        // showing, and that dialog is shown again here. Only when
                                        // no dialog exists at all does the list refresh instead.
                                        LMDialogProxy lMDialogProxy2 = obsSceneRankPresenter.guideDialog;
                                        if (lMDialogProxy2 == null) {
                                            obsSceneRankPresenter.hostFragment.refreshList();
                                        } else {
                                            // Listeners are attached before show so that
                                            // dismissing or cancelling the guide reaches the
                                            // presenter.
                                            lMDialogProxy2.onDismissListener = new AlveRelDismissListener(obsSceneRankPresenter);
                                            lMDialogProxy2.onCancelListener = new AlveRelCancelListener(obsSceneRankPresenter);
                                            lMDialogProxy2.show();
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no rank list there is no guide to consider, so the host list
                            // refreshes directly.
                            ChatPageView hostView = obsSceneRankPresenter.hostFragment;
                            if (hostView != null) {
                                hostView.refreshList();
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                PetStatusPresenter petStatusPresenter = (PetStatusPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof TelneVelActionRequest.TelneVelActionResult) {
                        PetInfo petInfo = ((TelneVelActionRequest.TelneVelActionResult) data).info;
                    }
                }
                return;
            }
            case 9: {
                StickerUpPresenter stickerUpPresenter = (StickerUpPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof TelneVelSubmitRequest.TelneVelSubmitResult
                            && ((TelneVelSubmitRequest.TelneVelSubmitResult) data).times == 2) {
                        String stickerId = stickerUpPresenter.selectedStickerId;
                        String content = stickerUpPresenter.selectedContent;
                        StickerDragLayout stickerPanel = stickerUpPresenter.stickerPanel;
                        if (stickerPanel != null) {
                            // The sticker on the panel is updated by the selected id when that id
                            // is non-empty; stickers are collected whenever the panel exists.
                            if (!TextUtils.isEmpty(stickerId)) {
                                StickerItemView stickerItemView = stickerPanel.findStickerById(stickerId);
                                if (stickerItemView != null) {
                                    stickerItemView.setContent(content);
                                }
                            }
                            stickerUpPresenter.collectStickers();
                        }
                        // The toast is shown even when the panel is null and no sticker was
                        // updated.
                        ToastCompat.showResToast(stickerUpPresenter.fragment.getContext(), R.string.aayyll, 0);
                    }
                }
                return;
            }
            case 10: {
                TreasurePendantPresenter treasurePendantPresenter = (TreasurePendantPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                String bonusKey = TreasurePendantPresenter.bonusAppKey;
                // Starts as a failure with zero gold and type 0. This object is what a failed
                // request sends to handleEvent.
                ChestManager.ChestResult chestResult = new ChestManager.ChestResult();
                chestResult.success = false;
                chestResult.gold = 0;
                chestResult.type = 0;
                if (result.status == 1) {
                    try {
                        // A null body skips all handling, including the report. A missing or
                        // wrong-typed field throws inside the try, the exception is printed, and
                        // nothing is reported.
                        JSONObject jSONObject = (JSONObject) result.data;
                        if (jSONObject != null) {
                            JSONObject dataObject = (JSONObject) jSONObject.get(StringDecoder.decode("", ""));
                            int code = jSONObject.getInt(StringDecoder.decode("", ""));
                            // Code 200 fills the reward fields. Values missing from the data
                            // object fall back to the optInt and optString defaults.
                            if (code == 200) {
                                chestResult.success = true;
                                chestResult.gold = dataObject.optInt(StringDecoder.decode("", ""));
                                chestResult.exp = dataObject.optInt(StringDecoder.decode("", ""));
                                chestResult.rewardCount = dataObject.optInt(StringDecoder.decode("", ""));
                                JSONObject optJSONObject = dataObject.optJSONObject(StringDecoder.decode("", ""));
                                if (optJSONObject != null) {
                                    optJSONObject.optInt(StringDecoder.decode("", ""));
                                    chestResult.coinDesc = optJSONObject.optString(StringDecoder.decode("", ""));
                                    chestResult.giftName = optJSONObject.optString(StringDecoder.decode("", ""));
                                    chestResult.giftUrl = optJSONObject.optString(StringDecoder.decode("", ""));
                                    optJSONObject.optInt(StringDecoder.decode("", ""), 0);
                                }
                                chestResult.message = dataObject.optString(StringDecoder.decode("", ""));
                                chestResult.extra = dataObject.optString(StringDecoder.decode("", ""));
                                // The result takes the user id of the active pendant, if any;
                                // otherwise userId keeps its default.
                                ChestManager.ChestItem chestItem = treasurePendantPresenter.activePendant;
                                if (chestItem != null) {
                                    chestResult.userId = chestItem.userId;
                                }
                                // The queued message for this user is removed before the result is
                                // handled.
                                treasurePendantPresenter.queue.removeMessage(chestResult.userId, new TaskRunnable(treasurePendantPresenter, 4));
                                treasurePendantPresenter.handleEvent(chestResult);
                            } else {
                                if (dataObject != null) {
                                    chestResult.extra = dataObject.optString(StringDecoder.decode("", ""));
                                }
                                // A 403 is passed on as a failure result; other non-200 codes only
                                // record extra and are reported.
                                if (code == 403) {
                                    treasurePendantPresenter.handleEvent(chestResult);
                                }
                            }
                            // Every parsed response is reported, whatever its code, after any
                            // event handling.
                            treasurePendantPresenter.reportResult(chestResult);
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                } else {
                    // A non-success status sends the default failure result without parsing or
                    // reporting.
                    treasurePendantPresenter.handleEvent(chestResult);
                }
                return;
            }
            case 11: {
                TreasuryViewDialog treasuryViewDialog = (TreasuryViewDialog) this.target;
                ActionResult result = (ActionResult) obj;
                String dialogTag = TreasuryViewDialog.TAG;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof PrivateCofferInfoBean) {
                        PrivateCofferInfoBean privateCofferInfoBean = (PrivateCofferInfoBean) data;
                        if (privateCofferInfoBean != null) {
                            // Status 0 shows a toast and closes the dialog before any view is
                            // touched.
                            if (privateCofferInfoBean.status == 0) {
                                ToastCompat.showToast(treasuryViewDialog.context, ResourceHelper.getInstance().getString(R.string.iiiidd), 0);
                                treasuryViewDialog.dismiss();
                                return;
                            }
                            // 0 is VISIBLE and 8 is GONE: content replaces the loading view.
                            treasuryViewDialog.normalGroup.setVisibility(0);
                            treasuryViewDialog.loadingView.setVisibility(8);
                            // The rule panel and its progress and rank texts are filled only when
                            // the dialog was opened from live.
                            if (treasuryViewDialog.fromLive) {
                                treasuryViewDialog.rulePanel.setVisibility(0);
                                treasuryViewDialog.rewardDescText.setText(String.valueOf(privateCofferInfoBean.progress));
                                treasuryViewDialog.progressTitleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiiirr, String.valueOf(privateCofferInfoBean.progress)));
                                treasuryViewDialog.progressValueText.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiiiqq, String.valueOf(privateCofferInfoBean.progress)));
                                treasuryViewDialog.bottomHintText.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiiicc, String.valueOf(privateCofferInfoBean.rank)));
                            }
                            int rank = privateCofferInfoBean.rank;
                            int progress = privateCofferInfoBean.progress;
                            int status = privateCofferInfoBean.status;
                            // Status 2 dims the action button to alpha 128 of 255. The button tag
                            // is set so that click handling can tell the states apart.
                            if (status == 2) {
                                treasuryViewDialog.actionButton.setText(ResourceHelper.getInstance().getString(R.string.iiiihh));
                                treasuryViewDialog.actionButton.getBackground().setAlpha(128);
                                treasuryViewDialog.actionButton.setTag(StringDecoder.decode("", ""));
                            } else if (status == 1) {
                                // For status 1, the button text and tag depend on whether rank is
                                // below progress. Other statuses leave the button as it was.
                                if (rank < progress) {
                                    treasuryViewDialog.actionButton.setText(ResourceHelper.getInstance().getString(R.string.iiiioo));
                                    treasuryViewDialog.actionButton.setTag(StringDecoder.decode("", ""));
                                } else {
                                    treasuryViewDialog.actionButton.setText(ResourceHelper.getInstance().getString(R.string.iiiigg));
                                    treasuryViewDialog.actionButton.setTag(StringDecoder.decode("", ""));
                                }
                            }
                            if (privateCofferInfoBean.status == 2) {
                                z = true;
                            }
                            // Status 2 shows the VIP bonus group and hides the reward group; all
                            // other statuses do the reverse. Both paths reload the box label
                            // image, but only when labelConfig exists.
                            if (z) {
                                LabelImageView labelImageView = treasuryViewDialog.boxImage;
                                String label = StringDecoder.decode("", "");
                                RoundedImageView roundedImageView = labelImageView.labelConfig;
                                if (roundedImageView != null) {
                                    labelImageView.loadLabelImage(roundedImageView.getText(), label, 0);
                                }
                                treasuryViewDialog.rewardGroup.setVisibility(8);
                                treasuryViewDialog.vipBonusGroup.setVisibility(0);
                            } else {
                                LabelImageView labelImageView2 = treasuryViewDialog.boxImage;
                                String label2 = StringDecoder.decode("", "");
                                RoundedImageView roundedImageView2 = labelImageView2.labelConfig;
                                if (roundedImageView2 != null) {
                                    labelImageView2.loadLabelImage(roundedImageView2.getText(), label2, 0);
                                }
                                treasuryViewDialog.rewardGroup.setVisibility(0);
                                treasuryViewDialog.vipBonusGroup.setVisibility(8);
                            }
                            // The coins value is used as a number of seconds for the countdown.
                            long seconds = privateCofferInfoBean.coins;
                            // Any running timer is cancelled and its listener detached first, so a
                            // stale timer cannot keep updating the dialog after a refresh.
                            BaseCountdownTimer previousTimer = treasuryViewDialog.timerTask;
                            if (previousTimer != null) {
                                previousTimer.cancel();
                                treasuryViewDialog.timerTask.tickListener = null;
                                treasuryViewDialog.timerTask = null;
                            }
                            // Milliseconds are seconds times 1000, with one tick per second.
                            // Example: 90 gives 90000ms and about 90 ticks.
                            CountdownTimer countdownTimer = new CountdownTimer(seconds * 1000L, 1000L);
                            treasuryViewDialog.timerTask = countdownTimer;
                            countdownTimer.tickListener = new TreasuryCountdownTick(treasuryViewDialog);
                            countdownTimer.start();
                            treasuryViewDialog.coinCountText.setText(String.valueOf(privateCofferInfoBean.progress));
                            treasuryViewDialog.progressText.setText(ResourceHelper.getInstance().getFormattedString(R.string.iiiijj, String.valueOf(privateCofferInfoBean.rank), String.valueOf(privateCofferInfoBean.progress)));
                            // The bean is stored last, after every view reflects it.
                            treasuryViewDialog.coffer = privateCofferInfoBean;
                            return;
                        }
                        ToastCompat.showToast(treasuryViewDialog.context, ResourceHelper.getInstance().getString(R.string.ffaakk), 0);
                        treasuryViewDialog.dismiss();
                        return;
                    }
                }
                // A non-success status or an unexpected data type gets a failure toast and closes
                // the dialog.
                ToastCompat.showToast(treasuryViewDialog.context, ResourceHelper.getInstance().getString(R.string.ffaakk), 0);
                treasuryViewDialog.dismiss();
                return;
            }
            case 12: {
                LegionSearchActivity legionSearchActivity = (LegionSearchActivity) this.target;
                String keyword = (String) obj;
                // Only the adapter's keyword field changes here; no refresh is triggered in this
                // branch.
                legionSearchActivity.searchAdapter.keyword = keyword;
                return;
            }
            case 13: {
                LegionPreparationActivity legionPreparationActivity = (LegionPreparationActivity) this.target;
                ActionResult result = (ActionResult) obj;
                int flag = LegionPreparationActivity.preparationFlag;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof LegionNoFinishListRequest.LegionNoFinishListResult) {
                        ArrayList<LegionNoFinishModel> arrayList = ((LegionNoFinishListRequest.LegionNoFinishListResult) data).list;
                        if (arrayList != null && !arrayList.isEmpty()) {
                            // Page 1 replaces the list and later pages append to it. The adapter
                            // then points at the same shared model list.
                            if (legionPreparationActivity.viewModel.pageIndex == 1) {
                                legionPreparationActivity.preparationModels.clear();
                            }
                            legionPreparationActivity.preparationModels.addAll(arrayList);
                            legionPreparationActivity.preparationAdapter.items = legionPreparationActivity.preparationModels;
                            if (legionPreparationActivity.viewModel.pageIndex == 1) {
                                // The first page reports more data only when it is full at 10 or
                                // more items; later pages report more whenever they are non-empty.
                                // Example: a first page of 7 ends paging.
                                legionPreparationActivity.preparationBinding.recyclerView.setHasMore(arrayList.size() >= 10);
                            } else {
                                legionPreparationActivity.preparationBinding.recyclerView.setHasMore(arrayList.size() > 0);
                            }
                        } else {
                            // An empty or null list stops paging. A failed status changes nothing,
                            // including the paging state.
                            legionPreparationActivity.preparationBinding.recyclerView.setHasMore(false);
                        }
                    }
                }
                return;
            }
            case 14: {
                LegionCreateOrModifyActivity legionCreateOrModifyActivity = (LegionCreateOrModifyActivity) this.target;
                ActionResult result = (ActionResult) obj;
                String extraCreate = LegionCreateOrModifyActivity.EXTRA_CREATE;
                if (result.status == 1) {
                    Object data = result.data;
                    if (data instanceof LegionBasicInfo) {
                        LegionBasicInfo legionBasicInfo = (LegionBasicInfo) data;
                        // Success needs a non-empty legion id. The branch returns after any
                        // LegionBasicInfo, so the error path below does not run for it.
                        if (!TextUtils.isEmpty(legionBasicInfo.legionId)) {
                            legionCreateOrModifyActivity.createViewModel.dismissLoading();
                            LegionManager legionManager = LegionManager.INSTANCE;
                            // The legion is stored globally before the chat opens, because the
                            // chat's user info comes from LegionManager.getGroupDetail().
                            LegionManager.setLegion(legionBasicInfo);
                            // Opens the chat with request code 205, then posts a dismiss and
                            // finishes this screen.
                            ChatActivity.startChatForResult(legionCreateOrModifyActivity, 205, LegionManager.getGroupDetail().getUserInfo(), 205, true);
                            LegionManager.postDismiss();
                            if (legionCreateOrModifyActivity.prefixModel != null) {
                                // The creation price is deducted from the cached user balance
                                // locally when a prefix model was chosen.
                                UserManager.instance.getUser().balance = UserManager.instance.getUser().balance - legionCreateOrModifyActivity.prefixModel.price;
                            }
                            EventReporter.reportEvent(legionBasicInfo.legionId, legionBasicInfo.legionName, 1, "");
                            legionCreateOrModifyActivity.finish();
                        }
                        return;
                    }
                }
                // Failure path: loading is hidden, and a String payload is shown as the error
                // message.
                legionCreateOrModifyActivity.createViewModel.dismissLoading();
                Object errorData = result.data;
                if (errorData instanceof String) {
                    ErrorToaster.showMessage(legionCreateOrModifyActivity, (String) errorData);
                }
                // When the result index equals 1213, a pay dialog built with flag 304 is opened,
                // and its dismissal is routed to this activity through DismissHandler tag 1.
                if (result.index == 1213) {
                    PayDialogFragment payDialogFragment = PayDialogFragment.createInstanceWithFlags(304, KeyDecoder.decode("", ""), false, false);
                    // The pay dialog is kept in activityResultHelper so the activity can reach it
                    // later.
                    legionCreateOrModifyActivity.activityResultHelper = payDialogFragment;
                    if (payDialogFragment != null) {
                        payDialogFragment.dismissListener = new DismissHandler(legionCreateOrModifyActivity, 1);
                        payDialogFragment.showDialog(legionCreateOrModifyActivity.getSupportFragmentManager(), KeyDecoder.decode("", ""));
                    }
                }
                return;
            }
            case 15: {
                BaseActivity legionWarehouseActivity = (LegionWarehouseActivity) this.target;
                Void ignored = (Void) obj;
                String tabIndexExtra = LegionWarehouseActivity.EXTRA_TAB_INDEX;
                // Any emission closes the warehouse screen.
                legionWarehouseActivity.finish();
                return;
            }
            default: {
                DordeVexBaseFragment dordeVexBaseFragment = (DordeVexBaseFragment) this.target;
                ActionResult result = (ActionResult) obj;
                // Tags outside 0 to 15 land here. Only a successful List payload continues.
                if (result.status != 1 || !(result.data instanceof List)) {
                    return;
                }
                List list = (List) result.data;
                // An empty list is not passed on, so the listener hears only about non-empty top
                // gift lists.
                if (list != null && list.size() > 0) {
                    DordeVexBaseFragment.DataListener dataListener = dordeVexBaseFragment.dataListener;
                    if (dataListener != null) {
                        dataListener.onTopGiftsLoaded(list);
                    }
                }
                return;
            }
        }
    }
}
