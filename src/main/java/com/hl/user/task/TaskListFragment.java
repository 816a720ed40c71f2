/*
 * Shows a dialog-style list of tasks for one category and tab, backed by an HTTP category request
 * that loadTasks issues. Arguments come in through newInstance and are read back in
 * onRestoreState, which also sends a stats event and binds the views. For tab type 3 it also
 * fetches the check-in state once. The request callback builds the list items off the main thread
 * and then posts to handler, which creates the adapter and shows the list or the empty view. Each
 * request is tagged with the same hashCode-based tag, so onEnter can cancel pending requests, and
 * the loading flag blocks overlapping loads.
 */
package com.hl.user.task;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.live.room.DisallowInterceptRecyclerView;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import app.widget5.SafePopupWindow;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import checkin.CheckInLoader;
import checkin.CheckInManager;
import checkin2.ListItemState;
import checkin2.RewardGroup;
import checkin2.TaskListCallback;
import checkin2.WatchItem;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.task.adapter.TaskAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.core2.CountryResolver;

import analytics.StatsReporter;

import java.util.ArrayList;

import app.legacy.LegacyPair;

import app.net3.UserManager;

import profile.CategoryRequest;

/**
 * Dialog fragment proxy whose state lives in public fields, set from extras in onRestoreState and
 * changed by the request callback.
 */
public class TaskListFragment extends LMDialogFragmentProxy {
    public static final String ARG_SOURCE_KEY;
    public static final String ARG_MODE_KEY;
    public static final String ARG_PAGE_KEY;

    public String title;
    public int tabType;
    public int pageId;
    public boolean loading;
    public DisallowInterceptRecyclerView recyclerView;
    public View emptyView;

    /**
     * Packs the source, tab type and page into the extras bundle; onRestoreState reads them back
     * under the same three keys.
     */
    public static TaskListFragment newInstance(String source, int tabType, int page) {
        TaskListFragment taskFragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SOURCE_KEY, source);
        bundle.putInt(ARG_MODE_KEY, tabType);
        bundle.putInt(ARG_PAGE_KEY, page);
        taskFragment.setExtras(bundle);
        return taskFragment;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds the dialog from the content layout and wraps it in StyledBuilder with style
        // argument 2.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.aaccuu);
        return new BaseDialog.StyledBuilder(builder, 2).create();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        Bundle extras = getExtras();
        // The source string is kept as title and later used as the category for the task request.
        title = extras.getString(ARG_SOURCE_KEY);
        tabType = extras.getInt(ARG_MODE_KEY);

        pageId = extras.getInt(ARG_PAGE_KEY);

        // Reports a stats event with task id 1 and this page, role 0 and action 0.
        sendTaskRequest(1, pageId, 0, 0);

        progressBar = (ProgressBar) findViewById4(R.id.gglluu);
        emptyView = findViewById4(R.id.ffppww);
        emptyView.setVisibility(View.INVISIBLE);
        recyclerView = (DisallowInterceptRecyclerView) findViewById4(R.id.ggyyss);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        manager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(manager);
        // Tab type 3 gets a transparent list background (0); all other tabs get -1, which is
        // opaque white (0xFFFFFFFF).
        if (tabType == 0x3) {
            recyclerView.setBackgroundColor(0);
        } else {
            recyclerView.setBackgroundColor(-1);
        }

        // rewardLoaded makes the check-in fetch happen once per instance, and only on tab type 3;
        // TaskListCallback receives the result with this fragment.
        if (!rewardLoaded && tabType == 0x3) {
            rewardLoaded = true;
            int state = CheckInManager.STATE_NONE;
            CheckInManager instance = CheckInManager.InstanceHolder.INSTANCE;
            CheckInLoader loader = new CheckInLoader(instance, new TaskListCallback(this));
            instance.fetchCheckInState(loader);
        }
        loadTasks();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the request callback posts
     * all view work here.
     */
    public Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onEnter() {
        // Cancels, on a secondary thread, every request tagged with the prefix plus this
        // instance's hashCode, which is the tag loadTasks gives its request.
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().cancel(StringDecoder.decode("", "") + hashCode());
            }
        });
    }

    @Override
    public void onExit() {
        // Dismisses the hint popup if one was shown, so it does not outlive the list.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPrepare() {
        // Every tab except type 2 reloads here; the loading flag in loadTasks ignores the call
        // while a load is already running.
        if (tabType != 2) {
            loadTasks();
        }
    }

    public ProgressBar progressBar;
    public ArrayList<WatchItem> items;
    public boolean rewardLoaded = false;
    public boolean adapterReady = false;
    public TaskAdapter adapter;
    public PopupWindow popupWindow;
    public LegacyPair taskInfo;
    public SparseArray<String> taskNames;

    /**
     * Sends one stats event with the user id (empty when there is none) and the role, page,
     * action, a fixed 0 and the task id under separate keys.
     */
    public final void sendTaskRequest(int taskId, int page, int role, int action) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        reporter.putString(userKey, userId == null ? "" : userId);
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(role));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(page));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(action));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(0));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(taskId));
        reporter.report();
    }

    public TaskAdapter.TaskCallback adapterListener = new TaskAdapter.TaskCallback() {
    };

    /**
     * Runs at most one request at a time: the loading flag is set here and cleared in the
     * callback's failure and success paths. Each call starts a fresh items list that the callback
     * fills.
     */
    public final void loadTasks() {
        if (loading) return;
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        items = new ArrayList<>();

        final String category = title;
        Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object result) {
                // When cancelable is set, the result is dropped before any view or list changes.
                if (cancelable) return;
                // Any code other than 1, or a result of another type, counts as failure: the
                // progress bar is hidden and the empty view shown on the handler thread.
                if (code != 1 || result == null || !(result instanceof CategoryRequest.Categories)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                    loading = false;
                    return;
                }

                CategoryRequest.Categories categories = (CategoryRequest.Categories) result;
                final ArrayList<WatchItem> primaryItems = categories.primaryItems;
                final ArrayList<WatchItem> secondaryItems = categories.secondaryItems;
                final int total = categories.total;
                // Tab type 3 only builds the list when the user's region code is in the accepted
                // set; every other tab always does. Otherwise items stays empty and an empty
                // adapter is still attached.
                boolean meetReward = tabType == 3
                        ? CountryResolver.isInRegionCodes(UserManager.instance.getProfile().regionCode)
                        : true;

                if (meetReward) {
                    // List order is a header item carrying total, then a reward group wrapping the
                    // secondary items, then the primary items.
                    items.add(new WatchItem(99, 3, 1, 1, total));
                    items.add(new RewardGroup(2, 3, 1, 1, 1, secondaryItems));
                    items.addAll(primaryItems);
                }

                // The adapter is built on the handler's thread because it touches views; loading
                // is cleared right after posting, before this runnable runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        if (tabType == 3 && taskInfo != null) {
                            // For tab type 3 with task info present, a state row is put first; its
                            // flag is true when taskInfo.first is 0.
                            items.add(0, new ListItemState(taskInfo.first == 0, taskInfo, taskNames));
                        }
                        adapterReady = true;
                        adapter = new TaskAdapter(context, items, tabType, handler, adapterListener);
                        // Item clicks open the hint popup anchored on the clicked view, and
                        // data-change callbacks refresh the whole list.
                        adapter.clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showHintPopupWindow(v);
                            }
                        };
                        adapter.listener = new TaskAdapter.TaskListener() {
                            @Override
                            public void onDataChanged() {
                                adapter.notifyDataSetChanged();
                            }
                        };
                        recyclerView.setAdapter(adapter);
                        emptyView.setVisibility(View.GONE);
                    }
                });
                loading = false;
            }
        };
        CategoryRequest request = new CategoryRequest(category, callback);
        // The hashCode tag is what lets onEnter cancel this request.
        String tag = StringDecoder.decode("", "") + hashCode();
        request.tag = tag;
        HttpManager.getInstance().send(request);
    }

    /**
     * Shows a 282dp-wide focusable hint popup above the anchor; touches outside dismiss it.
     */
    private void showHintPopupWindow(View view) {
        View contentView = LayoutInflater.from(AppRuntime.application)
                .inflate(R.layout.bbvvkk, null);

        popupWindow = new SafePopupWindow(contentView, DisplayUtils.dpToPx(282),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        ChatHelper.setTransparentBackground(popupWindow);

        if (contentView != null) {
            contentView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            // unspecified measure specs to get the natural content height
            contentView.measure(0, 0);
            int popupHeight = contentView.getMeasuredHeight();
            // showAsDropDown places the popup below the anchor, and the y offset lifts it by its
            // own height plus 70dp so it sits above. At density 2 with a 200 px popup, the offsets
            // are x = -260 and y = -(140 + 200) = -340.
            popupWindow.showAsDropDown(view,
                    -DisplayUtils.dpToPx(130),
                    -(DisplayUtils.dpToPx(70) + popupHeight));
        }
    }

    static {
        // Initializes the three argument keys used by newInstance and onRestoreState.
        StringDecoder.decode("", "");
        ARG_SOURCE_KEY = StringDecoder.decode("", "");
        ARG_MODE_KEY = StringDecoder.decode("", "");
        ARG_PAGE_KEY = StringDecoder.decode("", "");
    }
}
