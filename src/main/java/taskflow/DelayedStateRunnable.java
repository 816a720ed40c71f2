package taskflow;

import com.app.message.recovery.MessageRecoveryTask;

import androidx.lifecycle.Lifecycle;

/**
 * Posted by a recovery task once it has completed: ends the task's lifecycle, which lets go of its runnables.
 */
public final class DelayedStateRunnable implements Runnable {
    public final MessageRecoveryTask task;

    public DelayedStateRunnable(MessageRecoveryTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
