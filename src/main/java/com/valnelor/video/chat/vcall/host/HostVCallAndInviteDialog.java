/*
 * Builds the host's two-page call dialog in code: a status row above a ViewPager that holds the
 * apply page and the invite page. onCreate creates both child pages and hands each a listener that
 * wraps this dialog. It copies autoInvite and roomId into them, so those fields must be set before
 * the dialog is created. onViewCreated then puts the pages into the pager in PageTab order. The
 * showing flag guards showDialog and dismiss, and onDestroy clears it so the dialog can be shown
 * again.
 */
package com.valnelor.video.chat.vcall.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.valnelor.video.chat.vcall.sevencontrol.ui.ShareNineVcallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's dialog of the nine-seat call: a page of the users who applied for a seat (HostVCallApplyFragment)
 * and a page to invite fans and recent contacts (ShareNineVcallFragment), with the users invited so far.
 */
public class HostVCallAndInviteDialog extends DialogFragment {

    /** The dialog's pages, in order. */
    public enum PageTab {
        /**
         * APPLY comes first and INVITE second, matching the order in which onViewCreated adds the
         * pages, so each ordinal equals its pager position; keep the two in step.
         */
        APPLY(R.string.vcall_host_tab_apply),
        INVITE(R.string.vcall_host_tab_invite);

        public final int strResId;

        PageTab(int strResId) {
            this.strResId = strResId;
        }
    }

    /** The dialog as its apply page holds it (HostVCallAndInviteDialogListener). */
    public interface DialogListener {
    }

    /** The dialog as its invite page holds it, to close it once an invite is answered (InviteDialogBridge). */
    public interface HostInviteDismissListener {
    }

    public int applyState;
    public boolean autoInvite;
    public String roomId;
    /**
     * Emptiness of this list is all that isInviting checks, so clearing it ends the inviting
     * state; the list itself is made once per dialog and kept for its lifetime.
     */
    public final List<VCallUser> invitedUsers = new ArrayList<>();
    public HostVCallApplyFragment applyFragment;
    public ShareNineVcallFragment inviteFragment;
    public ViewPager viewPager;
    public View inviteLayout;
    public TextView inviteStatus;
    public boolean showing;

    public HostVCallApplyFragment getApplyFragment() {
        return applyFragment;
    }

    /** True while users are invited and have not answered. */
    public boolean isInviting() {
        return !invitedUsers.isEmpty();
    }

    public void showDialog(FragmentManager manager, String tag) {
        // A repeat call, a null manager or a manager that has already saved its state returns
        // without showing, so show is never committed after onSaveInstanceState, where it would
        // throw.
        if (showing || manager == null || manager.isStateSaved()) {
            return;
        }
        // The flag is set before show, so a second showDialog that arrives before the dialog
        // appears is already refused.
        showing = true;
        show(manager, tag);
    }

    @Override
    public void dismiss() {
        if (showing) {
            showing = false;
            // State loss is allowed so a dismiss that comes after the host has saved its state
            // does not throw; only the first dismiss after a show gets through.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // autoInvite and roomId are read at this moment, so values set after the dialog is created
        // do not reach the pages.
        applyFragment = new HostVCallApplyFragment();
        applyFragment.dialogListener = new HostVCallAndInviteDialogListener(this);
        applyFragment.autoInvite = autoInvite;
        inviteFragment = new ShareNineVcallFragment();
        inviteFragment.roomId = roomId;
        inviteFragment.dismissListener = new InviteDialogBridge(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout statusLayout = new FrameLayout(inflater.getContext());
        inviteStatus = new TextView(inflater.getContext());
        statusLayout.addView(inviteStatus);
        inviteLayout = statusLayout;
        root.addView(statusLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // A pager built in code has no id, and ViewPager needs one of its own, so one is
        // generated.
        viewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager take all the height left under the status
        // row.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> pages = new ArrayList<>();
        pages.add(applyFragment);
        pages.add(inviteFragment);
        viewPager.setAdapter(new VcallFraListAdapter(getChildFragmentManager(), pages));
        // The text is empty when nobody is invited and is otherwise the count, so two invited
        // users show "2".
        inviteStatus.setText(invitedUsers.isEmpty() ? "" : String.valueOf(invitedUsers.size()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared here as well, because a dialog closed other than through dismiss
        // would otherwise leave it true and block every later showDialog.
        showing = false;
    }
}
