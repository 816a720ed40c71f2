/*
 * Holds the app's shared executors. fixedPool is a four-thread WorkerExecutor with an unbounded
 * queue, used by postToPool and its aliases. backgroundPool is sized from the processor count,
 * between 2 and 4 threads. startNamedThread and its aliases instead start a one-off
 * PriorityThread. Both pools name their threads through NamedThreadFactory.
 */
package app.task5;

import android.content.Context;

import androidx.annotation.NonNull;

import app.AppRuntime;

import app.util6.StringCodec;
import app.util8.PriorityThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    /** The app's context, for the work that the pools run (AppRuntime's). */
    public static Context getContext() {
        return AppRuntime.getContext();
    }
    // the names the callers cast the pools' executor to
    public interface PoolExecutor extends Executor {
    }

    public interface TaskExecutor extends Executor {
    }

    /**
     * A ThreadPoolExecutor whose overridden hooks only delegate to the superclass; it implements
     * both marker interfaces, so callers can cast a pool to either.
     */
    public static class WorkerExecutor extends ThreadPoolExecutor implements PoolExecutor, TaskExecutor {

        public WorkerExecutor(int corePoolSize,
                              int maximumPoolSize,
                              long keepAliveTime,
                              TimeUnit unit,
                              BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                    new NamedThreadFactory(StringCodec.decode("", "")));
            new ConcurrentHashMap<>();
        }

        @Override
        public void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }


        @Override
        public void execute(Runnable command) {
            super.execute(command);
        }
    }

    /**
     * Fixed pool of four worker threads.
     */
    public static ExecutorService fixedPool = new ThreadPools.WorkerExecutor(4, 4, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<>());

    /**
     * Refers to the executor that fixedPool held at class initialization.
     */
    public static final ExecutorService executor = fixedPool;

    public static ExecutorService backgroundPool;

    static {
        // The thread count is the processor count clamped to 2 through 4: 1 core gives 2, 3 give 3
        // and 8 give 4.
        int processors = Runtime.getRuntime().availableProcessors();
        // use at least 2 threads
        int maxThreads = processors < 2 ? 2 : processors;
        int limitedMaxThreads = Math.min(maxThreads, 4);
        // Core and maximum sizes are equal and the queue is unbounded, so the pool keeps that many
        // threads and extra tasks wait in the queue.
        backgroundPool = new ThreadPools.WorkerExecutor(limitedMaxThreads, limitedMaxThreads, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    /**
     * Starts the given runnable in a separate thread
     *
     * @param runnable     the target runnable
     * @param name         the name of the thread
     * @param priorityThread the priority of the thread
     */
    public static void startNamedThread(Runnable runnable, @NonNull String name, int priorityThread) {
        // A null runnable is ignored; otherwise a new thread with the given name and priority
        // starts at once.
        if (runnable != null) {
            new PriorityThread(runnable, name)
                .withPriority(priorityThread)
                .start();
        }
    }

    /**
     * Executes runnables with fixed pool size.
     *
     * @param runnable a runnable
     */
    public static void postToPool(Runnable runnable) {
        // A null runnable is ignored; tasks beyond the four running threads wait in the unbounded
        // queue.
        if (runnable != null) {
            ((WorkerExecutor) fixedPool).execute(runnable);
        }
    }

    /**
     * execute and submit are aliases of postToPool; the three-argument execute and run are aliases
     * of startNamedThread.
     */
    public static void execute(Runnable runnable) {
        postToPool(runnable);
    }

    public static void submit(Runnable runnable) {
        postToPool(runnable);
    }

    public static void execute(Runnable runnable, @NonNull String name, int priorityThread) {
        startNamedThread(runnable, name, priorityThread);
    }

    public static void run(Runnable runnable, @NonNull String name, int priorityThread) {
        startNamedThread(runnable, name, priorityThread);
    }
}
