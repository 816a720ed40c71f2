/*
 * Handles a RequestTask's completion. Code 1 goes straight to the listener's onFailure; any other
 * code has its data parsed by handleResponse. If parsing throws, the same task is enqueued again
 * when rules allow, and otherwise the listener gets onSuccess(null, isSilent).
 */
package app.dialog10;

import app.listener2.Callback;

public class RetryCallback2 implements Callback {
    public final NetRequest.RequestTask request;

    public RetryCallback2(NetRequest.RequestTask requestTask) {
        this.request = requestTask;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            if (this.request.listener != null) {
                this.request.listener.onFailure(data, this.request.isSilent);
                return;
            }
            return;
        }
        try {
            this.request.handleResponse(data);
        } catch (Exception e) {
            e.printStackTrace();
            // retry up to three times when the previous attempt was recent
            if (System.currentTimeMillis() - this.request.lastAttemptTime < 3000 && this.request.retryCount < 3) {
                NetRequest.RequestTask requestTask = this.request;
                requestTask.retryCount++;
                NetRequest.RequestTask.execute(this.request, this.request.isSilent);
                this.request.lastAttemptTime = System.currentTimeMillis();
                return;
            }
            if (this.request.listener != null) {
                this.request.listener.onSuccess(null, this.request.isSilent);
            }
        }
    }
}
