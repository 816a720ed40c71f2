/*
 * Shows a RecyclerView of MyFamInfo rows assembled from several asynchronous results, for the
 * current user or the user named in the Intent. loadData starts the requests; handler takes
 * Messages whose what code stores one result, sets its loaded flag and calls updateContent.
 * updateContent has two gates: once the user list and group list are in, memberItems is built
 * once; once family info, members and extra groups are in, listItems is rebuilt, a new adapter is
 * set and one request per member is sent. onResume reloads from scratch only when needsRefresh is
 * true.
 */
package app.chat4;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.dialog13.PayDialogFragment;
import listener.BackClickListener;
import app.dispatch.MessageDispatchListener101;
import app.dispatch.MessageDispatchListener103;
import text.TextJoiner;
import app.dispatch.UserListCallback;
import app.net3.UserManager;
import app.request2.DeviceInfoRequest;
import app.request2.GroupDetailListRequest;
import app.request2.GroupListRequest2;
import eventbus.StringTable;
import app.userlist2.Metrics;
import app.assets.ResourceHelper;
import app.vcall.ninebeam.VcallUtils;
import app.listener2.Callback;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.letter.view.adapter.MyFamAdapter;
import com.hl.letter.view.adapter.MyFamItemDecoration;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilyListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; parseIntent reads the user id, user name and type extras through the last
     * three.
     */
    public static final String EXTRA_TITLE = StringTable.get("", "");
    public static final String EXTRA_USER_ID = StringTable.get("", "");
    public static final String EXTRA_USER_NAME = StringTable.get("", "");
    public static final String EXTRA_TYPE = StringTable.get("", "");

    public static class GroupSection {
        public List<UserInfo> members;
        public String name;

        public GroupSection() {
        }
    }

    /**
     * One flag per asynchronous result; updateContent tests them as gates. The handler sets each
     * one even when the result failed, so a failed request still lets the list appear, only
     * without that data.
     */
    public boolean userListLoaded = false;
    public boolean extraGroupsLoaded = false;
    public boolean allGroupsLoaded = false;
    public boolean familyInfoLoaded = false;
    /**
     * Makes memberItems be built once per load; without it each later message would append and
     * sort the same members again.
     */
    public boolean membersBuilt = false;
    /**
     * Set in onCreate and cleared by the first resetIfNeeded, so the onResume right after onCreate
     * does not start a second load.
     */
    public boolean fromCreate = false;
    public boolean needsRefresh = false;
    public MyFamAdapter adapter;
    public List<UserInfo> userList;
    public List<GroupDetailBo> allGroups;
    public List<GroupDetailBo> extraGroups;
    public List<GroupDetailBo> memberGroups;
    public List<GroupDetailBo> adminGroups;
    public Metrics familyInfo;
    public RecyclerView recyclerView;
    public View emptyView;
    public LinearLayout emptyLayout;
    public PayDialogFragment activityResultHandler;
    public CustomAlertDialog alertDialog;
    /**
     * Rows of the selected groups sorted by joinTime; kept across updateContent calls and appended
     * to listItems after any header.
     */
    public List<MyFamInfo> memberItems = new ArrayList<>();
    public List<GroupSection> sectionList = new ArrayList<>();
    /**
     * Everything the adapter shows, cleared and rebuilt in full each time the second gate in
     * updateContent opens.
     */
    public List<MyFamInfo> listItems = new ArrayList<>();
    public boolean hasType = false;
    /**
     * Created on the activity's thread, so updateContent and its view changes run there; messages
     * arriving after destroyed is set are dropped.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (!FamilyListActivity.this.destroyed) {
                switch (message.what) {
                    case 0x65: {
                        // Only the first such message counts; familyInfo is replaced only when
                        // arg1 is 1 and obj is a Metrics, yet the flag is set either way.
                        if (!FamilyListActivity.this.familyInfoLoaded) {
                            FamilyListActivity.this.familyInfoLoaded = true;
                            if (message.arg1 == 0x01) {
                                Object object = message.obj;
                                if (object != null && (object instanceof Metrics)) {
                                    FamilyListActivity.this.familyInfo = (Metrics) object;
                                }
                            }
                            FamilyListActivity.updateContent(FamilyListActivity.this);
                        }
                        break;
                    }
                    case 0x66: {
                        // Same once-only pattern as above, filling allGroups from a List obj only
                        // when arg1 is 1.
                        if (!FamilyListActivity.this.allGroupsLoaded) {
                            FamilyListActivity.this.allGroupsLoaded = true;
                            if (message.arg1 == 0x01) {
                                Object object = message.obj;
                                if (object != null && (object instanceof List)) {
                                    FamilyListActivity.this.allGroups = (List<GroupDetailBo>) object;
                                }
                            }
                            FamilyListActivity.updateContent(FamilyListActivity.this);
                        }
                        break;
                    }
                    case 0x67: {
                        if (!FamilyListActivity.this.extraGroupsLoaded) {
                            FamilyListActivity.this.extraGroupsLoaded = true;
                            if (message.arg1 == 0x01) {
                                Object object = message.obj;
                                if (object != null && (object instanceof List)) {
                                    FamilyListActivity.this.extraGroups = (List<GroupDetailBo>) object;
                                }
                            }
                            FamilyListActivity.updateContent(FamilyListActivity.this);
                        }
                        break;
                    }
                    case 0x68: {
                        // No once-only guard or arg1 check here: every arrival replaces userList
                        // with any List obj and re-runs updateContent.
                        FamilyListActivity.this.userListLoaded = true;
                        Object object = message.obj;
                        if (object != null && (object instanceof List)) {
                            FamilyListActivity.this.userList = (List<UserInfo>) object;
                        }
                        FamilyListActivity.updateContent(FamilyListActivity.this);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    };
    public String userId = "";
    public String userName = "";
    /**
     * -1 when the Intent has no type; 0 lists groups with status 0 and 1 lists those with status
     * 1, in updateContent.
     */
    public int sectionType = -0x01;
    /**
     * Handed to each new adapter that updateContent creates.
     */
    public MyFamAdapter.ItemListener itemListener = new PopupHolder(this);

    public static class PopupHolder implements MyFamAdapter.ItemListener {
        public final FamilyListActivity owner;

        public PopupHolder(FamilyListActivity owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.bbdd);
        this.fromCreate = true;
        this.parseIntent();
        this.findViewById(R.id.eegguu).setOnClickListener(new BackClickListener(this));
        this.findViewById(R.id.hhzzyy).setVisibility(0x04);
        LMTextView titleView = (LMTextView) this.findViewById(R.id.iiaahh);
        titleView.setVisibility(0x00);
        ((LMTextView) this.findViewById(R.id.iiaaee)).setVisibility(0x08);
        // No user name gives a fixed title; otherwise a name longer than 10 chars keeps its first
        // 10 and goes through TextJoiner.join with two empty strings, then type 0 formats it into
        // one string, type 1 appends another, and any other type leaves the title text as laid
        // out.
        if (this.userName == null || TextUtils.isEmpty(this.userName)) {
            VcallUtils.setTextFromId(R.string.ffnn, titleView);
        } else {
            if (this.userName.length() > 0x0a) {
                this.userName = TextJoiner.join(new StringBuilder(), this.userName.substring(0x00, 0x0a), "", "");
            }
            if (this.sectionType == 0x00) {
                titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.hhzzvv, this.userName));
            } else if (this.sectionType == 0x01) {
                titleView.setAppText(this.userName + ResourceHelper.getInstance().getString(R.string.ddcc));
            }
        }
        this.recyclerView = (RecyclerView) this.findViewById(R.id.ffmmtt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(0x01);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new MyFamItemDecoration());
        this.emptyView = this.findViewById(R.id.gglluu);
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.eerrjj);
        // emptyView stays visible until the second gate in updateContent hides it.
        this.emptyView.setVisibility(0x00);
        this.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resetIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void loadData() {
        // The own page is assumed when userId is null, empty or the current user's id; then four
        // requests start and an empty id falls back to the current user.
        if (this.userId == null || TextUtils.isEmpty(this.userId) || this.userId.equals(UserManager.instance.getCurrentUserId())) {
            DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(new MessageDispatchListener101(this));
            HttpManager.getInstance().execute(deviceInfoRequest);
            this.loadGroupList();
            String targetId = (this.userId == null || TextUtils.isEmpty(this.userId)) ? UserManager.instance.getCurrentUserId() : this.userId;
            GroupDetailListRequest groupDetailListRequest = new GroupDetailListRequest(targetId, new MessageDispatchListener103(this));
            HttpManager.getInstance().execute(groupDetailListRequest);
            ((ControllerView) StateHolder.getInstance().value).sendRequest(new UserListCallback(this));
        } else {
            // Another user's page: only the group list is requested.
            this.familyInfoLoaded = true;
            // Presetting these three flags lets both gates in updateContent open on the group list
            // alone, with familyInfo, extraGroups and userList left as they are.
            this.extraGroupsLoaded = true;
            this.userListLoaded = true;
            this.loadGroupList();
        }
    }

    public final void loadGroupList() {
        // Falls back to the current user's id when none was passed.
        String targetId = (this.userId == null || TextUtils.isEmpty(this.userId)) ? UserManager.instance.getCurrentUserId() : this.userId;
        GroupListRequest2 groupListRequest = new GroupListRequest2(targetId, new Callback() {
            @Override
            public void onResult(int resultCode, Object result) {
                // Repackages the result as what 0x66 with resultCode in arg1, so the handler keeps
                // the list only for resultCode 1.
                Message message = FamilyListActivity.this.handler.obtainMessage();
                message.what = 0x66;
                message.arg1 = resultCode;
                message.obj = result;
                FamilyListActivity.this.handler.sendMessage(message);
            }
        });
        HttpManager.getInstance().execute(groupListRequest);
    }

    @Override
    public boolean parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.userId = intent.getStringExtra(EXTRA_USER_ID);
            this.userName = intent.getStringExtra(EXTRA_USER_NAME);
            this.sectionType = intent.getIntExtra(EXTRA_TYPE, -0x01);
            // Any non-negative type, not only 0 or 1, sets hasType.
            if (this.sectionType >= 0x00) {
                this.hasType = true;
            }
        }
        return super.parseIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PayDialogFragment fragment = this.activityResultHandler;
        // Results are forwarded only while activityResultHandler is set.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public final void resetIfNeeded() {
        // Reloads only after the first resume and when needsRefresh is true: every flag and cached
        // list is reset so the gates wait for fresh results, then loadData starts again.
        if (!this.fromCreate && this.needsRefresh) {
            this.needsRefresh = false;
            this.userListLoaded = false;
            this.extraGroupsLoaded = false;
            this.allGroupsLoaded = false;
            this.familyInfoLoaded = false;
            this.membersBuilt = false;
            this.familyInfo = null;
            if (this.userList != null) {
                this.userList.clear();
            }
            if (this.allGroups != null) {
                this.allGroups.clear();
            }
            if (this.extraGroups != null) {
                this.extraGroups.clear();
            }
            if (this.memberItems != null) {
                this.memberItems.clear();
            }
            if (this.sectionList != null) {
                this.sectionList.clear();
            }
            this.loadData();
        }
        // Cleared on every call, so only the onResume directly after onCreate is skipped.
        this.fromCreate = false;
    }

    /**
     * Adds a famType 3 row for each group carrying user info, with joinTime taken from the
     * lastActiveTime of the userList entry whose userId matches; without a match joinTime keeps
     * its default. Null or empty input adds nothing and skips the sort.
     */
    public final void addGroupMembers(List<GroupDetailBo> groups) {
        if (groups != null && !groups.isEmpty()) {
            for (GroupDetailBo group : groups) {
                if (group != null && group.getUserInfo() != null) {
                    MyFamInfo info = new MyFamInfo();
                    info.groupInfo = group;
                    info.famType = 3;
                    if (this.userList != null && !this.userList.isEmpty()) {
                        for (UserInfo user : this.userList) {
                            if (user != null && TextUtils.equals(user.userId, group.getUserInfo().userId)) {
                                info.joinTime = user.lastActiveTime;
                                break;
                            }
                        }
                    }
                    memberItems.add(info);
                }
            }
            // Sorts the whole memberItems, older rows included, newest joinTime first: 100, 300,
            // 200 becomes 300, 200, 100; null rows compare as equal.
            Collections.sort(memberItems, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    MyFamInfo mo1 = (MyFamInfo) o1;
                    MyFamInfo mo2 = (MyFamInfo) o2;
                    if (mo1 == null || mo2 == null) {
                        return 0x00;
                    } else if (mo1.joinTime > mo2.joinTime) {
                        return -0x01;
                    } else if (mo1.joinTime < mo2.joinTime) {
                        return 0x01;
                    } else {
                        return 0x00;
                    }
                }
            });
        }
    }

    /**
     * Called after each handled message; each of its two blocks runs only once all its flags are
     * set, so results may arrive in any order.
     */
    public static void updateContent(FamilyListActivity mine) {
        MyFamInfo item;
        if (!mine.membersBuilt && mine.userListLoaded && mine.allGroupsLoaded) {
            // Labelled so a null group jumps past the rest of the block while membersBuilt is
            // still set below, leaving memberItems with whatever was already in it.
            groups:
            if (mine.allGroups != null && !mine.allGroups.isEmpty()) {
                // With a type, groups are split by status, 0 into memberGroups and 1 into
                // adminGroups with others dropped, and only the list matching sectionType is used;
                // e.g. statuses 0, 1, 0 with type 0 give two rows. Without a type every group is
                // used.
                if (mine.sectionType >= 0x00) {
                    if (mine.memberGroups == null) {
                        mine.memberGroups = new ArrayList<GroupDetailBo>();
                    }
                    mine.memberGroups.clear();
                    if (mine.adminGroups == null) {
                        mine.adminGroups = new ArrayList<GroupDetailBo>();
                    }
                    mine.adminGroups.clear();
                    for (GroupDetailBo group : mine.allGroups) {
                        if (group == null) {
                            // A null entry stops building the member list.
                            break groups;
                        } else if (group.getStatus() == 0x00) {
                            mine.memberGroups.add(group);
                        } else if (group.getStatus() == 0x01) {
                            mine.adminGroups.add(group);
                        }
                    }
                    if (mine.sectionType == 0x00) {
                        if (mine.memberGroups != null && mine.memberGroups.size() > 0x00) {
                            mine.addGroupMembers(mine.memberGroups);
                        }
                    } else if (mine.sectionType == 0x01 && mine.adminGroups != null && mine.adminGroups.size() > 0) {
                        mine.addGroupMembers(mine.adminGroups);
                    }
                } else {
                    mine.addGroupMembers(mine.allGroups);
                }
            }
            // Set even when allGroups was null or empty, so the second gate can still open with no
            // member rows.
            mine.membersBuilt = true;
        }
        // Second gate: rebuilds listItems as an optional header, then members or a placeholder,
        // then extra groups.
        if (mine.familyInfoLoaded && mine.membersBuilt && mine.extraGroupsLoaded) {
            mine.listItems.clear();
            if (mine.adapter != null) {
                mine.adapter.notifyDataSetChanged();
            }
            boolean hasHeader = false;
            if (mine.familyInfo != null) {
                if (mine.adapter != null) {
                    // isOwner is true only when pending is above 0; it is set again on the new
                    // adapter below.
                    mine.adapter.isOwner = (mine.familyInfo.pending > 0x00);
                    mine.adapter.notifyDataSetChanged();
                }
                // A header row goes first when sent is 1, when sent is 2 with a non-empty label,
                // or when sent is 0 with limit 1; sent 2 with an empty label gives no header.
                if (mine.familyInfo.sent == 0x01 || (mine.familyInfo.sent == 0x02 && !TextUtils.isEmpty(mine.familyInfo.label)) || (mine.familyInfo.sent == 0x00 && mine.familyInfo.limit == 0x01)) {
                    item = new MyFamInfo();
                    item.famType = 2;
                    item.extra = mine.familyInfo;
                    mine.listItems.add(0x00, item);
                    hasHeader = true;
                }
            }
            if (hasHeader) {
                reportHeaderStat((byte) 1);
            }
            if (mine.memberItems != null && !mine.memberItems.isEmpty()) {
                mine.listItems.addAll(mine.memberItems);
                reportMemberStat((byte) 1);
            } else if (!mine.hasType || TextUtils.equals(mine.userId, UserManager.instance.getCurrentUserId())) {
                // Reached with no member rows and either no type or the own page: emptyLayout is
                // hidden and a famType 1 row is added unless a header is present; another user's
                // page with a type shows emptyLayout instead.
                mine.emptyLayout.setVisibility(0x08);
                if (!hasHeader) {
                    item = new MyFamInfo();
                    item.famType = 0x01;
                    item.extra = mine.familyInfo;
                    mine.listItems.add(item);
                }
            } else {
                mine.emptyLayout.setVisibility(0x00);
            }
            // Extra groups follow as one famType 4 row and then a famType 5 row per group carrying
            // user info.
            if (mine.extraGroups != null && !mine.extraGroups.isEmpty()) {
                item = new MyFamInfo();
                item.famType = 0x04;
                mine.listItems.add(item);
                for (GroupDetailBo group : mine.extraGroups) {
                    if (group != null && group.getUserInfo() != null) {
                        item = new MyFamInfo();
                        item.groupInfo = group;
                        item.famType = 0x05;
                        mine.listItems.add(item);
                    }
                }
                reportGroupStat((byte) 1);
            }
            // A new adapter is made each time rather than updating the old one, so the listener
            // and isOwner must be set on it again.
            mine.adapter = new MyFamAdapter(mine, mine.listItems);
            mine.adapter.listener = mine.itemListener;
            mine.recyclerView.setAdapter(mine.adapter);
            if (mine.familyInfo != null) {
                mine.adapter.isOwner = mine.familyInfo.pending > 0x00;
            }
            mine.emptyView.setVisibility(0x08);
            if (mine.memberItems != null) {
                // One request per member, passing its position; addGroupMembers only adds rows
                // whose group has user info, so this lookup chain has values.
                for (int position = 0x00; position < mine.memberItems.size(); ++position) {
                    MyFamInfo result = mine.memberItems.get(position);
                    String userId = result.groupInfo.getUserInfo().userId;
                    ((ControllerView) StateHolder.getInstance().value).sendTo(userId, new FamilyMembersCallback(mine, position));
                }
            }
        }
    }

    public static void reportHeaderStat(byte b) {
        StringTable.get("", "");
        ContentValues values = new ContentValues();
        values.put(StringTable.get("", ""), Byte.valueOf(b));
    }

    public static void reportMemberStat(byte b) {
        StringTable.get("", "");
        ContentValues values = new ContentValues();
        values.put(StringTable.get("", ""), Byte.valueOf(b));
    }

    public static void reportGroupStat(byte b) {
        StringTable.get("", "");
        ContentValues values = new ContentValues();
        values.put(StringTable.get("", ""), Byte.valueOf(b));
    }
}
