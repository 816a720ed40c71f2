package app.invite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.chat.sync.ConversationManager;
import app.chat4.ChatActivity;
import app.handlers.ScrollRevealTask;
import app.handlers.ToolbarActionListener2;
import app.letter.MessageConverter;
import app.login2.TitleBarView;
import app.userlist2.ChatItem;
import app.widget5.EmptyView;
import app.widget5.SafeLinearLayoutManager;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.adapter.MsgAdapter;

import base.BaseActivity;

/**
 * The system conversations (type 2) of the letter list, opened from its system entry. More are loaded at the
 * bottom (ScrollRevealTask); the title bar closes the page or opens the action dialog (ToolbarActionListener2);
 * ConversationManager redraws the page through ChatView.refresh().
 */
public class SysMsgActivity extends BaseActivity implements ConversationManager.ChatView, MsgAdapter.MsgActionListener {
    public TitleBarView titleBar;
    public View contentLayout;
    public View hintLayout;
    public EmptyView emptyView;
    public MsgAdapter adapter;
    // the load-more hint (hintLayout) is shown; refresh() hides it and scrolls contentLayout back
    public boolean headerShown;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_msg);
        titleBar = findViewById(R.id.eeffgg);
        titleBar.showBackButton();
        titleBar.setupMenuView(titleBar.getContext());
        titleBar.showCenterTitle();
        titleBar.setTitleText(ResourceHelper.getInstance().getString(R.string.sys_msg_title));
        titleBar.setOnComponentClicked(new ToolbarActionListener2(this));
        contentLayout = findViewById(R.id.eebbqq);
        hintLayout = findViewById(R.id.ddbbjj);
        hintLayout.setVisibility(View.GONE);
        emptyView = findViewById(R.id.hhooqq);
        RecyclerView recyclerView = findViewById(R.id.bbxxyy);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));

        ConversationManager manager = ConversationManager.Holder.INSTANCE;
        adapter = new MsgAdapter(this, manager.getListByType(2), MsgAdapter.PAGE_TYPE.UN_FOL, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollRevealTask(this));
        manager.chatView = this;
        updateEmptyView();
        manager.fetchGroupList(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversationManager.Holder.INSTANCE.chatView = null;
    }

    @Override
    public void refresh() {
        if (headerShown) {
            headerShown = false;
            contentLayout.scrollTo(0, 0);
            hintLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (ConversationManager.Holder.INSTANCE.countByType(2) == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onJumpToNotFollow(MsgAdapter.JUMP_TO jump_to, int index) {
        if (jump_to == MsgAdapter.JUMP_TO.TO_NOT_FOLLOW) {
            ChatItem chatItem = ConversationManager.Holder.INSTANCE.findSystemConversation(2, index);
            if (chatItem != null) {
                ChatActivity.startChatAsCaller(this, 4097, UserInfo.fromRemote(MessageConverter.convertToBoe(chatItem)), 1);
            }
        }
    }
}
