/*
 * Downloads images ahead of use on one background thread, one at a time. preloadImages queues each
 * non-empty URL under lock and starts a DownloadThread when none is alive. The thread takes URLs
 * from the shared queue and skips empty ones and those already in the cache. For each other URL it
 * starts a load, then parks until the load listener unparks it. The thread ends once it finds the
 * queue empty, and the next preloadImages call starts a fresh one.
 */
package app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.chat6.StateHolder;
import app.util4.Strings;

import com.hl.live.utils.classload.ImageUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.LockSupport;

public class ImagePreloader {

    public static final int STATE_IDLE = 0;
    public DownloadThread worker;

    /**
     * Guards both pendingUrls and the worker check-and-start, so queueing and thread creation
     * happen together.
     */
    public final Object lock = new Object();
    public Queue<String> pendingUrls = new LinkedList<String>();

    static {
        Strings.resolve("", "");
    }

    /**
     * Private constructor: the only instance is InstanceHolder.INSTANCE, which the worker also
     * uses to reach the queue.
     */
    private ImagePreloader() {
    }

    // 使用内部类实现延迟加载
    public static class InstanceHolder {
        public static final ImagePreloader INSTANCE = new ImagePreloader();
    }

    public void preloadImages(List<String> urls) {
        if (urls == null || urls.size() == 0)
            return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url))
                continue;
            synchronized (lock) {
                pendingUrls.offer(url);
                Strings.resolve("", "");
                // A new thread is started only if none exists or the previous one has finished.
                if (worker == null
                        || !worker.isAlive()) {
                    worker = new DownloadThread();
                    worker.start();
                }
            }
        }
    }

    public class DownloadThread extends Thread {
        public DownloadThread() {
            super();
            // 设置线程名
            setName(Strings.resolve("", ""));
        }

        @Override
        public void run() {
            super.run();

            Strings.resolve("", "");
            Strings.resolve("", "");
            while (true) {
                final ImagePreloader preloader = InstanceHolder.INSTANCE;
                synchronized (preloader.lock) {
                    int cnt = preloader.pendingUrls.size();
                    if (cnt == 0) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        break;
                    }
                    String url = preloader.pendingUrls.poll();
                    if (TextUtils.isEmpty(url)) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        // This continue, like the one for cached files, skips the park below, so
                        // empty or cached URLs move straight on to the next entry.
                        continue;
                    }
                    File file = ImageUtils.getCacheFile(url, -1, -1);
                    if (file != null && file.exists()) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        continue;
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    // loadImage is started while the lock is held, so preloadImages callers wait
                    // until it returns.
                    ImageUtils.loadImage(url, new ImageUtils.LoadListener() {

                        // Ensures only the first of the two callbacks unparks the thread.
                        public volatile boolean done = false;

                        @Override
                        public void onLoadFailed(String imageUrl, StateHolder uiState) {
                            if (done)
                                return;
                            done = true;

                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            LockSupport.unpark(DownloadThread.this);
                        }

                        @Override
                        public void onLoadSuccess(String imageUrl, Bitmap bitmap, File file) {
                            if (done)
                                return;
                            done = true;

                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            Strings.resolve("", "");
                            LockSupport.unpark(DownloadThread.this);
                        }
                    });
                }
                // 等待下载回调唤醒
                LockSupport.park(this);
            }
        }
    }
}
