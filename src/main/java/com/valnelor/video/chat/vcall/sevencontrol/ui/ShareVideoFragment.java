package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.adapter.InviteFraListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net3.UserManager;
import app.vcall.request.InviteSendRequest;
import app.vcall.ui2.VideoPageChangeListener;
import live.room.GameItem;

/**
 * The live room's share panel: a page of share channels (LiveRoomShareFragment) and two pages of users to invite
 * into the room's video call (the user's fans and recent contacts). The users picked on both invite pages are
 * invited together; the uids picked and invited are kept for the session, so the lists show them when the panel
 * opens again.
 */
public class ShareVideoFragment extends DialogFragment implements View.OnClickListener {

    /** The panel's pages, in order. */
    public enum PageTab {
        SHARE(R.string.vcall_share_tab_share),
        FANS(R.string.vcall_share_tab_fans),
        RECENT(R.string.vcall_share_tab_recent);

        public final int strResId;

        PageTab(int strResId) {
            this.strResId = strResId;
        }
    }

    /** The invite pages' lists tell the panel of each user picked or dropped, and of their size. */
    public interface ShareVideoSelectCallback {
        void onSelected(VcallInviteAdapter.InviteUser user);

        void onUnselected(VcallInviteAdapter.InviteUser user);

        void onCountLoaded(int count);
    }

    // the uids picked on the fans and recent pages, and those already invited in this session
    public static final Set<String> fansSelectedUids = new HashSet<>();
    public static final Set<String> recentSelectedUids = new HashSet<>();
    public static final Set<String> invitedUids = new HashSet<>();

    public String roomId;
    public GameItem videoInfo;
    public int rankStage;
    public boolean inviteEnabled;
    public boolean shareEnabled;
    public PageTab startTab = PageTab.SHARE;
    public int currentPage;
    public int source;
    /** The shared item, as the page reports name it. */
    public GameItem reportSource;
    public int dialogType;
    public int shareType;
    public int shareFrom;
    public int requestCode;
    public int replayMode;

    public final List<VcallInviteAdapter.InviteUser> selectedUsers = new ArrayList<>();
    public LiveRoomShareFragment shareFra;
    public VcallInviteFansFra fansFra;
    public VcallInviteRecentFra recentFra;
    public ViewPager viewPager;
    public TextView inviteButton;
    public Dialog loadingDialog;
    public android.content.Context context;
    public boolean destroyed;
    public boolean showing;

    public static ShareVideoFragment newInstance(String roomId, GameItem videoInfo, int rankStage, boolean inviteEnabled,
                                                 PageTab tab, boolean shareEnabled) {
        ShareVideoFragment fragment = new ShareVideoFragment();
        fragment.roomId = roomId;
        fragment.videoInfo = videoInfo;
        fragment.reportSource = videoInfo;
        fragment.rankStage = rankStage;
        fragment.inviteEnabled = inviteEnabled;
        fragment.startTab = tab != null ? tab : PageTab.SHARE;
        fragment.currentPage = fragment.startTab.ordinal();
        fragment.shareEnabled = shareEnabled;
        return fragment;
    }

    public static void addInvitedUid(String uid) {
        if (uid != null) {
            invitedUids.add(uid);
        }
    }

    /** The invite button follows the picked users: shown on the invite pages, usable when someone is picked. */
    public static void refreshSelectedState(ShareVideoFragment fragment) {
        if (fragment == null || fragment.inviteButton == null) {
            return;
        }
        int count = fragment.selectedUsers.size();
        fragment.inviteButton.setEnabled(count > 0);
        fragment.inviteButton.setText(count > 0 ? String.valueOf(count) : "");
        fragment.inviteButton.setVisibility(fragment.currentPage > 0 && fragment.inviteEnabled ? View.VISIBLE : View.GONE);
    }

    // what the room pages set before showing the panel
    public void setRoom(boolean inviteEnabled, GameItem videoInfo, int replayMode) {
        this.videoInfo = videoInfo;
        this.reportSource = videoInfo;
        this.replayMode = replayMode;
        if (shareFra != null) {
            shareFra.shareInfo = videoInfo;
        }
    }

    public void setRoomData(boolean inviteEnabled, GameItem videoInfo, int replayMode) {
        setRoom(inviteEnabled, videoInfo, replayMode);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRankStage(int rankStage) {
        this.rankStage = rankStage;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
        setFrom(dialogType);
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setFrom(int from) {
        this.shareFrom = from;
        if (shareFra != null) {
            shareFra.shareFrom = from;
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        if (shareFra != null) {
            shareFra.requestCode = requestCode;
        }
    }

    public void setTab(int page) {
        currentPage = page;
        if (viewPager != null) {
            viewPager.setCurrentItem(page, false);
        }
    }

    public void setPage(int page) {
        setTab(page);
    }

    public void show(FragmentManager manager, String tag) {
        if (showing || manager == null || manager.isStateSaved()) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void dismiss() {
        if (showing) {
            showing = false;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        destroyed = false;
        selectedUsers.clear();
        fansSelectedUids.clear();
        recentSelectedUids.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        inviteButton = new TextView(inflater.getContext());
        inviteButton.setGravity(Gravity.CENTER);
        inviteButton.setOnClickListener(this);
        root.addView(inviteButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareFra = new LiveRoomShareFragment();
        shareFra.shareInfo = videoInfo;
        shareFra.shareFrom = shareFrom;
        shareFra.requestCode = requestCode;
        fansFra = new VcallInviteFansFra();
        fansFra.selectCallback = new ShareVideoFansSelectListener(this);
        fansFra.sourceTag = roomId;
        recentFra = new VcallInviteRecentFra();
        recentFra.selectCallback = new ShareVideoRecentSelectListener(this);
        recentFra.sourceTag = roomId;
        List<Fragment> pages = new ArrayList<>();
        pages.add(shareFra);
        if (inviteEnabled) {
            pages.add(fansFra);
            pages.add(recentFra);
        }
        viewPager.setAdapter(new InviteFraListAdapter(getChildFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new VideoPageChangeListener(this));
        viewPager.setCurrentItem(Math.min(currentPage, pages.size() - 1), false);
        refreshSelectedState(this);
    }

    /** Another page is shown: the invite button follows it. */
    public void refreshContent() {
        refreshSelectedState(this);
    }

    @Override
    public void onClick(View v) {
        if (v == inviteButton && !selectedUsers.isEmpty()) {
            invite();
        }
    }

    /** Invites the picked users into the room's call; ShareVideoInviteResultCallback takes the answer. */
    public void invite() {
        if (loadingDialog == null && context != null) {
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(new ProgressBar(context));
            loadingDialog.setCancelable(false);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        InviteSendRequest request = new InviteSendRequest(roomId, UserManager.instance.getUserId(),
                new ArrayList<>(selectedUsers), selectedUsers.size(), rankStage, new ShareVideoInviteResultCallback(this));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareFra != null && shareFra.isAdded()) {
            shareFra.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        showing = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
