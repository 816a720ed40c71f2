package listeners;

import app.listener2.Callback;
import app.task5.MainHandler;

import topicdetail.TopicDetailActivity;

/**
 * The answer to the topic page's favourite toggle (SyncRequest): the loading dialog goes and, when the server
 * took it, the topic keeps the new state (1 kept, 0 removed). The button's icon follows the NamedCount event
 * the request posts.
 */
public class FavoriteResultListener implements Callback {
    public final TopicDetailActivity activity;
    public final int favoriteAction;

    public FavoriteResultListener(TopicDetailActivity activity, int favoriteAction) {
        this.activity = activity;
        this.favoriteAction = favoriteAction;
    }

    @Override
    public void onResult(final int code, Object result) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.dismissLoading();
                if (code == 1 && activity.topicInfo != null) {
                    activity.topicInfo.favoriteState = favoriteAction;
                }
            }
        });
    }
}
