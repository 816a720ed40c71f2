package com.hl.user.follow.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.download2.CallbackDispatcher;
import app.ui7.HomePageApi;
import feed.FeedItem;
import feed.FeedSection;
import followdata.FollowPage;
import live.room.GameItem;

/**
 * The follow tab's data: the state of its loads, the pages registered for its results (UICallback, by id)
 * and the listeners that take the built list (DataListener).
 *
 * State bits: 1 the follow part is in, 2 the hot part is in (it changed the hot zone), 4 a refresh is running,
 * 0x400 the follow part changed the follow zone.
 */
public class FollowDataManager {

    public static final int STATE_FOLLOW_LOADED = 1;
    public static final int STATE_HOT_LOADED = 2;
    public static final int STATE_REFRESHING = 4;
    public static final int STATE_FOLLOW_ZONE = 0x400;

    /** The follow tab and the hot tab, as the page files their items. */
    public static final String FOLLOW_TAB = String.valueOf(10);
    public static final String HOT_TAB = String.valueOf(41);

    public static final class Holder {
        public static final FollowDataManager INSTANCE = new FollowDataManager();
    }

    /** The same manager, under the name HomePageApi reads it by. */
    public static final class FollowHolder {
        public static final FollowDataManager instance = Holder.INSTANCE;
    }

    /** The same manager, under the name FollowResultTask reads it by. */
    public static final class Companion {
        public static final FollowDataManager INSTANCE = Holder.INSTANCE;
    }

    /** A page that shows the follow list. */
    public interface UICallback {
        enum Event {
            ON_START_REFRESH,
            ON_END_REFRESH
        }

        SwipeRefreshLayout getRefreshLayout();

        void finishRefresh();

        void resetAdapterState();

        void resetAdapter();

        void scrollToTopAndRefresh();

        void onDataLoaded(List<FeedItem> list);

        /** A cached list loaded for the page. */
        @SuppressWarnings("unchecked")
        default void onListLoaded(List<?> list) {
            onDataLoaded((List<FeedItem>) list);
        }
    }

    /** Takes the built list; contentType 1 is the follow part, 2 the rest. */
    public interface DataListener {
        void onDataChanged(int contentType, List<FeedItem> newItems);
    }

    public interface Listener {
    }

    /** Builds the list from the loaded pages and hands it to the manager's listeners. */
    public interface LoadCallback extends Listener {
        void buildFollowList(int kind, FollowPage[] pages);
    }

    /** The follow load's callback: its tasks reach the manager through outer. */
    public static class FollowCallback {
        public final FollowDataManager outer;

        public FollowCallback(FollowDataManager outer) {
            this.outer = outer;
        }
    }

    public volatile int state;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicInteger callbackCounter = new AtomicInteger();
    public final Map<Integer, UICallback> callbacks = new ConcurrentHashMap<Integer, UICallback>();
    public final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();
    /** Builds the list from the pages: the shared dispatcher, whose buildFollowList works on this manager. */
    public LoadCallback dispatcher = new CallbackDispatcher(this, 17);

    public static void updateState(FollowDataManager manager, int flag) {
        manager.state |= flag;
    }

    public int getLoadFlags() {
        return state;
    }

    public void setLoadFlags(int flags) {
        state = flags;
    }

    public boolean isRefreshing() {
        return (state & STATE_REFRESHING) != 0;
    }

    /** A refresh is running and the follow part is not in yet. */
    public boolean isLoading() {
        return isRefreshing() && (state & STATE_FOLLOW_LOADED) == 0;
    }

    /** The follow part is in: what comes now is added to it. */
    public boolean isIncremental() {
        return (state & STATE_FOLLOW_LOADED) != 0;
    }

    public boolean shouldUpdateFollowZone() {
        return (state & STATE_FOLLOW_ZONE) != 0;
    }

    public boolean shouldUpdateHotZone() {
        return (state & STATE_HOT_LOADED) != 0;
    }

    /** Tells the pages that a refresh starts or ends, on the main thread. */
    public void dispatchEvent(final UICallback.Event event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(event);
                }
            });
            return;
        }
        for (UICallback callback : callbacks.values()) {
            if (event == UICallback.Event.ON_START_REFRESH) {
                SwipeRefreshLayout layout = callback.getRefreshLayout();
                if (layout != null) {
                    layout.setRefreshing(true);
                }
            } else {
                callback.finishRefresh();
            }
        }
    }

    /**
     * Loads the next part from the cached lists: the follow tab while its part is not in, then the hot tab;
     * with both in, the load ends.
     */
    public void continueLoading() {
        if ((state & STATE_FOLLOW_LOADED) == 0) {
            handler.post(new androidx.browser.trusted.h_2(this, FOLLOW_TAB, 10));
        } else if ((state & STATE_HOT_LOADED) == 0) {
            handler.post(new androidx.browser.trusted.h_2(this, HOT_TAB, 10));
        } else {
            finishLoading(true, null);
        }
    }

    /** Ends the load: the refresh ends, and the items, if any, go to the listeners as the follow part. */
    public void finishLoading(boolean success, List<FeedItem> items) {
        if (isRefreshing()) {
            state &= ~STATE_REFRESHING;
            dispatchEvent(UICallback.Event.ON_END_REFRESH);
        }
        if (success && items != null) {
            for (DataListener listener : listeners) {
                listener.onDataChanged(1, items);
            }
        }
    }

    /**
     * The follow list's answer (FollowListResponseHandler): the follow part is in; its card goes to the listeners
     * as a feed item of type 1049 (the list card the page files as an audio room), then the next part loads.
     */
    public void deliverResult(boolean success, Object result) {
        updateState(this, STATE_FOLLOW_LOADED);
        updateState(this, STATE_FOLLOW_ZONE);
        if (success && result != null) {
            FeedItem item = new FeedItem();
            item.type = 1049;
            item.extra = result;
            List<FeedItem> list = new ArrayList<FeedItem>();
            list.add(item);
            for (DataListener listener : listeners) {
                listener.onDataChanged(1, list);
            }
        }
        continueLoading();
    }

    /**
     * Whether the manager takes a page request's answer itself; it loads the follow list through its own request
     * (FollowListResponseHandler), so the page parses every answer it gets.
     */
    public boolean handleResult(HomePageApi api, String module, Object data, int code, boolean refresh) {
        return false;
    }

    /** handleResult under the name HomePageApi calls it by. */
    public boolean applyUpdate(HomePageApi api, String module, Object data, int code, boolean refresh) {
        return handleResult(api, module, data, code, refresh);
    }

    /** The followed users of a page, as feed items of type 1 with status 1 (the page files them in the follow lists). */
    public List<FeedItem> mapFollowing(FollowPage page) {
        return map(page, 1);
    }

    /** The recommended users of a page, as feed items of type 1 with status 0. */
    public List<FeedItem> mapRecommended(FollowPage page) {
        return map(page, 0);
    }

    private static List<FeedItem> map(FollowPage page, int status) {
        List<FeedItem> list = new ArrayList<FeedItem>();
        if (page == null || page.items == null) {
            return list;
        }
        for (Object user : page.items) {
            if (user == null) {
                continue;
            }
            if (user instanceof FeedItem) {
                list.add((FeedItem) user);
                continue;
            }
            FeedItem item = new FeedItem();
            item.type = 1;
            item.status = status;
            item.data = user;
            if (user instanceof FeedSection) {
                // a parsed follow-list section (view type 1) carries the user's room, which the follow card shows
                for (Object room : ((FeedSection) user).items) {
                    if (room instanceof GameItem) {
                        item.items.add((GameItem) room);
                    }
                }
            }
            list.add(item);
        }
        return list;
    }
}
