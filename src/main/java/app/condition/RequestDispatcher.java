/*
 * Starts and retries background requests guarded by a ConditionState, where state 1 means a
 * request is in flight and 2 means it is done. startRequest reports success at once when the state
 * is done and ignores calls while a request is running. Otherwise it marks the state as running
 * before handing the request to a shared executor. retryRequest acts only on a running state,
 * resetting it to 0 and resubmitting.
 */
package app.condition;

import com.hl.apollo.log.PrintMode;

import executor.TaskExecutors;
import log.Log;
import request.RequestExecutor;
import request.RequestExecutors;
import request.RequestTask;
import app.callback2.Rule;
import rule.Security;
import app.task4.TaskRunnable;
import tracking.RequestTracker;

public class RequestDispatcher {

    public void startRequest(Rule rule, ItemKey itemKey, ConditionState conditionState, RequestTask.Callback callback, Security... securities) {
        if (conditionState.state == 1) {
            return;
        }
        if (conditionState.state == 2) {
            callback.onResult(true);
            return;
        }
        // Setting state 1 before submitting means a second startRequest made before the task
        // finishes returns at the first check instead of starting a duplicate.
        conditionState.setState(1);
        RequestExecutor cd = RequestExecutors.obtain(itemKey.url);
        TaskExecutors.Holder.EXECUTOR.execute(
                new ExecuteRunnable(cd, rule, itemKey, conditionState, callback, securities, 0));
        Log.renew("", "");
        Log.renew("", "");
        Log.renew("", "");
        String ruleId = rule.id;
        PrintMode mode = PrintMode.LINE;
        String tag = RequestTracker.TAG;
    }

    public void retryRequest(Rule rule, ItemKey itemKey, ConditionState conditionState, Security... securities) {
        if (conditionState.state == 1) {
            conditionState.setState(0);
            RequestExecutor cd = RequestExecutors.obtain(itemKey.url);
            TaskExecutors.Holder.EXECUTOR.execute(
                    new TaskRunnable(cd, rule, itemKey, conditionState, securities, 1));
            Log.renew("", "");
            Log.renew("", "");
            Log.renew("", "");
            String ruleId = rule.id;
            PrintMode mode = PrintMode.LINE;
            String tag = RequestTracker.TAG;
        }
    }
}
