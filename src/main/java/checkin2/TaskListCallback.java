/*
 * Receives task-list updates from the check-in manager and applies them to TaskListFragment on the
 * fragment's handler. The posted step stores the pair and names. Once the adapter is ready and a
 * pair is known, it also prepends a list item and refreshes the adapter.
 */
package checkin2;

import android.util.SparseArray;

import app.legacy.LegacyPair;

import checkin.CheckInManager;

import com.hl.user.task.TaskListFragment;

import java.util.Objects;

public class TaskListCallback implements CheckInManager.CheckInCallback {
    public final TaskListFragment fragment;

    public TaskListCallback(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    public void onTaskListUpdate(final boolean z, final LegacyPair pair, final SparseArray<String> sparseArray) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // A null pair keeps the previously stored taskInfo, while the names are replaced
                // even when null.
                if (pair != null) {
                    fragment.taskInfo = pair;
                }
                fragment.taskNames = sparseArray;
                if (fragment.adapterReady && fragment.taskInfo != null) {
                    // The item's flag is true when the pair's first value is 0.
                    fragment.items.add(0, new ListItemState(
                            fragment.taskInfo.first == 0,
                            fragment.taskInfo,
                            sparseArray
                    ));
                    fragment.adapter.notifyDataSetChanged();
                }
                Objects.requireNonNull(fragment);
            }
        });
        // This runs at once on the calling thread, before the posted step.
        fragment.rewardLoaded = false;
    }
}
