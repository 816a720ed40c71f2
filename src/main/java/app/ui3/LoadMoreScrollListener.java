/*
 * Loads the next page of a conversation's messages once the list is scrolled to its bottom. Paging
 * state lives on the fragment (page, loading, hasMore, conversationId), and the request goes
 * through HttpManager as an ArrayRequest whose LiveMessageCallback carries the page, id, presenter
 * and repository.
 */
package app.ui3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.live2.ConversationFragment;
import app.message.handler.LiveMessageCallback;
import app.push3.PushNotificationManager;
import presenter.GroupListPresenter;
import request.ArrayRequest;

import com.hl.common.http.HttpManager;

import java.util.Objects;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ConversationFragment activity;

    public LoadMoreScrollListener(ConversationFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Proceeds only when the list cannot scroll further down, no load is in flight, more pages
        // exist and a conversation id is set; setting loading below keeps later scroll events from
        // repeating the request.
        if (!activity.recyclerView.canScrollVertically(1)
                && !activity.loading
                && activity.hasMore
                && !TextUtils.isEmpty(activity.conversationId)) {

            // Page is advanced before sending, so page 1 becomes 2 and page 2 is requested.
            activity.page++;
            activity.loading = true;
            GroupListPresenter groupListPresenter = activity.presenter;
            String convId = activity.conversationId;
            int page = activity.page;

            PushNotificationManager repository = groupListPresenter.repository;
            Objects.requireNonNull(repository);
            ArrayRequest request = new ArrayRequest(page, convId,
                    new LiveMessageCallback(repository, page, groupListPresenter, convId));
            HttpManager.getInstance().execute(request);
        }
    }
}
