/*
 * Click handler that closes a TaskListActivity; when the activity's selectedIndex is 1 it first
 * starts HomeActivity with the arguments 3, 4 and 0.
 */
package app.task3;

import android.view.View;

import app.AppRuntime;
import app.task6.TaskListActivity;

import java.util.Objects;

import live.room.HomeActivity;

public class FinishClickListener implements View.OnClickListener {
    public final TaskListActivity activity;

    public FinishClickListener(TaskListActivity taskListActivity) {
        this.activity = taskListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TaskListActivity taskListActivity = this.activity;
        if (taskListActivity.selectedIndex == 1) {
            // Throws NullPointerException when AppRuntime.tracker is null, before HomeActivity is
            // started and before finish runs.
            Objects.requireNonNull(AppRuntime.tracker);
            HomeActivity.launch(taskListActivity, 3, 4, 0, null, null);
        }
        this.activity.finish();
    }
}
