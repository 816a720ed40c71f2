/*
 * Feeds a list view with task rows and routes taps on them. reloadTaskLists reads every stored
 * TaskList into a map keyed by tid, and getView looks each row's taskId up there to choose between
 * an enabled and a disabled action button. Each row's button and row layout carry their Entry as a
 * tag and share this adapter as click listener. onClick sends users who are not logged in to
 * login; otherwise it matches the entry's taskId and either sends a consume request through
 * TaskRequestManager or starts HomeActivity or LiveRoomActivity.
 */
package app.task3;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppRuntime;
import app.account.store.AccountDbProvider;
import app.account.store.TaskDaoManager;
import app.text.TextDecoder;
import app.format2.UiHelper;
import app.login7.LoginActivity2;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.db.auto_genx.TaskList;
import com.valnelor.db.auto_genx.TaskListDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import live.room.HomeActivity;
import live.room.LiveRoomActivity;

public class TaskAdapter2 extends BaseAdapter implements View.OnClickListener {
    /**
     * Used by onClick for its Application when launching login and for its hashCode, which is
     * stamped on consume requests.
     */
    public Activity activity;
    /**
     * Used to inflate rows and, cast to Activity, to start the screens a task leads to; so it must
     * be an Activity when rows are tapped.
     */
    public Context context;
    /**
     * Stored task state by tid, rebuilt by reloadTaskLists; a taskId with no stored row maps to
     * null and its row stays enabled.
     */
    public HashMap<String, TaskList> taskMap;
    public ArrayList<TaskList> taskLists;
    /**
     * The rows shown; getCount, getItem and getView all index into this list.
     */
    public ArrayList<TaskListHolder.Entry> items = new ArrayList<>();

    /**
     * Caches a row's views and is kept as the row view's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder2 {
        public LoadingImageView iconView;
        public LMTextView titleView;
        public RelativeLayout rowLayout;
        public LMTextView actionView;
        public TextView descView;
        public TextView rewardView;
    }

    public TaskAdapter2(Context context) {
        this.context = context;
        reloadTaskLists();
    }

    /**
     * Takes the lock of the shared TaskDaoManager, the same one TaskListCallback holds when
     * writing rows, so the read never overlaps a write. If the DAO is null the map ends up empty;
     * if two rows share a tid, the later one wins in the map.
     */
    public void reloadTaskLists() {
        TaskDaoManager manager = AccountDbProvider.getTaskManager();
        ArrayList<TaskList> list;
        synchronized (manager) {
            TaskListDao dao = manager.taskListDao;
            if (dao == null) {
                list = new ArrayList<>();
            } else {
                list = (ArrayList<TaskList>) dao.queryBuilder().list();
            }
        }
        this.taskLists = list;
        this.taskMap = new HashMap<>();
        if (this.taskLists != null) {
            for (TaskList taskList : this.taskLists) {
                this.taskMap.put(taskList.getTid(), taskList);
            }
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        // A recycled view already holds its ViewHolder2 in its tag from the first inflation.
        if (view != null) {
            viewHolder2 = (ViewHolder2) view.getTag();
        } else {
            viewHolder2 = new ViewHolder2();
            view = LayoutInflater.from(this.context).inflate(R.layout.bbvvll, (ViewGroup) null);
            viewHolder2.iconView = (LoadingImageView) view.findViewById(R.id.hhuurr);
            viewHolder2.actionView = (LMTextView) view.findViewById(R.id.hhuuoo);
            // The adapter itself handles clicks on both the button and the whole row, so onClick
            // must tell the rows apart by tag, not by the view.
            viewHolder2.actionView.setOnClickListener(this);
            viewHolder2.titleView = (LMTextView) view.findViewById(R.id.hhuuqq);
            viewHolder2.descView = (TextView) view.findViewById(R.id.hhuupp);
            viewHolder2.rewardView = (LMTextView) view.findViewById(R.id.hhuumm);
            viewHolder2.rowLayout = (RelativeLayout) view.findViewById(R.id.hhuucc);
            viewHolder2.rowLayout.setOnClickListener(this);
            view.setTag(viewHolder2);
        }
        TaskListHolder.Entry entry = this.items.get(i);
        viewHolder2.iconView.loadWithCallback(entry.iconUrl, -1, null);
        // The Entry goes on both clickable views so onClick can get it back from whichever one was
        // tapped.
        viewHolder2.actionView.setTag(this.items.get(i));
        viewHolder2.rowLayout.setTag(this.items.get(i));
        viewHolder2.titleView.setAppText(entry.title);
        // The description is parsed as HTML, so tags in it are rendered and not shown as text.
        viewHolder2.descView.setText(Html.fromHtml(entry.description));
        TextView textView = viewHolder2.rewardView;
        UiHelper.appendToView(new StringBuilder().append(StringDecoder.decode("", "")), entry.reward, textView);
        // Null when the task has no stored row, which the checks below treat like a positive
        // param1.
        TaskList taskList = this.taskMap.get(entry.taskId);
        String label;
        // This taskId uses its own pair of labels; the clickable rule is the same as for the other
        // tasks. For example, param1 of 2 gives an enabled button and clickable row, while 0 gives
        // the disabled background and no clicks.
        if (entry.taskId.equals(StringDecoder.decode("", ""))) {
            if (taskList == null || taskList.getParam1().intValue() > 0) {
                viewHolder2.actionView.setClickable(true);
                viewHolder2.rowLayout.setClickable(true);
                viewHolder2.actionView.setBackgroundResource(R.drawable.aajjyy);
                label = ResourceHelper.getInstance().getString(R.string.hhxxll);
            } else {
                viewHolder2.actionView.setClickable(false);
                viewHolder2.rowLayout.setClickable(false);
                viewHolder2.actionView.setBackgroundResource(R.drawable.aajjxx);
                label = ResourceHelper.getInstance().getString(R.string.hhxxmm);
            }
        } else if (taskList == null || taskList.getParam1().intValue() > 0) {
            viewHolder2.actionView.setClickable(true);
            viewHolder2.rowLayout.setClickable(true);
            viewHolder2.actionView.setBackgroundResource(R.drawable.aajjyy);
            label = ResourceHelper.getInstance().getString(R.string.hhwwww);
        } else {
            viewHolder2.actionView.setClickable(false);
            viewHolder2.rowLayout.setClickable(false);
            viewHolder2.actionView.setBackgroundResource(R.drawable.aajjxx);
            label = ResourceHelper.getInstance().getString(R.string.hhwwvv);
        }
        viewHolder2.actionView.setAppText(label);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object tag = view.getTag();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Any tap while logged out opens login with arguments 2 and 7 and skips all task handling.
        if (!UserManager.instance.isLoggedIn()) {
            Object session = SessionHolder.getInstance().session;
            Application application = this.activity.getApplication();
            Objects.requireNonNull(session);
            LoginActivity2.launchLogin(application, 2, 7);
        } else if (tag instanceof TaskListHolder.Entry) {
            TaskListHolder.Entry entry = (TaskListHolder.Entry) tag;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // The taskId is compared with each case in turn; the first match decides, and an
            // unmatched id does nothing.
            if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                TaskManager taskManager = TaskManager.getInstance();
                String taskId = entry.taskId + "";
                // The hash code travels with the request and is set on the result, so a listener
                // can tell its own consume result from others.
                int hashCode = this.activity.hashCode();
                Objects.requireNonNull(taskManager);
                // The consume request is only sent while logged in; otherwise this branch sends
                // nothing.
                if (UserManager.instance.isLoggedIn()) {
                    TaskRequestManager.SingletonHolder.instance.consumeTask(UserManager.instance.getUserId(), taskId, hashCode, null);
                }
                VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), Integer.valueOf(1));
            } else if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), Integer.valueOf(2));
                // Logged in opens the live room; logged out opens login with arguments 2 and 2
                // instead.
                if (UserManager.instance.isLoggedIn()) {
                    LiveRoomActivity.launchWithPaths((Activity) this.context, null, 8);
                } else {
                    Object session = SessionHolder.getInstance().session;
                    Context context = this.context;
                    Objects.requireNonNull(session);
                    LoginActivity2.launchLogin(context, 2, 2);
                }
            } else if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                Object tracker = AppRuntime.tracker;
                Activity hostActivity = (Activity) this.context;
                Objects.requireNonNull(tracker);
                String pageName = HomeActivity.TAG;
                // Starts HomeActivity by an explicit intent on tab 3 with two further integer
                // extras, 4 and 1.
                Intent intent = new Intent(hostActivity, HomeActivity.class);
                intent.putExtra(HomeActivity.EXTRA_TAB_ID, 3);
                intent.putExtra(TextDecoder.decode("", ""), 4);
                intent.putExtra(TextDecoder.decode("", ""), 1);
                hostActivity.startActivity(intent);
                VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), Integer.valueOf(6));
            } else if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                Object tracker = AppRuntime.tracker;
                Activity hostActivity = (Activity) this.context;
                Objects.requireNonNull(tracker);
                // Starts HomeActivity with arguments 1, 4 and 0; the next two cases do the same
                // launch.
                HomeActivity.launch(hostActivity, 1, 4, 0, null, null);
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(3));
            } else if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                Object tracker = AppRuntime.tracker;
                Activity hostActivity = (Activity) this.context;
                Objects.requireNonNull(tracker);
                HomeActivity.launch(hostActivity, 1, 4, 0, null, null);
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(4));
            } else if (TextUtils.equals(entry.taskId, StringDecoder.decode("", ""))) {
                Object tracker = AppRuntime.tracker;
                Activity hostActivity = (Activity) this.context;
                Objects.requireNonNull(tracker);
                HomeActivity.launch(hostActivity, 1, 4, 0, null, null);
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(5));
            }
        }
    }
}
