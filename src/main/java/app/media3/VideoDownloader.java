package app.media3;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.util8.DigestUtil;

import java.io.File;

/**
 * Downloads a video to the app's cache through the download manager and reports progress, the saved file
 * or the failure to its listener on the given handler.
 */
public class VideoDownloader {

    public interface Listener {
        void onProgress(int percent);

        void onComplete(String path);

        void onFailed();
    }

    public final Context context;
    public final Handler handler;
    public final Listener listener;

    public VideoDownloader(Context context, Handler handler, Listener listener) {
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    public void start(DownloadTask.Request request) {
        if (request == null || TextUtils.isEmpty(request.url)) {
            fail();
            return;
        }
        File dir = new File(context.getCacheDir(), "video");
        if (!dir.exists() && !dir.mkdirs()) {
            fail();
            return;
        }
        final String path = new File(dir, DigestUtil.digestHex(request.url) + ".mp4").getAbsolutePath();
        DownloadInfo.Builder builder = new DownloadInfo.Builder(request.url);
        builder.mediaType = path;
        // no category: the download manager remembers paths only for its own named ones (a null one fails the task)
        builder.notes = "";
        DownloadInfo info = new DownloadInfo(builder);
        CacheManager.InstanceHolder.instance.requestDownloadListened(info, new DownloadListener2() {
            @Override
            public void onTaskUpdated(final app.download3.DownloadTask task) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (task.isRetryable()) {
                            listener.onComplete(path);
                        } else if (task.state == 2) {
                            listener.onProgress((int) task.progress());
                        } else if (task.isDone()) {
                            listener.onFailed();
                        }
                    }
                });
            }
        });
    }

    private void fail() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed();
                }
            });
        }
    }
}
