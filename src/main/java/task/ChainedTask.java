package task;

import androidx.annotation.Nullable;

import ui.presenter.PresenterBinder;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public abstract class ChainedTask implements Runnable {
    /* Queue of child tasks to execute sequentially */
    public final LinkedList<ChainedTask> subTasks = new LinkedList<>();

    /* The same queue, under the name the launcher offers follow-up tasks by */
    public final LinkedList<ChainedTask> followUps = subTasks;

    /* Completion latch */
    @Nullable public CountDownLatch completionLatch;

    /* Latch of the queue this task was started from (counted down with the completion latch) */
    @Nullable public CountDownLatch latch;

    /* Completion notification target */
    public TaskListener listener;

    @Override
    public final void run() {
        try {
            doWork();

            // Execute child tasks sequentially
            synchronized (subTasks) {
                LinkedList<ChainedTask> children = this.subTasks;
                if (children == null) {
                    // 종료
                } else {
                    for (; children.size()>0; ) {
                        ChainedTask child = (ChainedTask) children.poll();
                        if (child != null) {
                            child.run();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            try {
                if (this.listener == null) {
                    e.printStackTrace();
                }
            } finally {
                if (this.completionLatch != null) completionLatch.countDown();
                if (this.latch != null) latch.countDown();
                if (this.listener != null) ((PresenterBinder) this.listener).onDataReceived(this);
            }
            return;
        }

        if (this.completionLatch != null) completionLatch.countDown();
        if (this.latch != null) latch.countDown();
        if (this.listener == null) return;
        ((PresenterBinder) this.listener).onDataReceived(this);
        return;
    }

    public ChainedTask(TaskListener listener) {
        this.listener = listener;
    }

    public ChainedTask() {
    }

    @Override
    public String toString() {
        return getClass().toString();
    }

    /**
     * Subclasses implement their actual work here.
     */
    public abstract void doWork();
}
