package app.report4;

import app.download3.DownloadListener2;
import app.download3.DownloadTask;

public class ForwardingCallback implements DownloadListener2 {
    public final DownloadListener2 delegate;

    public ForwardingCallback(ChatCacheStore owner, DownloadListener2 delegate) {
        this.delegate = delegate;
    }

    public void onTaskUpdated(DownloadTask task) {
        if (this.delegate != null) {
            this.delegate.onTaskUpdated(task);
        }

    }
}
