/*
 * Shows a searchable member list for one group and loads it in two stages through the main-thread
 * messageHandler. onCreate first obtains the group detail. In legion mode it reads the detail from
 * LegionManager and posts it as a what=2 message; otherwise it sends a GroupDetailRequest with a
 * MessageSender3 listener. A successful what=2 message stores the detail and calls loadMembers,
 * which serves members from UserListCache or requests a page from ListQueryRequest or
 * GroupService. Each of those paths answers with a what=1 message, which fills the adapter and
 * caches the list. finish hands selectedUser back to the caller.
 */
package app.invite;

import app.chat.sync.GroupService;
import app.chat.sync.UserListCache;
import app.contacts.GroupMemberAdapter;
import gift.player.AppLog;
import app.handlers.FinishClickListener5;
import app.handlers.MemberCallback;
import app.handlers.MessageSender3;
import app.legion.LegionManager;
import app.legion.request.ListQueryRequest;
import app.listener2.Callback;
import app.request2.GroupDetailRequest;
import app.util2.ChatUtils;
import app.widget5.BitmapSafeImageView;
import itemmodel.ItemInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import base.BaseActivity;

public class GroupMembersActivity extends BaseActivity {
    public View emptyView;
    public EditText searchInput;
    public ListView memberList;
    public String groupId;
    public GroupMemberAdapter adapter;
    public MemberLoadTask loadTask;
    public GroupDetailBo groupDetail;
    /**
     * Members currently shown; each successful what=1 result replaces this list and stores it in
     * UserListCache.
     */
    public List<UserInfo> members = new ArrayList<UserInfo>();
    /**
     * Placed in the result intent by finish, so whatever it holds at that moment is what the
     * caller receives.
     */
    public UserInfo selectedUser;

    public String pendingKeyword;

    public List<UserInfo> pendingMembers = new ArrayList<UserInfo>();

    /**
     * Page requested by loadMembers. It starts at 1 and goes up by one each time a GroupDetailBo
     * result arrives with isPublic false, just before members are requested again.
     */
    public int page = 1;
    /**
     * True only when the intent's int extra equals 1. It chooses LegionManager and
     * ListQueryRequest instead of GroupDetailRequest and GroupService.
     */
    public boolean legionMode = false;
    // read by ChatActivity before it opens this page; nothing sets it
    public static int entryType;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddzz);

        groupId = getIntent().getStringExtra(StringDecoder.decode("", ""));
        legionMode = getIntent().getIntExtra(StringDecoder.decode("", ""), 0) == 1;

        // Placeholder detail that holds only the group id, so loadMembers and saveAction can read
        // getUserInfo().userId before any detail result arrives.
        groupDetail = new GroupDetailBo();
        UserInfo groupInfo = new UserInfo();
        groupInfo.userId = groupId;
        groupDetail.userInfo = groupInfo;

        emptyView = findViewById(R.id.jjcc);
        BitmapSafeImageView backBtn = (BitmapSafeImageView) findViewById(R.id.jjbb);
        backBtn.setOnClickListener(new FinishClickListener5(GroupMembersActivity.this));
        searchInput = (EditText) findViewById(R.id.jjdd);
        memberList = (ListView) findViewById(R.id.ccggvv);
        // The adapter starts with no data; rows arrive later through bindGroupDetail in the
        // handler.
        adapter = new GroupMemberAdapter(this, -1, null);
        adapter.mode = 2;
        adapter.itemClickListener = new MemberCallback(GroupMembersActivity.this);
        memberList.setAdapter(adapter);

        searchInput.addTextChangedListener(new FilterTextWatcher(this));

        // The indicator stays up until the handler's what=1 case runs, or a what=2 message that is
        // not a success dismisses it.
        showLoading();

        // The legion detail is read synchronously but still goes through messageHandler with arg1
        // = 1, so both branches reach loadMembers through the same case 2 path.
        if (legionMode) {
            GroupDetailBo groupDetailBo = LegionManager.getGroupDetail();
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = groupDetailBo;
            msg.arg1 = 1;
            messageHandler.sendMessage(msg);
        } else {
            MessageSender3 listener = new MessageSender3(GroupMembersActivity.this);
            GroupDetailRequest request = new GroupDetailRequest(groupId, listener);

            HttpManager.b().c(request);
        }


        // 保存action
        ChatUtils.saveAction(groupDetail.getUserInfo().userId, "", groupDetail.joinCount, 0, 1);
    }

    /**
     * On a cache hit, the cached list is wrapped in groupDetail and posted as a success, so no
     * request is made. The size check uses groupId, but the list is fetched again by the detail's
     * user id; the two are the same key only while groupDetail carries groupId.
     */
    public void loadMembers() {
        List<UserInfo> memList = UserListCache.Holder.INSTANCE.getList(groupId);
        if (memList.size() > 0) {
            groupDetail.memberList = UserListCache.Holder.INSTANCE.getList(groupDetail.getUserInfo().userId);
            // isPublic = true is what makes the handler show this list instead of advancing the
            // page and fetching again.
            groupDetail.isPublic = true;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = groupDetail;
            msg.arg1 = 1;
            messageHandler.sendMessage(msg);
        } else {
            if (legionMode) {
                // Each callback wraps its result in a what=1 message for the main-looper handler,
                // so all view work happens on the UI thread whichever thread the callback runs on.
                ListQueryRequest request = new ListQueryRequest(groupId, page, new Callback() {
                    @Override
                    public void onResult(int returnCode, Object responseData) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = returnCode;
                        msg.obj = responseData;
                        messageHandler.sendMessage(msg);
                    }
                });
                HttpManager.b().c(request);
            } else {
                GroupService.Holder.INSTANCE
                        .fetchMembers(groupDetail, page, new Callback() {
                            @Override
                            public void onResult(int returnCode, Object responseData) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = responseData;
                                msg.arg1 = returnCode;
                                messageHandler.sendMessage(msg);
                            }
                        });
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode("", ""), selectedUser);
        setResult(-1, intent);
        super.finish();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    StringDecoder.decode("", ""));
            searchInput.requestFocus();
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Member results. arg1 == 1 means success, and obj is either a GroupDetailBo or a
                // ListQueryRequest.EntryList; anything else is only logged.
                case 1:
                    dismissLoading();
                    if(msg.arg1 == 1){
                        if(msg.obj instanceof GroupDetailBo){
                            groupDetail = (GroupDetailBo) msg.obj;
                            if(groupDetail.isPublic){
                                // One member or fewer counts as empty. For example, a list of size
                                // 1 shows emptyView and hides the list.
                                if (groupDetail.memberList.size() <= 1) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    memberList.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    memberList.setVisibility(View.VISIBLE);
                                    adapter.bindGroupDetail(groupDetail);
                                    // Ranks 0 and 1 get an extra tip item added after binding;
                                    // other ranks do not.
                                    if(groupDetail.rank == 1 ||
                                            groupDetail.rank == 0 ){
                                        adapter.addTipItem();
                                    }
                                }
                                // The list is cached under the detail's user id even when it was
                                // shown as empty.
                                members = groupDetail.memberList;
                                UserListCache.Holder.INSTANCE.cache.put(groupDetail.getUserInfo().userId, members);
                            }else{
                                // A non-public detail advances page and fetches again. This
                                // repeats until a public detail, an EntryList or a failure
                                // arrives.
                                page ++;
                                loadMembers();
                            }
                        }else if (msg.obj instanceof ListQueryRequest.EntryList){
                            ListQueryRequest.EntryList entryList = (ListQueryRequest.EntryList) msg.obj;
                            //转UserInfo
                            ArrayList<UserInfo> userInfos = new ArrayList<>();
                            if(entryList.entries != null){
                                for(int i=0; i<entryList.entries.size(); i++){
                                    UserInfo userInfo = new UserInfo();
                                    ItemInfo itemInfo = entryList.entries.get(i);
                                    userInfo.userId = itemInfo.imageUrl;
                                    userInfo.status = itemInfo.sort;
                                    userInfo.avatarUrl = itemInfo.name;
                                    userInfo.account = itemInfo.description;
                                    userInfo.credit = itemInfo.count;
                                    userInfo.gender = itemInfo.status;
                                    // Every converted entry gets followCount 1.
                                    userInfo.followCount = 1;

                                    LegionBasicInfo currentLegion = LegionManager.currentLegion;
                                    // With no current legion, introduction and school stay unset.
                                    if (currentLegion != null) {
                                        userInfo.introduction = currentLegion.d;
                                        userInfo.school = currentLegion.x;
                                    }

                                    userInfos.add(userInfo);
                                }
                            }
                            // Unlike the GroupDetailBo path, this list is always shown, even when
                            // empty, and it is cached under groupId.
                            members = userInfos;
                            groupDetail.memberList = userInfos;
                            UserListCache.Holder.INSTANCE.cache.put(groupId, userInfos);
                            emptyView.setVisibility(View.GONE);
                            memberList.setVisibility(View.VISIBLE);
                            adapter.bindGroupDetail(groupDetail);
                            if(groupDetail.rank == 1 ||
                                    groupDetail.rank == 0 ){
                                adapter.addTipItem();
                            }

                        }else{
                            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        }
                    }else{
                        // Failure codes only log; the loading indicator was already dismissed at
                        // the top of this case.
                        AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    break;
                case 2:
                    // On success it stores the detail and calls loadMembers, then returns early so
                    // the indicator stays up until the member result arrives. Any other outcome
                    // dismisses it and logs.
                    if (msg.arg1 == 1 && msg.obj instanceof GroupDetailBo) {
                        groupDetail = (GroupDetailBo) msg.obj;
                        loadMembers();
                        return;
                    }
                    dismissLoading();
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;

            }
        }
    };

    /**
     * Runnable base that only carries a group id; subclasses supply run.
     */
    public static abstract class MemberLoadTask implements Runnable{
        public String groupId;

        public MemberLoadTask(String groupId) {
            this.groupId = groupId;
        }
    }
}
