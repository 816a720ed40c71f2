/*
 * Watches a download task for one LevelLoader key. A retryable task sets the loader to LOADING,
 * sends an OptObjectRequest for the current user id through HttpManager, and posts a restart of
 * the load for key to the secondary handler; a finished task marks the loader FAILED.
 */
package app.util3;

import api.json.OptObjectRequest;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;
import app.net3.UserManager;
import app.util8.ThreadHandlers;

import com.hl.common.http.HttpManager;

public class RequestCallback implements DownloadListener2 {

    public final LevelLoader target;
    public final String key;

    public RequestCallback(LevelLoader loader, String key) {
        this.target = loader;
        this.key = key;
    }

    @Override
    public void onTaskUpdated(DownloadTask task) {
        // Retryable is checked first, so a task that is both retryable and done is retried rather
        // than failed.
        if (task.isRetryable()) {
            target.setState(LevelLoader.LoadState.LOADING);
            OptObjectRequest request = new OptObjectRequest(UserManager.instance.getUserId(), null);
            HttpManager.b().c(request);
            ThreadHandlers.postSecondary(new Runnable() {
                @Override
                public void run() {
                    target.startLoad(key);
                }
            });
        } else if (task.isDone()) {
            target.setState(LevelLoader.LoadState.FAILED);
        }
    }
}
