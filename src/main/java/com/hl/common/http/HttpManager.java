package com.hl.common.http;

import app.http.HttpDispatcher;

/**
 * Sends the app's HTTP messages: each is handed to the dispatcher, which queues it and runs it on its worker threads,
 * telling the message's listener of each step and of the response. Returns the message's id in the queue.
 */
public class HttpManager {
    public static volatile HttpManager instance;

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
}
