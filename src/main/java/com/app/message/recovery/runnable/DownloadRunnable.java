/*
 * Downloads the message cache described by a TaskRequest.TaskResult. run copies the result into a
 * CacheMeta, stores it as the cache index and calls startDownload, which queues one entry per
 * index version and per page file and starts the first. downloadIndex and downloadPiece skip a
 * file whose cached content hashes to the stored hash and otherwise request it. progressHandler
 * runs on the main looper: what=1 marks the head entry finished and starts the next, and what=2
 * retries the head entry. The queue is worked in order, one entry at a time, ending with
 * complete(null).
 */
package com.app.message.recovery.runnable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.c_2;

import util.strings.StringDecoder;

import com.app.message.recovery.MessageRecoveryRunnable;
import com.app.message.recovery.MessageRecoveryType;
import com.hl.common.http.HttpManager;

import app.ad.model.DispatchRunnable;

import app.cache.CacheManager;
import app.cache.CacheMeta;
import app.cache.PageEntry;

import app.util8.DigestUtil;
import app.util8.ThreadHandlers;

import request.PieceRequest;
import request.TaskRequest;

import app.download2.CallbackAdapter;
import app.download2.DownloadResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DownloadRunnable extends MessageRecoveryRunnable {
    public CacheMeta taskInfo;
    public CacheManager dataHelper = new CacheManager();
    /**
     * Pairs of key and number; the key MAIN_KEY marks an index file and any other key a page key.
     * The head stays in the queue until what=1 removes it.
     */
    public Queue<Pair<String, Integer>> pendingQueue = new LinkedList<>();

    public int totalCount;

    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // retryCount is not reset when an entry succeeds, so the limit of 5 covers the whole
            // download.
            int retry = 5;

            if (msg.what == 2) {
                // cancel() is called from the sixth retry on.
                if (++retryCount > retry) {
                    cancel();
                }

                Pair<String, Integer> item = pendingQueue.peek();
                if (item == null) {
                    return;
                }

                if (item.first.equals(StringDecoder.decode("", ""))) {
                    downloadIndex(item.second);
                } else {
                    downloadPiece(item.first, item.second);
                }
            } else if (msg.what == 1) {
                pendingQueue.poll();

                Pair<String, Integer> item = pendingQueue.peek();
                if (item == null) {
                    complete(null);
                } else {
                    // Computed after the poll: with 10 entries, the first finished one leaves 9
                    // and gives 0.1.
                    float progress = (float)(totalCount - pendingQueue.size()) / totalCount;
                    dispatchState(2, progress, null);

                    if (item.first.equals(StringDecoder.decode("", ""))) {
                        downloadIndex(item.second);
                    } else {
                        downloadPiece(item.first, item.second);
                    }
                }
            }
        }
    };
    public static final String MAIN_KEY = StringDecoder.decode("", "");
    public int retryCount;

    public DownloadRunnable(MessageRecoveryType type) {
        super(type);
    }

    public final void startDownload() {
        // Called on the main thread, it re-posts itself as a c_2 task with selector 7 and returns,
        // so the queue building below runs only off the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {

            ThreadHandlers.postPrimary(new c_2(this, 7));

            return;
        }

        for (int i = 1; i <= taskInfo.version; ++i) {
            pendingQueue.offer(Pair.create(MAIN_KEY, i));
        }
        List<PageEntry> pl = taskInfo.pages;
        if (pl != null) {
            for (PageEntry pe : pl) {
                for (int i = 1; i <= pe.count; ++i) {
                    pendingQueue.offer(Pair.create(pe.key, i));
                }
            }
        }

        // An empty task, with no versions and no pages, completes at once.
        Pair<String, Integer> item = pendingQueue.peek();
        if (item == null) {
            complete(null);
            return;
        }

        if (item.first.equals(MAIN_KEY)) {
            downloadIndex(item.second);
        } else {
            downloadPiece(item.first, item.second);
        }
    }

    public final void downloadIndex(int version) {
        if (Looper.getMainLooper() == Looper.myLooper()) {

            // Same main-thread check as startDownload; the index variant re-posts through
            // app.download2.DispatchRunnable.
            ThreadHandlers.postPrimary(new app.download2.DispatchRunnable(this, version, 0));

            return;
        }

        boolean complete = false;

        dataHelper.prepareRoot();
        dataHelper.prepareFiles();
        // The external file holds the expected hash; the entry counts as done only when the cached
        // file exists and its DigestUtil.digestHex value equals it.
        String hash = dataHelper.readFileText(dataHelper.externalIndexFile(version));
        if (hash != null) {
            dataHelper.prepareRoot();
            dataHelper.prepareFiles();
            String raw = dataHelper.readFileText(dataHelper.cacheIndexFile(version));
            if (raw != null) {
                String localHash = DigestUtil.digestHex(raw);

                complete = hash.equals(localHash);
            }
        }

        if (complete) {
            // A file already in place skips the network and advances the queue just as a finished
            // download would.
            progressHandler.sendEmptyMessage(1);
        } else {
            PieceRequest request = new PieceRequest(version, new DownloadResultCallback(this, version));
            HttpManager.getInstance().send(request);
        }
    }

    public final void downloadPiece(String pageKey, int pageVersion) {
        if (Looper.getMainLooper() == Looper.myLooper()) {

            // Pages re-post through app.ad.model.DispatchRunnable, a different class from the one
            // used for index files.
            ThreadHandlers.postPrimary(new DispatchRunnable(this, pageKey, pageVersion));

            return;
        }

        boolean complete = false;

        dataHelper.prepareRoot();
        dataHelper.prepareFiles();
        String hash = dataHelper.readFileText(dataHelper.externalPageFile(pageKey, pageVersion));
        if (hash != null) {
            dataHelper.prepareRoot();
            dataHelper.prepareFiles();
            String raw = dataHelper.readFileText(dataHelper.cachePageFile(pageKey, pageVersion));
            if (raw != null) {
                String localHash = DigestUtil.digestHex(raw);

                complete = hash.equals(localHash);
            }
        }

        if (complete) {
            progressHandler.sendEmptyMessage(1);
        } else {
            PieceRequest request = new PieceRequest(pageVersion, pageKey, new CallbackAdapter(this, pageKey, pageVersion));
            HttpManager.getInstance().send(request);
        }
    }

    @Override
    public void run() {
        // Without a TaskResult argument the step is cancelled before anything is written.
        if (!(argument instanceof TaskRequest.TaskResult)) {
            cancel();
            return;
        }

        TaskRequest.TaskResult task = (TaskRequest.TaskResult)argument;
        TaskRequest.CountInfo countInfo = task.countInfo;
        TaskRequest.PageList pageList = task.pageList;

        taskInfo = new CacheMeta();
        taskInfo.namespace = task.namespace;
        taskInfo.etag = task.etag;
        taskInfo.expiresAt = task.expiresAt;
        taskInfo.lastAccess = task.lastAccess;
        taskInfo.createdAt = task.createdAt;
        taskInfo.size = System.currentTimeMillis();

        if (countInfo != null) {
            // When countInfo is present, totalCount sums the index count and every page count, so
            // it equals the number of queue entries startDownload creates; for 3 versions and
            // pages of 2 and 4, it is 9.
            totalCount += countInfo.count;

            taskInfo.version = countInfo.count;
        }

        if (pageList != null && pageList.items != null) {
            taskInfo.pages = new ArrayList<>();

            for (TaskRequest.PageItem pageItem : pageList.items) {
                String key = pageItem.key;
                int count = pageItem.count;

                totalCount += count;

                PageEntry pe = new PageEntry();
                pe.key = key;
                pe.count = count;

                taskInfo.pages.add(pe);
            }
        }

        // The lock on dataHelper keeps setting m_meta and writing the index file together for any
        // code that locks the same object.
        synchronized (dataHelper) {
            dataHelper.m_meta = taskInfo;
            dataHelper.writeFileText(new File(dataHelper.indexFilePath()), taskInfo.toJson().toString());
        }

        startDownload();
    }

}
