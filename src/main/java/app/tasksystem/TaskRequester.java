/*
 * Submits a TaskRequest through HttpManager, passing the caller's Callback to a CallbackDispatcher
 * created with the value 8.
 */
package app.tasksystem;

import com.hl.common.http.HttpManager;

import app.download2.CallbackDispatcher;

public class TaskRequester {

    public static void request(Callback callback) {
        TaskRequest r = new TaskRequest(new CallbackDispatcher(callback, 8));
        HttpManager.getInstance().submit(r);
    }

    public interface Callback {
        void onResult(String json);
    }
}
