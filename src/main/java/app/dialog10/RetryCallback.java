/*
 * Turns a Callback result into an action on a RequestTask. Code 1 goes to the task's listener as a
 * failure, and any other code goes to the task's response handler. If handling throws, the task is
 * run again while failures come less than 3000 ms after the last attempt and fewer than three
 * retries have been made. Otherwise the listener gets onSuccess with null.
 */
package app.dialog10;

import app.listener2.Callback;

public class RetryCallback implements Callback {

	public final NetRequest.RequestTask retryTask;

	public RetryCallback(NetRequest.RequestTask retryTask) {
		this.retryTask = retryTask;
	}

	@Override
	public void onResult(int resultCode, Object result) {
		// On the code 1 path, a missing listener means the result is dropped.
		if (resultCode == 1) {
			ResultCallback callback = this.retryTask.listener;
			if (callback != null) {
				boolean silent = this.retryTask.isSilent;
				callback.onFailure(result, silent);
			}
		} else {
			try {
				NetRequest.RequestTask requestTask = this.retryTask;
				requestTask.handleResponse(result);
			} catch (Exception exc) {
				exc.printStackTrace();
				long nowMillis = System.currentTimeMillis();
				long lastAttempt = this.retryTask.lastAttemptTime;
				long deltaMillis = nowMillis - lastAttempt;
				// For example, with lastAttemptTime at 10000 and a failure at 11500, delta is 1500
				// and retryCount is 0, so the task reruns with a count of 1. A failure at 15000
				// (delta 3500) goes straight to onSuccess(null).
				long retryIntervalMs = 3000L;
				// retry at most 3 times while failures come within the interval
				if ((deltaMillis >= retryIntervalMs) || (this.retryTask.retryCount >= 3)) {
					// This path calls the listener without a null check, so here a listener is
					// required.
					ResultCallback callback2 = this.retryTask.listener;
					boolean silent2 = this.retryTask.isSilent;
					callback2.onSuccess(null, silent2);
					return;
				}
				NetRequest.RequestTask requestTask3 = this.retryTask;
				++requestTask3.retryCount;
				boolean silent3 = requestTask3.isSilent;
				NetRequest.RequestTask.execute(requestTask3, silent3);
				// The timestamp is taken after execute returns, so the next interval is measured
				// from this retry.
				this.retryTask.lastAttemptTime = System.currentTimeMillis();
			}

		}
	}
}
