/*
 * Host-side video-call panel with two layouts chosen by displayMode: 8 shows the pending apply
 * list and a button that switches applyState, and any other value shows a searchable list of
 * online and friend users to invite. onCreateView wires the views, then starts either
 * loadApplyList or a VCallUserListRequest. Apply-list results come back through ApplyListCallback
 * and ApplyResultTask, which change applyUserList and call refreshApplyList. The apply button goes
 * through ApplyRunnable, which may ask for a boost confirmation before handing the new mode to the
 * room's vcallControl. The fields activity, liveId, hostUid, displayMode and handler are read but
 * never assigned here, so the owner sets them, and every use casts applyHost to LiveRoomFragment2.
 */
package com.valnelor.video.chat.vcall.host;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.boost.uplive.BoostCallbackHolder;
import com.hl.live.boost.uplive.BoostManager;
import com.hl.live.boost.uplive.SimpleDialog2;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyRequest;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import app.vcall.ninebeam.VcallControl;

import app.util2.ChatUtils;

import app.live.room.LiveRoomFragment2;

import boost.BoostController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.vcall2.FragmentRefreshListener;
import app.vcall2.ApplyInputClickListener;
import app.vcall2.ApplyUserListUpdateListener;
import app.vcall2.CollapsePanelClickListener;
import app.vcall2.ClearTextClickListener;
import app.vcall2.GroupLiveApplyListener;
import app.vcall2.VCallUserListRequest;

import app.widget5.LoadingImageView;

import app.util8.ToastCompat;

import app.vcall.ui.ApplyUserAdapter;

import app.report4.EventReporter;

import app.assets.ResourceHelper;

import app.AppRuntime;

import constants.Constants;

import util.strings.StringDecoder;

import app.format.TextHelper;

import app.ui.dialog.SafeDialog;

public class HostVCallApplyFragment extends BaseFra implements View.OnClickListener, TextWatcher, VCallUserAdapter.UserClickListener,
        TextView.OnEditorActionListener {
    public static final int INITIAL_FLAG = 0;
    /**
     * Starts true; the toggle button flips it, swaps the icon, asks the hint manager to refresh
     * and copies the value into the dialog through dialogListener.
     */
    public boolean autoInvite;
    /**
     * Posted to by ApplyListCallback and filterUsers without a null check, so the owner must set
     * it before any list result arrives or a filter matches.
     */
    public Handler handler;

    /**
     * Marker interface with no members; every use casts the holder to LiveRoomFragment2, so
     * another implementation would fail with ClassCastException.
     */
    public interface ApplyHost {
    }

    public HostVCallAndInviteDialog.DialogListener dialogListener;
    public ApplyHost applyHost;

    /**
     * Carries out one press of the apply button for the requested mode: mode 0 with a host may
     * first pass a boost confirmation, and every other path goes straight to the inner runnable
     * that registers the change with vcallControl.
     */
    class ApplyRunnable implements Runnable {

        /**
         * Registers the callback only when applyHost is set, the room is in video-call mode and
         * has a vcallControl; the button that onClick disabled is re-enabled only inside that
         * callback.
         */
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (applyHost != null) {
                    VcallControl.IndexCallback callback = new VcallControl.IndexCallback() {
                        @Override
                        public void onIndexChanged(int type, int v) {
                            applyButton.setEnabled(true);
                            // Only type 1 updates applyState, yet v is copied into the dialog's
                            // applyState whatever the type.
                            if (type == 1) {
                                applyState = v;
                            }
                            if (dialogListener != null) {
                                ((HostVCallAndInviteDialogListener) dialogListener).dialog.applyState = v;
                            }
                            // Asks the room's bar holder and host panel, where present, to redraw
                            // with the new state.
                            if (applyHost != null) {
                                LiveRoomFragment2 fra = (LiveRoomFragment2) applyHost;
                                if (fra.barHolder != null) {
                                    fra.barHolder.update();
                                }
                                if (fra.boZhuPanel != null) {
                                    fra.boZhuPanel.update();
                                }
                            }
                            // State 1 reports status 1, shows the state-1 icon and text and drops
                            // every pending applicant, resetting the count to 0; any other state
                            // reports 0 and shows the other icon and text.
                            if (applyState == 1) {
                                EventReporter.saveStatus(31, 1, liveId, 1);
                                applyButton.setImageResource(R.drawable.aaqqhh);
                                statusText.setAppText(R.string.ffiixx);
                                clearApplyUsers();
                                updateCountText();
                                return;
                            }
                            EventReporter.saveStatus(31, 1, liveId, 0);
                            applyButton.setImageResource(R.drawable.aaqqgg);
                            statusText.setAppText(R.string.ffjjcc);
                        }
                    };
                    if (((LiveRoomFragment2) applyHost).isVCallMode() && ((LiveRoomFragment2) applyHost).vcallControl != null) {
                        ((LiveRoomFragment2) applyHost).vcallControl.setIndexCallback(applyMode, callback, false);
                    }
                }
            }
        };

        int applyMode;

        ApplyRunnable(int v) {
            applyMode = v;
        }

        @Override
        public void run() {
            // True only re-enables the button and leaves the mode unchanged; false falls through
            // to the runnable that applies it.
            Consumer<Boolean> consumer = new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) {
                    if (b) {
                        applyButton.setEnabled(true);
                    } else {
                        runnable.run();
                    }
                }
            };
            // Only a switch to mode 0 with a host present consults the boost controller.
            if (applyHost == null || applyMode != 0) {
                runnable.run();
                return;
            }
            BoostController selviTecController = ((LiveRoomFragment2) applyHost).boostControl;
            if (selviTecController != null) {
                BoostManager boostManager = (BoostManager) selviTecController;
                // With boost enabled the choice is left to SimpleDialog2, which gets the consumer
                // inside BoostCallbackHolder; if the boost manager's activity is not a
                // FragmentActivity, no dialog is shown and the consumer is not called.
                if (boostManager.enabled) {
                    // ask for confirmation first; the dialog reports the choice to the consumer
                    if (boostManager.activity instanceof FragmentActivity) {
                        SimpleDialog2.newInstance(new BoostCallbackHolder(boostManager, consumer))
                                .showDialog(((FragmentActivity) boostManager.activity).getSupportFragmentManager(),
                                StringDecoder.decode("", ""));
                    }
                } else {
                    // Boost disabled, like a missing controller, gives the consumer false, which
                    // applies the mode change at once.
                    consumer.accept(false);
                }
            } else {
                consumer.accept(false);
            }
        }
    }

    public PullRefreshLayout refreshLayout;

    public ListView refreshListView;

    public String liveId;

    public String hostUid;

    /**
     * Pending applicants; ApplyResultTask may replace this object with the list from a message,
     * which is why each notifying refresh hands it to the adapter again.
     */
    public List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUserList;

    public ApplyUserAdapter applyAdapter;

    /**
     * Paging cursor sent with each apply-list request; a refresh resets it to 0, and a load-more
     * while it is 0 sends no request.
     */
    public long nextCursor;

    public View inviteBar;

    public LoadingImageView applyButton;

    public View emptyView;

    public LMTextView statusText;

    /**
     * Starts at 0 and then holds the last value vcallControl reported with type 1; onClick asks
     * for mode 1 when it is 0 and for mode 0 otherwise.
     */
    public int applyState;

    /**
     * The value 8 selects the apply-list layout and loader; every other value selects the invite
     * layout.
     */
    public int displayMode;

    public int applyCount;

    public LMTextView countText;

    public TextView loadingText;

    public VCallUserAdapter userAdapter;

    /**
     * The constructor makes friendUsers refer to this same list, so filling one fills the other;
     * assigning a new list to either field breaks that link.
     */
    public List<VCallUser> friendUserList;
    /** The same list under the name the user-list loader fills it by. */
    public List<VCallUser> friendUsers;

    public Activity activity;

    public View invitePanel;

    public View listPanel;

    public LoadingImageView toggleButton;

    public ListView userListView;

    public LMTextView emptyText;

    public EditText searchInput;

    /**
     * refreshUserList trims it to its first 20 entries by replacing it with a subList view.
     */
    public List<VCallUser> onlineUserList;

    public HostVCallHintManage hintManager;

    public View retryView;

    public LinearLayout headerLayout;

    public LinearLayout bottomLayout;

    /**
     * Online users followed by friends, rebuilt by refreshUserList; filterUsers searches this
     * list.
     */
    public List<VCallUser> displayUserList;

    /**
     * Set through setLoading; while true, a press on the apply button only shows a toast.
     */
    public boolean busy;

    /**
     * Every list starts empty, so methods that run before any load see empty lists rather than
     * null.
     */
    public HostVCallApplyFragment() {
        System.currentTimeMillis();
        this.autoInvite = true;
        this.onlineUserList = new ArrayList();
        this.friendUserList = new ArrayList();
        this.friendUsers = this.friendUserList;
        this.displayUserList = new ArrayList();
        this.applyUserList = new ArrayList();
        this.busy = false;
        this.applyState = 0;
    }

    /**
     * Deduplicates by the userId string rather than by equals, unlike the merge in
     * ApplyResultTask, and leaves the count and views unchanged.
     */
    public final void addApplyUser(GroupLiveApplyOrCancelData.ApplyUserInfo info) {
        if (this.applyUserList == null) {
            return;
        }
        List<GroupLiveApplyOrCancelData.ApplyUserInfo> list = this.applyUserList;
        boolean exist = false;
        for (GroupLiveApplyOrCancelData.ApplyUserInfo user : list) {
            if (TextUtils.equals(user.userId, info.userId)) {
                exist = true;
            }
        }
        if (!exist) {
            this.applyUserList.add(info);
            return;
        }
        return;
    }

    /**
     * Does nothing until onCreateView has built the adapter; callers update the count text
     * themselves.
     */
    public void clearApplyUsers() {
        if (this.applyUserList != null && this.applyAdapter != null) {
            this.applyUserList.clear();
            this.applyCount = 0;
            this.applyAdapter.applyUsers = this.applyUserList;
            this.applyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first entry whose userId matches and breaks out at once, since calling next
     * after list.remove would throw ConcurrentModificationException.
     */
    public final void removeApplyUser(String userId) {
        List<GroupLiveApplyOrCancelData.ApplyUserInfo> list = this.applyUserList;
        if (list != null) {
            Iterator<GroupLiveApplyOrCancelData.ApplyUserInfo> iter = list.iterator();
            while (iter.hasNext()) {
                GroupLiveApplyOrCancelData.ApplyUserInfo next = iter.next();
                if (TextUtils.equals(next.userId, userId)) {
                    this.applyUserList.remove(next);
                    break;
                }
            }
        }
        if (this.busy) {
            throw null;
        }
    }

    /**
     * An empty filter restores the full list; otherwise a user matches when the filter is a
     * case-insensitive substring of the nickname.
     */
    public void filterUsers(String filter) {
        if (ChatUtils.isEmpty(filter)) {
            refreshUserList();
        } else {
            final List<VCallUser> users = new ArrayList();
            ForegroundColorSpan span = new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.iiyy));
            List<VCallUser> list = displayUserList;
            // With displayUserList empty, the visible list is left as it was.
            if (list != null && list.size() > 0) {
                users.clear();
                for (VCallUser vCallUser : displayUserList) {
                    // Example: filter "an" on nickname "Dana" compares "DANA" with "AN", giving
                    // idx 1, so the span covers characters 1 up to 3, exclusive.
                    int idx = vCallUser.nickname.toUpperCase().indexOf(filter.toUpperCase());
                    if (idx != -1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(vCallUser.nickname);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of
                        // the match is not coloured.
                        ssb.setSpan(span, idx, filter.length() + idx, 33);
                        // Marks the shared VCallUser itself; refreshUserList later overwrites
                        // listType but leaves highlightName in place.
                        vCallUser.highlightName = ssb;
                        vCallUser.listType = 1;
                        users.add(vCallUser);
                    }
                }
                // No hits hides the list right away, while hits are shown through a post to
                // handler.
                if (users.size() <= 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    userListView.setVisibility(View.GONE);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyText.setVisibility(View.GONE);
                            userListView.setVisibility(View.VISIBLE);
                            userAdapter.setUsers(users);
                        }
                    });
                }
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                String str = liveId;
                if (str == null) {
                    str = "";
                }
                values.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(str) ? str.replace(Constants.decode("", ""), Constants.decode("", "")) : str);
                String str2 = hostUid;
                if (str2 == null) {
                    str2 = "";
                }
                values.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(str2) ? str2.replace(Constants.decode("", ""), Constants.decode("", "")) : str2);
                values.put(StringDecoder.decode("", ""), 2);
            }
        }
    }

    /**
     * With notify false it only recounts and updates the count text and empty view; the empty view
     * shows only in mode 8 with no applicants.
     */
    public final void refreshApplyList(boolean notify) {
        if (notify && this.applyAdapter != null) {
            this.applyAdapter.applyUsers = this.applyUserList;
            this.applyAdapter.notifyDataSetChanged();
        }
        this.applyCount = this.applyUserList.size();
        updateCountText();
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(this.displayMode == 8 && this.applyCount <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also recounts without notifying the adapter, so the count and empty view match the current
     * list.
     */
    public void setLoading(boolean busy) {
        this.busy = busy;
        TextView textView = this.loadingText;
        if (textView != null) {
            textView.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        refreshApplyList(false);
    }

    /**
     * Returns early if the activity is no longer alive, onCreateView has not built the adapter, or
     * onlineUserList is null.
     */
    public void refreshUserList() {
        if (!SafeDialog.isActivityAlive(this.activity) || this.userAdapter == null) {
            return;
        }
        List<VCallUser> list = this.onlineUserList;
        if (list == null) {
            return;
        }
        // Caps online users at 20, for example 25 become the first 20; friends are appended after
        // them with no cap.
        if (list.size() > 20) {
            this.onlineUserList = this.onlineUserList.subList(0, 20);
        }
        this.displayUserList.clear();
        for (VCallUser online : this.onlineUserList) {
            if (online != null) {
                // listType 3 marks online users and 2 friends, overwriting the 1 that a previous
                // filter set.
                online.listType = 3;
            }
        }
        for (VCallUser friend : this.friendUserList) {
            if (friend != null) {
                friend.listType = 2;
            }
        }
        this.displayUserList.addAll(this.onlineUserList);
        this.displayUserList.addAll(this.friendUserList);
        if (this.displayUserList.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.userListView.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setVisibility(View.GONE);
        this.userListView.setVisibility(View.VISIBLE);
        this.userAdapter.setUsers(this.displayUserList);
    }

    public final void updateCountText() {
        LMTextView countText = this.countText;
        if (countText != null) {
            countText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aauuff, TextHelper.newBuilder("").append(this.applyCount).toString()));
        }
    }

    /**
     * Hides the keyboard, then sends message 2 carrying the user to the hint manager's handler,
     * which handles it later on that handler's thread.
     */
    @Override
    public void onUserClick(VCallUser vCallUser) {
        hideKeyboard();
        if (vCallUser == null) {
            return;
        }
        HostVCallHintManage hostVCallHintManage = this.hintManager;
        if (hostVCallHintManage != null) {
            hostVCallHintManage.handler.sendMessage(this.hintManager.handler.obtainMessage(2, vCallUser));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Filters after every edit, so typing narrows the list as it goes and clearing the box
     * restores it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        filterUsers(this.searchInput.getText().toString());
    }

    @Override
    public void onClick(View view) {
        int mode;
        // This id is the auto-invite toggle; the other handled id is the apply button.
        if (view.getId() == R.id.jjppuu) {
            this.autoInvite = !this.autoInvite;
            this.toggleButton.setImageResource(this.autoInvite ? R.drawable.ddyyoo : R.drawable.aaqqgg);
            HostVCallHintManage hostVCallHintManage = this.hintManager;
            if (hostVCallHintManage != null) {
                hostVCallHintManage.refresh();
            }
            if (this.dialogListener != null) {
                ((HostVCallAndInviteDialogListener) this.dialogListener).dialog.autoInvite = this.autoInvite;
            }
        } else if (view.getId() == R.id.ffttqq) {
            if (this.busy) {
                ToastCompat.showResToast(AppRuntime.application, R.string.aauudd, 0);
                return;
            }
            // Stays disabled until the vcallControl callback, or a true result from the boost
            // dialog, enables it again, which blocks a second press while the change is pending.
            this.applyButton.setEnabled(false);
            if (this.applyState != 0) {
                mode = 0;
            } else {
                mode = 1;
            }
            new ApplyRunnable(mode).run();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.xxff, container, false);
        this.retryView = this.contentView.findViewById(R.id.jjppzz);
        this.toggleButton = (LoadingImageView) this.contentView.findViewById(R.id.jjppuu);
        this.toggleButton.setOnClickListener(this);
        this.toggleButton.setImageResource(this.autoInvite ? R.drawable.ddyyoo : R.drawable.aaqqgg);
        this.userListView = (ListView) this.contentView.findViewById(R.id.jjppvv);
        this.emptyText = (LMTextView) this.contentView.findViewById(R.id.jjppxx);
        this.countText = (LMTextView) this.contentView.findViewById(R.id.ffxxww);
        this.loadingText = (LMTextView) this.contentView.findViewById(R.id.tv_loading);
        this.refreshLayout = (PullRefreshLayout) this.contentView.findViewById(R.id.ffxxll);
        this.refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_END);
        this.refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        this.refreshListView = (ListView) this.refreshLayout.getRefreshableView();
        // Reads the activity field, so it has to be set before the view is created.
        this.applyAdapter = new ApplyUserAdapter(this.activity, true);
        this.refreshListView.setAdapter(this.applyAdapter);
        this.applyAdapter.listener = new HostVCallApplyListener(this);
        this.listPanel = this.contentView.findViewById(R.id.ggppvv);
        this.invitePanel = this.contentView.findViewById(R.id.ggppww);
        this.headerLayout = (LinearLayout) this.contentView.findViewById(R.id.jjppyy);
        this.bottomLayout = (LinearLayout) this.contentView.findViewById(R.id.jjqqqq);
        LMTextView panel = (LMTextView) this.contentView.findViewById(R.id.jjpppp);
        this.searchInput = (EditText) this.contentView.findViewById(R.id.jjqqpp);
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnEditorActionListener(this);
        this.userAdapter = new VCallUserAdapter(this.activity, this);
        this.userListView.setAdapter(this.userAdapter);
        this.inviteBar = this.contentView.findViewById(R.id.ffttrr);
        this.applyButton = (LoadingImageView) this.contentView.findViewById(R.id.ffttqq);
        this.applyButton.setOnClickListener(this);
        this.emptyView = this.contentView.findViewById(R.id.ffttoo);
        this.statusText = (LMTextView) this.contentView.findViewById(R.id.ffttpp);
        this.headerLayout.setOnClickListener(new ApplyInputClickListener(this));
        panel.setOnClickListener(new CollapsePanelClickListener(this));
        ((LoadingImageView) this.contentView.findViewById(R.id.jjqqoo)).setOnClickListener(new ClearTextClickListener(this));
        // Mode 8 loads the first page of applicants; other modes request the user list for the
        // invite panel.
        if (this.displayMode == 8) {
            loadApplyList(true);
        } else {
            VCallUserListRequest request = new VCallUserListRequest(this.liveId, this.hostUid, false, new ApplyUserListUpdateListener(this));
            HttpManager.getInstance().send(request);
        }
        if (this.displayMode == 8) {
            this.listPanel.setVisibility(View.VISIBLE);
            this.invitePanel.setVisibility(View.GONE);
            this.inviteBar.setVisibility(View.VISIBLE);
            // If the state is already 1 when the view is built, the state-1 icon is shown and
            // pending applicants are cleared, as the vcallControl callback does for state 1.
            if (this.applyState == 1) {
                this.applyButton.setImageResource(R.drawable.aaqqhh);
                clearApplyUsers();
                updateCountText();
            } else {
                this.applyButton.setImageResource(R.drawable.aaqqgg);
            }
        } else {
            this.retryView.setVisibility(View.VISIBLE);
            this.listPanel.setVisibility(View.GONE);
            this.invitePanel.setVisibility(View.VISIBLE);
            Objects.requireNonNull(this.userAdapter);
        }
        return this.contentView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH: the search key filters and hides the keyboard, and
        // returning true consumes the event.
        if (actionId == 3) {
            filterUsers(this.searchInput.getText().toString());
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Any failure, including a null activity or search box, is only printed, so the caller always
     * carries on.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager im = (InputMethodManager) this.activity.getSystemService(StringDecoder.decode("", ""));
            im.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback carries refresh, so a refresh replaces the list and a load-more merges into it.
     */
    public final void loadApplyList(boolean refresh) {
        String user;
        String user2 = StringDecoder.decode("", "");
        if (this.displayMode == 8) {
            user = StringDecoder.decode("", "");
        } else {
            user = user2;
        }
        ApplyListCallback callback = new ApplyListCallback(this, refresh);
        if (refresh) {
            this.nextCursor = 0L;
        }
        // A load-more at cursor 0 sends nothing and passes null straight to the callback, which
        // keeps the list, redraws it and stops the pull-to-refresh.
        if (this.nextCursor == 0 && !refresh) {
            callback.onMessage(null);
        } else {
            // The cursor is sent as its decimal text, and the response goes to
            // GroupLiveApplyListener together with the callback.
            GroupLiveApplyRequest msg = new GroupLiveApplyRequest(user, this.liveId, TextHelper.newBuilder("").append(this.nextCursor).toString(), new GroupLiveApplyListener(this, callback));
            HttpManager.getInstance().send(msg);
        }
    }
}
