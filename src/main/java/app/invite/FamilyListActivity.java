/*
 * Shows the family groups of a user: the user id passed in the intent, or the signed-in user when
 * none is given. The group list comes from a GroupListRequest2 call, and the user list comes from
 * conversation loading. Both results arrive as handler messages (what 102 for groups, 104 for
 * users) and set the groupsLoaded and usersLoaded flags. Once both flags are set, buildFamilyList
 * keeps the groups with status 1 and wraps each in a MyFamInfo, taking the join time from the
 * matching user. It then sorts the entries, passes them to the list fragment and starts a history
 * load for each one.
 */
package app.invite;

import app.handlers.FamInfoComparator;
import app.handlers.FamilyListUpdater;
import app.handlers.UserListCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.user.fra.KingdomListFrg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.request2.GroupListRequest2;

import app.widget5.LabelImageView;

import base.BaseActivity;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class FamilyListActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE;
    public ProgressBar progressBar;
    public LabelImageView closeButton;
    public KingdomListFrg listFragment;
    /**
     * Stays null until a 104 message carries a List, and is left as it was when the payload is not
     * a List.
     */
    public List<UserInfo> users;
    /**
     * Starts empty and is replaced only by a successful first group result, so a failed load still
     * builds an empty list.
     */
    public List<GroupDetailBo> allGroups;
    /**
     * Created on first build; holds the status-1 subset of allGroups and is reused by every later
     * merge.
     */
    public List<GroupDetailBo> visibleGroups;
    public boolean groupsLoaded = false;
    public boolean usersLoaded = false;
    /**
     * Set after the one-time filtering pass, so later calls only redo the merge with users.
     */
    public boolean dataBuilt = false;
    public ArrayList<MyFamInfo> familyInfos;
    /**
     * Empty or null means the signed-in user's own list.
     */
    public String targetUserId;
    public Handler handler;

    static {
        DEFAULT_TYPE = 0;
    }

    public FamilyListActivity() {
        this.allGroups = new ArrayList();
        this.familyInfos = new ArrayList();
        this.targetUserId = "";
        this.handler = new Handler() {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Messages that arrive after the screen is destroyed are dropped without touching
                // views or fields.
                if (!FamilyListActivity.this.destroyed) {
                    switch(message.what) {
                        case 102:
                            // Only the first group message stores data. A later one just triggers
                            // another merge from the existing lists.
                            if (!FamilyListActivity.this.groupsLoaded) {
                                FamilyListActivity.this.groupsLoaded = true;
                                // arg1 is the result code passed through from the request
                                // callback. Only 1 replaces allGroups; any other code marks groups
                                // as loaded with whatever list is already held.
                                if (message.arg1 == 1) {
                                    Object groups = message.obj;
                                    if (groups != null && groups instanceof List) {
                                        FamilyListActivity.this.allGroups = (List)groups;
                                    }
                                }

                                FamilyListActivity.buildFamilyList(FamilyListActivity.this);
                            }

                            FamilyListActivity.buildFamilyList(FamilyListActivity.this);
                            break;
                        case 104:
                            // Marks users as loaded even when the payload is not a List, so the
                            // build is never left waiting on a bad result.
                            FamilyListActivity.this.usersLoaded = true;
                            Object loadedUsers = message.obj;
                            if (loadedUsers != null && loadedUsers instanceof List) {
                                FamilyListActivity.this.users = (List)loadedUsers;
                            }

                            FamilyListActivity.buildFamilyList(FamilyListActivity.this);
                    }

                }
            }
        };
    }

    // Fills the list once both the groups and the users have loaded.
    public static void buildFamilyList(FamilyListActivity activity) {
        // The filter runs once, when neither flag is missing. Calls made before both loads finish
        // return without doing anything.
        if (!activity.dataBuilt && activity.usersLoaded && activity.groupsLoaded) {
            if (activity.visibleGroups == null) {
                activity.visibleGroups = new ArrayList();
            }

            activity.visibleGroups.clear();
            Iterator groupIterator = activity.allGroups.iterator();

            while(groupIterator.hasNext()) {
                GroupDetailBo groupDetailBo = (GroupDetailBo)groupIterator.next();
                if (groupDetailBo == null) {
                    break;
                }

                int status = groupDetailBo.getStatus();
                // Only status 1 is kept. For example, statuses 1, 0, 1 yield two visible groups.
                if (status == 1) {
                    activity.visibleGroups.add(groupDetailBo);
                }
            }

            activity.dataBuilt = true;
        }

        // Runs on every call after the first build, so a fresh user list from onResume re-merges
        // join times into a new entry list.
        if (activity.dataBuilt) {
            activity.setLoading(false);
            List<GroupDetailBo> groupDetails = activity.visibleGroups;
            ArrayList infos = new ArrayList();
            if (groupDetails != null && !groupDetails.isEmpty()) {
                Iterator iterator = groupDetails.iterator();

                while(iterator.hasNext()) {
                    GroupDetailBo groupDetailBo = (GroupDetailBo)iterator.next();
                    // Groups without user info are skipped, because their user id is needed both
                    // for the join-time match and for the history load.
                    if (groupDetailBo != null && groupDetailBo.getUserInfo() != null) {
                        MyFamInfo myFamInfo = new MyFamInfo();
                        myFamInfo.groupInfo = groupDetailBo;
                        myFamInfo.famType = 1;
                        List<UserInfo> users = activity.users;
                        if (users != null && !users.isEmpty()) {
                            Iterator iterator2 = users.iterator();

                            // Linear scan over all users for each group. The first user whose id
                            // equals the group's user id wins, and when there is no match joinTime
                            // keeps its default.
                            while(iterator2.hasNext()) {
                                UserInfo userInfo = (UserInfo)iterator2.next();
                                if (userInfo != null && TextUtils.equals(userInfo.userId, groupDetailBo.getUserInfo().userId)) {
                                    myFamInfo.joinTime = userInfo.lastActiveTime;
                                    break;
                                }
                            }
                        }

                        infos.add(myFamInfo);
                    }
                }

                // Sorting happens only when there are visible groups. The order is defined by
                // FamInfoComparator, which is given the activity.
                Collections.sort(infos, new FamInfoComparator(activity));
            }

            // The field is replaced by a new list rather than changed in place, so earlier
            // FamilyListUpdater instances keep the list they were given.
            activity.familyInfos = infos;
            // With no entries, the fragment is not updated, and the progress bar was already
            // hidden above.
            if (activity.familyInfos.size() > 0) {
                if (activity.listFragment != null) {
                    activity.listFragment.setFamilies(activity.familyInfos);
                }

                activity.setLoading(false);
                if (activity.familyInfos != null) {
                    for(int i = 0; i < activity.familyInfos.size(); ++i) {
                        String userId = activity.familyInfos.get(i).groupInfo.getUserInfo().userId;
                        // One history load per entry. Each updater gets the entry's index and the
                        // list instance it belongs to, so it can find its row.
                        DataController.getInstance().loadHistory(userId, new FamilyListUpdater(activity, i, activity.familyInfos));
                    }
                }
            }

        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyListActivity.class);
        // A flag is added only when the caller is not itself an Activity, for example an
        // application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
    }

    public final void setLoading(boolean visible) {
        // Tolerates calls made before onCreate has bound the progress bar.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    public final void loadGroups() {
        String userId;
        if (this.targetUserId != null && !TextUtils.isEmpty(this.targetUserId)) {
            userId = this.targetUserId;
        } else {
            userId = UserManager.instance.getUserId();
        }

        // The callback only forwards result and data to the handler, so the result is always
        // handled in the handler's message path under what 102.
        Callback callback = new Callback() {
            public void onResult(int result, Object data) {
                Message message = FamilyListActivity.this.handler.obtainMessage();
                message.what = 102;
                message.arg1 = result;
                message.obj = data;
                FamilyListActivity.this.handler.sendMessage(message);
            }
        };
        GroupListRequest2 request = new GroupListRequest2(userId, callback);
        HttpManager.getInstance().send(request);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ccxxll) {
            this.finish();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aauuuu);
        // May be null when the extra is absent; the checks below treat null and empty alike.
        this.targetUserId = this.getIntent().getStringExtra(StringDecoder.decode("", ""));
        this.closeButton = (LabelImageView)this.findViewById(R.id.ccxxll);
        this.progressBar = (ProgressBar)this.findViewById(R.id.ggllff);
        this.closeButton.setOnClickListener(this);
        // The fragment is added once. Its arguments hold the entry list as it is at creation, and
        // later data reaches it through setFamilies.
        if (this.listFragment == null) {
            ArrayList<MyFamInfo> infos = this.familyInfos;
            KingdomListFrg fragment = new KingdomListFrg();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList(KingdomListFrg.LIST_KEY, infos);
            fragment.setArguments(arguments);
            this.listFragment = fragment;
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.eerraa, this.listFragment);
            transaction.commitAllowingStateLoss();
        }

        this.setLoading(true);
        // For another user's list, conversations are not loaded and usersLoaded is set directly,
        // so the build waits only on groups and join times stay at their default.
        if (TextUtils.isEmpty(this.targetUserId) || this.targetUserId.equals(UserManager.instance.getUserId())) {
            this.loadGroups();
            DataController.getInstance().loadConversations(new UserListCallback(this));
        } else {
            this.usersLoaded = true;
            this.loadGroups();
        }

    }

    public void onResume() {
        super.onResume();
        // Reloads conversations each time the screen comes back, which re-runs the merge with the
        // new users.
        DataController.getInstance().loadConversations(new UserListCallback(this));
    }
}
