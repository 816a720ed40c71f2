/*
 * Binds the legion home popup menu layout to a LegionPopHomeMenuViewModel. Four ObservableBooleans
 * on the model (create, share, setting, invite) decide which rows and dividers show and which
 * title and subtitle strings appear, and every clickable row reports a fixed id to onItemClick.
 * setViewModel, invalidateAll and onFieldChange only set bits in mDirtyFlags under the object's
 * lock. executeBindings later takes and clears those bits and runs just the view updates whose
 * masks they match. Click handling reaches the hosting LegionDetailsActivity through the view
 * model's menuItem cast to PopupInfoHolder, and most actions end by closing the popup through
 * LegionDetailsActivity.dismissPopupWindow.
 */
package com.hl.live.uicommon.databinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;

import adapter.BindingAdapters;

import app.net3.ApiManager;
import app.net3.RoomInfo;

import click.IndexedClickListener;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.viewmodel.LegionDetailsViewModel;
import com.hl.legion.viewmodel.LegionPopHomeMenuViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionHomeDetailModel;
import com.im.imlogic.LVIMSDK;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.net6.AppConfig;

import app.legion.LegionDialogBuilder;

import app.topic.ui.LegionCreateOrModifyActivity;
import app.topic.ui.LegionDetailsActivity;
import app.topic.ui.LegionPowerSquareActivity;

import app.legion.ui.PopupInfoHolder;

import menudialog.MenuDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget5.LegionMenuPopup;

import app.media.thumb.ReportDialog;

import live.room.ContributeApi;

import app.legion.request.IndexedRequest;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import app.launch.WebActivity;

/**
 * Implements ClickCallback so that each of the nine IndexedClickListener instances routes its
 * click back to onItemClick along with the id it was built with.
 */
public class PopLegionMenuLayoutBindingImpl extends PopLegionMenuLayoutBinding implements IndexedClickListener.ClickCallback {

    /**
     * mapBindings collects the 16 views of the inflated root into an array in the layout's binding
     * order, and the private constructor takes that array apart by index.
     */
    public PopLegionMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, null));
    }

    private PopLegionMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, matching local field
        // ids 0 to 3 used by updateRegistration and onFieldChange. bindings[1] goes to the base
        // class as tvEditLegion.
        super(bindingComponent, root, 4, (LMAppCompatTextView) bindings[1]);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag the layout carried so that mapBindings could locate the
        // view, leaving the tag free for other use.
        mboundView0.setTag(null);
        this.viewDividerTop = (View) bindings[10];
        this.viewDividerTop.setTag(null);
        this.tvTitle = (LMAppCompatTextView) bindings[11];
        this.tvTitle.setTag(null);
        this.viewDividerBottom = (View) bindings[12];
        this.viewDividerBottom.setTag(null);
        this.tvActionFirst = (LMAppCompatTextView) bindings[13];
        this.tvActionFirst.setTag(null);
        this.viewDividerSecond = (View) bindings[14];
        this.viewDividerSecond.setTag(null);
        this.tvActionSecond = (LMAppCompatTextView) bindings[15];
        this.tvActionSecond.setTag(null);
        this.tvActionThird = (LMAppCompatTextView) bindings[2];
        this.tvActionThird.setTag(null);
        this.tvActionFourth = (LMAppCompatTextView) bindings[3];
        this.tvActionFourth.setTag(null);
        this.viewDividerThird = (View) bindings[4];
        this.viewDividerThird.setTag(null);
        this.tvActionFifth = (LMAppCompatTextView) bindings[5];
        this.tvActionFifth.setTag(null);
        this.viewDividerFourth = (View) bindings[6];
        this.viewDividerFourth.setTag(null);
        this.tvActionSixth = (LMAppCompatTextView) bindings[7];
        this.tvActionSixth.setTag(null);
        this.viewDividerFifth = (View) bindings[8];
        this.viewDividerFifth.setTag(null);
        this.tvSubtitle = (LMAppCompatTextView) bindings[9];
        this.tvSubtitle.setTag(null);
        tvEditLegion.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The id given to each listener is the case onItemClick runs. executeBindings pairs them
        // as follows: 1 tvEditLegion, 2 tvActionThird, 3 tvActionFourth, 4 tvActionFifth, 5
        // tvActionSixth, 6 tvSubtitle, 7 tvTitle, 8 tvActionFirst, 9 tvActionSecond.
        mAnnouncementClickListener = new IndexedClickListener(this, 8);
        mToggleFirstClickListener = new IndexedClickListener(this, 6);
        mReportClickListener = new IndexedClickListener(this, 4);
        mRulesClickListener = new IndexedClickListener(this, 2);
        mCloseClickListener = new IndexedClickListener(this, 1);
        mNoticeClickListener = new IndexedClickListener(this, 9);
        mToggleSecondClickListener = new IndexedClickListener(this, 7);
        mOpenActivityClickListener = new IndexedClickListener(this, 5);
        mRemoveClickListener = new IndexedClickListener(this, 3);
        // Sets only bit 0x20, which every visibility and text mask includes, so the first
        // executeBindings computes every row and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            // Id 1 comes from tvEditLegion. It needs the clicked view for a Context, opens
            // LegionCreateOrModifyActivity, then closes the popup if menuItem is set.
            case 1: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                // True when a view model is present, so the block below runs only in that case.
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull && (view != null)) {
                    view.getContext();
                    Context context = view.getContext();
                    if (context != null) {
                        LegionCreateOrModifyActivity.start(context);
                        LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                        if (listener != null) {
                            // The cast requires menuItem to be a PopupInfoHolder. Any other
                            // MenuCallback implementation would throw ClassCastException here.
                            LegionDetailsActivity.dismissPopupWindow(((PopupInfoHolder) listener).activity);
                        }
                    }
                }
                break;
            }
            // Id 2 comes from tvActionThird. It opens WebActivity on AppConfig's base URL with a
            // decoded path appended, passing true as the third argument, then closes the popup.
            case 2: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull && (view != null)) {
                    view.getContext();
                    Context context = view.getContext();
                    if (context != null) {
                        WebActivity.start(context,
                                AppConfig.getBaseUrl() + StringDecoder.decode("", ""),
                                true);
                        LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                        if (listener != null) {
                            LegionDetailsActivity.dismissPopupWindow(((PopupInfoHolder) listener).activity);
                        }
                    }
                }
                break;
            }
            // Id 3 comes from tvActionFourth. The share dialog opens only when the home fragment
            // already holds a detail model, but the popup closes whether or not it opens.
            case 3: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        LegionDetailsActivity activity = handler.activity;
                        LegionHomeDetailModel homeDetail = activity.homeFragment.homeDetail;
                        if (homeDetail != null) {
                            activity.showShareDialog(homeDetail);
                        }
                        LegionDetailsActivity.dismissPopupWindow(handler.activity);
                    }
                }
                break;
            }
            // Id 4 comes from tvActionFifth. It stores a fresh ReportDialog in
            // activity.permissionHelper, fills in the report target and the extra JSON, shows the
            // dialog, then closes the popup.
            case 4: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        LegionDetailsActivity activity = handler.activity;
                        String tag = LegionDetailsActivity.TAG;
                        activity.permissionHelper = new ReportDialog(activity);
                        LegionBasicInfo basicInfo = handler.info;
                        // Extra report payload: device id plus the legion's basic info
                        JSONObject object = null;
                        try {
                            object = new JSONObject();
                            // Concatenating with an empty string stores the device id as a String
                            // value.
                            object.put(StringDecoder.decode("", ""),
                                    "" + LVIMSDK.sharedInstance().getDeviceID());
                            if (basicInfo != null) {
                                object.put(StringDecoder.decode("", ""), basicInfo.uid);
                                // The badge key is added only for a non-empty badgeUrl. A null
                                // badgeUrl would throw NullPointerException here, which the
                                // JSONException catch does not handle.
                                if (!basicInfo.badgeUrl.isEmpty()) {
                                    object.put(StringDecoder.decode("", ""), basicInfo.badgeUrl);
                                }
                                object.put(StringDecoder.decode("", ""), basicInfo.name);
                                // roleType 20 is sent as 1 and any other role as 0. For example,
                                // roleType 10 gives 0.
                                object.put(StringDecoder.decode("", ""), basicInfo.roleType == 20 ? 1 : 0);
                                object.put(StringDecoder.decode("", ""), basicInfo.memberCount);
                                object.put(StringDecoder.decode("", ""), basicInfo.level);
                                object.put(StringDecoder.decode("", ""), basicInfo.notice);
                                object.put(StringDecoder.decode("", ""), basicInfo.createTime);
                            }
                        } catch (JSONException e) {
                            // A JSON failure is only printed. The object keeps whatever keys were
                            // put before the failing put.
                            e.printStackTrace();
                        }
                        String extraInfo = object.toString();
                        RoomInfo target = new RoomInfo();
                        // Without basic info, setReportData is skipped and the dialog receives
                        // only the extra JSON.
                        if (basicInfo != null) {
                            target.nickname = basicInfo.name;
                            target.key = basicInfo.uid;
                            // The target carries the legion name as nickname and its uid as key.
                            // The report type is the LEGION value of ContributeApi.REPORT_TYPE,
                            // and the reported owner is basicInfo.ownerId.
                            activity.permissionHelper.setReportData(target, activity.legionId, basicInfo.ownerId, ContributeApi.REPORT_TYPE.LEGION.getValue(), "", null, 0, "");
                        }
                        activity.permissionHelper.setExtraJson(extraInfo);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // The dialog is shown only while the fragment manager has not saved its
                        // state. Otherwise it is skipped, but the popup below still closes.
                        if (!supportFragmentManager.isStateSaved()) {
                            activity.permissionHelper.showDialog(supportFragmentManager, ReportDialog.class.getName());
                        }
                        LegionDetailsActivity.dismissPopupWindow(handler.activity);
                    }
                }
                break;
            }
            // Id 5 comes from tvActionSixth. It opens LegionPowerSquareActivity with EXTRA_FLAG
            // set to false, then closes the popup.
            case 5: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull && (view != null)) {
                    view.getContext();
                    Context context = view.getContext();
                    if (context != null) {
                        String extraKey = LegionPowerSquareActivity.EXTRA_FLAG;
                        Intent intent = new Intent(context, LegionPowerSquareActivity.class);
                        // 268435456 equals Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs when
                        // an activity is started from a Context that is not an activity. Only
                        // AppCompatActivity contexts skip it.
                        if (!(context instanceof AppCompatActivity)) {
                            intent.setFlags(268435456);
                        }
                        intent.putExtra(LegionPowerSquareActivity.EXTRA_FLAG, false);
                        context.startActivity(intent);
                        LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                        if (listener != null) {
                            LegionDetailsActivity.dismissPopupWindow(((PopupInfoHolder) listener).activity);
                        }
                    }
                }
                break;
            }
            // Id 6 comes from tvSubtitle. It sends an IndexedRequest of kind 0 carrying the
            // flipped basicInfo.state, with the response bound to detailsViewModel.dissolveResult.
            case 6: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        // Ignore the click while a switch request is still pending
                        if (!handler.activity.dataLoaded.compareAndSet(false, true)) {
                            break;
                        }
                        // dataLoaded was already switched to true above, before the legionId and
                        // info checks.
                        if (!TextUtils.isEmpty(handler.activity.legionId)) {
                            LegionBasicInfo basicInfo = handler.info;
                            if (basicInfo != null) {
                                LegionDetailsActivity activity = handler.activity;
                                LegionDetailsViewModel detailsViewModel = activity.viewModel;
                                String legionId = activity.legionId;
                                // Flips between 0 and 1: state 0 sends 1 and state 1 sends 0. A
                                // value outside that range gives other numbers, for example 2
                                // sends -1.
                                int newState = 1 - basicInfo.state;
                                ApiManager.BaseRequest request = new IndexedRequest(legionId, newState, 0);
                                // liveData is assigned before enqueue so it is in place by the
                                // time HttpManager handles the request.
                                request.liveData = detailsViewModel.dissolveResult;
                                HttpManager.getInstance().enqueue(request);
                            }
                        }
                        LegionDetailsActivity.dismissPopupWindow(handler.activity);
                    }
                }
                break;
            }
            // Id 7 comes from tvTitle. It mirrors id 6 but is guarded by pageLoaded, flips
            // basicInfo.minLevel, sends request kind 1, and binds the response to
            // detailsViewModel.quitResult.
            case 7: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        // Ignore the click while a switch request is still pending
                        if (!handler.activity.pageLoaded.compareAndSet(false, true)) {
                            break;
                        }
                        if (!TextUtils.isEmpty(handler.activity.legionId)) {
                            LegionBasicInfo basicInfo = handler.info;
                            if (basicInfo != null) {
                                LegionDetailsActivity activity = handler.activity;
                                LegionDetailsViewModel detailsViewModel = activity.viewModel;
                                String legionId = activity.legionId;
                                // Same flip as in id 6: minLevel 0 sends 1 and minLevel 1 sends 0.
                                int newState = 1 - basicInfo.minLevel;
                                ApiManager.BaseRequest request = new IndexedRequest(legionId, newState, 1);
                                request.liveData = detailsViewModel.quitResult;
                                HttpManager.getInstance().enqueue(request);
                            }
                        }
                        LegionDetailsActivity.dismissPopupWindow(handler.activity);
                    }
                }
                break;
            }
            // Id 8 comes from tvActionFirst. It builds a cancelable dialog whose message has the
            // owner's name formatted into the R.string.ddhhee resource, uses
            // MenuDialogCallback(handler, 2) as its listener, and keeps the result in
            // activity.loadingDialog.
            case 8: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        if (!TextUtils.isEmpty(handler.activity.legionId)) {
                            if (handler.info != null) {
                                String message = ResourceHelper.getInstance().getFormattedString(R.string.ddhhee, handler.info.ownerName);
                                // If formatting returns null, no dialog is built, but the popup
                                // still closes because legionId is non-empty.
                                if (message != null) {
                                    LegionDetailsActivity activity = handler.activity;
                                    LegionDialogBuilder builder = new LegionDialogBuilder(activity);
                                    builder.message = message;
                                    builder.cancelable = true;
                                    builder.listener = new MenuDialogCallback(handler, 2);
                                    activity.loadingDialog = builder.create();
                                }
                            }
                            // Unlike the other cases, the popup closes here only when legionId is
                            // non-empty.
                            LegionDetailsActivity.dismissPopupWindow(handler.activity);
                        }
                    }
                }
                break;
            }
            // Id 9 comes from tvActionSecond. It acts only while isCreateVisible is true, the same
            // flag that makes tvActionSecond visible. It builds a cancelable dialog from
            // R.string.ddddzz with h_2(handler, 26) as its listener and keeps it in
            // activity.progressDialog.
            case 9: {
                LegionPopHomeMenuViewModel viewModel = mViewModel;
                boolean isViewModelNull = (viewModel != null);
                if (isViewModelNull && viewModel.isCreateVisible.get()) {
                    LegionMenuPopup.MenuCallback listener = viewModel.menuItem;
                    if (listener != null) {
                        PopupInfoHolder handler = (PopupInfoHolder) listener;
                        if (!TextUtils.isEmpty(handler.activity.legionId)) {
                            LegionDetailsActivity activity = handler.activity;
                            LegionDialogBuilder builder = new LegionDialogBuilder(activity);
                            builder.message = ResourceHelper.getInstance().getString(R.string.ddddzz);
                            builder.cancelable = true;
                            builder.listener = new androidx.constraintlayout.core.state.h_2(handler, 26);
                            activity.progressDialog = builder.create();
                        }
                        LegionDetailsActivity.dismissPopupWindow(handler.activity);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable LegionPopHomeMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        // The field is written outside the lock, but the dirty bit is set under it, so
        // executeBindings sees the bit and the new model together.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LegionPopHomeMenuViewModel viewModel = mViewModel;
        boolean showDividerFourth = true;
        String subtitleText = null;
        ObservableBoolean isShareVisible = null;
        boolean isCreateVisibleGet;
        boolean isCreateHidden;
        boolean isShareVisibleGet;
        String titleText;
        int createGoneVisibility;
        int shareVisibility;
        int createVisibility;

        // 0x3f covers bits 0x1 to 0x20. These are the four observables (0x1 create, 0x2 share, 0x4
        // setting, 0x8 invite), the view model (0x10) and invalidateAll (0x20). Each block tests
        // its own field bit together with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x33 also contains the share bit, so a share change alone rereads isCreateVisible,
            // which the fourth-divider and first-action rules below combine with share.
            long createFlags = dirtyFlags & 0x33L;
            if (createFlags != 0L) {
                ObservableBoolean isCreateVisible;
                if (viewModel != null) {
                    isCreateVisible = viewModel.isCreateVisible;
                } else {
                    isCreateVisible = null;
                }
                // Registers local field 0 on the observable, so its later changes come back
                // through onFieldChange as bit 0x1. Passing null drops the listener from the
                // previous model.
                updateRegistration(0, isCreateVisible);
                if (isCreateVisible != null) {
                    isCreateVisibleGet = isCreateVisible.get();
                } else {
                    isCreateVisibleGet = false;
                }
                if (createFlags != 0L) {
                    // Bits from 0x40 upward only record which branch was taken. The single later
                    // read of them is the 0x80400 test.
                    dirtyFlags |= isCreateVisibleGet ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    if (isCreateVisibleGet) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // isCreateHidden later decides whether tvActionFirst may show at all.
                isCreateHidden = !isCreateVisibleGet;
                if ((dirtyFlags & 0x33L) != 0L) {
                    dirtyFlags |= isCreateHidden ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    // With create visible, tvActionSecond, tvActionSixth and viewDividerFifth show
                    // while tvActionFifth and viewDividerThird hide. With create hidden it is the
                    // reverse.
                    createGoneVisibility = isCreateVisibleGet ? View.GONE : View.VISIBLE;
                    createVisibility = isCreateVisibleGet ? View.VISIBLE : View.GONE;
                } else {
                    // These zeros are never applied, because the create visibilities are set only
                    // under mask 0x31, which this branch did not match.
                    createGoneVisibility = 0;
                    createVisibility = 0;
                }
            } else {
                isCreateVisibleGet = false;
                isCreateHidden = false;
                createGoneVisibility = 0;
                createVisibility = 0;
            }

            long shareFlags = dirtyFlags & 0x32L;
            if (shareFlags != 0L) {
                if (viewModel != null) {
                    isShareVisible = viewModel.isShareVisible;
                } else {
                    isShareVisible = null;
                }
                updateRegistration(1, isShareVisible);
                if (isShareVisible != null) {
                    isShareVisibleGet = isShareVisible.get();
                } else {
                    isShareVisibleGet = false;
                }
                if (shareFlags != 0L) {
                    if (isShareVisibleGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // The share flag alone controls tvTitle, tvSubtitle and the two dividers around
                // them, applied under mask 0x32.
                if (isShareVisibleGet) {
                    shareVisibility = View.VISIBLE;
                } else {
                    shareVisibility = View.GONE;
                }
            } else {
                isShareVisible = null;
                isShareVisibleGet = false;
                shareVisibility = 0;
            }

            // The setting flag changes only the title text, choosing between two string resources.
            // It has no effect on visibility.
            long settingFlags = dirtyFlags & 0x34L;
            if (settingFlags != 0L) {
                ObservableBoolean isSettingVisible;
                if (viewModel != null) {
                    isSettingVisible = viewModel.isSettingVisible;
                } else {
                    isSettingVisible = null;
                }
                updateRegistration(2, isSettingVisible);
                boolean isSettingVisibleGet;
                if (isSettingVisible != null) {
                    isSettingVisibleGet = isSettingVisible.get();
                } else {
                    isSettingVisibleGet = false;
                }
                if (settingFlags != 0L) {
                    dirtyFlags |= isSettingVisibleGet ? 0x800000L : 0x400000L;
                }
                if (isSettingVisibleGet) {
                    titleText = tvTitle.getResources().getString(R.string.ddggff);
                } else {
                    titleText = tvTitle.getResources().getString(R.string.ddggjj);
                }
            } else {
                titleText = null;
            }

            // The invite flag changes only the subtitle text. subtitleText stays null when this
            // block does not run, but it is then not applied either, because the 0x38 mask also
            // fails.
            long inviteFlags = dirtyFlags & 0x38L;
            if (inviteFlags != 0L) {
                ObservableBoolean isInviteVisible;
                if (viewModel != null) {
                    isInviteVisible = viewModel.isInviteVisible;
                } else {
                    isInviteVisible = null;
                }
                updateRegistration(3, isInviteVisible);
                boolean isInviteVisibleGet;
                if (isInviteVisible != null) {
                    isInviteVisibleGet = isInviteVisible.get();
                } else {
                    isInviteVisibleGet = false;
                }
                if (inviteFlags != 0L) {
                    dirtyFlags |= isInviteVisibleGet ? 0x2000L : 0x1000L;
                }
                if (isInviteVisibleGet) {
                    subtitleText = tvSubtitle.getResources().getString(R.string.ddggii);
                } else {
                    subtitleText = tvSubtitle.getResources().getString(R.string.ddgggg);
                }
            }
        } else {
            // No tracked bit is set, so these values are placeholders. Every apply step below is
            // skipped because each of its masks lies within 0x3f.
            subtitleText = null;
            titleText = null;
            isCreateVisibleGet = false;
            isCreateHidden = false;
            createGoneVisibility = 0;
            createVisibility = 0;
            shareVisibility = 0;
            isShareVisibleGet = false;
        }

        // Bits 0x400 and 0x80000 are set only when isCreateVisible read false. In that case share
        // decides the fourth divider and the first action, so isShareVisible is read here even
        // when only the create bit was dirty and the share block was skipped.
        if ((dirtyFlags & 0x80400L) != 0L) {
            if (viewModel != null) {
                isShareVisible = viewModel.isShareVisible;
            }
            updateRegistration(1, isShareVisible);
            if (isShareVisible != null) {
                isShareVisibleGet = isShareVisible.get();
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                dirtyFlags |= !isShareVisibleGet ? 0x40L : 0x80L;
            }
        }

        // Combines the two flags for viewDividerFourth and tvActionFirst whenever create, share,
        // the model or a full rebind is dirty.
        long createShareFlags = dirtyFlags & 0x33L;
        int dividerFourthVisibility;
        int actionFirstVisibility;
        if (createShareFlags != 0L) {
            // Fourth divider: shown when create is visible or share is visible
            if (!isCreateVisibleGet) {
                showDividerFourth = isShareVisibleGet;
            }
            // First action: shown only when create is hidden and share is visible
            if (!isCreateHidden) {
                isShareVisibleGet = false;
            }
            if (createShareFlags != 0L) {
                dirtyFlags |= showDividerFourth ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x33L) != 0L) {
                dirtyFlags |= isShareVisibleGet ? 0x200L : 0x100L;
            }
            // Trace: create true gives divider visible and action gone. Create false with share
            // true gives both visible. Create false with share false gives both gone.
            dividerFourthVisibility = showDividerFourth ? View.VISIBLE : View.GONE;
            actionFirstVisibility = isShareVisibleGet ? View.VISIBLE : View.GONE;
        } else {
            actionFirstVisibility = 0;
            dividerFourthVisibility = 0;
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            // Zero is View.VISIBLE, but this runs only under 0x32, which matches the branch that
            // computed shareVisibility.
            viewDividerTop.setVisibility(shareVisibility);
            tvTitle.setVisibility(shareVisibility);
            viewDividerBottom.setVisibility(shareVisibility);
            tvSubtitle.setVisibility(shareVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Listeners are attached only on a pass with bit 0x20, that is after invalidateAll.
            // They are final and do not depend on the model, so one attachment lasts.
            tvTitle.setOnClickListener(mToggleSecondClickListener);
            tvActionFirst.setOnClickListener(mAnnouncementClickListener);
            tvActionSecond.setOnClickListener(mNoticeClickListener);
            tvActionThird.setOnClickListener(mRulesClickListener);
            tvActionFourth.setOnClickListener(mRemoveClickListener);
            tvActionFifth.setOnClickListener(mReportClickListener);
            tvActionSixth.setOnClickListener(mOpenActivityClickListener);
            tvSubtitle.setOnClickListener(mToggleFirstClickListener);
            tvEditLegion.setOnClickListener(mCloseClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Title text is reapplied whenever the setting flag, the model or a full rebind is
            // dirty.
            BindingAdapters.setText(this.tvTitle, titleText);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            // viewDividerSecond follows tvActionFirst, so the divider above the first action
            // disappears with it.
            tvActionFirst.setVisibility(actionFirstVisibility);
            viewDividerSecond.setVisibility(actionFirstVisibility);
            viewDividerFourth.setVisibility(dividerFourthVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // tvActionSecond, tvActionSixth and viewDividerFifth track create. tvActionFifth and
            // viewDividerThird take the opposite visibility.
            tvActionSecond.setVisibility(createVisibility);
            viewDividerThird.setVisibility(createGoneVisibility);
            tvActionFifth.setVisibility(createGoneVisibility);
            tvActionSixth.setVisibility(createVisibility);
            viewDividerFifth.setVisibility(createVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Subtitle text is reapplied whenever the invite flag, the model or a full rebind is
            // dirty.
            BindingAdapters.setText(this.tvSubtitle, subtitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Any pending bits are replaced by 0x20, which every mask
            // in executeBindings already covers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        switch (localFieldId) {
            case 0:
                flag = 0x1L;
                break;
            case 1:
                flag = 0x2L;
                break;
            case 2:
                flag = 0x4L;
                break;
            case 3:
                flag = 0x8L;
                break;
            default:
                return false;
        }
        // Only fieldId 0, the whole-object change an ObservableBoolean reports, marks the bit.
        // Returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        int type8 = 8;
        if (type8 == variableId) {
            setViewModel((LegionPopHomeMenuViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x20
     * before any pass runs. It is always read and written under this object's lock.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mAnnouncementClickListener;
    @Nullable
    public final View.OnClickListener mToggleFirstClickListener;
    @Nullable
    public final View.OnClickListener mReportClickListener;
    @Nullable
    public final View.OnClickListener mRulesClickListener;
    @Nullable
    public final View.OnClickListener mCloseClickListener;
    @Nullable
    public final View.OnClickListener mNoticeClickListener;
    @Nullable
    public final View.OnClickListener mToggleSecondClickListener;
    @Nullable
    public final View.OnClickListener mOpenActivityClickListener;
    @Nullable
    public final View.OnClickListener mRemoveClickListener;
    @NonNull
    public final View viewDividerBottom;
    @NonNull
    public final View viewDividerFifth;
    @NonNull
    public final View viewDividerFourth;
    @NonNull
    public final View viewDividerSecond;
    @NonNull
    public final View viewDividerThird;
    @NonNull
    public final View viewDividerTop;
    @NonNull
    public final LMAppCompatTextView tvActionFifth;
    @NonNull
    public final LMAppCompatTextView tvActionFirst;
    @NonNull
    public final LMAppCompatTextView tvActionFourth;
    @NonNull
    public final LMAppCompatTextView tvActionSecond;
    @NonNull
    public final LMAppCompatTextView tvActionSixth;
    @NonNull
    public final LMAppCompatTextView tvActionThird;
    @NonNull
    public final LMAppCompatTextView tvSubtitle;
    @NonNull
    public final LMAppCompatTextView tvTitle;
}
