package callback;

import com.app.message.recovery.runnable.DownloadRunnable;

/**
 * A call that its caller moves off the main thread and runs later: which call is told by the kind.
 * 0: the message-recovery download fetches the index of the given version.
 */
public class DeferredRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public DeferredRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((DownloadRunnable) target).downloadIndex(value);
                break;
            default:
                break;
        }
    }
}
