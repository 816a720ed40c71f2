/*
 * Applies the result of a watch-reward request to its task row and runs as a Runnable. A
 * successful Status2 result marks the item as state 3 and refreshes the row, may update the user's
 * level, and may tell the adapter's listener that the tasks changed. Error codes 4001 and 4003
 * leave everything unchanged, while any other result code or a non-Status2 result only shows a
 * short toast.
 */
package com.hl.user.task.adapter;

import app.net3.UserManager;

import com.highlive.live.R;

import profile.StatusRequest;
import app.util8.ToastCompat;

public class WatchResultRunnable implements Runnable {

    /**
     * The callback reaches the click listener that holds the item, its view holder with the
     * adapter, and the row position.
     */
    public final WatchRequestCallback callback;
    public final int resultCode;
    public final Object result;

    public WatchResultRunnable(WatchRequestCallback callback, int resultCode, Object result) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.result = result;
    }

    @Override
    public void run() {
        if (resultCode == 1) {
            if (result != null && result instanceof StatusRequest.Status2) {
                StatusRequest.Status2 status = (StatusRequest.Status2)result;
                // These two error codes end the handling silently: no state change, no refresh and
                // no toast.
                if (status.errorCode == 4001 || status.errorCode == 4003) {
                    return;
                }
                // Code 4002 marks the item done and refreshes its row but skips the level update
                // and the listener.
                if (status.errorCode == 4002) {
                    callback.clickListener.item.state = 3;
                    callback.clickListener.viewHolder.adapter.notifyItemChanged(callback.clickListener.position);
                    return;
                }
                // A level of 0 leaves the stored level unchanged.
                if (status.level != 0) {
                    UserManager.instance.setLevel(status.level);
                }
                callback.clickListener.item.state = 3;
                callback.clickListener.viewHolder.adapter.notifyItemChanged(callback.clickListener.position);
                // A result with total 1 and rank 0 stops here, so the listener is not told the
                // task list changed.
                if (status.total == 1 && status.rank == 0) {
                    return;
                }
                TaskAdapter.TaskListener listener = callback.clickListener.viewHolder.adapter.listener;
                if (listener != null) {
                    listener.onTaskChanged();
                }
                return;
            }
        }
        // Reached when the result code is not 1 or the result is not a Status2; the toast stays
        // for 1000 ms.
        ToastCompat.showResToast(callback.clickListener.viewHolder.adapter.context,
                R.string.hhxxnn, 1000);
    }
}
