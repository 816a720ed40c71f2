/*
 * Gift effect task that shows one gift image downloaded from the gift's imageUrl and finishes on
 * its own background handler thread. isEnabled queues one REMOTE item; startAnimation posts a
 * three-second timeout message and starts a download for each REMOTE item. Whichever TaskMessage
 * reaches WorkerHandler, from the timeout or from dispatch, fills items still lacking a bitmap
 * with their fallback and then calls the callback, so onDone runs on the worker thread. onStop2
 * ends that thread.
 */
package gift.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.download3.CacheManager;
import app.format.TextHelper;
import app.gift.anim.LookupUtil;

// 送礼特效 — 后台线程处理的礼物展示任务
public class HandlerGiftTask extends GiftPlayerBase {

    public static final String TAG = LookupUtil.lookup("", "");
    /**
     * Started in the constructor and quit in onStop2; WorkerHandler is bound to its looper.
     */
    public final HandlerThread workerThread =
            new HandlerThread(LookupUtil.lookup("", ""));
    public final WorkerHandler workerHandler;

    public HandlerGiftTask() {
        this.workerThread.start();
        this.workerHandler = new WorkerHandler(this.workerThread.getLooper());
    }

    public static class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 comes from dispatch and code 100 from the timeout in startAnimation; both
            // take the same path, and any other code is ignored.
            switch (msg.what) {
                case 1:
                case 100:
                    Object obj = msg.obj;
                    TaskMessage tm = obj instanceof TaskMessage ? (TaskMessage) obj : null;
                    if (tm != null) {
                        List<ItemCallback> items = tm.items;
                        int count = items.size();
                        for (int i = 0; i < count; i++) {
                            ItemCallback ic = (ItemCallback) items.get(i);
                            // Only items whose bitmap is still null are changed; a loaded bitmap
                            // is never replaced by the fallback, and an item with no fallback
                            // stays null.
                            if (ic != null && ic.bitmap == null) {
                                if (ic.fallback != null) {
                                    ic.bitmap = ic.fallback;
                                } else {
                                    ic.bitmap = null;
                                }
                            }
                        }
                        // onComplete runs on this worker thread, not on the main thread.
                        HandlerGiftTask.Callback cb = tm.callback;
                        if (cb != null) {
                            cb.onComplete();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the items and the callback as message 1 for immediate handling, through the same
     * completion path as the timeout.
     */
    public static void dispatch(HandlerGiftTask task, List<ItemCallback> queue, Callback callback) {
        Message msg = task.workerHandler.obtainMessage(1);
        TaskMessage tm = new TaskMessage();
        tm.callback = callback;
        tm.items = queue;
        msg.obj = tm;
        task.workerHandler.sendMessage(msg);
    }

    @Override
    public boolean isSkippable() {
        if (this.gift == null) {
            AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
            return false;
        }
        String key = TextHelper.newBuilder(PathUtils.resolvePath(this.gift.giftId))
                .append(LookupUtil.lookup("", ""))
                .toString();
        if (CacheManager.InstanceHolder.instance.hasContent(key)) {
            this.resourceTag = key;
            return true;
        }
        AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
        return false;
    }

    @Override
    public boolean isLooping() {
        if (this.gift == null) {
            return false;
        }
        Pair<String, String> paths = PathUtils.resolvePathPair(this.gift.giftId);
        if (paths != null) {
            String a = (String) paths.first;
            String b = (String) paths.second;
            CacheManager mgr = CacheManager.InstanceHolder.instance;
            if (mgr.hasContent(a) && mgr.hasContent(b)) {
                this.resourcePath = a;
                this.resourceKey = b;
                return true;
            }
        }
        AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
        return false;
    }

    @Override
    public boolean isVisible() {
        if (this.gift == null) {
            return false;
        }
        // Stores the key path resolved from the gift id in resourceUrl and returns true whenever
        // gift is set.
        this.resourceUrl = PathUtils.resolveKeyPath(this.gift.giftId);
        return true;
    }

    @Override
    public boolean isEnabled() {
        if (this.gift == null) {
            return false;
        }
        List<ItemCallback> queue = new ArrayList();
        EvriNixItemBean gift = this.gift;
        if (gift != null) {
            ItemCallback ic = new ItemCallback();
            ic.url = gift.imageUrl;
            ic.source = ItemCallback.Source.REMOTE;
            ic.key = ic.tag = LookupUtil.lookup("", "");
            queue.add(ic);
        }
        this.queue = queue;
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStop2() {
        // Quitting the looper and clearing this handler's queue drops pending timeout or dispatch
        // messages, so they are not delivered after the stop.
        this.workerThread.quit();
        this.workerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startAnimation(final Runnable onDone) {
        EvriNixItemBean gift = this.gift;
        if (gift == null) {
            return;
        }
        // If canStart refuses, progress is reported as (gift, 1, 0) and onDone is never run.
        if (!canStart()) {
            AppLog.logMessage(TAG, LookupUtil.lookup("", ""), true);
            reportProgress(gift, 1, 0);
            return;
        }
        AppLog.logDebug(TAG, LookupUtil.lookup("", ""), true);
        final List<ItemCallback> queue = this.queue;
        Callback callback = new Callback() {
            @Override
            public void onComplete() {
                onDone.run();
            }
        };
        // A null or empty queue runs onDone at once on the calling thread.
        if (queue != null && !queue.isEmpty()) {
            try {
                int size = queue.size();
                List<ItemCallback> remotes = new ArrayList();
                for (int i = 0; i < size; i++) {
                    ItemCallback ic = (ItemCallback) queue.get(i);
                    if (ic.source == ItemCallback.Source.REMOTE) {
                        remotes.add(ic);
                    }
                }
                // Only REMOTE items are downloaded, so a queue that holds only LOCAL items starts
                // no loads and completes only when the three-second timeout fires.
                final int remoteCount = remotes.size();
                // Timeout message: continues with fallbacks if downloads take longer than three seconds
                Message timeoutMsg = workerHandler.obtainMessage(100);
                TaskMessage tm = new TaskMessage();
                tm.callback = callback;
                tm.items = queue;
                timeoutMsg.obj = tm;
                workerHandler.sendMessageDelayed(timeoutMsg, 3000L);
                // Each ImageLoadCounter shares this counter, the remote total and the full queue;
                // with the single item from isEnabled, remoteCount is 1 and one load starts.
                final AtomicInteger count = new AtomicInteger(0);
                for (int i = 0; i < remoteCount; i++) {
                    ItemCallback ic = (ItemCallback) remotes.get(i);
                    CommonsSDK.loadImage(ic.url,
                            new ImageLoadCounter(this, ic, count, remoteCount, queue, callback));
                }
            } catch (Exception e) {
                // A scheduling failure is logged, not to file, and then onDone runs directly.
                AppLog.logDebug(TAG, e.getMessage(), false);
                onDone.run();
            }
        } else {
            onDone.run();
        }
    }

    /**
     * Pairs the items to finish with the callback to run, and travels in Message.obj.
     */
    public static class TaskMessage {
        public List<ItemCallback> items;
        public Callback callback;

        public TaskMessage() {
        }
    }

    // Invoked once the items are ready or the timeout has passed
    public interface Callback {
        void onComplete();
    }
}
