/*
 * Handles pull gestures on the chat search result list. Pulling up requests the next page of
 * topics for the current keyword while the fragment reports more results, and a new
 * ChatSearchSaveListener receives the reply. When there are no more results, and on every
 * pull-down, it only ends the refresh indicator after 200 ms.
 */
package app.search.listeners;

import android.view.View;
import android.widget.ListView;

import com.hl.search.fragment.ChatSearchFragment;

import app.pulltorefresh.PullToRefresh;

import app.net3.RequestHelper;

public class ChatSearchListLoadListener implements PullToRefresh.RefreshListener<ListView> {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchListLoadListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefresh<ListView> view) {
        if (chatSearchFragment.hasMore) {
            // The loading view and empty state are hidden before the request is sent, so neither
            // stays on screen while the next page loads.
            chatSearchFragment.loadingView.setVisibility(View.GONE);
            chatSearchFragment.showEmptyState(false);
            chatSearchFragment.loadMode = 2;
            // The request uses the fragment's current pageIndex, and this listener never advances
            // it; the next pull-up asks for whatever page the fragment holds by then.
            RequestHelper.fetchTopics(1, chatSearchFragment.keyword, chatSearchFragment.pageIndex, 20, new ChatSearchSaveListener(chatSearchFragment));
        } else {
            // With no more pages the indicator opened by the pull still has to close, so
            // finishRefresh is posted instead of sending a request.
            chatSearchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatSearchFragment.resultListView.finishRefresh();
                }
            }, 200L);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefresh<ListView> view) {
        chatSearchFragment.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatSearchFragment.resultListView.finishRefresh();
            }
        }, 200L);
    }

}
