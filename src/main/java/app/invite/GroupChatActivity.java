package app.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.sync.ConversationManager;
import app.chat4.ChatActivity;
import app.handlers.ClickDispatcher;
import app.handlers.ListEventHandler;
import app.handlers.SwitchRunnable;
import app.legion.LegionManager;
import app.letter.MessageConverter;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.widget5.EmptyView;
import app.widget5.SafeLinearLayoutManager;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.letter.view.adapter.MsgAdapter;

import base.BaseActivity;

/**
 * The conversations of ConversationManager.topList, opened from the letter list's family (type 1) and legion
 * (type 2) entries. ListEventHandler keeps the list in step with topList; SwitchRunnable kind 0 shows the
 * one-time guide on the first group row.
 */
public class GroupChatActivity extends BaseActivity implements MsgAdapter.MsgActionListener {
    public static final int defaultCode = 0;
    public static final String EXTRA_TYPE = "type";

    public MsgAdapter adapter;
    public UserList msgList;
    public LinearLayoutManager layoutManager;
    public View contentLayout;
    public View hintLayout;
    public EmptyView emptyView;
    public TextView titleView;
    // the load-more hint (hintLayout) is shown; the list's next change hides it and scrolls contentLayout back
    public boolean scrolledOnce;
    public int type;

    public static void start(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        setResult(RESULT_OK);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        findViewById(R.id.ccxxll).setOnClickListener(new ClickDispatcher(this, 0));
        titleView = findViewById(R.id.group_chat_title);
        contentLayout = findViewById(R.id.eebbqq);
        hintLayout = findViewById(R.id.ddbbjj);
        hintLayout.setVisibility(View.GONE);
        emptyView = findViewById(R.id.hhooqq);
        layoutManager = new SafeLinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.bbxxyy);
        recyclerView.setLayoutManager(layoutManager);

        ConversationManager manager = ConversationManager.Holder.INSTANCE;
        msgList = manager.topList.conversations;
        adapter = new MsgAdapter(this, msgList, MsgAdapter.PAGE_TYPE.MAJOR, this);
        recyclerView.setAdapter(adapter);
        manager.topList.listener = new ListEventHandler(this);

        refreshHeader();
        updateEmptyView();
        recyclerView.post(new SwitchRunnable(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager.Holder.INSTANCE.topList.listener = null;
    }

    /** Shows the list, or the empty view when it holds no conversation. */
    public void updateEmptyView() {
        if (msgList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /** Titles the page after the entry that opened it. */
    public void refreshHeader() {
        titleView.setText(type == 2 ? R.string.group_chat_legion_title : R.string.group_chat_family_title);
    }

    @Override
    public void onJump(MsgAdapter.JUMP_TO to, int position) {
        ChatItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (to == MsgAdapter.JUMP_TO.TO_GROUP) {
            LegionBasicInfo legion = LegionManager.currentLegion;
            if (legion != null && item.user.userId.equalsIgnoreCase(legion.id)) {
                item.user.groupType = 2;
            }
            ChatActivity.startChatForResult(this, 20, item.user, 4, false);
        } else if (to == MsgAdapter.JUMP_TO.TO_FOLLOW || to == MsgAdapter.JUMP_TO.TO_NOT_FOLLOW) {
            ChatActivity.startChatAsCaller(this, 4097, UserInfo.fromRemote(MessageConverter.convertToBoe(item)), 1);
        }
    }
}
