/*
 * Shows a list of people built from either contact records or FB-friend records, chosen by mode,
 * and hands userList back to the caller when the screen closes. onCreate reads mode and userList
 * from the intent, sets up the adapter and pull-from-end refresh, then calls loadData. The handler
 * expects friend results as what 11 and contact results as what 12. For both, arg1 1 adds rows
 * through toUserInfos, arg1 3 shows loading, and other values end loading. page and hasMore are
 * shared state: loadData reads page, and the handler advances page or clears hasMore.
 */
package app.invite;

import app.handlers.FinishClickListener3;
import app.handlers.ListScrollListener;
import app.handlers.MemberSelectListener;
import app.handlers.MessageSender4;
import app.handlers.MessageSender5;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.recommend2.RecommendRepository;
import app.contacts.UserListAdapter;
import app.widget5.BitmapSafeImageView;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.user.recommend.presenter.BO.RecContactBO;
import com.hl.user.recommend.presenter.BO.RecFbFriendBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import base.BaseActivity;

import recommend.model.FbFriendResult;

/**
 * 通讯录和FB好友的列表显示
 */

public class FriendInviteActivity extends BaseActivity {

    public UserListAdapter adapter;
    public PullRefreshLayout listView;
    /**
     * Starts true. The contact path clears it right after its single request. The friend path sets
     * it from each page's result and clears it on failure.
     */
    public boolean hasMore = true;
    /**
     * Page number for friend requests, starting at 1. The handler advances it after each
     * successful page, and only a result on page 1 may show the empty view.
     */
    public int page = 1;

    /**
     * 1为通讯录，2为FB好友
     */
    public int mode;
    public View emptyView;
    /**
     * Read from a parcelable list extra in onCreate and put back into the result intent by finish.
     * It is null when that extra is absent.
     */
    public ArrayList<UserInfo> userList;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // FB好友列表结果
                case 11:
                    // arg1: 1为成功，3为开始加载
                    if (msg.arg1 == 1 && (msg.obj instanceof FbFriendResult)) {
                        dismissLoading();
                        FbFriendResult result = (FbFriendResult) msg.obj;
                        List<RecFbFriendBO> fbFriendBOList = result.friends;
                        if (fbFriendBOList.size() > 0) {
                            adapter.addUsers(toUserInfos(FriendInviteActivity.this, fbFriendBOList));
                        } else {
                            if (page == 1) {
                                showEmpty();
                            }
                        }

                        if (TextUtils.isEmpty(result.name)) {
                            page = Integer.parseInt("");
                        } else {
                            // hasMore becomes true only when result.name equals the decoded
                            // marker. Incrementing page makes the next loadData ask for the
                            // following page.
                            hasMore = result.name.equals(StringDecoder.a("", ""));
                            page++;
                        }
                    } else if (msg.arg1 == 3) {
                        showLoadingSafely();
                    } else {
                        // Any other arg1 counts as a failure: paging stops, and the empty view
                        // appears only if nothing was loaded yet (page 1).
                        dismissLoading();
                        hasMore = false;
                        if (page == 1) {
                            showEmpty();
                        }
                    }
                    break;

                // 通讯录列表结果
                case 12:
                    // Contacts arrive as one whole list, so an empty success shows the empty view
                    // whatever the page. Unlike case 11, page and hasMore are left untouched.
                    if (msg.arg1 == 1 && (msg.obj instanceof List)) {
                        dismissLoading();
                        @SuppressWarnings("unchecked")
                        List<RecContactBO> list = (List<RecContactBO>) msg.obj;
                        if (list.size() > 0) {
                            adapter.addUsers(toUserInfos(FriendInviteActivity.this, list));
                        } else {
                            showEmpty();
                        }
                    } else if (msg.arg1 == 3) {
                        showLoadingSafely();
                    } else {
                        dismissLoading();
                        if (page == 1) {
                            showEmpty();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 显示空列表背景
     */
    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载好友数据
     */
    public final void loadData() {
        // Mode 1 loads contacts in one request and clears hasMore at once so no further page is
        // requested. Every other mode asks for the current page of friends.
        if (mode == 1) {
            RecommendRepository.getInstance().loadAfterAuthContactPermission(new MessageSender4(this));
            hasMore = false;
        } else {
            RecommendRepository.getInstance().loadRecFbFriends(page, new MessageSender5(this));
        }
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK with userList, so the caller gets the list however finish is
        // reached.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), userList);
        setResult(RESULT_OK, intent);

        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eebb);

        // Mode defaults to 1 when the extra is missing. It also picks the title and the adapter's
        // role type.
        mode = getIntent().getIntExtra(StringDecoder.a("", ""), 1);
        userList = getIntent().getParcelableArrayListExtra(StringDecoder.a("", ""));

        ArrayList<UserInfo> userInfos = getIntent().getParcelableArrayListExtra(StringDecoder.a("", ""));
        String btnText = StringDecoder.a("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.a("", ""), 0x1);
        int roleType = mode + 0x2;
        values.put(StringDecoder.a("", ""), roleType);

        listView = (PullRefreshLayout) findViewById(R.id.cchhjj);
        emptyView = findViewById(R.id.ddyyvv);
        LMTextView titleTv = (LMTextView) findViewById(R.id.hhzzyy);
        titleTv.setVisibility(View.VISIBLE);
        // Only mode 2 gets the friends title. Every other value, including the default 1, gets the
        // other title.
        if (0x2 == mode) {
            titleTv.setText(R.string.bbnnxx);
        } else {
            titleTv.setText(R.string.ffvvjj);
        }

        BitmapSafeImageView backButton = findViewById(R.id.ccxxll);
        backButton.setOnClickListener(new FinishClickListener3(this));
        // 右边的按钮不显示
        LMTextView rightTv = (LMTextView) findViewById(R.id.iiaahh);
        LMTextView rightSub = (LMTextView) findViewById(R.id.iiaaee);
        rightTv.setVisibility(View.GONE);
        rightSub.setVisibility(View.GONE);

        adapter = new UserListAdapter(FriendInviteActivity.this);
        listView.setAdapter(adapter);
        // Role type is mode + 2, so mode 1 gives 3 and mode 2 gives 4.
        adapter.setRoleType(mode + 0x2);

        // Only pulling from the end triggers the refresh listener, which matches appending later
        // pages.
        listView.setMode(PullToRefresh.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new ListScrollListener(this));
        adapter.setOnRemoveListener(new MemberSelectListener(this));
        // Loading starts after the adapter exists, because the handler adds rows to it.
        loadData();
    }

    /**
     * Builds one UserInfo per element, so the output size always equals the input size; elements
     * of any other type add an empty UserInfo. A friend maps name to userId, mutualCount to level,
     * fbId to account and avatar to avatarUrl. A contact maps name to userId, age to level,
     * nickname to account and phone to avatarUrl. Both parse a non-empty status or email into
     * status, which throws NumberFormatException for non-numeric text, and both set followCount to
     * 1.
     */
    public static ArrayList<UserInfo> toUserInfos(final FriendInviteActivity outer, List<?> list) {
        ArrayList<UserInfo> infos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Object o = (list.get(i));
            UserInfo userInfo = new UserInfo();
            if (o instanceof RecFbFriendBO) {
                RecFbFriendBO friendBO = (RecFbFriendBO) o;
                userInfo.userId = friendBO.name;
                userInfo.level = friendBO.mutualCount;
                if (!TextUtils.isEmpty(friendBO.status)) {
                    userInfo.status = Integer.parseInt(friendBO.status);
                }
                userInfo.account = friendBO.fbId;
                userInfo.avatarUrl = friendBO.avatar;
                userInfo.followCount = 0x1;
            } else if (o instanceof RecContactBO) {
                RecContactBO recContactBO = (RecContactBO) o;
                userInfo.userId = recContactBO.name;
                userInfo.level = recContactBO.age;
                if (!TextUtils.isEmpty(recContactBO.email)) {
                    userInfo.status = Integer.parseInt(recContactBO.email);
                }
                userInfo.account = recContactBO.nickname;
                userInfo.avatarUrl = recContactBO.phone;
                userInfo.followCount = 0x1;
            }
            infos.add(userInfo);
        }
        return infos;
    }
}
