package com.hl.common.http;

import app.http.HttpDispatcher;

/**
 * Sends the app's HTTP messages: each is handed to the dispatcher, which queues it and runs it on its worker threads,
 * telling the message's listener of each step and of the response. Returns the message's id in the queue.
 */
public class HttpManager {
    public static volatile HttpManager instance;

    /** A listener of the app's connection events (the messaging layer registers itself here). */
    public interface EventListener {
    }

    public static EventListener eventListener;

    public static HttpManager b() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public static HttpManager getInstance() {
        return b();
    }

    public static HttpManager get() {
        return b();
    }

    public int c(HttpMsg msg) {
        return HttpDispatcher.getInstance().enqueue(msg);
    }

    public int send(HttpMsg msg) {
        return c(msg);
    }

    public int enqueue(HttpMsg msg) {
        return c(msg);
    }

    public int execute(HttpMsg msg) {
        return c(msg);
    }

    public int sendRequest(HttpMsg msg) {
        return c(msg);
    }

    public int submit(HttpMsg msg) {
        return c(msg);
    }

    public int addRequest(HttpMsg msg) {
        return c(msg);
    }

    public int asyncRequest(HttpMsg msg) {
        return c(msg);
    }

    public int request(HttpMsg msg) {
        return c(msg);
    }

    /** Drops the queued messages of a page (those whose tag or page key is the given key), telling each that it was cancelled. */
    public void cancelRequests(String pageKey) {
        if (pageKey == null) {
            return;
        }
        HttpDispatcher dispatcher = HttpDispatcher.getInstance();
        synchronized (dispatcher.lock) {
            ((HttpRequestQueue) dispatcher.queue).cancelByTag(pageKey);
        }
    }

    public void cancel(String pageKey) {
        cancelRequests(pageKey);
    }
}
