/*
 * Lists users who can be invited, one page of 30 at a time, for the followType passed in the
 * fragment arguments. requestPage raises page and sends the request. Its callback posts a what-1
 * message to handler, so the adapter and empty view are updated on the main thread. For FOLLOWING,
 * each page that comes back with users triggers the next request, so the list keeps loading until
 * a page comes back empty or fails. The loading flag makes sure only one request is open at a
 * time.
 */
package com.hl.letter.view.fragment;

import app.bridge2.FollowConstants;
import app.chat.ui.InviteKeyboardClickListener;
import app.chat.ui.ListLoadCallback;
import app.chat.ui.UserSelectForwarder;
import app.contacts.UserListAdapter;
import app.invite.GroupInviteActivity;
import app.listener2.Callback;
import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.UserManager;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

public class InviteMemberFragment extends BaseFra {
    public static final int DEFAULT_VALUE = 0;
    public FollowConstants.FollowType followType=FollowConstants.FollowType.FOLLOWING;
    public boolean loading=false;
    public int page=0;
    public PullRefreshLayout refreshRecyclerView;
    public UserListAdapter memberAdapter;
    public LMTextView emptyText;
    public View rootView;
    public View headerView;
    public LMTextView inviteButton;
    public GroupInviteActivity presenter;
    /**
     * Runs on the main looper, so the list and empty view can be changed safely from the network
     * callback. arg1 is the result code, where 1 means success. arg2 tells how to read obj: 2
     * means a list of FeedEntry that must be converted, and any other value means it is already a
     * list of UserInfo.
     */
    public final Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if (msg.what==1){
                dismissLoading();
                refreshRecyclerView.onRefreshComplete();
                // Clearing the flag here is what lets the chained requestPage call below go
                // through.
                loading=false;
                if (msg.arg1==1 && msg.obj != null){
                    List<UserInfo>items;
                    if (msg.arg2==2){
                        List<FeedEntry>entries=(List<FeedEntry>) msg.obj;
                        items=new ArrayList<UserInfo>();
                        for (int i=0;i < entries.size(); i++){
                            items.add(toUserInfo(entries.get(i)));
                        }
                    } else {
                        items=(List<UserInfo>) msg.obj;
                    }
                    if (items.size() > 0){
                        // A first page replaces whatever the adapter was showing, and later pages
                        // are appended to it.
                        if (page==1){
                            memberAdapter.clearUsers();
                        }
                        memberAdapter.addUsers(items);
                        if (followType==FollowConstants.FollowType.FOLLOWING){
                            requestPage();
                        }
                    }
                    // The empty message appears only when the very first page has no users. An
                    // empty later page just ends the chain and leaves page where it is.
                    if (page==1 && items.size()==0){
                        emptyText.setVisibility(View.VISIBLE);
                        refreshRecyclerView.setVisibility(View.GONE);
                        if (followType==FollowConstants.FollowType.FOLLOWING){
                            emptyText.setAppText(R.string.ccaabb);
                        } else {
                            emptyText.setAppText(R.string.bbqqyy);
                        }
                    }
                } else {
                    if (page==1){
                        emptyText.setVisibility(View.VISIBLE);
                        refreshRecyclerView.setVisibility(View.GONE);
                        if (followType==FollowConstants.FollowType.FOLLOWING){
                            emptyText.setAppText(R.string.ccaabb);
                        } else {
                            emptyText.setAppText(R.string.bbqqyy);
                        }
                    }
                    // Undoes the increment from requestPage so the same page is asked for again
                    // next time. For example, if page 1 fails, page drops back to 0, and reload
                    // will then run again.
                    page--;
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arguments=getArguments();
        // Every key is read through StringDecoder. followType may be null, in which case presenter
        // stays unset.
        followType=(FollowConstants.FollowType) arguments.getSerializable(StringDecoder.decode("", ""));
        boolean skipList=arguments.getBoolean(StringDecoder.decode("", ""), false);
        if (!skipList){
            arguments.getParcelableArrayList(StringDecoder.decode("", ""));
        }
        if (followType != null){
            presenter=(GroupInviteActivity) hostActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        if (rootView==null){
            rootView=inflater.inflate(R.layout.aabbjj, container, false);
            refreshRecyclerView=rootView.findViewById(R.id.ddddii);
            headerView=rootView.findViewById(R.id.ddddmm);
            inviteButton=rootView.findViewById(R.id.ddddcc);
            memberAdapter=new UserListAdapter(hostActivity);
            memberAdapter.removeListener=new UserSelectForwarder(this);
            refreshRecyclerView.setAdapter(memberAdapter);
            // FOLLOWING shows the header and uses adapter role 1, while every other type hides the
            // header and uses role 2.
            if (followType==FollowConstants.FollowType.FOLLOWING){
                headerView.setVisibility(View.VISIBLE);
                memberAdapter.roleType=1;
            } else {
                headerView.setVisibility(View.GONE);
                memberAdapter.roleType=2;
            }
            refreshRecyclerView.setMode(PullToRefresh.Mode.PULL_UP_TO_REFRESH);
            refreshRecyclerView.setOnRefreshListener(new ListLoadCallback(this));
            inviteButton.setOnClickListener(new InviteKeyboardClickListener(this));
            emptyText=rootView.findViewById(R.id.ddddhh);
            if (followType==FollowConstants.FollowType.FOLLOWING){
                // Only FOLLOWING starts loading on its own when the view is created. Other types
                // depend on a later reload or on pull-up-to-refresh.
                reload();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Drops any result messages already queued, so they never reach views of a fragment that
        // has been destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts loading only while page is still 0, meaning no page has been requested yet or the
     * first one failed.
     */
    public void reload(){
        if (page==DEFAULT_VALUE){
            showLoading();
            requestPage();
        }
    }

    /**
     * Copies feed profile fields into a UserInfo. gender is set only if the feed gender equals one
     * of two decoded keys; otherwise it keeps UserInfo's default. followCount is always set to 1.
     */
    public static UserInfo toUserInfo(FeedEntry feedEntry){
        UserInfo user=new UserInfo();
        user.userId=feedEntry.info.getUid();
        if (StringDecoder.decode("", "").equals(feedEntry.info.gender)){
            user.gender=ChatKeys.pageSize;
        } else if (StringDecoder.decode("", "").equals(feedEntry.info.gender)){
            user.gender=ChatKeys.retryCount;
        }
        user.level=feedEntry.info.accountType;
        user.status=(int) feedEntry.info.status;
        user.account=feedEntry.info.nickname;
        user.avatarUrl=feedEntry.info.note;
        user.followCount=1;
        user.statusCode=feedEntry.info.serverCode;
        user.alias=feedEntry.info.city;
        return user;
    }

    public final void requestPage(){
        // Ignores the call while a request is open, so pull-to-refresh and chained calls cannot
        // ask for the same page twice.
        if (loading){
            return;
        }
        loading=true;
        page++;
        // Sends list type 2 for FOLLOWING and 1 for any other type, with a page size of 30.
        RequestHelper.sendPage(followType==FollowConstants.FollowType.FOLLOWING ? 2 : 1, UserManager.instance.getUserId(), page, 30, new Callback(){
            @Override
            public void onResult(int code, Object data){
                Message msg=handler.obtainMessage(1);
                msg.arg1=code;
                msg.arg2=2;
                msg.obj=data;
                handler.sendMessage(msg);
            }
        });
    }
}
