/*
 * Shows the cached task list in a pull-to-refresh list and keeps it in step with fetched results.
 * onCreate fills the adapter from TaskManager's cached entries, and onResume and a pull both call
 * fetchTasks. The base class registers this activity on EventHub, so it receives the
 * TaskListResult event, which rebuilds the cache, copies it into the adapter and stops the refresh
 * spinner. onPrepared, which the base class calls after a reward result, reloads and redraws the
 * list.
 */
package app.task6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.tasksystem.result.TaskListResult;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import java.util.ArrayList;

import util.strings.StringDecoder;

import app.widget5.BitmapSafeImageView;

import app.task3.FinishClickListener;
import app.task3.TaskAdapter2;
import app.task3.TaskListHolder;
import app.task3.TaskManager;

public class TaskListActivity extends TaskRewardActivity implements PullToRefresh.RefreshListener {
    public static final String EXTRA_SELECTED_INDEX = StringDecoder.decode("", "");
    public PullRefreshLayout refreshLayout;
    public ListView listView;
    public TaskAdapter2 taskAdapter;
    public int selectedIndex;

    public TaskListActivity() {
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bbvvii);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra leaves selectedIndex at 0.
            this.selectedIndex = intent.getIntExtra(EXTRA_SELECTED_INDEX, 0);
        }

        this.findViewById(R.id.hhzzgg);
        this.findViewById(R.id.eegguu).setOnClickListener(new FinishClickListener(this));
        ((LMTextView)this.findViewById(R.id.iiaahh)).setVisibility(8);
        TextView tv = (LMTextView)this.findViewById(R.id.hhzzyy);
        tv.setText(R.string.hhxxaa);
        tv.setVisibility(0);
        ((LMTextView)this.findViewById(R.id.iiaaee)).setVisibility(8);
        this.refreshLayout = (PullRefreshLayout)this.findViewById(R.id.bbwwaa);
        // A refresh is triggered only by pulling down at the top, which calls onRefresh.
        this.refreshLayout.setMode(PullToRefresh.Mode.PULL_FROM_START);
        this.refreshLayout.setOnRefreshListener(this);
        this.listView = (ListView)this.refreshLayout.getRefreshableView();
        this.taskAdapter = new TaskAdapter2(this);
        this.taskAdapter.activity = this;
        ((BitmapSafeImageView)this.findViewById(R.id.ccxxll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskListActivity.this.finish();
            }
        });
        this.listView.setAdapter(this.taskAdapter);
        TaskAdapter2 adapter = this.taskAdapter;
        ArrayList<TaskListHolder.TaskEntry> tasks;
        // If the cache has no list yet, the adapter keeps its current items.
        if ((tasks = TaskManager.getInstance().taskList.entries) != null) {
            // Items are replaced, not appended, so repeated loads don't duplicate tasks.
            adapter.items.clear();
            adapter.items.addAll(tasks);
            adapter.reloadTaskLists();
        }

        this.taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepared() {
        this.taskAdapter.reloadTaskLists();
        this.taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(TaskListResult result) {
        StringDecoder.decode("", "");
        // On failure the lists stay as they are, but the spinner is still stopped below.
        if (result.isSuccess()) {
            TaskManager manager = TaskManager.getInstance();
            util.strings.StringDecoder.decode("", "");
            if (result.isSuccess()) {
                // Replace the cached task list with the received tasks
                TaskListHolder holder = manager.taskList;
                // A result without data keeps the previously cached tasks.
                if (result.data != null) {
                    holder.entries.clear();
                    // If a field cast fails partway, the tasks added before it stay in the cache
                    // and are shown as a partial list.
                    try {
                        for (TaskListResult.Data data : result.data) {
                            holder.entries.add(new TaskListHolder.TaskEntry(data.id, data.title, data.desc, data.icon, data.gold, data.pace,
                                    data.loop, data.addgold, data.status, data.order, data.type, data.task,
                                    data.pacecount));
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
            TaskAdapter2 adapter = this.taskAdapter;
            ArrayList<TaskListHolder.TaskEntry> tasks;
            // Copies from the cache rather than from result, so the adapter matches what
            // TaskManager holds.
            if ((tasks = TaskManager.getInstance().taskList.entries) != null) {
                adapter.items.clear();
                adapter.items.addAll(tasks);
                adapter.reloadTaskLists();
            }

            this.taskAdapter.notifyDataSetChanged();
        }

        // Runs for every result, so the spinner stops whether the fetch succeeded or not.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskManager.getInstance().fetchTasks();
        this.taskAdapter.reloadTaskLists();
        this.taskAdapter.notifyDataSetChanged();
        // With nothing to show yet, the spinner runs until the fetch result arrives.
        if (this.taskAdapter.getCount() == 0) {
            this.refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh(PullToRefresh refreshView) {
        StringDecoder.decode("", "");
        TaskManager.getInstance().fetchTasks();
    }

    @Override
    public void onLoadMore(PullToRefresh refreshView) {
        StringDecoder.decode("", "");
    }
}
