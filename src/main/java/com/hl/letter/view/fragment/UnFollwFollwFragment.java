/*
 * Lists the type-2 conversations of the shared ConversationManager singleton in a RecyclerView,
 * and shows an empty view when there are none at first. onCreateView binds the views, and
 * onViewCreated then builds a MsgAdapter over the manager's type-2 list and adds a load-more
 * scroll listener. It also starts three loads and registers an observer that re-checks visibility
 * after removals. A TO_NOT_FOLLOW jump opens a chat with the chosen conversation's user, and a
 * dismissal removes the conversation from the manager and from the list. onDestroyView unregisters
 * the observer.
 */
package com.hl.letter.view.fragment;

import app.chat.sync.ConversationManager;
import app.chat.ui.UnFollowFollowLoadMoreTask;
import app.chat4.ChatActivity;
import app.letter.MessageConverter;
import app.userlist2.ChatItem;
import app.widget5.EmptyView;
import app.widget5.SafeLinearLayoutManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.data.DataController;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.adapter.MsgAdapter;
import com.hl.user.fra.BaseFra;

import util.strings.StringDecoder;

public class UnFollwFollwFragment extends BaseFra implements MsgAdapter.MsgActionListener {
    public static final int DEFAULT_TAB = 0;

    public Context context;
    public View rootView;
    public RecyclerView recyclerView = null;
    public boolean isLoaded;
    // the load-more tip (progressContainer) is shown; UnfollowActivity hides it and scrolls contentContainer back
    public boolean tipVisible;
    /**
     * Hidden once the view is inflated; only the load-more tip makes it visible.
     */
    public ViewGroup progressContainer = null;
    public ViewGroup contentContainer = null;
    public EmptyView emptyView = null;
    public LinearLayoutManager layoutManager = null;
    public MsgAdapter adapter = null;

    /**
     * Lives from onViewCreated to onDestroyView. onItemRangeRemoved is the only callback that also
     * calls updateEmptyState, keeping the list's visibility in step with removals.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            StringDecoder.decode("", "");
            super.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            super.onItemRangeRemoved(positionStart, itemCount);
            UnFollwFollwFragment.this.updateEmptyState();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is saved for onCreateView, which builds the layout manager from it.
        context = getActivity();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.aaffyy, container, false);
        contentContainer = rootView.findViewById(R.id.eebbqq);
        emptyView = rootView.findViewById(R.id.hhooqq);
        emptyView.setText(R.string.ffjjww);
        // The layout manager is kept in a field as well as being set on the list.
        layoutManager = new SafeLinearLayoutManager(context);
        recyclerView = rootView.findViewById(R.id.jjkkrr);
        recyclerView.setLayoutManager(layoutManager);
        progressContainer = rootView.findViewById(R.id.ddbbjj);
        // The load-more tip starts hidden.
        progressContainer.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter exists only after onViewCreated, so this relies on that having run for this
        // view.
        adapter.unregisterAdapterDataObserver(dataObserver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
        // conversation type 2 holds the entries shown on this page
        if (conversationManager.countByType(2) != 0) {
            contentContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }

        // The fragment passes itself as the listener, so the adapter's jump, click and dismiss
        // events come back to the methods below.
        adapter = new MsgAdapter(getActivity(),
                conversationManager.getListByType(2), MsgAdapter.PAGE_TYPE.UN_FOL, this);
        recyclerView.setAdapter(adapter);
        // The load-more task receives this fragment, whose progressContainer and tipVisible fields
        // track the tip.
        recyclerView.addOnScrollListener(new UnFollowFollowLoadMoreTask(this));
        // Besides fetching the group list, setup asks DataController to load a message page for
        // the manager, then has the manager load messages using its own pendingCount.
        DataController.getInstance().loadMsgPage(8, 30, 0, 0, conversationManager);
        conversationManager.loadMessagesByType(conversationManager.pendingCount, 0);
        conversationManager.fetchGroupList(2);

        // Registered last; this is paired with the unregister call in onDestroyView.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onJumpToNotFollow(MsgAdapter.JUMP_TO jump_to, int index) {
        // Jump kinds other than TO_NOT_FOLLOW are ignored.
        if (jump_to == MsgAdapter.JUMP_TO.TO_NOT_FOLLOW) {
            // Accepts indexes 0 to count - 1; with 5 type-2 conversations, index 5 is ignored.
            if (index >= 0
                    && index <= ConversationManager.Holder.INSTANCE.countByType(2) - 1) {
                ChatItem chatItem = ConversationManager.Holder.INSTANCE.findSystemConversation(2, index);
                // The chat partner comes from converting the conversation item with
                // MessageConverter and reading it through UserInfo.fromRemote.
                UserInfo userInfo = UserInfo.fromRemote(MessageConverter.convertToBoe(chatItem));
                if (chatItem != null) {
                    // The chat is opened from the host activity with the user built above.
                    ChatActivity.startChatAsCaller(getActivity(), 4097, userInfo, 1);
                }
            }
        }
    }

    /**
     * Plain item clicks are not handled on this page.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Option clicks are not handled either.
     */
    @Override
    public void onItemOptionClick(ChatItem item, View view, int position) {
    }

    @Override
    public void onItemDismissed(ChatItem item, View view, int position) {
        // The row stops taking clicks right away so it cannot be acted on again while it is
        // removed.
        view.setClickable(false);
        // The manager drops the conversation before the adapter hears of the removed position.
        ConversationManager.Holder.INSTANCE.removeConversation(item);
        // This notification also reaches dataObserver, whose onItemRangeRemoved runs
        // updateEmptyState.
        adapter.notifyItemRemoved(position);
        // The direct call repeats that visibility check.
        updateEmptyState();
    }

    /** Redraws the page's list (UnfollowActivity, when it takes both pages back to the top). */
    public void refreshList() {
        // Before onViewCreated the adapter is null; only the visibility check runs then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * Shows or hides contentContainer from the manager's type-2 count and leaves emptyView as it
     * is. It does nothing when the activity is not alive or contentContainer is not bound yet.
     */
    public final void updateEmptyState() {
        if (!isActivityAlive()) {
            return;
        }
        if (contentContainer == null) {
            return;
        }
        ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
        // A null type-2 list leaves the container's visibility unchanged.
        if (conversationManager.getListByType(2) != null) {
            if (conversationManager.countByType(2) == 0) {
                contentContainer.setVisibility(View.GONE);
            } else {
                contentContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
