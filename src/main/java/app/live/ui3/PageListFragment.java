/*
 * Shows a paged notice list fetched by ListRequest with pageIndex and a page size of 20. Each
 * network result becomes a Message, posted to uiHandler8 on the main looper, which merges new
 * items into both the fragment's list and the adapter's notices, skipping duplicates. Pulling from
 * the start reloads page 1 and pulling from the end requests the next page; onDestroy drops any
 * queued messages.
 */
package app.live.ui3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import java.util.ArrayList;
import java.util.List;

import live.room.VideoEditActivity;

import app.media3.ListRequest;
import app.group.ui.NoticeListAdapter;
import app.listener2.Callback;
import app.live.callback.ListItemClickListener;
import app.live.callback.ViewClickGuard;
import app.live.callback.TouchConsumer;

import util.strings.StringDecoder;

public class PageListFragment extends BaseFra implements PullToRefresh.RefreshListener {

    public ListRequest pageRequest;
    public View rootView = null;
    public int pageIndex = 1;
    /**
     * Sent unchanged with every page request.
     */
    public int pageSize = 20;

    public NoticeListAdapter adapter = null;
    public List<ListRequest.ListItem> items = new ArrayList<>();
    public PullRefreshLayout refreshView = null;

    public static final int initialCode;

    static {
        initialCode = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.aacccc, null);
        refreshView = (PullRefreshLayout) rootView.findViewById(R.id.eenndd);
        refreshView.setMode(PullToRefresh.Mode.BOTH);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnItemClickListener(new ListItemClickListener(this));
        rootView.findViewById(R.id.hhjjbb).setOnClickListener(new ViewClickGuard(this));
        rootView.setOnTouchListener(new TouchConsumer(this));
        adapter = new NoticeListAdapter(getContext());
        refreshView.setAdapter(adapter);
        // Reset whenever the view is recreated, so a new view starts again from page 1.
        pageIndex = 1;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued result messages, so none is handled after the fragment is destroyed.
        if (uiHandler8 != null) {
            uiHandler8.removeCallbacksAndMessages(null);
        }
        dismissLoading();
    }

    /**
     * Handles the codes set in requestPage: 1 for a non-empty page, -2 for success with no items,
     * -1 for failure.
     */
    public final Handler uiHandler8 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -2:
                case -1:
                    // With a VideoEditActivity host only a broadcast is sent; other hosts get the
                    // refresh indicator stopped and the loading view dismissed.
                    if (hostActivity != null && hostActivity instanceof VideoEditActivity) {
                        Intent intent = new Intent(StringDecoder.decode("", ""));
                        getContext().sendBroadcast(intent);
                    } else {
                        refreshView.onRefreshComplete();
                        dismissLoading();
                    }
                    break;
                case 1:
                    ListRequest.ListResult listResult = (ListRequest.ListResult) msg.obj;
                    List<ListRequest.ListItem> items = listResult.items;
                    // Page 1 clears both lists before merging, so a refresh replaces rather than
                    // appends.
                    if (pageIndex == 1) {
                        PageListFragment.this.items.clear();
                        adapter.notices.clear();
                    }
                    // append only entries that are not listed yet
                    if (items != null) {
                        // contains uses ListItem.equals, so an item repeated on a later page is
                        // skipped; page 2 repeating one of page 1's 20 items adds 19.
                        for (ListRequest.ListItem item : items) {
                            if (!PageListFragment.this.items.contains(item)) {
                                PageListFragment.this.items.add(item);
                            }
                        }
                    }
                    if (items != null) {
                        for (ListRequest.ListItem item : items) {
                            if (!adapter.notices.contains(item)) {
                                adapter.notices.add(item);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    refreshView.onRefreshComplete();
                    dismissLoading();

                    // A total of zero or less allows only pull from start, which turns off loading
                    // more.
                    if (listResult.total <= 0) {
                        refreshView.setMode(PullToRefresh.Mode.PULL_FROM_START);
                    } else {
                        refreshView.setMode(PullToRefresh.Mode.BOTH);
                    }

                    Intent intent = new Intent(StringDecoder.decode("", ""));
                    getContext().sendBroadcast(intent);

                    // Jumps back to the first row after every successful page, later pages
                    // included.
                    if (adapter.getCount() > 0) {
                        ((ListView) refreshView.getRefreshableView()).setSelection(0);
                    }

                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefresh refreshView) {
        // A refresh always asks for page 1, which the handler then treats as a reset.
        pageIndex = 1;
        requestPage(StringDecoder.decode("", ""), "");
    }

    @Override
    public void onLoadMore(PullToRefresh refreshView) {
        // The index is raised before the request, so after page 1 a pull from the end asks for
        // page 2.
        pageIndex++;
        requestPage(StringDecoder.decode("", ""), "");
    }

    public final void requestPage(String ua, String url) {
        // Success with a null or empty item list is reported as -2, so an empty page never reaches
        // the clearing step in the handler.
        pageRequest = new ListRequest(pageIndex, pageSize, ua, url, new Callback() {
            @Override
            public void onResult(int code, Object obj) {
                Message msg = uiHandler8.obtainMessage();
                if (code == 1 && (obj instanceof ListRequest.ListResult)) {
                    ListRequest.ListResult listResult = (ListRequest.ListResult) obj;
                    List<ListRequest.ListItem> items = listResult.items;
                    if (items != null && items.size() > 0) {
                        msg.what = 1;
                        msg.obj = listResult;
                    } else {
                        msg.what = -2;
                    }
                } else {
                    msg.what = -1;
                }
                uiHandler8.sendMessage(msg);
            }
        });
        HttpManager.getInstance().send(pageRequest);
    }
}
