/*
 * Turns a successful first result carrying a LegacyPair into a task-list update. It sends a
 * StatusRequest whose reply CheckInParseCallback parses, then reports the pair and the parsed days
 * to the listener. Every failure reports false with nulls.
 */
package checkin;

import android.util.SparseArray;

import checkin2.TaskListCallback;
import app.checkin.StatusRequest;
import app.legacy.LegacyPair;
import app.listener2.Callback;

import com.hl.common.http.HttpManager;

public class CheckInLoader implements Callback {

    public final CheckInManager manager;
    public final CheckInManager.CheckInCallback listener;

    public CheckInLoader(CheckInManager manager, CheckInManager.CheckInCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object data) {
        // Only codes 1 and 2 reach the listener; any other code is ignored.
        if (code == 1) {
            if (data != null && data instanceof LegacyPair) {
                final LegacyPair pair = (LegacyPair) data;
                // The listener must implement TaskListCallback, or each update throws
                // ClassCastException. A null parse result, which CheckInParseCallback gives for a
                // malformed reply, counts as failure.
                final Callback callback = new Callback() {
                    @Override
                    public void onResult(int code, Object data) {
                        if (code == 1) {
                            if (data != null && data instanceof SparseArray) {
                                ((TaskListCallback) listener).onTaskListUpdate(true, pair, (SparseArray) data);
                            } else {
                                ((TaskListCallback) listener).onTaskListUpdate(false, null, null);
                            }
                        } else if (code == 2) {
                            ((TaskListCallback) listener).onTaskListUpdate(false, null, null);
                        }
                    }
                };
                StatusRequest request = new StatusRequest(true, new CheckInParseCallback(manager, callback));
                HttpManager.getInstance().execute(request);
                callback.onResult(3, null);
            } else {
                ((TaskListCallback) listener).onTaskListUpdate(false, null, null);
            }
        } else if (code == 2) {
            ((TaskListCallback) listener).onTaskListUpdate(false, null, null);
        }
    }
}
