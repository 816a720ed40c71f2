/*
 * A two-page share panel in a view pager with a tab strip: a LiveRoomShareFragment for sharing
 * outside the app and a LegionInviteFragment for inviting users. onCreate reads the detail model
 * from the arguments and takes the current legion from LegionManager. onViewCreated copies the
 * model into a GameItem for the share page, then builds both pages and the adapter.
 * refreshInviteState turns the size of invitedUsers into the button text, and closeShare dismisses
 * the host dialog through shareListener.
 */
package com.hl.legion.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.download2.CallbackDispatcher;
import app.legion.LegionManager;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.util2.DialogLauncher;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.numfmt.ViewHelper;
import app.legion.ui2.LegionSharePageListener;
import app.logging.FileLogger;
import app.report4.AppUtils;
import app.legion.request.CountRequest;
import app.assets.ResourceHelper;
import live.room.GameItem;
import app.net.json.SessionHolder;
import app.strings.StringLookup;
import app.util6.StringCodec;
import app.net3.UserManager;
import app.listener2.MediaUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionTabLayoutAdapter;
import com.hl.legion.viewmodel.LegionShareViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionHomeDetailModel;
import com.hl.legionmodel.LegionInviteModel;
import com.hl.live.uicommon.databinding.DialogFragmentLegionShareBinding;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.vcall.sevencontrol.ui.LiveRoomShareFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class LegionShareFragment extends BaseFra {

    public DialogFragmentLegionShareBinding binding;
    /**
     * LegionShareDialog sets this before adding the fragment. When it is null, closeShare does
     * nothing.
     */
    public ShareListener shareListener;
    public LegionShareViewModel viewModel;
    /**
     * onViewCreated reads this without a null check, so the arguments must carry the model under
     * DETAIL_ARG_KEY.
     */
    public LegionHomeDetailModel detailModel;
    /** 被分享的军团（分享入口只对当前军团开放）：分享文案与邀请消息读它的名字、身份与徽章。 */
    public LegionBasicInfo legionInfo;
    public final ArrayList<Fragment> pageFragments = new ArrayList<>();
    public final ArrayList<String> pageTitles = new ArrayList<>();
    public LegionTabLayoutAdapter tabAdapter;
    public static final String DETAIL_ARG_KEY;
    public LiveRoomShareFragment liveShareFragment;
    public LegionInviteFragment inviteFragment;
    public final ArrayList<LegionInviteModel> invitedUsers;
    /**
     * The constructor makes this the same list object as invitedUsers, so any change made through
     * one name is seen through the other.
     */
    public final ArrayList<LegionInviteModel> selectedInvitees;
    public static final String TAG = LegionShareFragment.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The share page is given request code 229, and results arriving here are forwarded to it
        // to handle.
        liveShareFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = this.getArguments();
        if (null != params) {
            detailModel = params.getParcelable(DETAIL_ARG_KEY);
        }
        // This is a snapshot taken at creation, so later changes to LegionManager.currentLegion
        // are not seen by this fragment.
        legionInfo = LegionManager.currentLegion;
    }

    public LegionShareFragment() {
        new HashSet<>();
        invitedUsers = new ArrayList<>();
        selectedInvitees = invitedUsers;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_legion_share, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);

        viewModel = new ViewModelProvider(this).get(LegionShareViewModel.class);

        binding.setViewModel(viewModel);

        // With only two pages, a limit of 2 keeps both alive, so switching tabs never destroys the
        // invite page or its selections.
        binding.viewPager.setOffscreenPageLimit(2);
        ShareFragmentListener drumballListener = new ShareFragmentListener(this);
        inviteFragment = new LegionInviteFragment(drumballListener);
        // LiveRoomShareFragment
        GameItem shareItem = new GameItem("");
        shareItem.rawJson.access_shareurl(detailModel.shareUrl, 2);
        shareItem.rawJson.access_vid(detailModel.vid, 2);
        shareItem.rawJson.access_videocapture(detailModel.videoCapture, 2);
        shareItem.rawJson.access_uname(detailModel.uname, 2);
        shareItem.rawJson.access_subtype(detailModel.subType, 2);
        shareItem.rawJson.access_status(51, 2);
        CallbackDispatcher legionShareListener = new CallbackDispatcher(LegionShareFragment.this, 12);
        liveShareFragment = new LiveRoomShareFragment();
        liveShareFragment.shareData = shareItem;
        liveShareFragment.onShareListener = legionShareListener;
        liveShareFragment.requestCode = 229;
        // Titles and pages are paired by position, so both lists must keep the same order: index 0
        // is share and index 1 is invite.
        ViewHelper.addItemAt(R.string.legion_share_tab_share, pageTitles);
        ViewHelper.addItemAt(R.string.legion_share_tab_invite, pageTitles);
        pageFragments.add(liveShareFragment);
        pageFragments.add(inviteFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        tabAdapter = new LegionTabLayoutAdapter(getChildFragmentManager(), 1);
        tabAdapter.setData(pageFragments, pageTitles);
        binding.viewPager.setAdapter(tabAdapter);
        // The tab strip is attached after the adapter is set so it can read the page titles.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new LegionSharePageListener(this));
        viewModel.shareEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 4));
    }

    public final void refreshInviteState() {
        // The flag is true exactly when someone is invited. With 3 invitees it is true and the
        // text becomes the invite label followed by 3 between two fixed strings. With 0 it is
        // false and the plain label is set.
        viewModel.isCopied.set(invitedUsers.size() > 0);
        if (invitedUsers.size() > 0) {
            viewModel.shareText.set(ResourceHelper.getInstance().getString(R.string.legion_share_invite) + StringDecoder.decode("", "") + invitedUsers.size() + StringDecoder.decode("", ""));
        } else {
            CommonUtils.setCurrentPrize(R.string.legion_share_invite, viewModel.shareText);
        }
    }

    /** 切换分享/邀请页时刷新按钮上的邀请人数。 */
    public final void refreshTabs() {
        refreshInviteState();
    }

    /** 分享到站外后关闭分享弹窗（邀请发送成功后 DispatchRunnable 也这样关闭它）。 */
    public final void closeShare() {
        // The cast assumes the listener is a ShareDialogListener, so any other ShareListener would
        // throw ClassCastException. dismissAllowingStateLoss lets the close go through after state
        // has been saved.
        if (shareListener != null) {
            ((ShareDialogListener) shareListener).dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * An empty marker type, implemented by ShareFragmentListener and handed to the invite page.
     */
    public interface InviteListener {
    }

    public final void reportShareStatus() {
        Context context = this.getContext();
        // The count request needs a context, so it is skipped while the fragment is detached.
        if (null != context) {
            PrefsStore prefsHolder = PrefsStore.getInstance(context);
            // The stored time is read under a key built from the current user id, defaulting to 0
            // when nothing has been stored yet.
            Long lastTime = prefsHolder.getLong(androidx.browser.trusted.p_2.c(prefsHolder, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(StringCodec.encode("", "")).toString(), 0L);
            // The request is sent only when the stored time does not fall on the same day as now.
            if (!MediaUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
                CountRequest legionRequest = new CountRequest(StringDecoder.decode("", ""), new CallbackDispatcher(context, 6));
                HttpManager.getInstance().execute(legionRequest);
            }
        }
        // Analysis
        Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
        AppUtils.logWithArgs(StringLookup.lookup("", ""), StringLookup.lookup("", ""));
    }

    static {
        // This key must match the one LegionShareDialog uses when it builds this fragment's
        // arguments.
        DETAIL_ARG_KEY = StringDecoder.decode("", "");
    }

    /**
     * Implemented by ShareDialogListener, which is the type closeShare casts to.
     */
    public interface ShareListener {
    }
}
