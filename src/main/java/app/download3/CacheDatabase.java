/*
 * Keeps an in-memory map of active download tasks keyed by URL, hands each newly accepted task to
 * one of two shared thread pools, and reads or writes task and record rows through the store held
 * in the database field. submit registers a task in the map before scheduling it and refuses a URL
 * that is already registered. remove drops the entry so the same URL can be submitted again. The
 * query methods turn every cursor row into a model object and return an empty list when the query
 * throws. The pools are static, so every instance shares them.
 */
package app.download3;

import android.database.Cursor;

import app.database2.RecordStore;
import app.database2.RetryingStore;
import app.download4.TaskBase;
import app.task5.NamedThreadFactory;
import app.util6.StringCodec;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheDatabase {
    /**
     * Active tasks keyed by URL; while a key is present, submit rejects any other task with the
     * same URL.
     */
    public final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Must be assigned before any query or update, and is cast to RetryingStore there, so it has
     * to hold that type.
     */
    public RecordStore database;
    public static final ThreadPoolExecutor highPriorityExecutor;
    public static final ThreadPoolExecutor executor;

    static {
        // Each pool has a fixed thread count and an unbounded priority queue, so extra work waits
        // in the queue instead of adding threads; the queued elements are the PriorityTask objects
        // built in submit.
        highPriorityExecutor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS,
                new PriorityBlockingQueue(), new NamedThreadFactory(StringCodec.encode("", "")));
        executor = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS,
                new PriorityBlockingQueue(), new NamedThreadFactory(StringCodec.encode("", "")));
    }
    public CacheDatabase() {
        // Lets idle core threads exit after the 60-second keep-alive; because the pools are
        // static, each construction sets this again on the same two pools.
        highPriorityExecutor.allowCoreThreadTimeOut(true);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Returns true once the task is queued and false if its URL is already tracked or anything
     * throws. The task is put in the map with state 1 before it reaches a pool, so a second call
     * with the same URL while the first is pending or running is refused.
     */
    public boolean submit(final DownloadTask task, final TaskBase.Listener listener) {
        try {
            StringCodec.encode("", "");
            if (tasks.get(task.url) != null) {
                StringCodec.encode("", "");
                return false;
            } else {
                StringCodec.encode("", "");
                task.state = 1;
                tasks.put(task.url, task);
                StringCodec.encode("", "");
                tasks.size();
                // Priority 3 runs on the two-thread pool, everything else on the three-thread pool.
                if (task.info.priority == 3) {
                    // Each run builds a fresh app.download4.DownloadTask worker and executes the
                    // task with the caller's listener on a pool thread, not on the calling thread.
                    highPriorityExecutor.execute(new PriorityTask(task.info.priority) {
                        @Override
                        public void run() {
                            (new app.download4.DownloadTask()).execute(task, listener);
                        }
                    });
                } else {
                    executor.execute(new PriorityTask(task.info.priority) {
                        @Override
                        public void run() {
                            (new app.download4.DownloadTask()).execute(task, listener);
                        }
                    });
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null is ignored; removing the URL key lets a later submit for that URL succeed.
     */
    public void remove(DownloadTask task) {
        if(task != null) {
            tasks.remove(task.url);
            StringCodec.encode("", "");
            tasks.size();
        }
    }

    /**
     * Synchronized on the instance, so it never overlaps with queryItems. Builds one DownloadTask
     * per cursor row from the where clause; a null or empty cursor gives an empty list, as does an
     * exception.
     */
    public final synchronized ArrayList<DownloadTask> queryTasks(String where, String[] selectionArgs, String orderBy) {
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        Cursor cursor = null;
        ArrayList<DownloadTask> empty;
        try {
            cursor = ((RetryingStore) database).queryColumns(null, where, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    tasks.add(new DownloadTask(cursor));
                } while(cursor.moveToNext());
            }

            return tasks;
        } catch (Exception e) {
            empty = new ArrayList<>();
        } finally {
            // Runs on every path, including the early return, so the cursor is always closed once
            // opened.
            if(cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return empty;
    }

    /** Writes the task's state and progress to its row. */
    public int updateTask(DownloadTask task) {
        // Not synchronized, unlike the two query methods, so an update can run while a query holds
        // the lock.
        return ((RetryingStore) database).updateRecord(task);
    }

    /**
     * Same pattern as queryTasks, but reads through queryRows and builds DownloadRecord objects.
     */
    public final synchronized ArrayList<DownloadRecord> queryItems(String selection, String[] selectionArgs, String orderBy) {
        ArrayList<DownloadRecord> items = new ArrayList<>();
        Cursor cursor = null;
        ArrayList<DownloadRecord> empty;
        try {
            cursor = ((RetryingStore) database).queryRows(null, selection, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    items.add(new DownloadRecord(cursor));
                } while(cursor.moveToNext());
            }

            return items;
        } catch (Exception e) {
            empty = new ArrayList<>();
        } finally {
            if(cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return empty;
    }
}
