package taskflow;

import com.app.message.recovery.MessageRecoveryRunnable;
import com.app.message.recovery.MessageRecoveryTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a recovery task to the lifecycle it was made with (kind 1: the task follows its host),
 * and each queued runnable to its task (kind 0: the runnable follows the task and is cancelled when it ends).
 */
public final class TaskLifecycleObserver implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public TaskLifecycleObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                MessageRecoveryRunnable runnable = (MessageRecoveryRunnable) target;
                runnable.lifecycleRegistry.handleLifecycleEvent(event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    runnable.cancel();
                }
                break;
            }
            case 1: {
                MessageRecoveryTask task = (MessageRecoveryTask) target;
                if (task.lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
                    task.lifecycleRegistry.handleLifecycleEvent(event);
                }
                break;
            }
        }
    }
}
