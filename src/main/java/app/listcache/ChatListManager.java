/*
 * Holds the process-wide chat item list and tells registered listeners when it changes. updateList
 * compares a content hash of the incoming list with the last one seen. Only on a change does it
 * store the list and call every listener on the main thread, directly when already there and
 * otherwise through a ListNotifyRunnable posted to the main handler.
 */
package app.listcache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.AppRuntime;
import app.json.model.PayloadModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ChatListManager {
    public List<PayloadModel> items;
    public List<PayloadModel> pendingItems;
    public FileCacheHelper fileCache;
    public String cacheKey;
    public String lastHash;
    public ReentrantReadWriteLock lock;
    public List<ListChangeListener> deferredListeners;
    public List<ListChangeListener> listeners;
    public int writeState;
    public Handler mainHandler;
    public Context context;

    private ChatListManager() {
        this.items = new ArrayList();
        this.pendingItems = new ArrayList();
        this.fileCache = new FileCacheHelper();
        this.cacheKey = "";
        this.lastHash = "";
        this.lock = new ReentrantReadWriteLock();
        this.lock = new ReentrantReadWriteLock();
        this.deferredListeners = new LinkedList();
        this.listeners = new LinkedList();
        this.writeState = 0;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = AppRuntime.getContext();
    }

    /**
     * The holder class creates the single instance the first time it is touched, and JVM class
     * initialization keeps that to one copy.
     */
    public static class InstanceHolder {
        public static final ChatListManager instance= new ChatListManager();
    }

    public final void updateList(List<PayloadModel> newList) {
        String newHash = this.fileCache.computeHash(newList);
        if (!newHash.equals(this.lastHash)) {
            this.pendingItems = newList;
            this.lastHash = newHash;
            // The hash and pending list are updated before dispatch, so the same content arriving
            // again while a post is queued is dropped.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                for (ListChangeListener listener : this.listeners) {
                    listener.onListChanged(this.pendingItems);
                }
                return;
            }
            this.mainHandler.post(new ListNotifyRunnable(this, newList, 0));
        }
    }
}
