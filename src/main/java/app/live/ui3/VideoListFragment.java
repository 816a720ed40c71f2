/*
 * Shows a pull-to-refresh list of media items that are fetched page by page. onViewCreated creates
 * a VideoRecorder on the fragment's handler and loads page 1. Pulling down resets pageIndex to 1
 * and pulling up increments it, and both then call loadItems, which posts a ClipPageLoader to a
 * thread pool. Its callback merges the returned items into the fragment's list and into the
 * adapter's list, skipping duplicates, and it clears both lists only when the page is 1. onDestroy
 * cancels and drops the recorder, after which loadItems only reports a load failure.
 */
package app.live.ui3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.group.ui.MediaAdapter;
import app.live.callback.FinishClickListener;
import app.live.callback.VideoItemClickListener;
import app.media3.ClipPageLoader;
import app.media3.VideoRecorder;
import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.RefreshRecyclerView;
import util.strings.StringDecoder;
import app.task5.ThreadPools;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFra implements PullToRefresh.RefreshListener {
    public View rootView = null;
    /**
     * Items loaded so far, kept in step with listAdapter.items; contains() (equals) decides what
     * counts as a duplicate.
     */
    public List<MediaItem> items = new ArrayList();
    public MediaAdapter listAdapter;
    /**
     * One-based page sent to ClipPageLoader; when it is 1, the next onData replaces the list
     * instead of appending to it.
     */
    public int pageIndex = 1;
    /**
     * Shared by every page request; it is null before onViewCreated and after onDestroy, and
     * either way loadItems goes to its failure branch.
     */
    public VideoRecorder loadTask;
    public long pageTimestamp;
    public Handler uiHandler7 = null;
    // the edit screen's handler that a picked video is handed to (VideoItemClickListener)
    public Handler resultHandler = null;
    public RefreshRecyclerView refreshView;

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // the container.
        this.rootView = inflater.inflate(R.layout.fragment_video_list, (ViewGroup)null);
        this.refreshView = (RefreshRecyclerView)this.rootView.findViewById(R.id.refresh_list);
        // BOTH enables pull-down (onRefresh) and pull-up (onLoadMore) on the list.
        this.refreshView.setMode(PullToRefresh.Mode.BOTH);
        this.refreshView.setOnRefreshListener(this);
        this.listAdapter = new MediaAdapter(this.getContext());
        this.refreshView.setAdapter(this.listAdapter);
        // 返回按鈕
        this.rootView.findViewById(R.id.title_back).setOnClickListener(new FinishClickListener(this));
        LMTextView titleView = (LMTextView)this.rootView.findViewById(R.id.title_text);
        titleView.setText(StringDecoder.decode("", ""));
        titleView.setVisibility(View.VISIBLE);
        ((LMTextView)this.rootView.findViewById(R.id.title_action)).setVisibility(View.GONE);
        ((LMTextView)this.rootView.findViewById(R.id.title_hint)).setVisibility(View.GONE);
        return this.rootView;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recorder must exist before the first loadItems call below, or that call shows the
        // load-failed toast instead of loading.
        this.loadTask = new VideoRecorder(this.uiHandler);
        this.refreshView.setOnItemClickListener(new VideoItemClickListener(this));
        this.showLoading();
        this.pageIndex = 1;
        this.loadItems();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null) {
            // The flag is raised before cancel(), and the field is then nulled so that later
            // refresh gestures make no request.
            this.loadTask.cancelled = true;
            this.loadTask.cancel();
            this.loadTask = null;
        }

    }

    @Override
    public void onRefresh(PullToRefresh refreshView) {
        this.pageIndex = 1;
        this.loadItems();
    }

    @Override
    public void onLoadMore(PullToRefresh refreshView) {
        ++this.pageIndex;
        this.loadItems();
    }

    public final void loadItems() {
        // No request is possible without a recorder; the toast is shown only while the activity is
        // alive, so a detached fragment stays silent.
        if (this.loadTask == null) {
            if (this.isActivityAlive()) {
                this.dismissLoading();
                ToastCompat.showResToast(this.getContext(), R.string.load_failed, 0);
            }

        } else {
            this.getActivity();
            ClipPageLoader task = new ClipPageLoader(this.loadTask, this.pageIndex, new VideoRecorder.RecordCallback() {
                public void onResult(boolean success) {
                    // A successful call on a later page moves on to the next page
                    if (success) {
                        int page = VideoListFragment.this.pageIndex;
                        if (page != 1) {
                            VideoListFragment.this.pageIndex = page + 1;
                            VideoListFragment.this.loadItems();
                            return;
                        }
                    }

                    VideoListFragment.this.dismissLoading();
                    // Stops the pull header or footer animation so that another gesture can start.
                    VideoListFragment.this.refreshView.onRefreshComplete();
                    ToastCompat.showResToast(VideoListFragment.this.getContext(), R.string.load_failed, 0);
                }

                public void onData(Object data) {
                    // A refresh (page 1) drops the old contents of both lists before merging;
                    // later pages append.
                    if (VideoListFragment.this.pageIndex == 1) {
                        VideoListFragment.this.items.clear();
                        VideoListFragment.this.listAdapter.items.clear();
                    }

                    // data is cast to a List of MediaItem; a null list adds nothing, so page 1
                    // with null leaves both lists empty.
                    List<MediaItem> mediaItems = (List)data;
                    if (mediaItems != null) {
                        for (MediaItem item : mediaItems) {
                            if (!VideoListFragment.this.items.contains(item)) {
                                VideoListFragment.this.items.add(item);
                            }
                        }
                    }

                    // The adapter's list is merged on its own, so each list skips only the
                    // duplicates it already holds.
                    if (mediaItems != null) {
                        for (MediaItem item : mediaItems) {
                            if (!VideoListFragment.this.listAdapter.items.contains(item)) {
                                VideoListFragment.this.listAdapter.items.add(item);
                            }
                        }
                    }

                    // Notified once after both merges, then the pull animation and loading
                    // indicator are dismissed.
                    VideoListFragment.this.listAdapter.notifyDataSetChanged();
                    VideoListFragment.this.refreshView.onRefreshComplete();
                    VideoListFragment.this.dismissLoading();
                }
            });
            ThreadPools.postToPool(task);
        }
    }
}
