/*
 * Pages through ConfigRequest results 50 at a time and feeds them into an image list adapter.
 * refresh picks the page, loadPage issues the HTTP request, and the request callback forwards the
 * outcome to handler as message 1 (result) or message 2 (failure). The handler then updates the
 * pull-to-refresh list of the view, which is cast to InviteListFragment, and appends the items.
 * The loading flag is set before the request and cleared in either handler branch, so only one
 * request is in flight at a time.
 */
package app.audio2;

import app.live.ui.ConfigRequest;

import android.os.Handler;
import android.os.Message;

import com.hl.common.http.HttpManager;

import app.pulltorefresh.PullToRefresh;

import app.live.ui3.InviteListFragment;

import java.util.ArrayList;
import java.util.List;

import app.listener2.Callback;
import app.listing.ImageListAdapter;
import util.strings.StringDecoder;

public class ListLoader {
    public ImageListAdapter adapter;
    public List<ConfigRequest.ConfigItem> items;
    public ConfigRequest request;
    public int page;
    public LoadView view;
    public ItemTarget target;
    public boolean loading;

    /**
     * isFirst restarts at page 1; otherwise the counter is advanced first, e.g. after pages 1 and
     * 2 the next call asks for page 3.
     */
    public void refresh(boolean isFirst) {
        if (isFirst) {
            this.page = 1;
            this.loadPage();
        } else {
            ++this.page;
            this.loadPage();
        }

    }

    /**
     * Calls made while loading is true are ignored. The callback does no UI work itself; it only
     * hands the outcome to handler, which changes the list and views.
     */
    public final void loadPage() {
        if (!this.loading) {
            this.loading = true;
            this.request = new ConfigRequest(this.page, 50, new Callback() {
                public void onResult(int reason, Object data) {
                    if (reason == 1) {
                        ConfigRequest.ConfigResult result = (ConfigRequest.ConfigResult) data;
                        Message msg = Message.obtain();
                        msg.obj = result;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            });
            HttpManager.getInstance().execute(this.request);
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this ListLoader.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success: the refresh and loading indicators are stopped first, then items are
                // merged only while the fragment is visible; a null result just ends the refresh.
                case 1:
                    loading = false;
                    if (view != null) {
                        InviteListFragment fra = (InviteListFragment) view;
                        if (fra.listView != null) {
                            fra.listView.onRefreshComplete();
                        }

                        fra.dismissLoading();
                    }

                    if (msg.obj != null) {
                        ConfigRequest.ConfigResult result = (ConfigRequest.ConfigResult) msg.obj;
                        if (view != null && ((InviteListFragment) view).isVisible()) {
                            if (items == null) {
                                items = new ArrayList();
                            }

                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                items.clear();
                            }

                            if (view != null) {
                                InviteListFragment fra = (InviteListFragment) view;
                                // A positive total allows pulling from both ends, so the next page
                                // can be requested; a zero total allows only pull-down refresh.
                                if (result.total > 0) {
                                    if (fra.listView != null) {
                                        fra.listView.setMode(PullToRefresh.Mode.BOTH);
                                    }
                                } else if (fra.listView != null) {
                                    fra.listView.setMode(PullToRefresh.Mode.PULL_FROM_START);
                                }
                            }

                            List e = result.items;
                            if (e != null) {
                                items.addAll(e);
                                if (adapter != null) {
                                    // The adapter gets the same list instance, not a copy, so
                                    // later clears and appends here change the adapter's data
                                    // directly before notifyDataSetChanged.
                                    List list = adapter.items = items;
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                    list.size();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                // Failure: only the loading flag and indicators are reset; items and page stay as
                // they were.
                case 2:
                    loading = false;
                    if (view != null) {
                        InviteListFragment fra = (InviteListFragment) view;
                        if (fra.listView != null) {
                            fra.listView.onRefreshComplete();
                        }

                        fra.dismissLoading();
                    }
            }

        }
    };

    public interface ItemTarget {
    }

    public interface LoadView {
    }
}
