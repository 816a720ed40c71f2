/*
 * Asks the server for the recovery task and reports progress while retrying. run sends a
 * TaskRequest with a CallbackDispatcher. progressHandler then acts on three messages: what=1
 * completes with a successful TaskResult or cancels. what=2 and what=3 count a retry, report
 * progress2 and schedule a TaskRunnable with selector 8 three seconds later.
 */
package com.app.message.recovery.runnable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.app.message.recovery.MessageRecoveryRunnable;
import com.app.message.recovery.MessageRecoveryType;
import com.hl.common.http.HttpManager;

import app.adapter.TaskRunnable;

import app.download2.CallbackDispatcher;

import request.TaskRequest;

public class StatisticsRunnable extends MessageRecoveryRunnable {

    public float progress2 = 0F;
    public int retryCount;
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // msg.obj must be a TaskResult; a success sets progress2 to 1 and passes the
                    // result to complete.
                    TaskRequest.TaskResult taskResult = (TaskRequest.TaskResult)msg.obj;

                    if (taskResult.success) {
                        progress2 = 1F;

                        complete(taskResult);
                    } else {
                        cancel();
                    }

                    break;
                }
                case 2: {
                    // Each what=2 adds half, capped at 1: two messages give 0.5 then 1.0, while
                    // what=3 leaves progress2 as it is.
                    progress2 += 0.5F;
                    if (progress2 > 1) {
                        progress2 = 1F;
                    }
                    // falls through to the retry handling shared with case 3
                }
                case 3: {
                    // From the third counted retry on, cancel() is called.
                    if (++retryCount > 2) {
                        cancel();
                    }

                    dispatchState(2, progress2, null);

                    progressHandler.postDelayed(new TaskRunnable(StatisticsRunnable.this, 8), 3000);

                    break;
                }
            }
        }
    };

    public StatisticsRunnable(MessageRecoveryType type) {
        super(type);
    }

    @Override
    public void run() {

        TaskRequest request = new TaskRequest(new CallbackDispatcher(this, 0));
        HttpManager.getInstance().send(request);
    }

}
