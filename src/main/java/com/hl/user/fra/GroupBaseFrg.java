/*
 * Base fragment for fan-group pages that loads several data sets asynchronously and routes their
 * results through messageHandler. loadUserList and loadFamInfo turn their callbacks into messages
 * 104 and 102. Messages 101 and 103 fill groupInfo and detailList. Each handled message sets a
 * loaded flag, stores its payload and calls onDataChanged or onGroupInfoLoaded, which are empty
 * here. buildSortedFamList and splitGroupsByType derive ordered and grouped views of the loaded
 * groups. loadFamilyMembers and applyFamData attach member lists to famList entries.
 */
package com.hl.user.fra;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.listener2.Callback;

import app.fragment.handlers.GroupMemberCallback;

import app.request2.GroupListRequest2;

import app.userlist2.Metrics;
import app.userlist2.Payload;

public class GroupBaseFrg extends BaseFra {
    static {
        util.strings.StringDecoder.a("", "");
    }
    /**
     * Set by messageHandler. For messages 101, 102 and 103 these flags make only the first message
     * of each kind store its data.
     */
    public boolean listLoaded = false;
    public boolean usersLoaded = false;
    public boolean refreshPending = false;
    public boolean groupInfoLoaded = false;
    public boolean detailLoaded = false;
    public boolean famLoaded = false;
    /**
     * When empty, loadFamInfo uses UserManager's current user id instead.
     */
    public String groupId = "";
    public Metrics groupInfo;
    public List<GroupDetailBo> allGroupDetails;
    public List<GroupDetailBo> zeroTypeGroups;//类型为0
    public List<GroupDetailBo> oneTypeGroups;//类型为1
    public List<UserInfo> users;
    public ArrayList<MyFamInfo> famList;
    public ArrayList<MyFamInfo> famListCopy;
    public ProgressBar progressBar;
    public List<GroupDetailBo> detailList;

    public void loadUserList() {
        // The loaded list is passed on as message 104, so users is assigned on the handler's
        // thread rather than the callback's.
        DataController.getInstance().loadConversations(new DataObserver() {

            @Override
            public void onUserListLoaded(ArrayList<UserInfo> arrayList) {
                Message msg = messageHandler.obtainMessage();
                msg.what = 104;
                msg.obj = arrayList;
                messageHandler.sendMessage(msg);
            }
        });
    }

    public void loadFamInfo() {
        String userId = "";
        // A non-empty groupId wins; null or empty falls back to UserManager's current user id.
        if (groupId != null && !android.text.TextUtils.isEmpty(groupId)) {
            userId = groupId;
        } else {
            userId = UserManager.instance.getUserId();
        }
        Callback callback = new Callback() {
            // rcode goes into arg1 and rdata into obj of message 102. The handler stores it only
            // when rcode is 1 and the payload is a List.
            @Override
            public void onResult(int rcode, Object rdata) {
                Message message = messageHandler.obtainMessage();
                message.what = 102;
                message.arg1 = rcode;
                message.obj = rdata;
                messageHandler.sendMessage(message);
            }
        };

        GroupListRequest2 request = new GroupListRequest2(userId, callback);

        HttpManager.getInstance().asyncRequest(request);
    }

    //将粉丝团信息排序
    public ArrayList<MyFamInfo> buildSortedFamList(List<GroupDetailBo> groupDetails) {
        ArrayList<MyFamInfo> famList = new ArrayList<MyFamInfo>();
        if (groupDetails == null || groupDetails.isEmpty()) {
            return famList;
        }
        UserInfo targetUser;
        // Entries lacking a group or user info are dropped. Each kept entry gets famType 1. When
        // users holds a user with the same userId, that user's lastActiveTime becomes joinTime;
        // otherwise joinTime is left unset.
        for (GroupDetailBo info : groupDetails) {
            if (info != null && info.getUserInfo() != null) {
                MyFamInfo famInfo = new MyFamInfo();
                famInfo.groupInfo = info;
                famInfo.famType = 1;
                if (users != null && !users.isEmpty()) {
                    for (UserInfo user : users) {
                        if (user != null && TextUtils.equals(user.userId, info.getUserInfo().userId)) {
                            targetUser = user;
                            famInfo.joinTime = targetUser.lastActiveTime;
                            break;
                        }
                    }
                }
                famList.add(famInfo);
            }
        }
        // Sorts newest first by joinTime: 300, then 200, then 100. Equal times keep their input
        // order because Collections.sort is stable.
        Collections.sort(famList, new Comparator() {
            public int compare(Object o1, Object o2) {
                MyFamInfo mfi1 = (MyFamInfo) o1;
                MyFamInfo mfi2 = (MyFamInfo) o2;
                if (mfi1 != null && mfi2 != null) {
                    if (mfi1.joinTime > mfi2.joinTime) {
                        return -1;
                    }
                    if (mfi1.joinTime < mfi2.joinTime) {
                        return 1;
                    }
                }
                return 0;
            }
        });
        return famList;
    }

    public void splitGroupsByType() {

        // Does nothing until allGroupDetails is set. Both lists are created once and cleared on
        // each call, so they reflect only the current data.
        if (allGroupDetails == null) {
            return;
        }
        if (zeroTypeGroups == null) {
            zeroTypeGroups = new ArrayList<>();
        }
        if (oneTypeGroups == null) {
            oneTypeGroups = new ArrayList<>();
        }

        zeroTypeGroups.clear();
        oneTypeGroups.clear();
        for (GroupDetailBo group : allGroupDetails) {
            if (group == null) {
                return;
            }
            // Status 0 goes to zeroTypeGroups and status 1 to oneTypeGroups; any other status goes
            // to neither.
            if (group.getStatus() == 0) {
                zeroTypeGroups.add(group);
            }
            if (group.getStatus() == 1) {
                oneTypeGroups.add(group);
            }
        }
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive once the host activity is finishing or destroyed are dropped
            // before any state changes.
            if (isActivityFinishing()) {
                return;
            }
            switch (msg.what) {
                case 101: //获取到粉丝团信息
                {
                    // Only the first 101 counts. An arg1 other than 1, or a non-Metrics obj, still
                    // marks it loaded but keeps the previous groupInfo.
                    if (!groupInfoLoaded) {
                        groupInfoLoaded = true;
                        if (msg.arg1 == 1) {
                            if (msg.obj != null && msg.obj instanceof Metrics) {
                                groupInfo = (Metrics) msg.obj;
                            }
                        }
                        onGroupInfoLoaded();
                        onDataChanged();
                    }
                    break;
                }
                case 102: //获取到粉丝团列表
                {
                    // Only the first 102 is stored. A List with arg1 1 replaces allGroupDetails;
                    // any other payload leaves it unchanged.
                    if (!listLoaded) {
                        listLoaded = true;
                        if (msg.arg1 == 1) {
                            if (msg.obj != null && msg.obj instanceof List) {
                                allGroupDetails = (List<GroupDetailBo>) msg.obj;
                            }
                        }
                        onDataChanged();
                    }
                    onDataChanged();
                    break;
                }
                case 103:
                    if (!detailLoaded) {
                        detailLoaded = true;
                        if (msg.arg1 == 1) {
                            if (msg.obj != null && msg.obj instanceof List) {
                                detailList = (List<GroupDetailBo>) msg.obj;
                            }
                        }
                        onDataChanged();
                    }

                    break;
                case 104:
                    // Unlike the other messages, 104 is handled every time, so each reload of the
                    // user list replaces users.
                    usersLoaded = true;
                    if (msg.obj != null && msg.obj instanceof List) {
                        users = (List<UserInfo>) msg.obj;
                    }
                    onDataChanged();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 数据加载完，刷新该页面
     */
    public void onDataChanged() {
    }

    /**
     * 粉丝团信息加载完,刷新该页面
     */
    public void onGroupInfoLoaded() {
    }



    public void setLoading(boolean isLoading) {
        // Does nothing while progressBar is null. false uses GONE, so the bar also gives up its
        // layout space.
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 粉丝团成员信息更新， 刷新该页面
     */
    public void onFamListChanged() {

    }

    public void loadFamilyMembers() {
        // Hides the progress bar, then requests history for the user of each famList entry. Each
        // GroupMemberCallback gets its index and the same list, and every entry needs groupInfo
        // with user info.
        setLoading(false);
        if (famList != null) {

            for (int i = 0; i < famList.size(); i++) {
                String uid = famList.get(i).groupInfo.getUserInfo().userId;
                ArrayList<MyFamInfo> famList = this.famList;
                DataController.getInstance().loadHistory(uid, new GroupMemberCallback(this, i, famList));
            }
        }
    }


    public void applyFamData(Payload payload, ArrayList<MyFamInfo> famList) {
        // Finds the first entry whose user id equals payload.message and sets its memberList to
        // payload.data when that list is non-empty. onFamListChanged then runs once. Example: a
        // payload naming entry 2's user with three members fills entry 2 and fires one change.
        boolean changed = false;
        if (famList != null) {
            for (int i = 0; i < famList.size(); i++) {
                MyFamInfo famInfo = famList.get(i);
                if (TextUtils.equals(famInfo.groupInfo.getUserInfo().userId, payload.message)) {
                    List users = (List) payload.data;
                    if (users != null && !users.isEmpty()) {
                        famInfo.memberList = (List) payload.data;
                        changed = true;
                    }
                    break;
                }
            }
        }

        if (changed) {
            onFamListChanged();
        }
    }


}
