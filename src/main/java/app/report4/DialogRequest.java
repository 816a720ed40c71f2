/*
 * Guards a dialog slot so that one holder has it at a time. When built with an IDialogManager, it
 * forwards acquire and release, with its priority, to that manager. Without one, it keeps its own
 * state in an AtomicBoolean plus the current holder, and logs each attempt.
 */
package app.report4;

import util.strings.StringDecoder;

import com.valnelor.video.chat.manager.dialog.IDialogManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class DialogRequest {
    public IDialogManager manager;
    public IDialogManager.Priority priority = IDialogManager.Priority.NO_LIMIT;
    /**
     * Flipped with compareAndSet, so two racing tryAcquire calls cannot both succeed.
     */
    public AtomicBoolean active = new AtomicBoolean(false);
    public Object holder = null;

    public DialogRequest() {
    }

    public DialogRequest(IDialogManager manager, IDialogManager.Priority priority) {
        this.manager = manager;
        this.priority = priority;
    }

    /**
     * Without a manager, a null holder is refused at once. Otherwise the call succeeds only if
     * active was false, and it records the holder. Example: A acquires and gets true; B then gets
     * false until A releases.
     */
    public boolean tryAcquire(Object holder) {
        if (this.manager != null) {
            return this.manager.acquire(this.priority, holder);
        } else if (holder == null) {
            return false;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(toString());
            sb.append(StringDecoder.decode("", ""));
            Object holderObj = this.holder;
            sb.append(holderObj != null ? holderObj.toString() : StringDecoder.decode("", ""));
            sb.append(StringDecoder.decode("", ""));
            sb.append(holder.toString());

            AppUtils.logError(sb.toString());
            if (active.compareAndSet(false, true)) {
                this.holder = holder;
                AppUtils.logError(toString()+StringDecoder.decode("", "")+holder.toString());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Without a manager, the holder is matched by identity (==), not equals. Any other object gets
     * false and the slot stays held.
     */
    public boolean release(Object holder) {
        if (this.manager != null) {
            return this.manager.release(this.priority, holder);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append(StringDecoder.decode("", ""));
        Object holderObj = this.holder;
        sb.append(holderObj != null ? holderObj.toString() : StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        sb.append(holder.toString());
        AppUtils.logError(sb.toString());
        if(this.holder == holder) {
            AppUtils.logError(toString()+StringDecoder.decode("", "")+holder.toString());
            this.holder = null;
            return active.compareAndSet(true, false);
        } else {
            return false;
        }

    }
}
