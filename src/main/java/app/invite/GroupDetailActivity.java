/*
 * Shows one group's detail page: a list whose header holds the group images, followed by menu rows
 * and member entries, plus owner buttons at the bottom. onCreate asks for the group detail and for
 * the member list, taking the list from UserListCache when it has entries. Handler messages 1 and
 * 2 record each answer in detailState or dataState. refreshState waits until both are non-zero,
 * then updateViews builds the header, buttons and row ids from groupDetail. Screens opened for
 * result under requests 11 to 14 return a GroupDetailBo whose changed fields are merged into
 * groupDetail, and updateViews and addOwnerItem then rebuild the page.
 */
package app.invite;

import app.dialog13.PayDialogFragment;
import app.handlers.LinkInfoHandler;
import app.handlers.MessageForwarderFive;
import app.handlers.MessageForwarderSeven;
import app.handlers.MessageForwarderSix;
import app.handlers.ScrollAlphaListener;
import app.handlers.ShareTextClickListener;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.chat4.ChatActivity;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import app.chat.sync.GroupService;
import app.chat.sync.PrivilegeCache;
import app.chat.sync.UserListCache;

import app.contacts.GroupDetailAdapter;

import gift.player.AppLog;

import app.invite2.InviteLauncher;

import app.media.thumb.ReportDialog;

import app.net3.RoomInfo;
import app.net3.UserManager;


import app.request2.GroupDetailRequest2;
import app.request2.UserInfoRequest;

import app.util2.ChatUtils;

import app.util8.DisplayUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.google.gson.Gson;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.GroupTagInfo;
import com.hl.security.util.CustomAlertDialog;
import com.im.imlogic.LVIMSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import live.room.ContributeApi;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Group id read from the launching intent; it is also the userId of the placeholder detail and
     * the key into UserListCache.
     */
    public String groupId;
    /**
     * Starts as a placeholder in onCreate so member answers have somewhere to land. It is replaced
     * when the detail answer arrives, and set to null just before the page closes after the group
     * is left.
     */
    public GroupDetailBo groupDetail;
    public ListView listView;
    public View headerView;
    /**
     * Header area that updateViews hides when isStatusOne holds; clicks on it go to
     * ShareTextClickListener.
     */
    public ViewGroup loadingView = null;
    /**
     * Shown only when rank is -1, together with the invite and kick buttons.
     */
    public LinearLayout ownerBar;
    public TextView inviteButton;
    public TextView kickButton;
    /**
     * Its tag holds the group rank set by updateViews; onClick reads it to choose between editing
     * (0) and reporting (any other rank).
     */
    public BitmapSafeImageView actionButton;
    public BitmapSafeImageView backButton;
    public GroupDetailAdapter memberAdapter;
    public PayDialogFragment extraFragment;
    /**
     * Row type ids for the adapter, rebuilt by updateViews in ascending order and copied into the
     * adapter's itemTypes; addOwnerItem re-sorts after adding 7.
     */
    public List<Integer> menuItemIds = new ArrayList<>();
    public LoadingImageView avatarImage;
    public CustomAlertDialog permissionHelper;

    public View divider;
    public LoadingImageView coverImage;
    /**
     * Installed on the adapter by updateViews.
     */
    public GroupDetailAdapter.GroupDetailListener adapterListener = new DetailListener(this);
    public CustomAlertDialog limitDialog;

    /** The member list's listener: the group was left, so the page closes. */
    public static class DetailListener implements GroupDetailAdapter.GroupDetailListener {
        public final GroupDetailActivity activity;

        public DetailListener(GroupDetailActivity activity) {
            this.activity = activity;
        }

        /**
         * Passes the group id to the ControllerView held by StateHolder, first as a one-item list
         * and then through two single-id calls, before closing the page.
         */
        public void onGroupExited() {
            final GroupDetailActivity activity = this.activity;
            ArrayList<String> arrayList = new ArrayList<>(Collections.singletonList(activity.groupId));
            ((ControllerView) StateHolder.getInstance().value).sendList(arrayList, true, null);
            ((ControllerView) StateHolder.getInstance().value).removeItem(activity.groupId);
            ((ControllerView) StateHolder.getInstance().value).showNotice(activity.groupId);
            // The close runs through the activity's handler, which was created on the main thread
            // with the activity. groupDetail is nulled first, so finish hands the caller a null
            // detail extra.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.groupDetail = null;
                    activity.finish();
                }
            });
        }

        /** The leave request's callers name the same slot refresh and onSuccess. */
        public void refresh() {
            onGroupExited();
        }

        public void onSuccess() {
            onGroupExited();
        }
    }
    /**
     * Entry source from the intent, 1 when the extra is absent.
     */
    public int entrySource;
    public LoadingImageView verifiedIcon;
    public LoadingImageView vipIcon;
    public ReportDialog reportDialog;
    /**
     * Set to this in onCreate and used as the Context for views and launches.
     */
    public Activity activity;

    /**
     * Puts the group id and source into the intent. Callers that are not an Activity get
     * FLAG_ACTIVITY_NEW_TASK (268435456), which the platform requires when starting an activity
     * from such a context.
     */
    public static void start(Context context, String groupId2, int source) {
        Intent intent = new Intent();
        intent.setClass(context, GroupDetailActivity.class);
        intent.putExtra(StringDecoder.a("", ""), groupId2);
        intent.putExtra(StringDecoder.a("", ""), source);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Maps a scroll offset to 0..1 linearly over 200 units, ignoring sign. For example, y = -50
     * gives 50/200 = 0.25, y = 0 gives 0, and any value past 200 gives 1.
     */
    public static float calcAlphaFactor(GroupDetailActivity g, int y) {
        int abs = Math.abs(y);
        return abs == 0 ? 0.0f : abs > 200 ? 1.0f : (((float) abs) * 1.0f) / 200.0f;
    }

    // Runs once both the detail request and the member request have answered.
    public static void refreshState(GroupDetailActivity g) {
        // Each state is 0 while waiting, 1 on failure and 2 on success, so the call made by
        // whichever answer comes first does nothing.
        if (g.dataState != 0 && g.detailState != 0) {
            g.dismissLoading();
            // A detail answer with arg1 4 overrides both states: a toast is shown and no views are
            // built.
            if (g.hasError) {
                g.showToastRes(R.string.cckkqq);
                return;
            }
            int i = g.dataState;
            // If either request failed, the page is left as it is with only a debug log.
            if (i == 1 || g.detailState == 1) {
                AppLog.logDebug(TAG2);
            } else if (i == 2 && g.detailState == 2) {
                g.updateViews();
                GroupDetailBo gg = g.groupDetail;
                // A further detail request goes out only for rank 0 and above, not for rank -1,
                // which updateViews treats as the invite and kick case.
                if (gg.rank >= 0) {
                    GroupDetailRequest2 r = new GroupDetailRequest2(gg, new MessageForwarderSeven(g));
                    HttpManager.getInstance().execute(r);
                }
            }
        }
    }

    /**
     * Adds row type 7 to both id lists and re-sorts them. For rank 0 with status not 1, the rows
     * 1,2,3,4,6,8,9,10 become 1,2,3,4,6,7,8,9,10. onActivityResult calls updateViews first, which
     * clears both lists, so that path ends with a single 7.
     */
    public final void addOwnerItem() {
        if (this.groupDetail.rank >= 0) {
            this.menuItemIds.add(7);
            Collections.sort(this.menuItemIds);
            GroupDetailAdapter adapter = this.memberAdapter;
            adapter.itemTypes.add(7);
            Collections.sort(adapter.itemTypes);
            adapter.notifyDataSetChanged();
            GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(this.groupDetail);
        }
    }

    /**
     * Rebuilds everything that depends on groupDetail, and does nothing while it is null.
     */
    public final void updateViews() {
        GroupDetailBo gg = this.groupDetail;
        if (gg != null) {
            GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(gg);
            int defaultState = PrivilegeCache.defaultState;
            PrivilegeCache p = PrivilegeCache.PrivilegeCacheHolder.INSTANCE;
            // Records the owner's followCount and userId, with the group's minLevel, in the shared
            // PrivilegeCache.
            p.putStatus(this.groupDetail.getUserInfo().followCount, this.groupDetail.getUserInfo().userId, this.groupDetail.minLevel);
            // For isStatusOne groups the header area is hidden, and user info for the group id is
            // requested with LinkInfoHandler as the callback.
            if (this.groupDetail.isStatusOne()) {
                this.loadingView.setVisibility(View.GONE);
                UserInfoRequest uir = new UserInfoRequest(this.groupId, new LinkInfoHandler(this));
                HttpManager.getInstance().execute(uir);
            }
            // With an avatar URL, an isStatusOne group shows it as both cover and avatar with one
            // placeholder and both badges; other groups show only the avatar, with another
            // placeholder and no badges. Without a URL, groups that are not status one get the
            // default image, while status-one groups keep what is already shown.
            if (!TextUtils.isEmpty(this.groupDetail.getUserInfo().avatarUrl)) {
                if (this.groupDetail.isStatusOne()) {
                    this.coverImage.loadWithCallback(this.groupDetail.getUserInfo().avatarUrl, R.drawable.aawwhh, null);
                    this.avatarImage.loadWithCallback(this.groupDetail.getUserInfo().avatarUrl, R.drawable.aawwhh, null);
                    this.verifiedIcon.setImageResource(R.drawable.ccuuee);
                    this.verifiedIcon.setVisibility(View.VISIBLE);
                    this.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    this.avatarImage.loadWithCallback(this.groupDetail.getUserInfo().avatarUrl, R.drawable.bbgghh, null);
                    this.verifiedIcon.setVisibility(View.GONE);
                    this.vipIcon.setVisibility(View.GONE);
                }
            } else if (!this.groupDetail.isStatusOne()) {
                this.avatarImage.setImageResource(R.drawable.bbgghh);
                this.verifiedIcon.setVisibility(View.GONE);
                this.vipIcon.setVisibility(View.GONE);
            }
            this.actionButton.setTag(Integer.valueOf(this.groupDetail.rank));
            GroupDetailBo groupDetailBo = this.groupDetail;
            // Rank 0 hides the action button when status is 1 and otherwise shows it with one
            // icon. Every other rank gets the second icon and keeps its current visibility.
            if (groupDetailBo.rank == 0) {
                if (groupDetailBo.getStatus() == 1) {
                    this.actionButton.setVisibility(View.GONE);
                } else {
                    this.actionButton.setVisibility(View.VISIBLE);
                    this.actionButton.setImageResource(R.drawable.ddssaa);
                }
            } else {
                this.actionButton.setImageResource(R.drawable.eellqq);
            }
            this.actionButton.setOnClickListener(this);
            // Rank -1 shows the owner bar with the invite button and, only for isStatusOne groups,
            // the kick button; every other rank hides all three.
            if (this.groupDetail.rank == -1) {
                this.inviteButton.setVisibility(View.VISIBLE);
                this.ownerBar.setVisibility(View.VISIBLE);
                if (this.groupDetail.isStatusOne()) {
                    this.kickButton.setVisibility(View.VISIBLE);
                } else {
                    this.kickButton.setVisibility(View.GONE);
                }
                this.inviteButton.setOnClickListener(this);
                this.kickButton.setOnClickListener(this);
            } else {
                this.ownerBar.setVisibility(View.GONE);
                this.inviteButton.setVisibility(View.GONE);
                this.kickButton.setVisibility(View.GONE);
            }
            // Rows are rebuilt from scratch: 1 to 3 always, 4 for rank 0 or above, 5 for status 1.
            // Rank 0 then adds 6, then 8 and 9 when status is not 1, then 10; ranks 1 and 2 add
            // just 10. Example: rank 1 with status 1 gives 1,2,3,4,5,10.
            this.menuItemIds.clear();
            this.memberAdapter.groupDetail = this.groupDetail;
            this.menuItemIds.add(1);
            this.menuItemIds.add(2);
            this.menuItemIds.add(3);
            if (this.groupDetail.rank >= 0) {
                this.menuItemIds.add(4);
            }
            if (this.groupDetail.getStatus() == 1) {
                this.menuItemIds.add(5);
            }
            int i = this.groupDetail.rank;
            if (i == 0) {
                this.menuItemIds.add(6);
                if (this.groupDetail.getStatus() != 1) {
                    this.menuItemIds.add(8);
                    this.menuItemIds.add(9);
                }
                this.menuItemIds.add(10);
            } else if (i == 1 || i == 2) {
                this.menuItemIds.add(10);
            }
            GroupDetailAdapter adapter = this.memberAdapter;
            adapter.listener = this.adapterListener;
            List<Integer> ids = this.menuItemIds;
            // The adapter's own list is refilled in place rather than replaced, then redrawn.
            adapter.itemTypes.clear();
            adapter.itemTypes.addAll(ids);
            adapter.notifyDataSetChanged();
        }
    }

    // JSON passed in by the caller, used as the base of the report payload.
    public String extraJson;
    public String extraText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eecc);
        this.groupId = getIntent().getStringExtra(StringDecoder.a("", ""));
        this.activity = this;
        this.entrySource = getIntent().getIntExtra(StringDecoder.a("", ""), 1);
        this.extraJson = getIntent().getStringExtra(StringDecoder.a("", ""));
        // The placeholder must exist before any answer arrives: message 2 copies members into its
        // memberList, and message 1 copies that list into the fetched detail.
        this.groupDetail = new GroupDetailBo();
        this.groupDetail.getUserInfo().userId = this.groupId;
        StringDecoder.a("", "");
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.a("", ""), Integer.valueOf(this.entrySource));
        this.listView = (ListView) findViewById(R.id.cchhqq);
        this.inviteButton = (LMTextView) findViewById(R.id.cchhnn);
        this.ownerBar = (LinearLayout) findViewById(R.id.eerraa);
        this.kickButton = (LMTextView) findViewById(R.id.cchhmm);
        this.memberAdapter = new GroupDetailAdapter(this.activity);
        this.divider = findViewById(R.id.cchhtt);
        this.backButton = (BitmapSafeImageView) findViewById(R.id.ccxxll);
        this.backButton.setOnClickListener(this);
        this.actionButton = (BitmapSafeImageView) findViewById(R.id.cchhoo);
        this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.aahhss, null);
        this.loadingView = (ViewGroup) this.headerView.findViewById(R.id.dduuww);
        this.loadingView.setOnClickListener(new ShareTextClickListener(this));
        this.avatarImage = (LoadingImageView) this.headerView.findViewById(R.id.cchhpp);
        this.coverImage = (LoadingImageView) this.headerView.findViewById(R.id.ccxxkk);
        this.verifiedIcon = (LoadingImageView) this.headerView.findViewById(R.id.ffeeee);
        this.vipIcon = (LoadingImageView) this.headerView.findViewById(R.id.ccxxjj);
        // The header image is sized to full screen width by 240 dp here; onConfigurationChanged
        // later makes it square.
        ViewGroup.LayoutParams lp = this.avatarImage.getLayoutParams();
        lp.width = DisplayUtils.getScreenWidth();
        lp.height = DisplayUtils.dpToPx(240.0f);
        this.avatarImage.setLayoutParams(lp);
        this.listView.addHeaderView(this.headerView);
        this.listView.setAdapter(this.memberAdapter);
        this.listView.setOnScrollListener(new ScrollAlphaListener(this));
        // Loading stays up until refreshState or a failed member answer dismisses it.
        showLoadingSafely();
        String str = this.groupId;
        GroupService.GroupServiceHolder.INSTANCE.sendRequest(str, new MessageForwarderFive(this));
        MessageForwarderSix messageForwarderSix = new MessageForwarderSix(this);
        // A separate GroupDetailBo carries the member lookup, so the placeholder in groupDetail is
        // not touched here.
        GroupDetailBo groupDetailBo = new GroupDetailBo();
        groupDetailBo.getUserInfo().userId = str;
        UserListCache userListCache = UserListCache.InstanceHolder.INSTANCE;
        // Use the cached member list when there is one, otherwise load it.
        if (userListCache.getOrCreateList(str).size() > 0) {
            groupDetailBo.memberList = userListCache.getOrCreateList(str);
            // On a cache hit the result is delivered at once with code 1, and no network fetch is
            // made.
            messageForwarderSix.onResult(1, groupDetailBo);
            return;
        }
        GroupService.GroupServiceHolder.INSTANCE.fetchMembers(groupDetailBo, 1, messageForwarderSix);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Permission answers are passed to the report dialog only while it is showing.
        if (this.reportDialog != null && this.reportDialog.isShowing()) {
            this.reportDialog.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the header image becomes a square of the new screen width,
        // not the width-by-240-dp shape set in onCreate.
        if (this.avatarImage != null) {
            ViewGroup.LayoutParams lp = this.avatarImage.getLayoutParams();
            int width = DisplayUtils.getScreenWidth();
            lp.width = width;
            lp.height = width;
            this.avatarImage.setLayoutParams(lp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the payment fragment first, whatever the request code.
        PayDialogFragment fragment = this.extraFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Each request code merges only the fields its screen returns, then rebuilds the page. -1
        // is RESULT_OK, and data is expected to carry a GroupDetailBo.
        if (requestCode == 11 && resultCode == -1) {
            GroupDetailBo tempGroupBo = (GroupDetailBo) data.getParcelableExtra(StringDecoder.a("", ""));
            String avatarUrl = tempGroupBo.getUserInfo().avatarUrl;
            this.groupDetail.userInfo.avatarUrl = avatarUrl;
            this.groupDetail.userInfo.account = tempGroupBo.getUserInfo().account;
            this.groupDetail.groupName = tempGroupBo.groupName;
            updateViews();
            addOwnerItem();
        } else if (requestCode == 12 && resultCode == -1) {
            GroupDetailBo tempGroupBo2 = (GroupDetailBo) data.getParcelableExtra(StringDecoder.a("", ""));
            this.groupDetail.memberList = tempGroupBo2.memberList;
            this.groupDetail.groupLevel = tempGroupBo2.groupLevel;
            // The returned member list is cached only for public groups at rank 0 or above, so
            // onCreate can read it from UserListCache on the next open.
            if (this.groupDetail.rank >= 0 && this.groupDetail.isPublic) {
                UserListCache.InstanceHolder.INSTANCE.cache.put(this.groupDetail.getUserInfo().userId, this.groupDetail.memberList);
            }
            updateViews();
            addOwnerItem();
        } else if (requestCode == 13 && resultCode == -1) {
            // Only groupCount is taken from GroupSettingActivity's result.
            this.groupDetail.groupCount = ((GroupDetailBo) data.getParcelableExtra(StringDecoder.a("", ""))).groupCount;
            updateViews();
            addOwnerItem();
        } else if (requestCode == 14 && resultCode == -1) {
            this.groupDetail.tagList = ((GroupDetailBo) data.getParcelableExtra(StringDecoder.a("", ""))).tagList;
            updateViews();
            addOwnerItem();
        }
    }

    @Override
    public void onClick(View view) {
        String reportExi = "";
        int viewId = view.getId();
        // Authorized users are sent to InviteLauncher; all others go to GroupEditActivity for this
        // group.
        if (viewId == R.id.cchhnn) {
            if (UserManager.instance.isAuthorized()) {
                InviteLauncher.launchInvite(this.activity, "");
            } else {
                GroupEditActivity.start(this.activity, this.groupId);
            }
        } else if (viewId == R.id.cchhmm) {
            GroupDetailBo groupDetailBo = this.groupDetail;
            // A chat opens only when groupNotice is set. The UserInfo takes groupNotice, groupRule
            // and groupTopic as its userId, avatarUrl and account.
            if (groupDetailBo != null && !TextUtils.isEmpty(groupDetailBo.groupNotice)) {
                UserInfo tempUserInfo = new UserInfo();
                tempUserInfo.followCount = 1;
                tempUserInfo.userId = this.groupDetail.groupNotice;
                tempUserInfo.avatarUrl = this.groupDetail.groupRule;
                tempUserInfo.account = this.groupDetail.groupTopic;
                ChatActivity.startChatForResult(this, 203, tempUserInfo, 11, false);
            }
        } else if (viewId == R.id.cchhoo) {
            // A tag of 0 opens GroupEditActivity3 under request 11, whose answer onActivityResult
            // merges; any other rank builds a report.
            if (((Integer) view.getTag()).intValue() == 0) {
                GroupEditActivity3.start(this.activity, this.groupId, 11);
            } else {
                this.reportDialog = new ReportDialog(this);
                JSONObject obj = null;
                // The payload starts from extraJson or an empty object. If extraJson does not
                // parse, the constructor throws, obj stays null and the report gets an empty extra
                // string. A failure on a later put keeps the keys already added.
                try {
                    if (!TextUtils.isEmpty(this.extraJson)) {
                        obj = new JSONObject(this.extraJson);
                    } else {
                        obj = new JSONObject();
                    }
                    obj.put(StringDecoder.a("", ""), LVIMSDK.sharedInstance().getDeviceID() + "");
                    if (LVIMSDK.sharedInstance().isGroupEnabled()) {
                        obj.put(StringDecoder.a("", ""), StringDecoder.a("", ""));
                    }
                    if (this.groupDetail != null) {
                        if (!(this.groupDetail.getUserInfo() == null || TextUtils.isEmpty(this.groupDetail.getUserInfo().avatarUrl))) {
                            obj.put(StringDecoder.a("", ""), this.groupDetail.getUserInfo().avatarUrl);
                        }
                        if (!TextUtils.isEmpty(this.groupDetail.groupName)) {
                            obj.put(StringDecoder.a("", ""), this.groupDetail.groupName);
                        }
                        obj.put(StringDecoder.a("", ""), this.groupDetail.pageSize);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.userInfo.account);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.category);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.groupCount);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.memberType);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.groupLevel);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.extraValue);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.status);
                        obj.put(StringDecoder.a("", ""), this.groupDetail.rank);
                        List<GroupTagInfo> tagList = this.groupDetail.tagList;
                        if (tagList != null && tagList.size() > 0) {
                            // Tags are stored as one Gson-produced JSON string value, not as a
                            // nested JSON array.
                            ArrayList<GroupTagInfo> list = (ArrayList<GroupTagInfo>) this.groupDetail.tagList;
                            Gson gson = new Gson();
                            obj.put(StringDecoder.a("", ""), gson.toJson(list));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    reportExi = obj.toString();
                }
                RoomInfo roomInfo = new RoomInfo();
                // The report carries the group account and avatar URL in a RoomInfo, along with
                // the group id, groupNotice and the FAMILY report type.
                roomInfo.accountId = this.groupDetail.userInfo.account;
                roomInfo.note = this.groupDetail.userInfo.avatarUrl;
                this.reportDialog.setReportData(roomInfo, this.groupId, this.groupDetail.groupNotice, ContributeApi.REPORT_TYPE.FAMILY.getValue(), "", null, 0, "");
                this.reportDialog.setReportExtra(reportExi);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Skipped once the fragment manager has saved its state; the click then shows
                // nothing.
                if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                    this.reportDialog.showDialog(fragmentManager, ReportDialog.class.getName());
                }
            }
        } else if (viewId == R.id.ccxxll) {
            GroupDetailBo groupBo = this.groupDetail;
            if (groupBo != null) {
                // Back records a message status for this group and rank before closing; the detail
                // answer records one with different codes.
                ChatUtils.saveMessageStatus(this.groupId, groupBo.rank, 4, 2, 0);
            }
            finish();
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), this.groupDetail);
        setResult(-1, intent);
        super.finish();
    }

    /**
     * Logged when either request has failed.
     */
    public static final String TAG2 = StringDecoder.a("", "");
    /**
     * Message 1 is the detail answer and message 2 the member answer; both then call refreshState.
     * arg1 1 with a GroupDetailBo obj counts as success. Message 3 with arg1 1 swaps in a new
     * detail and adds row 7 without rebuilding the other rows.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i != 1) {
                if (i != 2) {
                    if (i == 3 && msg.arg1 == 1) {
                        GroupDetailActivity.this.groupDetail = (GroupDetailBo) msg.obj;
                        GroupDetailActivity.this.addOwnerItem();
                    }
                } else if (msg.arg1 != 1 || msg.obj == null || !(msg.obj instanceof GroupDetailBo)) {
                    GroupDetailActivity.this.dismissLoading();
                    GroupDetailActivity.this.dataState = 1;
                } else {
                    GroupDetailBo m = (GroupDetailBo) msg.obj;
                    // Members are copied into the current detail's list rather than replacing it,
                    // so they survive whichever answer comes first.
                    GroupDetailActivity.this.groupDetail.memberList.clear();
                    GroupDetailActivity.this.groupDetail.memberList.addAll(m.memberList);
                    GroupDetailActivity.this.dataState = 2;
                }
                GroupDetailActivity.refreshState(GroupDetailActivity.this);
            } else {
                if (msg.arg1 != 1 || msg.obj == null || !(msg.obj instanceof GroupDetailBo)) {
                    // arg1 4 marks the detail as failed and also sets hasError, so refreshState
                    // shows a toast instead of only logging.
                    if (msg.arg1 == 4) {
                        GroupDetailActivity.this.hasError = true;
                        GroupDetailActivity.this.detailState = 1;
                    } else {
                        GroupDetailActivity.this.detailState = 1;
                    }
                } else {
                    GroupDetailActivity.this.detailState = 2;
                    GroupDetailBo g = (GroupDetailBo) msg.obj;
                    GroupDetailBo t = GroupDetailActivity.this.groupDetail;
                    // Keep the members already loaded when the detail arrives.
                    ArrayList<UserInfo> mlist = new ArrayList<>();
                    // A new list keeps the fetched detail from sharing the placeholder's list. If
                    // members have not arrived yet it is empty, and message 2 fills it later.
                    mlist.addAll(t.memberList);
                    g.memberList = mlist;
                    GroupDetailActivity.this.groupDetail = g;
                    ChatUtils.saveMessageStatus(GroupDetailActivity.this.groupId, GroupDetailActivity.this.groupDetail.rank, 0, 1, 0);
                }
                GroupDetailActivity.refreshState(GroupDetailActivity.this);
            }
        }
    };
    /**
     * 0 until the member answer arrives, then 1 for failure or 2 for success.
     */
    public int dataState = 0;
    /**
     * Same states, for the detail answer.
     */
    public int detailState = 0;
    /**
     * Set only by a detail answer with arg1 4, and never cleared.
     */
    public boolean hasError = false;
}
