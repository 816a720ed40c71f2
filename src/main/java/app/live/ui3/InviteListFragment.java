/*
 * Hosts a two-way pull-to-refresh image list whose data lives in a ListLoader owned by the hosting
 * VideoEditActivity. onResume attaches this fragment and its adapter to that loader, then either
 * starts a refresh or reuses items the loader already holds. onDestroyView stops the loader's
 * in-flight request, removing it from the dispatcher queue if still waiting or flagging it as
 * canceled if a worker or client call holds it.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.http.HttpMsg;
import com.hl.common.http.HttpRequestQueue;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.RefreshRecyclerView;

import java.util.Map;

import live.room.VideoEditActivity;

import app.listing.ImageListAdapter;
import app.audio2.ListLoader;
import app.live.callback.GridLoadCallback;
import app.live.callback.GridItemClickListener;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import app.http.HttpDispatcher;
import net.jalvovia.HttpClient;
import okhttp3.Call;

public class InviteListFragment extends RecordFragment2 implements View.OnClickListener, ListLoader.LoadView {
    public View contentView8;

    public View retryButton;
    public RefreshRecyclerView listView;

    public ImageListAdapter listAdapter;
    public ListLoader pageLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView8 = inflater.inflate(R.layout.aaddyy, container, false);
        retryButton = contentView8.findViewById(R.id.wwvv);
        listView = (RefreshRecyclerView) contentView8.findViewById(R.id.aabbww);
        // BOTH enables pulling from the start and from the end; GridLoadCallback receives either
        // pull.
        listView.setMode(PullToRefresh.Mode.BOTH);
        listAdapter = new ImageListAdapter(getContext());
        listView.setAdapter(listAdapter);
        retryButton.setOnClickListener(this);
        listView.setOnRefreshListener(new GridLoadCallback(this));
        listView.setOnItemClickListener(new GridItemClickListener(this));
        return contentView8;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        ListLoader pageLoader = this.pageLoader;
        // Cancellation runs only when the loader reports a request still loading.
        if (pageLoader != null && pageLoader.loading) {
            int msgId = pageLoader.request.id;
            FileLogger.logMessage("HttpManager", util.strings.StringDecoder.decode("", "") + msgId);
            // drop the request from the queue, or flag it if a worker already runs it
            HttpDispatcher dispatcher = HttpDispatcher.getInstance();
            // Queue and workers are checked under the dispatcher lock, so no worker can take the
            // request between the check and the removal; notify then wakes one thread waiting on
            // that lock.
            synchronized (dispatcher.lock) {
                HttpRequestQueue queue = (HttpRequestQueue) dispatcher.queue;
                // A request missing from the queue may already be on a worker, so any worker whose
                // current message has this id gets it flagged as canceled.
                if (queue.messagesById.get(msgId) == null) {
                    for (HttpDispatcher.Worker worker : dispatcher.workers) {
                        HttpMsg running = worker.current;
                        if (running != null && running.id == msgId) {
                            running.canceled = true;
                        }
                    }
                } else {
                    queue.remove(msgId);
                }
                dispatcher.lock.notify();
            }
            for (Map.Entry<Call, HttpMsg> entry : HttpClient.getInstance().pendingCalls.entrySet()) {
                entry.getKey().cancel();
                HttpMsg value = entry.getValue();
                if (value.id == msgId) {
                    value.canceled = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The retry button runs onLoadData again.
        if (viewId == R.id.wwvv) {
            onLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loader is the host activity's dragHelper, so its items survive this fragment being
        // recreated.
        pageLoader = hostActivity != null && hostActivity instanceof VideoEditActivity ? ((VideoEditActivity) hostActivity).dragHelper : null;
        pageLoader.view = this;
        pageLoader.adapter = listAdapter;
        // With no cached items, the loading view shows and the loader refreshes; otherwise the
        // adapter reuses the loader's list without a new request.
        if (pageLoader.items == null || pageLoader.items.size() == 0) {
            showLoading();
            pageLoader.refresh(true);
        } else {
            listAdapter.items = pageLoader.items;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            listAdapter.items.size();
            listAdapter.notifyDataSetChanged();
        }
        ((VideoEditActivity) getActivity()).closeContainer.setVisibility(View.GONE);
    }
}
