/*
 * Runs an invite screen where the user picks people from following and followers tabs, an optional
 * group-list tab and a search panel, then sends the picks to the server. onCreate reads the intent
 * extras, builds the fragments and tab titles in matching order and wires the views. Every change
 * to the selection goes through toggleUserSelection, then syncSelectedImage (the horizontal avatar
 * strip), then refreshSelectionView (count text, list redraw, confirm bar). Tapping the count text
 * submits by one of three paths: create a new group, a batch request in group mode, or
 * ImGroupRequest for an existing group. The volatile submitting flag blocks repeat taps until a
 * failure callback clears it on mainHandler.
 */
package app.invite;

import app.handlers.HideViewRunnable;
import app.handlers.MemberSearchWatcher;
import app.handlers.PagerChangeListener;
import app.handlers.TaskRunnable;
import app.handlers.UserInfoListener;

import app.fragment.handlers.GroupStub;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.chat4.ChatActivity;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.adapter.KingFamInviteListAdapter;
import com.hl.letter.view.fragment.InviteMemberFragment;
import com.hl.user.fra.InviteGroupListFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import indicator.TabIndicator;

import util.strings.StringDecoder;

import gift.player.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.request2.GroupCreateRequest2;

import app.request2.ImGroupRequest;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.legion.ErrorToaster;

import app.legion.request.LegionBatchRequest;

import app.bridge2.FollowConstants;

import app.contacts.UserListAdapter;

import app.event.EventBus;

import app.strings.StringLookup;

import app.format.TextHelper;

import app.config10.RemoteConfig;

import constants.Constants;

import app.listener2.Callback;

import analytics.StatsReporter;

import model3.NamedValue;

import app.assets.ResourceHelper;

import base.BaseActivity;

/**
 * The activity is its own click listener, so onClick branches on the view id for the count text,
 * back button, cancel button and search panel.
 */
public class GroupInviteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the mode flag; launchWithGroupId writes it, onCreate reads it, and onCreate also
     * copies it into each member fragment's arguments.
     */
    public static final String EXTRA_IS_GROUP_MODE;
    public static final String EXTRA_GROUP_ID;

    /**
     * onActivityResult compares against this code; a result carrying it replaces the whole
     * selection.
     */
    public static int REQUEST_CODE_SELECT;

    static {
        StringDecoder.decode("", "");
        EXTRA_IS_GROUP_MODE = StringDecoder.decode("", "");
        EXTRA_GROUP_ID = StringDecoder.decode("", "");
        REQUEST_CODE_SELECT = 2;
    }

    public EditText searchEdit;
    public ViewPager viewPager;
    public View searchPanel;
    public View contentPanel;
    public LMTextView selectedCountText;
    public BitmapSafeImageView backButton;
    public LMTextView cancelSearchButton;
    public ListView searchResultList;
    public UserListAdapter searchResultAdapter;
    public View confirmBar;
    public String groupId;
    public GroupDetailBo groupDetail;
    /**
     * Index order must match tabItems, because the pager adapter pairs titles and fragments by
     * position.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public InviteMemberFragment followingFragment; // 关注
    public InviteMemberFragment followersFragment; // 粉丝
    /**
     * Created in onCreate only after the views are wired; toggleUserSelection and
     * refreshSelectionView read it without a null guard.
     */
    public ArrayList<UserInfo> selectedUsers;
    public InviteImgListAdapter selectedAdapter;
    public RecyclerView selectedRecycler;
    public List<NamedValue> tabItems;
    public TabIndicator tabIndicator;
    /**
     * Set to true just before a request is sent; the failure callbacks shown here clear it, while
     * the success paths end by finishing the activity or posting TaskRunnable.
     */
    public volatile boolean submitting = false;
    /**
     * Taken from groupDetail.pageSize only outside group mode; in group mode it stays 0 and the
     * limit check in onClick is skipped.
     */
    public int memberLimit;
    public boolean isGroupMode = false;

    public GroupInviteActivity() { StringDecoder.decode("", ""); }

    /**
     * Puts the detail under the same key onCreate reads when the mode extra is absent, which
     * defaults to false. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start
     * an activity.
     */
    public static void launchWithDetail(Context ctx, GroupDetailBo detail) {
        Intent intent = new Intent();
        intent.setClass(ctx, GroupInviteActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), detail);
        if (ctx instanceof Activity == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }


    /**
     * Carries only the mode flag and the id; onCreate takes groupId straight from the extra only
     * when isGroupMode is true.
     */
    public static void launchWithGroupId(Context ctx, boolean isGroupMode, String groupId) {
        Intent intent = new Intent();
        intent.setClass(ctx, GroupInviteActivity.class);
        intent.putExtra(EXTRA_IS_GROUP_MODE, isGroupMode);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        if (ctx instanceof Activity == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Flips one user's selection. Removal is by List.contains and remove, which use UserInfo
     * equality, while the strip is matched by userId in syncSelectedImage. Adding is refused once
     * the size reaches the configured limit: with a limit of 100 and 100 already picked, a toast
     * is posted and nothing changes.
     */
    public void toggleUserSelection(UserInfo user) {
        final int limit;
        boolean selected;
        if (selectedUsers.contains(user))// 已选择
        {
            selected = false;
            selectedUsers.remove(user);
        } else // 未选择
        {
            // The limit is read from remote config on each add, falling back to 100, so a new
            // value applies without restarting the screen.
            limit = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 100);
            if (selectedUsers.size() >= limit) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToastText(ResourceHelper.getInstance().getFormattedString(R.string.cczzmm,limit));
                    }
                });
                return;
            }
            selected = true;
            selectedUsers.add(user);
        }
        // The strip is updated first and then the counts and lists are redrawn, so both views show
        // the same selection.
        syncSelectedImage(user, selected);
        refreshSelectionView();
    }

    /**
     * Returns from search to the tab pages: it hides the keyboard, empties the field (which fires
     * the registered text watcher), clears the results and swaps which panel is visible.
     */
    public final void resetSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        searchEdit.setText("");
        searchResultAdapter.clearUsers();
        searchPanel.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        cancelSearchButton.setVisibility(View.GONE);
    }

    /**
     * onCreate calls this twice, once when adding the fragment and once when adding its tab title.
     * Both calls must agree, or the fragments and tabItems lists differ in length.
     */
    public final boolean shouldShowGroupList() {
        if (groupDetail == null) {
            return false;
        }
        return groupDetail.isStatusOne() && groupDetail.rank == 0;
    }

    /**
     * Redraws everything that depends on the selection. The count text shows only when at least
     * one user is picked.
     */
    public final void refreshSelectionView() {
        selectedCountText.setVisibility(selectedUsers != null && selectedUsers.size() > 0 ? View.VISIBLE : View.GONE);
        selectedCountText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, String.valueOf(selectedUsers.size())));
        // 所有已下载的 FansList刷新视图
        for (int k = 0; k < fragments.size(); k++) {
            if (fragments.get(k) instanceof InviteMemberFragment) {
                InviteMemberFragment follow = (InviteMemberFragment) fragments.get(k);
                if (follow.memberAdapter != null) {
                    follow.memberAdapter.notifyDataSetChanged();
                }
            }
        }


        // The confirm bar appears at once, but hiding it is posted 200 ms later through
        // HideViewRunnable.
        if (selectedUsers.size() > 0) {
            confirmBar.setVisibility(View.VISIBLE);
        } else {
            mainHandler.postDelayed(new HideViewRunnable(this), 200);
        }
    }

    /**
     * Holds the single avatar view of one strip item.
     */
    public static class InviteImgListViewHolder extends RecyclerView.ViewHolder {

        public LabelImageView avatarView;

        public InviteImgListViewHolder(View itemView) {
            super(itemView);

            avatarView = (LabelImageView) itemView.findViewById(R.id.ccuuhh);
        }
    }

    /**
     * Backs the horizontal strip of picked avatars. syncSelectedImage and onActivityResult edit
     * items directly and then send the matching notify call themselves.
     */
    public static class InviteImgListAdapter extends RecyclerView.Adapter {
        public List<UserInfo> items = new ArrayList<UserInfo>();
        public ItemSelectListener selectListener;

        public Context context;

        public InviteImgListAdapter(Context ctx) {
            this.context = ctx;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InviteImgListViewHolder viewHolder = (InviteImgListViewHolder) holder;
            UserInfo user = items.get(position);
            // The bound user travels as the view tag, beside the click listener attached below.
            viewHolder.avatarView.setTag(user);
            // The placeholder is set before the async load so a recycled view never shows the
            // previous user's avatar while loading.
            viewHolder.avatarView.setImageResource(R.drawable.aawwnn);
            viewHolder.avatarView.loadWithCallback(user.avatarUrl, R.drawable.aawwnn, null);
            viewHolder.avatarView.setVirefiedImg(user.alias);
            viewHolder.avatarView.setOnClickListener(new RemoveUserClickListener(this));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            InviteImgListViewHolder viewHolder = new InviteImgListViewHolder(LayoutInflater.from(context).inflate(R.layout.aahhtt, null));
            return viewHolder;
        }

        /**
         * An empty interface; syncSelectedImage casts selectListener to InviteRemoveBinding to
         * reach the owning activity.
         */
        public interface ItemSelectListener {
        }
    }


    /**
     * Keeps the strip in step with one user, matching by userId. The search runs from the end;
     * when nothing matches, pos keeps the list size and find stays false. Example: with 3 items
     * and a new user, it is appended at index 3, notifyItemInserted(3) runs and the recycler
     * scrolls to 3. A removal deletes only the matched index. Null user or adapter means nothing
     * happens.
     */
    public final void syncSelectedImage(UserInfo user, boolean selected) {
        if (user == null) {
            return;
        }
        if (selectedAdapter == null) {
            return;
        }

        boolean find = false;
        int totalCount = selectedAdapter.items.size();
        int pos = totalCount;
        for (int i = totalCount - 1; i >= 0; i--) {
            UserInfo item = selectedAdapter.items.get(i);
            // TextUtils.equals treats two null ids as equal, so users with no id match each other.
            if (TextUtils.equals(item.userId, user.userId)) {
                pos = i;
                find = true;
                break;
            }
        }
        if (!selected) {
            if (find) {
                selectedAdapter.items.remove(pos);
                selectedAdapter.notifyItemRemoved(pos);
            }
        } else {
            if (!find) {//not exist
                selectedAdapter.items.add(user);
                selectedAdapter.notifyItemInserted(totalCount);
                // The cast holds because onCreate sets selectListener to an InviteRemoveBinding;
                // its owner gives access to the recycler for scrolling.
                if (selectedAdapter.selectListener != null && ((InviteRemoveBinding) selectedAdapter.selectListener).owner.selectedRecycler != null) {
                    ((InviteRemoveBinding) selectedAdapter.selectListener).owner.selectedRecycler.scrollToPosition(totalCount);
                }
            }

        }
    }


    /**
     * A picker result replaces the selection. The list and strip are cleared first, then each
     * returned user is re-added through syncSelectedImage, so the strip follows the returned
     * order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {
            if (resultCode == RESULT_OK) {
                ArrayList<UserInfo> selectUids = data.getParcelableArrayListExtra(StringDecoder.decode("", ""));
                //清楚已选择的,
                selectedUsers.clear();
                if (selectedAdapter != null) {
                    selectedAdapter.items.clear();
                    selectedAdapter.notifyDataSetChanged();
                }
                //添加新的
                selectedUsers.addAll(selectUids);
                int totalCount = selectedUsers.size();
                for (int i = 0; i < totalCount; i++) {
                    syncSelectedImage(selectedUsers.get(i), true);
                }
                //刷新view
                refreshSelectionView();
            }
        }
    }

    /**
     * The first back press only leaves search; the next one finishes with the transition.
     */
    @Override
    public void onBackPressed() {
        if (searchPanel.getVisibility() == View.VISIBLE) {
            resetSearch();
        } else {
            finishWithTransition();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cchhvv) {
            // isGroupMode is tested first, so groupDetail, which stays null in group mode, is
            // never read there. Example: memberLimit 50 and groupLevel 45 allow 5 picks, so a
            // sixth is refused with a toast.
            if (!isGroupMode && selectedUsers.size() > memberLimit - groupDetail.groupLevel) {
                showToastText(ResourceHelper.getInstance().getFormattedString(R.string.cckkww , memberLimit));
                return;
            }
            if (selectedUsers.size() == 0) {
                showToastRes(R.string.cczzdd);
                return;
            }

            // The repeat guard comes after validation, so a refused tap never sets the flag.
            if (submitting) {
                return;
            }
            // Analytics only: null ids become empty strings before they are put, and the rank and
            // selection count go into the same event.
            if (groupDetail != null) {
                String masterId = groupDetail.getUserInfo().userId;
                String groupUid = groupDetail.groupNotice;
                int rank = groupDetail.rank;
                int selected = selectedUsers.size();
                {
                    StatsReporter ins = StatsReporter.fromName(StringLookup.decode("", ""));
                    if (masterId == null) {
                        masterId = "";
                    }
                    ins.put(StringLookup.decode("", ""), masterId);
                    if (groupUid == null) {
                        groupUid = "";
                    }
                    ins.put(StringLookup.decode("", ""), groupUid);
                    String uid = UserManager.instance.getUserId();
                    if (uid == null) {
                        uid = "";
                    }
                    ins.put(StringLookup.decode("", ""), uid);
                    ins.params.put(StringLookup.decode("", ""), Integer.valueOf(rank));
                    ((TextHelper) null).putIntAndRun(selected, ins.params, StringLookup.decode("", ""), ins);
                }
            }

            // Set before any request is built so a second tap during the call is ignored.
            submitting = true;
            {
                // Only user ids are sent; order follows selectedUsers.
                final ArrayList<String> memberIds = new ArrayList<String>();
                for (int i = 0; i < selectedUsers.size(); i++) {
                    memberIds.add(selectedUsers.get(i).userId);
                }
                // Outside group mode groupId comes from groupDetail.getUserInfo().userId, so an
                // empty id there means a new group is created.
                final boolean createGroup = TextUtils.isEmpty(groupId) && !isGroupMode;
                if (createGroup) {
                    showLoadingSafely();
                    Callback callback = new Callback() {
                        @Override
                        public void onResult(int code, final Object obj) {
                            // Success needs code 1 and a GroupDetailBo result; any other outcome
                            // takes the failure branch below.
                            if (code == 1 && obj != null && obj instanceof GroupDetailBo) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        showToastRes(R.string.aazzff);
                                        EventBus.getInstance().post(new GroupStub());
                                        GroupDetailBo detail = (GroupDetailBo) obj;
                                        UserInfo info = detail.getUserInfo();
                                        // rank and groupLevel are copied into the user record's
                                        // credit and fansCount before it is handed to the chat
                                        // screen.
                                        info.credit = detail.rank;
                                        info.fansCount = detail.groupLevel;

                                        {
                                            StringDecoder.decode("", "");
                                            ContentValues values = new ContentValues();
                                            String fromId = UserManager.instance.getUserId();
                                            if (fromId == null)
                                                fromId = "";
                                            if (!TextUtils.isEmpty(fromId)) {
                                                fromId = fromId.replace(Constants.decode("", ""), Constants.decode("", ""));
                                            }

                                            values.put(StringDecoder.decode("", ""), fromId);
                                            values.put(StringDecoder.decode("", ""), 1);
                                            String toId = info.userId;
                                            if (toId == null)
                                                toId = "";
                                            if (!TextUtils.isEmpty(toId)) {
                                                toId = toId.replace(Constants.decode("", ""), Constants.decode("", ""));
                                            }
                                            values.put(StringDecoder.decode("", ""), toId);

                                            // The chat opens with the new group's user record,
                                            // then this screen closes, so submitting is not reset
                                            // on this path.
                                            ChatActivity.startChatForResult(GroupInviteActivity.this, 0, info, 0, true);
                                            finish();
                                        }

                                    }
                                });
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing the flag lets the user tap again after a failed
                                        // create.
                                        submitting = false;
                                        dismissLoading();
                                        showToastRes(R.string.aayyxx);
                                    }
                                });
                            }
                        }
                    };
                    // The default name is built from the uid; if it is longer than 25 characters
                    // the nickname version is used instead, and that version is not
                    // length-checked. Example: a 30-character result switches to the nickname.
                    String name = ResourceHelper.getInstance().getFormattedString(R.string.hhzzvv , UserManager.instance.getUser().getUid());
                    if (name.length() > 25) {
                        name = ResourceHelper.getInstance().getFormattedString(R.string.hhzzvv , UserManager.instance.getUser().nickname);
                    }
                    String desc = ResourceHelper.getInstance().getFormattedString(R.string.hhzzuu, UserManager.instance.getUser().getUid());
                    GroupCreateRequest2 request = new GroupCreateRequest2(name, desc, memberIds, callback);
                    HttpManager.getInstance().send(request);

                } else {
                    if (isGroupMode) {
                        // Group mode sends every picked id in one batch; on code 1 the follow-up
                        // is handed to TaskRunnable with the same id list.
                        LegionBatchRequest req = new LegionBatchRequest(groupId, memberIds, new Callback() {
                            @Override
                            public void onResult(int code, final Object obj) {
                                if (code == 1) {
                                    mainHandler.post(new TaskRunnable(GroupInviteActivity.this, memberIds, 0));
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitting = false;

                                            // The error text is shown only when the failure result
                                            // is a String; otherwise the flag is cleared silently.
                                            if (obj instanceof String) {
                                                String errMsg = (String) obj;
                                                ErrorToaster.showMessage(GroupInviteActivity.this, errMsg);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        HttpManager.getInstance().send(req);

                    } else {
                        Callback callback = new Callback() {
                            @Override
                            public void onResult(int code, final Object obj) {
                                // Code 1 closes the screen after a toast; code 8 shows a message
                                // built with memberLimit; any other code only clears the flag and
                                // logs.
                                if (code == 1) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastRes(R.string.cckkxx);
                                            finish();
                                        }
                                    });
                                } else if (code == 8) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitting = false;
                                            showToastText(ResourceHelper.getInstance().getFormattedString(R.string.cckkyy ,
                                            ((TextHelper) null).appendIntAndString(new StringBuilder(), memberLimit, "")));
                                        }
                                    });
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            submitting = false;
                                            AppLog.logDebug(StringDecoder.decode("", ""));
                                        }
                                    });
                                }
                            }
                        };

                        ImGroupRequest request = new ImGroupRequest(groupId, memberIds, callback);
                        HttpManager.getInstance().send(request);
                    }
                }
            }

        } else if (v.getId() == R.id.ddccvv) {
            // The back button either leaves search or finishes, and the search state is then reset
            // as well.
            onBackPressed();
            resetSearch();
            if (searchResultAdapter.getCount() == 0) {
                resetSearch();
            }
        } else if (v.getId() == R.id.ddddaa) {
            // The cancel button always leaves search.
            resetSearch();
            if (searchResultAdapter.getCount() == 0) {
                resetSearch();
            }
        } else if (v.getId() == R.id.ddddjj) {
            // A tap on the search panel itself closes search only when there are no results.
            if (searchResultAdapter.getCount() == 0) {
                resetSearch();
            }
        }
    }

    /**
     * The order of setup matters: extras, fragments, views, adapters, tabs, the selection list,
     * the strip and last the confirm bar.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.eedd);

        // Defaults to false, so a launchWithDetail intent takes the detail branch.
        isGroupMode = getIntent().getBooleanExtra(EXTRA_IS_GROUP_MODE, false);
        if (isGroupMode == false) {
            groupDetail = (GroupDetailBo) getIntent().getParcelableExtra(StringDecoder.decode("", ""));
            // groupId is the detail's user id; an empty value later selects the create-group path
            // in onClick.
            groupId = groupDetail.getUserInfo().userId;
            memberLimit = groupDetail.pageSize;
        } else {
            groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        }

        // 关注;into tab
        followingFragment = new InviteMemberFragment();
        Bundle initData1 = new Bundle();// 构建加载关注列表的初始化参数
        initData1.putSerializable(StringDecoder.decode("", ""), FollowConstants.FollowType.FOLLOWING);
        initData1.putBoolean(EXTRA_IS_GROUP_MODE, isGroupMode);
        // When a group id exists outside group mode, the detail's member list goes into the
        // fragment's arguments.
        if (!TextUtils.isEmpty(groupId) && !isGroupMode) {
            initData1.putParcelableArrayList(StringDecoder.decode("", ""), (ArrayList) groupDetail.memberList);
        }
        followingFragment.setArguments(initData1);
        fragments.add(followingFragment);

        // 粉丝列表
        followersFragment = new InviteMemberFragment();
        Bundle initData2 = new Bundle();// 构建加载粉丝列表的初始化参数
        initData2.putSerializable(StringDecoder.decode("", ""), FollowConstants.FollowType.FOLLOWERS);
        initData2.putBoolean(EXTRA_IS_GROUP_MODE, isGroupMode);
        if (!TextUtils.isEmpty(groupId) && !isGroupMode) {
            initData2.putParcelableArrayList(StringDecoder.decode("", ""), (ArrayList) groupDetail.memberList);
        }
        followersFragment.setArguments(initData2);
        fragments.add(followersFragment);
        // add group list
        if (shouldShowGroupList()) {
            String uid = UserManager.instance.getUserId();
            Fragment frag = new InviteGroupListFra();
            Bundle arg = new Bundle();
            arg.putString(StringDecoder.decode("", ""), uid);
            frag.setArguments(arg);
            fragments.add(frag);
        }

        tabIndicator = (TabIndicator) findViewById(R.id.ddddll);
        viewPager = (ViewPager) findViewById(R.id.cchhzz);
        selectedCountText = (LMTextView) findViewById(R.id.cchhvv);
        backButton = (BitmapSafeImageView) findViewById(R.id.ddccvv);
        contentPanel = findViewById(R.id.dddddd);
        searchPanel = findViewById(R.id.ddddjj);
        searchEdit = (EditText) findViewById(R.id.ddddcc);
        searchResultList = (ListView) findViewById(R.id.ddddkk);
        cancelSearchButton = (LMTextView) findViewById(R.id.ddddaa);

        searchResultAdapter = new UserListAdapter(this);
        searchResultAdapter.removeListener = new UserInfoListener(this);
        searchResultList.setAdapter(searchResultAdapter);

        selectedCountText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchPanel.setOnClickListener(this);
        selectedCountText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhhhrr, StringDecoder.decode("", "")));

        FragmentManager fm = getSupportFragmentManager();
        if (tabItems == null) {
            tabItems = new ArrayList<NamedValue>();
        }
        // Titles are added in the same order as the fragments above.
        tabItems.add(new NamedValue(ResourceHelper.getInstance().getString(R.string.ccaaaa), 0));
        tabItems.add(new NamedValue(ResourceHelper.getInstance().getString(R.string.bbzzxx), 1));

        if (shouldShowGroupList()) {
            tabItems.add(new NamedValue(ResourceHelper.getInstance().getString(R.string.ccjjpp), 1));
        }
        // The pager adapter pairs tabItems with fragments by index; the indicator follows the
        // pager.
        KingFamInviteListAdapter pagerAdapter = new KingFamInviteListAdapter(fm, tabItems, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));


        // Created only here, after the tabs and listeners are set up; any selection call before
        // this point would find it null.
        selectedUsers = new ArrayList<UserInfo>();
        searchEdit.addTextChangedListener(new MemberSearchWatcher(this));


        selectedRecycler = (RecyclerView) findViewById(R.id.ddddee);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecycler.setLayoutManager(linearLayoutManager);
        selectedAdapter = new InviteImgListAdapter(this);
        // InviteRemoveBinding links the strip back to this activity, which syncSelectedImage uses
        // to scroll the recycler.
        selectedAdapter.selectListener = new InviteRemoveBinding(this);
        selectedRecycler.setAdapter(selectedAdapter);


        // refreshSelectionView shows this bar at once and hides it with a 200 ms delay.
        confirmBar = findViewById(R.id.ddddff);
        StringDecoder.decode("", "");
    }

}
