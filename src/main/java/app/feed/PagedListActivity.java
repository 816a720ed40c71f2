/*
 * Shows a pull-to-refresh list of users that loads one page at a time. loadNextPage sends a
 * ListingRequest for 30 items, and its callback packs the reply into a Message for the handler.
 * The handler hides the spinner, advances page, clears the list on a first-page reply, toggles the
 * empty view and appends new users to adapter.items. The fields page, loading and adapter.items
 * are the state shared by the request, the callback and the handler. onCreate must find the views
 * before it starts the first load, because the handler uses them.
 */
package app.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import ui.list.FollowListAdapter;
import base.BaseActivity;
import app.listener2.Callback;
import ui.item.UserInfo2;
import listeners.DynamicItemActionListener;
import listeners.SecondaryListLoadListener;
import listing2.ListingRequest;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.stats2.StatsManager;
import app.login2.TitleBarView;
import app.vcall.ninebeam.VcallUtils;

import java.util.List;

public class PagedListActivity extends BaseActivity {

    public final static int DEFAULT_MODE=0;

    /**
     * Next page number to request. It starts at 1, and the handler adds one only when a reply
     * carries at least one item, so an empty page is asked for again on the next load.
     */
    public int page = 1;
    /**
     * True while a request is out. loadNextPage returns early while it is set, and the callback
     * clears it, so overlapping pulls send only one request.
     */
    public boolean loading;
    public PullRefreshLayout refreshLayout;
    public View emptyView;
    public ProgressBar progressBar;
    public FollowListAdapter adapter;
    public TitleBarView titleBar = null;


    public final void loadNextPage() {
        /* load next page */
        if (loading) return;
        loading = true;
        StatsManager.getInstance();
        Callback callback = new Callback() {
            @Override
            public void onResult(int resultCode, Object data) {
                loading = false;
                Message msg = handler.obtainMessage();
                msg.what = 546;
                msg.arg1 = resultCode;
                // arg2 carries the value of page when the reply arrives. The handler reads it as a
                // reset flag, so a reply while page is still 1 replaces the list instead of
                // extending it.
                msg.arg2 = page;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        // Requests 30 items of the current page; the reply comes back through the callback above.
        HttpManager.getInstance().execute(new ListingRequest(callback, page, 30));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddoo);
        titleBar = (TitleBarView) findViewById(R.id.eeffgg);
        VcallUtils.setDialogTitle(titleBar,R.string.ffttuu);
        titleBar.setOnComponentClicked(new DynamicItemActionListener(this));
        refreshLayout = (PullRefreshLayout) findViewById(R.id.bbxxaa);
        // Mode BOTH lets the list be pulled from both the top and the bottom.
        refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new SecondaryListLoadListener(this));
        progressBar = (ProgressBar) findViewById(R.id.bbxxcc);
        emptyView = findViewById(R.id.eeccbb);

        adapter = new FollowListAdapter(this);
        refreshLayout.setAdapter(adapter);

        // The spinner stays up until the first reply, and the handler hides it whatever the result
        // code is.
        progressBar.setVisibility(View.VISIBLE);

        // Starts again from page 1 unless a request is already out.
        if (!loading) {
            page = 1;
            loadNextPage();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(adapter!=null){
            // Empties the shared item list when the activity is torn down. The handler's
            // isDestroyed check keeps late replies from filling it again.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public Handler handler = new Handler() {

        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Drops replies that arrive after the activity is finishing or destroyed, so no view
            // is touched after teardown.
            if (message == null || isFinishing() || isDestroyed())
                return;
            int what = message.what;

            switch (what) {
                // Matches the what code that loadNextPage's callback sets.
                case 546: {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.onRefreshComplete();

                    int resultCode = message.arg1;
                    int reset = message.arg2;
                    List result = null;
                    // Only result code 1 counts as success. Any other code just stops the spinner
                    // and the refresh animation and leaves the list as it was.
                    if (resultCode == 1) {
                        result = (List) message.obj;

                        if (result != null) {

                            // advance the page only when this one returned items
                            if (!result.isEmpty()) {
                                page++;
                            }

                            // For example, the first load with page 1 returns 30 users: page
                            // becomes 2, and because arg2 is 1 the old items are cleared first.
                            // The next load sends page 2, arg2 is 2, and the new users are
                            // appended.
                            if (reset == 1) {
                                adapter.items.clear();
                            }

                            // Tested after any clear. For example, a reset reply with no items and
                            // an emptied adapter gives 0 + 0 == 0, so the empty view is shown.
                            boolean empty = result.size() + adapter.getCount() == 0;

                            if (empty) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                            }

                            // Adds only users not already in the list, using the list's contains
                            // check and therefore UserInfo2 equality, so overlapping pages don't
                            // show a user twice.
                            for (UserInfo2 item : (List<UserInfo2>) result) {
                                if (!adapter.items.contains(item)) {
                                    adapter.items.add(item);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                    break;
                }
            }
        }

    };






    // the title bar's back button: leave the page
    public void onRightAction() {
        onBackPressed();
    }
}
