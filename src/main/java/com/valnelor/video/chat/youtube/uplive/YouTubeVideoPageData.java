package com.valnelor.video.chat.youtube.uplive;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hl.common.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

import app.config2.ConfigEntry;
import app.rank.request.RankListRequest;

/**
 * One page of the host's video list (a label's videos, or a search): its videos, the page token of the next
 * part, its loading state, and the list pages that show it (told of each change through {@link UICallback}).
 */
public class YouTubeVideoPageData {

    public enum PageType {
        LABAL,
        SEARCH
    }

    public enum PageStatus {
        INITIALIZED,
        LOADING,
        NORMAL
    }

    /** A list page that shows the data. */
    public interface UICallback {

        enum Event {
            ON_START_REFRESH,
            ON_NOTIFY,
            ON_END_REFRESH,
            ON_END_LOAD,
            ON_RESET,
            ON_EMPTY
        }

        void onPageReset();

        void onPageEmpty();

        void onDataChanged();

        void onLoadFinished();

        void onRefreshRequested();
    }

    public final PageType pageType;
    public final String pageId;
    public PageStatus status = PageStatus.INITIALIZED;
    /** The search's words (search pages). */
    public String keyword;
    /** Where the next part of the list starts; null for the first part. */
    public String pageToken;
    public String script;

    public final List<ConfigEntry> items = new ArrayList<>();
    /** The same list under the names the players read it by. */
    public final List<ConfigEntry> entries = items;
    public final List<ConfigEntry> videos = items;

    private final List<UICallback> callbacks = new ArrayList<>();

    public YouTubeVideoPageData(PageType pageType, String pageId) {
        this.pageType = pageType;
        this.pageId = pageId;
    }

    /** Adds the page's callback while the owner lives. */
    public void register(LifecycleOwner owner, final UICallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        callbacks.remove(callback);
                    }
                }
            });
        }
    }

    public void notifyEvent(UICallback.Event event) {
        for (UICallback callback : new ArrayList<>(callbacks)) {
            switch (event) {
                case ON_START_REFRESH:
                    callback.onRefreshRequested();
                    break;
                case ON_NOTIFY:
                    callback.onDataChanged();
                    break;
                case ON_END_REFRESH:
                case ON_END_LOAD:
                    callback.onLoadFinished();
                    break;
                case ON_RESET:
                    callback.onPageReset();
                    break;
                case ON_EMPTY:
                    callback.onPageEmpty();
                    break;
            }
        }
    }

    public void dispatchUiEvent(UICallback.Event event) {
        notifyEvent(event);
    }

    /**
     * Loads the first part of the list (refresh) or the next one; the callback, when given, is told
     * whether the load brought videos.
     */
    public void load(boolean refresh, ValueCallback callback) {
        if (status == PageStatus.LOADING) {
            return;
        }
        String query = pageType == PageType.SEARCH ? keyword : pageId;
        if (pageType == PageType.SEARCH && TextUtils.isEmpty(query)) {
            return;
        }
        status = PageStatus.LOADING;
        if (refresh) {
            notifyEvent(UICallback.Event.ON_START_REFRESH);
        }
        RankListRequest request = new RankListRequest(query, refresh ? null : pageToken,
                new PageRefreshCallback(this, query, refresh, callback));
        HttpManager.getInstance().sendRequest(request);
    }

    public void loadPage(boolean refresh, ValueCallback callback) {
        load(refresh, callback);
    }
}
