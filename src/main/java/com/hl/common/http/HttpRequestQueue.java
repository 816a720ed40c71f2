/*
 * Keeps pending HTTP messages in two structures that must stay in step: a priority queue ordered
 * by HttpMsgOrder.DEFAULT, and a sparse array keyed by integer id. addMessage puts a message into
 * both unless its id is already taken. removeMessage, remove and cancelByTag take messages out of
 * both, and cancelByTag also calls each removed message's callback. cancelAll only flags the
 * messages and leaves them queued, and size counts the queue alone.
 */
package com.hl.common.http;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import app.net7.RequestQueue;
import util.strings.StringDecoder;
import order.HttpMsgOrder;

public class HttpRequestQueue implements RequestQueue {

    public Queue<HttpMsg> pendingQueue = new PriorityQueue<>(11, HttpMsgOrder.DEFAULT);

    public SparseArray<HttpMsg> messagesById = new SparseArray<>();

    /**
     * A duplicate id returns false and changes neither structure, so the first message under an id
     * wins until it is removed.
     */
    public boolean addMessage(int id, @NonNull HttpMsg message) {
        log(StringDecoder.decode("", "") + id);
        HttpMsg old = messagesById.get(id);
        if (old != null) {
            return false;
        }
        messagesById.put(id, message);
        pendingQueue.add(message);
        return true;
    }

    // logging is disabled: the message is not used
    public final void log(String info) {
        StringDecoder.decode("", "");
    }

    public void cancelAll() {
        for (HttpMsg msg : pendingQueue) {
            msg.canceled = true;
        }
    }

    /**
     * An unknown id does nothing.
     */
    public void removeMessage(int id) {
        log(StringDecoder.decode("", "") + id);
        HttpMsg old = messagesById.get(id);
        if (old != null) {
            messagesById.remove(id);
            pendingQueue.remove(old);
        }
    }

    public void remove(int id) {
        removeMessage(id);
    }

    /**
     * Matches are collected first and removed afterwards, because removing from the PriorityQueue
     * while its iterator runs would throw ConcurrentModificationException.
     */
    public void cancelByTag(@NonNull String tag) {
        log(StringDecoder.decode("", "") + tag);
        List<HttpMsg> cancel = new ArrayList<>();
        for (HttpMsg msg : pendingQueue) {
            // TextUtils.equals is null-safe, so a message matches when either its tag or its
            // pageKey equals the given tag.
            if (msg != null && (TextUtils.equals(tag, msg.tag) || TextUtils.equals(tag, msg.pageKey))) {
                cancel.add(msg);
            }
        }
        log(StringDecoder.decode("", "") + cancel.size());
        for (HttpMsg msg : cancel) {
            // The map entry is removed by msg.id, so this relies on msg.id being the id the
            // message was added under.
            messagesById.remove(msg.id);
            pendingQueue.remove(msg);
            // onCancel runs only after the message has left both structures.
            if (msg.callback != null) msg.callback.onCancel();
        }
    }

    public int size() {
        return pendingQueue.size();
    }



}
