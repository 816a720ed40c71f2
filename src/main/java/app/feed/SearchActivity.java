/*
 * Shows a searchable, pull-to-refresh list of feed entries. loadNextPage asks StatsManager for 20
 * entries of the current page, and its callback posts a message with code 85 to the handler. The
 * handler hides the spinner, clears the list on a page-1 reply, shows an empty or error text,
 * appends the entries and copies the whole adapter list into allItems. SearchTextWatcher then
 * reads allItems, keyword, pendingSearch and results to filter the loaded entries locally as the
 * user types, and it posts that work on this activity's handler.
 */
package app.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import ui.list.MessageListAdapter;
import base.BaseActivity;
import app.listener2.Callback;
import app.net3.FeedEntry;
import listeners.ActionClickListener;
import listeners.ListLoadListener;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.stats2.StatsManager;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    public final static int DEFAULT_MODE=0;

    /**
     * Starts at 0, but onCreate sets it to 1 before the first request. The handler raises it after
     * each reply that carries items.
     */
    public int page = 0;
    public boolean loading;
    public PullRefreshLayout refreshLayout;
    public LMTextView emptyText;
    public ProgressBar progressBar;
    public MessageListAdapter adapter;
    /**
     * The filter task waiting on the handler. SearchTextWatcher keeps it here so it can cancel the
     * task when the text changes again.
     */
    public SearchTask pendingSearch;
    /**
     * The latest text from the search box, written by SearchTextWatcher. The filter reads it at
     * the moment it runs.
     */
    public String keyword;
    public EditText searchInput;
    /**
     * Scratch list that each filter run clears and refills with the matching entries before
     * handing them to the adapter.
     */
    public List<FeedEntry> results = new ArrayList<>();

    public SearchActivity() {
        StringDecoder.decode("", "");
    }

    public final void loadNextPage() {
        /* load next page */
        if (loading) return;
        loading = true;
        // Requests 20 entries of the current page; the reply arrives through this callback.
        StatsManager.getInstance().requestData(new Callback() {
            @Override
            public void onResult(int resultCode, Object data) {
                loading = false;
                Message msg = handler.obtainMessage();
                msg.what = 85;
                msg.arg1 = resultCode;
                // The page value at reply time doubles as the reset flag: the handler clears the
                // list when it is 1.
                msg.arg2 = page;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }, page, 20,"");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddqq);

        findViewById(R.id.ccuuzz).setOnClickListener(new ActionClickListener(this));
        emptyText = (LMTextView) findViewById(R.id.bbyyvv);
        searchInput = (EditText) findViewById(R.id.bbyyyy);

        refreshLayout = (PullRefreshLayout) findViewById(R.id.bbyytt);
        refreshLayout.setMode(PullToRefresh.Mode.BOTH);
        refreshLayout.setOnRefreshListener(new ListLoadListener(this));

        adapter = new MessageListAdapter(this);
        refreshLayout.setAdapter(adapter);

        progressBar = (ProgressBar) findViewById(R.id.bbyyww);
        // Every edit of the search box goes through SearchTextWatcher, which filters entries
        // already loaded instead of sending a new request.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        progressBar.setVisibility(View.VISIBLE);

        if (!loading) {
            page = 1;
            loadNextPage();
        }

        StringDecoder.decode("", "");
    }

    /**
     * A copy of every entry loaded so far, refreshed after each reply. The filter searches this
     * list, so only pages already loaded can match.
     */
    public List<FeedEntry> allItems = new ArrayList<>();
    public Handler handler = new Handler() {

        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message == null || isFinishing() || isDestroyed())
                return;
            int what = message.what;

            switch (what) {
                case 85: {
                    // The spinner and the refresh animation are stopped before the result code is
                    // checked, so they end on failure too.
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.onRefreshComplete();

                    int resultCode = message.arg1;
                    int reset = message.arg2;
                    List<FeedEntry> result;
                    // On success the error text is hidden first. Any other code goes to the else
                    // branch, which shows an error message and keeps the current list.
                    if (resultCode == 1) {
                        emptyText.setVisibility(View.GONE);
                        result = (List<FeedEntry>) message.obj;


                        if (result != null) {



                            // advance the page only when this one returned items
                            if (!result.isEmpty()) {
                                // An empty reply leaves page unchanged, so the next pull asks for
                                // the same page again.
                                page++;
                            }

                            if (reset == 1) {
                                adapter.items.clear();
                            }

                            // For example, a first-page reply with 0 entries after the clear gives
                            // 0 + 0 == 0 and shows the no-results text.
                            boolean empty = result.size() + adapter.getCount() == 0;

                            if (empty) {
                                emptyText.setAppText(R.string.ffllff);
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.GONE);
                            }

                            adapter.appendItems(result);
                            allItems.clear();
                            // Refilled after the new page is appended, so a later search also sees
                            // the new entries. Without this copy the filter would search only the
                            // older list.
                            allItems.addAll(adapter.items);
                            adapter.notifyDataSetChanged();

                        }
                    }else{
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setAppText(R.string.ffmmyy);
                    }
                    break;
                }
            }
        }

    };

    /**
     * A Runnable that remembers the keyword it was made for. The watcher compares that keyword
     * with the new text to decide whether a new filter is needed.
     */
    public abstract static class SearchTask implements Runnable{
        public String keyword;
        public SearchTask(String keyword){
            this.keyword = keyword;
        }
    }







    // the title bar's back button: leave the page
    public void onRightAction() {
        onBackPressed();
    }
}
