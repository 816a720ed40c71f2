/*
 * Builds the nine-seat call's invite page in code: a ViewPager holding a fans page and a recent
 * page, above an invite button. onViewCreated creates both list pages and gives each a selection
 * listener wrapping this fragment, with roomId as its sourceTag, so roomId must be set first.
 * Picked users gather in selectedUsers, and refreshSelectedState keeps the button's count and
 * enabled state in step with that list. A click sends one InviteSendRequest, and its answer goes
 * to NineVcallInviteResultCallback, which holds this fragment. onCreate empties the picked list
 * and both static uid sets, so every new page starts with nothing picked.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hl.common.http.HttpManager;
import com.hl.letter.view.adapter.InviteFraListAdapter;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.vcall.host.HostVCallAndInviteDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net3.UserManager;
import app.vcall.request.InviteSendRequest;
import app.vcall.ui2.NinePageChangeListener;
import live.room.GameItem;

/**
 * The invite page of the nine-seat call's host dialog: the host's fans and recent contacts, of whom the picked ones
 * are invited into the call together; the dialog closes once the invite is answered.
 */
public class ShareNineVcallFragment extends BaseFra implements View.OnClickListener {

    // the uids picked on the fans and recent pages
    public static final Set<String> fansSelectedUids = new HashSet<>();
    /**
     * The set is static, so it is shared by every instance of this page and outlives it; onCreate
     * clears it.
     */
    public static final Set<String> recentSelectedUids = new HashSet<>();

    public String roomId;
    public int rankStage;
    public int currentPage;
    /** The room's item, as the page reports name it (none for the call's invite page). */
    public GameItem reportSource;
    public Context context;
    /**
     * The host dialog sets this in its own onCreate, before this page is attached.
     */
    public HostVCallAndInviteDialog.HostInviteDismissListener dismissListener;

    /**
     * Holds the users picked on either page; its size drives the invite button's label and the
     * count sent with the request.
     */
    public final List<VcallInviteAdapter.InviteUser> selectedUsers = new ArrayList<>();
    public VcallInviteFansFra fansFra;
    public VcallInviteRecentFra recentFra;
    public ViewPager viewPager;
    public TextView inviteButton;

    /** The invite button is usable when someone is picked. */
    public static void refreshSelectedState(ShareNineVcallFragment fragment) {
        // Nothing happens for a null fragment or for a page whose view is not built yet.
        if (fragment == null || fragment.inviteButton == null) {
            return;
        }
        int count = fragment.selectedUsers.size();
        fragment.inviteButton.setEnabled(count > 0);
        // The label is the count or empty: one picked user shows "1", while none leaves it empty
        // and disables the button.
        fragment.inviteButton.setText(count > 0 ? String.valueOf(count) : "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Each creation starts with nothing picked, including the static sets that an earlier page
        // may have filled.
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
        // A pager built in code has no id, and ViewPager needs one, so one is generated.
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
        fansFra = new VcallInviteFansFra();
        // Each list page gets its own listener wrapping this fragment; roomId is read at this
        // point, so a value set later does not reach the lists.
        fansFra.selectCallback = new NineVcallFansSelectListener(this);
        fansFra.sourceTag = roomId;
        recentFra = new VcallInviteRecentFra();
        recentFra.selectCallback = new NineVcallRecentSelectListener(this);
        recentFra.sourceTag = roomId;
        List<Fragment> pages = new ArrayList<>();
        pages.add(fansFra);
        pages.add(recentFra);
        // The pages go in fans-then-recent order into the child fragment manager, so they are
        // created and destroyed with this page.
        viewPager.setAdapter(new InviteFraListAdapter(getChildFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new NinePageChangeListener(this));
        // Sets the button from the current picks, which are empty for a newly created page.
        refreshSelectedState(this);
    }

    /** Another page is shown. */
    public void refreshPage() {
        refreshSelectedState(this);
    }

    @Override
    public void onClick(View v) {
        if (v == inviteButton && !selectedUsers.isEmpty()) {
            // The picks are copied, so changes made after the click do not alter this request; the
            // count sent is the list's size at the moment of the click.
            InviteSendRequest request = new InviteSendRequest(roomId, UserManager.instance.getUserId(),
                    new ArrayList<>(selectedUsers), selectedUsers.size(), rankStage, new NineVcallInviteResultCallback(this));
            HttpManager.getInstance().send(request);
        }
    }
}
