/*
 * Shows a follow-related list of users in a RecyclerView and lets the user filter it by typing a
 * keyword. The follow type comes from the fragment arguments and picks the data source: FRIEND
 * loads through StatsManager, the other types through RequestHelper.sendPage, and typed keywords
 * go to RequestHelper.fetchUserInfo after a 200 ms delay. requestPage and appendResults share the
 * page and loading fields. requestPage sets loading, its posted result runnables clear it and then
 * hand the list to appendResults, which replaces the items when page is 1 and adds to them
 * otherwise. Clearing the search box cancels any pending search and reloads page 1.
 */
package app.follow;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;

import app.vcall.ninebeam.VcallUtils;

import app.cardfeed.FollowFansAdapter;

import app.common.callback.ClearInputClickListener;
import app.common.callback.ItemListCallback;
import app.common.callback.PollingTask;
import app.common.callback.DialogCallback;

import java.util.List;

import app.widget5.EmptyView;
import app.widget5.LabelImageView;

import app.bridge2.FollowConstants.FollowType;

import app.stats2.StatsManager;

import app.listener2.Callback;

import app.logging.FileLogger;

import app.task5.MainHandler;

import app.common.util.StringHelper;

public class FollowSearchFragment extends BaseFra implements TextWatcher {

    public static final String logTag = StringHelper.convert("", "");
    public static final String argumentKey = StringHelper.convert("", "");
    /**
     * Page number starting at 1; appendResults treats 1 as a fresh result set and clears the
     * adapter first, and both the search task and an emptied search box reset it to 1.
     */
    public int page = 1;
    /**
     * Copied into the adapter in onCreateView, so it must be set before the view is built;
     * assigning it later does not reach an adapter that already exists.
     */
    public DialogCallback listener;
    public View rootView;
    public EmptyView emptyView;
    public EditText searchInput;
    public LabelImageView clearButton;
    public RecyclerView recyclerView;
    public FollowFansAdapter adapter;
    /**
     * True while a list request is in flight; requestPage returns early while it is set, and only
     * the posted result runnables clear it.
     */
    public boolean loading;
    public ProgressBar progressBar;
    /**
     * Last trimmed text from the search box.
     */
    public String keyword;
    /**
     * Last search scheduled on uiHandler, whether or not it has run yet; its query is compared
     * with new input so the same keyword is not scheduled twice.
     */
    public SearchTask pendingSearch;
    public FollowType followType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before onCreateView, which copies followType into the adapter; the value is cast
        // from the Serializable stored under argumentKey.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        followType = (FollowType) arguments.getSerializable(argumentKey);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater minflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view hierarchy is built once and kept in rootView, so a later onCreateView returns
        // the same views without sending another initial request.
        if (rootView == null) {

            rootView = minflater.inflate(R.layout.bbjjss, container, false);
            emptyView = rootView.findViewById(R.id.aannhh);
            emptyView.track(StringHelper.convert("", ""));
            if (CommonsSDK.isEnabled()) {
                emptyView.track(StringHelper.convert("", ""));
            }
            emptyView.setText(R.string.hhggjj);
            searchInput = rootView.findViewById(R.id.bbkkxx);
            progressBar = rootView.findViewById(R.id.ffaarr);
            // The fragment itself is the TextWatcher; of its three callbacks only afterTextChanged
            // does any work.
            searchInput.addTextChangedListener(this);
            recyclerView = rootView.findViewById(R.id.hhaaoo);
            clearButton = rootView.findViewById(R.id.hhddii);

            clearButton.setOnClickListener(new ClearInputClickListener(this));

            // The adapter receives followType and listener at this point, so onCreate and whoever
            // sets listener must already have run.
            adapter = new FollowFansAdapter(getActivity());
            adapter.followType = followType;
            adapter.listener = listener;
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            final RecyclerView.OnScrollListener scrollListener = new PollingTask(this);
            recyclerView.addOnScrollListener(scrollListener);
            // Initial load of the plain list, with the spinner shown.
            requestPage(true);
        }

        return rootView;
    }

    /**
     * On page 1 the old items are cleared first: page 1 with 5 entries leaves exactly 5, then page
     * 2 with 5 more makes 10. A null list changes no items but still refreshes the empty view, so
     * an empty adapter shows the placeholder.
     */
    public final void appendResults(List<FeedEntry> list) {

        if (list != null) {

            if (page == 1) {
                adapter.clearItems();
            }
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }

        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts one load of the current page with 20 entries per request; a call while loading is
     * true is dropped after the log line. showLoading only decides whether the spinner appears,
     * and the result runnable hides it in either case.
     */
    public final void requestPage(boolean showLoading) {

        VcallUtils.logFlag(new StringBuilder().append(StringHelper.convert("", "")).append(followType)
                .append(StringHelper.convert("", "")).append(page)
                .append(StringHelper.convert("", "")), loading, logTag);
        if (loading) {
            return;
        }

        if (showLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loading = true;

        // FRIEND goes through StatsManager with the same page and size of 20; every other type
        // goes through RequestHelper.sendPage, which gets 2 for FOLLOWING and 1 for FOLLOWERS or
        // any other type.
        if (followType == FollowType.FRIEND) {

            try {
                StatsManager.getInstance().requestData(new Callback() {
                    @Override
                    public void onResult(int resultCode, Object data) {

                        FileLogger.logMessage(StringHelper.convert("", ""),
                                StringHelper.convert("", "") + followType + StringHelper
                                        .convert("", "") + resultCode
                                        + StringHelper.convert("", "") + data);

                        // UI work is posted through MainHandler.post2 instead of running inside
                        // the network callback.
                        MainHandler.post2(new Runnable() {
                            @Override
                            public void run() {

                                // Spinner and loading flag are reset for every result code, so a
                                // reply that is not code 1 still allows the next request.
                                progressBar.setVisibility(View.GONE);
                                loading = false;

                                // Only result code 1 has its data cast to a list and shown; other
                                // codes leave the adapter as it was.
                                if (resultCode == 1) {
                                    List<FeedEntry> list = (List<FeedEntry>) data;
                                    FileLogger.logMessage(StringHelper.convert("", ""),
                                            StringHelper.convert("", "") + followType + StringHelper.convert("", "")
                                                    + (list == null ? StringHelper.convert("", "") : "" + list.size()));

                                    appendResults(list);
                                }
                            }
                        });
                    }
                }, page, 20, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RequestHelper.sendPage(followType == FollowType.FOLLOWING ? 2 : 1,
                    UserManager.instance.getUserId(), page, 20, new Callback() {
                        @Override
                        public void onResult(int resultCode, Object data) {
                            FileLogger.logMessage(StringHelper.convert("", ""),
                                    StringHelper.convert("", "") + followType + StringHelper
                                            .convert("", "") + resultCode
                                            + StringHelper.convert("", "") + data);

                            MainHandler.post2(new Runnable() {
                                @Override
                                public void run() {

                                    progressBar.setVisibility(View.GONE);
                                    loading = false;

                                    if (resultCode == 1) {
                                        List<FeedEntry> list = (List<FeedEntry>) data;
                                        FileLogger.logMessage(StringHelper.convert("", ""),
                                                StringHelper.convert("", "") + followType + StringHelper.convert("", "")
                                                        + (list == null ? StringHelper.convert("", "") : "" + list.size()));
                                        appendResults(list);
                                    }
                                }
                            });
                        }
                    });
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {

        keyword = text.toString();
        // Trimming means input made only of spaces counts as empty and takes the reload branch
        // below.
        keyword = keyword.trim().toString();

        if (!TextUtils.isEmpty(keyword)) {
            // Non-empty input empties the list right away; results for the keyword are delivered
            // later through ItemListCallback.
            adapter.clearItems();
            clearButton.setVisibility(View.VISIBLE);

            if (pendingSearch != null) {
                // Same keyword as the last scheduled task, for example a trailing space typed
                // after 'ab' trims back to 'ab': nothing is rescheduled and the delay is not
                // restarted.
                if (TextUtils.equals(pendingSearch.query, keyword)) {
                    return;
                }
                // A different keyword cancels the earlier task if it has not run yet, so only the
                // last input within 200 ms is sent.
                uiHandler.removeCallbacks(pendingSearch);
            }

            pendingSearch = new SearchTask(keyword) {
                @Override
                public void run() {
                    // Every search starts again from page 1.
                    page = 1;
                    String s = query;
                    // The query is checked and trimmed again inside the task before it is sent.
                    if (!TextUtils.isEmpty(s)) {
                        String q = s.trim().toString();
                        if (!TextUtils.isEmpty(q)) {
                            String uu = null;
                            // The first argument to fetchUserInfo depends on followType; types
                            // other than FOLLOWING and FOLLOWERS, FRIEND included, pass an empty
                            // string.
                            if (followType == FollowType.FOLLOWING) {
                                uu = StringHelper.convert("", "");
                            } else if (followType == FollowType.FOLLOWERS) {
                                uu = StringHelper.convert("", "");
                            } else {
                                uu = "";
                            }
                            StringHelper.convert("", "");
                            StringHelper.convert("", "");

                            RequestHelper.fetchUserInfo(uu, q, page, 20, new ItemListCallback(
                                    FollowSearchFragment.this));
                        }
                    }
                }
            };
            uiHandler.postDelayed(pendingSearch, 200);

        } else {
            clearButton.setVisibility(View.GONE);
            // Empty input cancels any search that has not run yet.
            uiHandler.removeCallbacks(pendingSearch);
            if (pendingSearch != null) {
                // Blanking the remembered query lets the same keyword be scheduled again later:
                // type 'ab', clear the box, type 'ab' again, and the equality check no longer
                // matches.
                pendingSearch.query = keyword;
            }
            // Back to page 1 of the plain list without the spinner; if a load is already in
            // flight, requestPage ignores this call.
            page = 1;
            requestPage(false);
        }
    }

    /**
     * Runnable that carries the keyword it was created for; afterTextChanged reads and overwrites
     * query, and each use supplies its own run.
     */
    public abstract static class SearchTask implements Runnable {
        public String query;

        public SearchTask(String query) {
            this.query = query;
        }
    }
}
