/*
 * Handles loaded sticker lists. On a successful ItemListResult it replaces the shared
 * ChatListManager list when the computeHash result differs from cacheKey, and notifies
 * deferredListeners on the main thread. It then queues a cache write and a follow-up task via
 * ThreadHandlers.postPrimary.
 */
package sticker4;

import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import app.core.ActionResult;

import app.json.model.PayloadModel;

import app.live.net.ItemListRequest;

import app.listcache.ChatListManager;
import app.listcache.CacheWriteRunnable;
import app.listcache.ListChangeListener;

import app.dispatch5.TaskRunnable;

import app.util8.ThreadHandlers;

/**
 * 贴纸数据观察者
 */
public final class StickerDataObserver implements Observer {
    public static final StickerDataObserver INSTANCE = new StickerDataObserver();

    @Override
    public final void onChanged(Object obj) {
        ActionResult result = (ActionResult) obj;
        // Other statuses and other data types are ignored entirely, with no cache write.
        if (result.status == 1) {
            Object data = result.data;
            if (data instanceof ItemListRequest.ItemListResult) {
                ItemListRequest.ItemListResult response =
                        (ItemListRequest.ItemListResult) data;
                ChatListManager manager = ChatListManager.InstanceHolder.instance;
                List<PayloadModel> newItems = response.items;

                // 数据有变化时更新并通知监听者
                String checksum = manager.fileCache.computeHash(newItems);
                // Comparing hashes skips listener calls for an unchanged list: the same list
                // delivered twice notifies only the first time, yet both deliveries still queue
                // the cache write below.
                if (!checksum.equals(manager.cacheKey)) {
                    manager.items = newItems;
                    manager.cacheKey = checksum;
                    // Listeners always run on the main thread, directly when already there and
                    // otherwise posted to the manager's main handler.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        for (ListChangeListener listener : manager.deferredListeners) {
                            listener.onListChanged(newItems);
                        }
                    } else {
                        manager.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (ListChangeListener listener : manager.deferredListeners) {
                                    listener.onListChanged(newItems);
                                }
                            }
                        });
                    }
                }
                // Queued whether or not the list changed.
                ThreadHandlers.postPrimary(new CacheWriteRunnable(manager, newItems, 1));

                ChatListManager manager2 = ChatListManager.InstanceHolder.instance;
                Objects.requireNonNull(manager2);
                ThreadHandlers.postPrimary(new TaskRunnable(manager2, 2));
            }
        }
    }
}
