/*
 * Runs HTTP work items on a small set of worker threads fed from one shared queue. pushTask wraps
 * a request, response and executor into a task, appends it under the mTasks monitor, wakes one
 * waiting worker and may start another thread. Workers take tasks from the front in arrival order
 * and hand each one to its executor's onCMHttpExecuteTask. mCurActiveThreadTotal counts live
 * workers: it is raised before a thread starts and lowered when the thread's loop ends. The thread
 * limits come from the constructor, which clamps the minimum to one through four and the maximum
 * to at most eight.
 */
package com.im.imhttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.lang.KeyCombiner;

public class IMHttpThreadPool {
    private int  mMinActiveThreadTotal = 1;
    private int  mMaxActiveThreadTotal = 4;

    private final AtomicInteger mCurActiveThreadTotal = new AtomicInteger(0);

    private final AtomicBoolean mRunning = new AtomicBoolean(true);

    private final List<Thread>  mThreads = new ArrayList<>();

    private final List<CMHttpThreadTask>  mTasks = new ArrayList<>();

    private boolean createTaskThread(final boolean can_keep_live,
                                     final int keep_live_millis) {
        // Untimed workers loop until mRunning reads false; timed workers also leave once their
        // deadline has passed.
        Runnable worker = new Runnable() {
            public long mLastTime = 0;

            @Override
            public void run() {
                while(true) {
                    boolean timed = can_keep_live;

                    do {
                        if (!timed) {
                            break;
                        }

                        long curMillis = System.currentTimeMillis();

                        // On its first pass, a timed worker sets its deadline keep_live_millis
                        // ahead, which is 10000 ms for threads started by pushTask.
                        if (0 == mLastTime) {
                            mLastTime = curMillis + keep_live_millis;
                            break;
                        }

                        // Past the deadline, the worker lowers the live count before returning, so
                        // a later pushTask may start a replacement thread.
                        if (curMillis >= mLastTime) {
                            KeyCombiner.combine("", "");
                            KeyCombiner.combine("", "");
                            mCurActiveThreadTotal.decrementAndGet();
                            return;
                        }
                    } while(false);

                    // Blocks for up to one second waiting for a task; false means the queue stayed
                    // empty.
                    boolean succ = handle(true);
                    if (succ) {
                        // After a handled task, mLastTime becomes the current time, and the next
                        // deadline check compares against that value directly.
                        mLastTime = System.currentTimeMillis();
                    }

                    if (!mRunning.get()) {
                        break;
                    }
                }

                KeyCombiner.combine("", "");
                KeyCombiner.combine("", "");
                mCurActiveThreadTotal.decrementAndGet();
            }
        };

        Thread routine = new Thread(worker);
        String name = KeyCombiner.combine(can_keep_live ? "" : "", "");
        routine.setName(name);
        routine.start();

        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        return true;
    }

    private boolean handle(boolean can_wait) {
        CMHttpThreadTask task = popTask(can_wait);
        if (null == task) {
            return false;
        }

        // A task that lacks a request or an executor is dropped but still counts as handled.
        if (null != task.mRequest && null != task.mExecutor) {
            task.mExecutor.onCMHttpExecuteTask(task);
        }

        return true;
    }

    private CMHttpThreadTask popTask(boolean can_wait) {
        synchronized (mTasks) {
            if (mTasks.isEmpty()) {
                if (!can_wait) {
                    return null;
                }

                try {
                    // wait releases the mTasks monitor so that pushTask can add a task and notify.
                    // After a single wait of up to 1000 ms, the queue is checked again and null is
                    // returned if it is still empty, which also covers spurious wakeups.
                    mTasks.wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (mTasks.isEmpty()) {
                    return null;
                }
            }

            CMHttpThreadTask task = null;

            try {
                task = mTasks.remove(0);
            } catch (Exception e) {
                task = null;
                e.printStackTrace();
            } catch (Throwable throwable) {
                task = null;
                throwable.printStackTrace();
            }

            return task;
        }
    }

    public boolean pushTask(IMHttpRequest request,
                            IMHttpResponse response,
                            CMHttpThreadTaskExecutor executor) {
        if (null == request) {
            return false;
        }

        if (request.isInvalid()) {
            return false;
        }

        CMHttpThreadTask task = new CMHttpThreadTask(request, response, executor);

        synchronized (mTasks) {
            mTasks.add(task);
            // notify wakes at most one waiting worker, so each added task wakes one worker.
            mTasks.notify();

            // The constructors keep the minimum at one or more, so this starts false; new threads
            // are untimed unless the branch below marks them as timed.
            boolean can_keep_live = mMinActiveThreadTotal <= 0;

            boolean can_add_thread = false;

            int active_total = mCurActiveThreadTotal.get();
            // The size includes the task just added. Tracing min 1 and max 4: with 0 live and 1
            // queued, an untimed thread starts; with 1 live and 2 queued, a timed thread starts;
            // with 4 live and 5 queued, no thread starts and the task waits.
            if (mTasks.size() > active_total) {
                can_add_thread = true;

                if (active_total > 0) {
                    if (active_total >= mMinActiveThreadTotal) {
                        if (active_total < mMaxActiveThreadTotal) {
                            can_keep_live = true;
                        } else {
                            can_add_thread = false;
                        }
                    }
                }
            }

            if (can_add_thread) {
                // The thread is counted before it starts, so a following pushTask under the same
                // lock already sees it.
                mCurActiveThreadTotal.incrementAndGet();
                if (!createTaskThread(can_keep_live, 10000)) {
                    mCurActiveThreadTotal.decrementAndGet();
                }
            }
        }

        return true;
    }

    public IMHttpThreadPool() {
    }

    public IMHttpThreadPool(int min_total, int max_total) {
        // The minimum is clamped into 1..4 and the maximum into min..8. For example, (0, 20) gives
        // 1 and 8, and (6, 2) gives 4 and 4.
        if (min_total < 1) {
            mMinActiveThreadTotal = 1;
        } else if (min_total > 4) {
            mMinActiveThreadTotal = 4;
        } else {
            mMinActiveThreadTotal = min_total;
        }

        if (max_total < mMinActiveThreadTotal) {
            mMaxActiveThreadTotal = mMinActiveThreadTotal;
        } else if (max_total > 8) {
            mMaxActiveThreadTotal = 8;
        } else {
            mMaxActiveThreadTotal = max_total;
        }
    }

    public interface CMHttpThreadTaskExecutor {
        void onCMHttpExecuteTask(CMHttpThreadTask task);
    }

    /**
     * Queue entry. The constructors do not set the three listener fields, so callers fill them in.
     */
    public static class CMHttpThreadTask {
        public IMHttpRequest mRequest;
        public IMHttpResponse mResponse;
        public CMHttpThreadTaskExecutor mExecutor;

        public IMHttpClient.CMHttpEventListener  mEventListener;
        public IMHttpDownloadFile.CMHttpDownloadListener  mDownloadListener;
        public IMHttpUploadFile.CMHttpUploadFileListener  mUploadListener;

        public CMHttpThreadTask() {
        }

        public CMHttpThreadTask(IMHttpRequest request,
                                IMHttpResponse response,
                                CMHttpThreadTaskExecutor executor) {
            mRequest = request;
            mResponse = response;
            mExecutor = executor;
        }
    }
}
