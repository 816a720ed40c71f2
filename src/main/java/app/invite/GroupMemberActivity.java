/*
 * Shows a group's members in a pull-to-refresh list with a search box, either to browse them or,
 * in mode 1, to pick users. The group detail, mode and preset users come from the launching
 * Intent. onResume either reuses members cached in UserListCache for the group or fetches page 1
 * through GroupService. The handler takes the detail replies and refreshes the list, filtered by
 * the current search text when there is any. It keeps asking for the next page until a reply has
 * isPublic set, then caches the member list. finish always returns RESULT_OK with either the
 * selected users or the group detail.
 */
package app.invite;

import app.chat.sync.GroupService;
import app.chat.sync.UserListCache;
import app.contacts.GroupMemberAdapter;
import app.handlers.ConfirmDialogListener;
import app.handlers.ContactFragmentListener;
import app.handlers.DialogDismissListener;
import app.handlers.GroupDetailForwarder;
import app.handlers.GroupListLoadListener;
import app.handlers.MessageForwarder;
import app.handlers.UserInfoClickHandler;
import app.net3.UserManager;
import app.request2.GroupMemberRequest;
import app.util2.ChatUtils;
import gift.player.AppLog;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;
import base.BaseActivity;
import util.strings.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra keys for the mode and the preset users, decoded in the static block below.
     */
    public static final String EXTRA_MODE;
    public static final String EXTRA_USERS;

    public PullRefreshLayout refreshLayout;
    public GroupMemberAdapter memberAdapter;
    public EditText searchInput;
    public View emptyView;
    public ServerImageView noDataImage;
    public TextView noDataText;
    public LinearLayout container;
    // The member list and its empty state under the names GroupMemberAdapter gives them (ContactFragmentListener).
    public View listView;
    public ServerImageView emptyImage;
    public TextView emptyText;

    /**
     * Page most recently requested from GroupService; onResume resets it to 1, and each what 1
     * reply without isPublic advances it.
     */
    public int page;
    /**
     * Members taken from the latest detail reply; both showMemberList and filterMembers read from
     * this list.
     */
    public List<UserInfo> members = new ArrayList();
    // The search text the members are filtered by, and the filter run DelayedTextWatcher has queued for it.
    public String groupId;
    public GroupMembersActivity.MemberLoadTask pendingCallback;
    public GroupDetailBo groupDetail;
    public String label;
    public ArrayList<UserInfo> presetUsers;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    GroupMemberActivity.this.dismissLoading();
                    GroupMemberActivity.this.refreshLayout.stopRefreshing();
                    // A what 1 reply only counts when arg1 is 1 and obj is a GroupDetailBo; the
                    // refresh spinner is stopped either way.
                    if(msg.arg1 == 1 && msg.obj instanceof GroupDetailBo) {
                        GroupMemberActivity.this.groupDetail = (GroupDetailBo)msg.obj;
                        GroupMemberActivity.this.members = GroupMemberActivity.this.groupDetail.memberList;
                        // Keeps any search the user typed while the page loaded: the new members
                        // are filtered instead of shown whole.
                        if(TextUtils.isEmpty(GroupMemberActivity.this.searchInput.getText())) {
                            GroupMemberActivity.showMemberList(GroupMemberActivity.this);
                        } else {
                            GroupMemberActivity.filterMembers(GroupMemberActivity.this, GroupMemberActivity.this.searchInput.getText().toString());
                        }

                        // Paging loop: onResume starts at page 1, and a reply without isPublic
                        // requests page 2, its reply page 3, and so on. Once a reply sets
                        // isPublic, the members are cached under the group's userId and the next
                        // onResume takes the cached path.
                        if(GroupMemberActivity.this.groupDetail.isPublic) {
                            UserListCache.Holder.INSTANCE.cache.put(GroupMemberActivity.this.groupDetail.getUserInfo().userId, GroupMemberActivity.this.members);
                        } else {
                            int page = ++GroupMemberActivity.this.page;
                            GroupService.Holder.INSTANCE.fetchMembers(GroupMemberActivity.this.groupDetail, page, new MessageForwarder(GroupMemberActivity.this));
                        }

                    } else {
                        GroupMemberActivity.this.dismissLoading();
                        AppLog.logDebug(StringDecoder.decode("", ""));
                    }
                    break;
                // What 2 carries a detail that needs no paging, such as the cached list onResume
                // posts; arg1 and the object type are not checked here, and the refresh spinner is
                // left as it is.
                case 2:
                    GroupMemberActivity.this.dismissLoading();
                    GroupMemberActivity.this.groupDetail = (GroupDetailBo)msg.obj;
                    GroupMemberActivity.this.members = GroupMemberActivity.this.groupDetail.memberList;
                    if(TextUtils.isEmpty(GroupMemberActivity.this.searchInput.getText())) {
                        GroupMemberActivity.showMemberList(GroupMemberActivity.this);
                    } else {
                        GroupMemberActivity.filterMembers(GroupMemberActivity.this, GroupMemberActivity.this.searchInput.getText().toString());
                    }
            }

        }
    };

    static {
        StringDecoder.decode("", "");
        EXTRA_MODE = StringDecoder.decode("", "");
        EXTRA_USERS = StringDecoder.decode("", "");
    }

    public int mode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eeee);
        // The group detail extra is required: onCreate ends by reading its user info, and onResume
        // reads it again.
        this.groupDetail = (GroupDetailBo)this.getIntent().getParcelableExtra(StringDecoder.decode("", ""));
        this.mode = this.getIntent().getIntExtra(EXTRA_MODE, -1);
        this.presetUsers = this.getIntent().getParcelableArrayListExtra(EXTRA_USERS);
        LMTextView title = (LMTextView)this.findViewById(R.id.iiaahh);
        LMTextView manager = (LMTextView)this.findViewById(R.id.hhzzyy);
        manager.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        if(this.groupDetail != null && this.groupDetail.isStatusOne()) {
            title.setAppText(R.string.ddbbdd);
        } else {
            title.setAppText(R.string.bboooo);
        }

        BitmapSafeImageView backButton = (BitmapSafeImageView)this.findViewById(R.id.ccxxll);
        backButton.setOnClickListener(this);
        LMTextView leftText = (LMTextView)this.findViewById(R.id.iiaaee);
        leftText.setVisibility(View.GONE);
        this.container = (LinearLayout)this.findViewById(R.id.ddddmm);
        this.refreshLayout = (PullRefreshLayout)this.findViewById(R.id.cciicc);
        this.memberAdapter = new GroupMemberAdapter(this, this.mode, this.presetUsers);
        this.refreshLayout.setAdapter(this.memberAdapter);
        // In mode 1 the adapter starts in its mode 4 with an empty-state listener; in any other
        // mode, taps on members go to UserInfoClickHandler.
        if(this.mode == 1) {
            this.memberAdapter.emptyStateListener = new ContactFragmentListener(this);
            this.memberAdapter.mode = 4;
        } else {
            this.memberAdapter.memberActionListener = new UserInfoClickHandler(this);
        }

        this.refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        this.refreshLayout.setOnRefreshListener(new GroupListLoadListener(this));
        this.searchInput = (EditText)this.findViewById(R.id.jjdd);
        this.searchInput.addTextChangedListener(new DelayedTextWatcher(this));
        this.emptyView = this.findViewById(R.id.ffgggg);
        this.noDataImage = (ServerImageView)this.findViewById(R.id.iv_no_data);
        this.noDataText = (TextView)this.findViewById(R.id.tv_no_data);
        this.listView = this.refreshLayout;
        this.emptyImage = this.noDataImage;
        this.emptyText = this.noDataText;
        ChatUtils.saveAction(this.groupDetail.getUserInfo().userId, "", this.groupDetail.joinCount, 0, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty cached list skips the network. It is marked isPublic and queued as a what 2
        // message with arg1 1, so it is shown through the same handler path as a reply once
        // onResume returns.
        if(UserListCache.Holder.INSTANCE.getOrCreateList(this.groupDetail.getUserInfo().userId).size() > 0) {
            this.groupDetail.memberList = UserListCache.Holder.INSTANCE.getOrCreateList(this.groupDetail.getUserInfo().userId);
            this.groupDetail.isPublic = true;
            Message message = Message.obtain();
            message.obj = this.groupDetail;
            message.what = 2;
            message.arg1 = 1;
            this.handler.sendMessage(message);
        } else {
            // Without a cache, loading restarts from page 1, and the handler's what 1 branch then
            // pages forward.
            this.page = 1;
            this.showLoadingSafely();
            GroupService.Holder.INSTANCE.fetchMembers(this.groupDetail, this.page, new MessageForwarder(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ccxxll:
                // Hides the keyboard before closing; the overridden finish then delivers the
                // result.
                this.hideKeyboard();
                this.finish();
            default:
        }
    }

    @Override
    public void finish() {
        // Covers every way of closing, including the back view, so the caller always gets
        // RESULT_OK (-1): mode 1 returns the adapter's selected users, and any other mode returns
        // the group detail.
        Intent intent = new Intent();
        if(this.mode == 1) {
            intent.putExtra(StringDecoder.decode("", ""), this.memberAdapter.selectedUsers);
        } else {
            intent.putExtra(StringDecoder.decode("", ""), this.groupDetail);
        }

        this.setResult(-1, intent);
        super.finish();
    }

    /**
     * Binds the whole group detail to the adapter, not the members field, when there is a detail
     * with at least one member. Otherwise, including for a null list, it hides the list
     * (View.GONE, 8) and shows the empty view (View.VISIBLE, 0).
     */
    public static void showMemberList(GroupMemberActivity activity) {
        if(activity.groupDetail != null) {
            List<UserInfo> list = activity.members;
            if(list != null && list.size() != 0) {
                activity.emptyView.setVisibility(8);
                activity.refreshLayout.setVisibility(0);
                activity.memberAdapter.bindGroupDetail(activity.groupDetail);
                return;
            }
        }

        activity.emptyView.setVisibility(0);
        activity.refreshLayout.setVisibility(8);
    }

    public static void filterMembers(GroupMemberActivity activity, String keyword) {
        ArrayList<UserInfo> list = new ArrayList();
        list.clear();

        // Matching is a case-insensitive substring test on account: keyword "ANN" matches account
        // "Joanna" because "joanna" contains "ann". An empty keyword matches every member left
        // after the mode 1 exclusion.
        for(int i = 0; i < activity.members.size(); ++i) {
            // In mode 1 the group's own entry and the current user are left out
            if(activity.mode == 1) {
                if(activity.groupDetail.groupNotice.equals(activity.members.get(i).userId) || activity.members.get(i).userId.equals(UserManager.INSTANCE.getUserId())) {
                    continue;
                }
            }

            if(activity.members.get(i).account.toLowerCase().contains(keyword.toLowerCase())) {
                list.add(activity.members.get(i));
            }
        }

        // The adapter mode depends on the screen mode and on whether a keyword is present: mode 1
        // uses 4 without a keyword and 5 with one, while other modes use 1 and 3.
        if(TextUtils.isEmpty(keyword)) {
            if(activity.mode == 1) {
                activity.memberAdapter.mode = 4;
            } else {
                activity.memberAdapter.mode = 1;
            }
        } else if(activity.mode == 1) {
            activity.memberAdapter.mode = 5;
        } else {
            activity.memberAdapter.mode = 3;
        }

        // With no match the empty view is shown and the list is hidden, while the adapter keeps
        // its previous list.
        if(list.size() == 0) {
            activity.emptyView.setVisibility(0);
            activity.refreshLayout.setVisibility(8);
        } else {
            activity.emptyView.setVisibility(8);
            activity.refreshLayout.setVisibility(0);
            activity.memberAdapter.setUserList(list);
        }
    }

    /**
     * Requests the page held in page again, without resetting it to 1 as onResume does.
     */
    public static void reloadMembers(GroupMemberActivity activity) {
        GroupService.Holder.INSTANCE.fetchMembers(activity.groupDetail, activity.page, new MessageForwarder(activity));
    }

    /** Asks for the group's detail again; the page shows its members when it comes (handler message 2). */
    public static void reloadGroupDetail(GroupMemberActivity activity) {
        GroupService.Holder.INSTANCE.sendRequest(activity.groupDetail.getUserInfo().userId, new GroupDetailForwarder(activity));
    }

    /**
     * Builds a dialog with cancelable turned off. The positive button hands userInfo to
     * ConfirmDialogListener, and the negative one uses DialogDismissListener.FIRST.
     */
    public static void showRemoveConfirmDialog(GroupMemberActivity activity, UserInfo userInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StringDecoder.decode("", ""));
        builder.setMessage(R.string.bbppaa);
        builder.setPositiveButton(R.string.ddiibb, new ConfirmDialogListener(activity, userInfo));
        builder.setNegativeButton(R.string.ddiiaa, DialogDismissListener.FIRST);
        builder.cancelable = false;
        builder.build().show();
    }

    /**
     * Passes only the group detail, so the started screen runs with mode -1 and no preset users;
     * the caller gets the result back under requestCode.
     */
    public static void start(Activity activity, GroupDetailBo groupDetail, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupMemberActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), groupDetail);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing without a detail. The group id is the userId from the detail's user info, or
     * null when there is no user info. The callback keeps action and userId so
     * MemberRequestResultTask can update that member's check state.
     */
    public final void requestMemberAction(String userId, String extra, int action) {
        GroupDetailBo detail = this.groupDetail;
        if(detail == null) {
            return;
        }

        String groupId = detail.getUserInfo() != null ? this.groupDetail.getUserInfo().userId : null;
        MemberRequestCallback callback = new MemberRequestCallback(this, action, userId);
        GroupMemberRequest request = new GroupMemberRequest(groupId, userId, extra, action, callback);
        HttpManager.getInstance().execute(request);
    }

}
