/*
 * Runs a keyword search screen: each edit of the input field resets paging and, for a non-empty
 * trimmed and URL-encoded query, posts a SearchRunnable on uiHandler3 with a 200 ms delay, so only
 * the last keyword typed is requested. Results come back to uiHandler3 as messages with what 201.
 * The handler drops any response whose echoed label does not match the current query, updates
 * pageIndex and hasMore, and fills or appends to the FollowListAdapter. The watcher, the handler
 * and the click handler share query, lastInput, pageIndex, loadMode, hasMore and pendingSearch,
 * and all of them use views bound in onCreateView, so that method must have run before any text
 * change or message. A recommendation view covers the empty-input state, and a child
 * SearchDataFragmentV2 is shown or hidden on top of the results.
 */
package com.hl.search.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.livelist.SearchActivity;

import app.net3.RequestHelper;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.friends.RecommendFriendsView;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullRefreshLayout;

import app.pulltorefresh.LoadingLayoutProxy;

import app.util2.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import app.user.list.FollowItem;

import app.widget5.SwipeLayout;
import app.widget5.BitmapSafeImageView;
import app.widget5.KeyboardVisibilityWatcher;

import app.search.listeners.SearchClickListener;
import app.search.listeners.SearchNetworkStateListener;
import app.search.listeners.SearchFocusChangeListener;
import app.search.listeners.SearchEditorActionListener;
import app.search.listeners.SearchToggleListener;
import app.search.listeners.SearchFragmentSaveListener;
import app.search.listeners.SearchListLoadListener;
import app.search.listeners.SearchKeyboardListener;
import app.search.listeners.SearchCallbackListener;

import app.follow4.FollowListAdapter;

import constants.Constants;

import events.EventDispatcher;

/**
 * Also serves as the click listener for the clear button, the search icon and the swipe layout
 * bound in onCreateView.
 */
public class SearchFragment extends BaseFra implements View.OnClickListener {

    public View backView;
    public View clearButton;
    public BitmapSafeImageView searchIcon;
    public EditText searchInput;
    public View loadingView;
    public View emptyHint;
    public PullRefreshLayout refreshList;
    public RecommendFriendsView recommendView;
    public View focusTarget;
    public KeyboardVisibilityWatcher dataHelper;
    public SearchDataFragmentV2 searchDataFragment;

    /**
     * Raw text of the latest edit, neither trimmed nor encoded; it decides whether the search icon
     * and the result list are shown.
     */
    public String lastInput;
    /**
     * Trimmed, URL-encoded keyword; responses are accepted only when their label, encoded the same
     * way, equals this value.
     */
    public String query;
    /**
     * Last scheduled search, kept after it has run; its keyword lets the watcher skip an edit that
     * yields the same query.
     */
    public SearchRunnable pendingSearch;
    /**
     * Page number sent with the next request; it restarts at 1 on every edit and goes up after
     * each page accepted as a valid result.
     */
    public int pageIndex = 1;
    /**
     * The handler treats 2 as appending a page and any other value as replacing the list; the
     * watcher sets it to 1.
     */
    public int loadMode = 1;
    public FollowListAdapter resultAdapter;
    public boolean hasMore = false;
    /**
     * When true, clearing the text keeps the recommendation view visible and moves focus to
     * focusTarget instead of showing the data fragment.
     */
    public boolean focusOnClear = false;
    public boolean firstSearchDone = false;

    /********************************** start: listener functions **************************************/

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Every edit starts a fresh search: paging is reset, the list is cleared and a delayed
        // request is scheduled, unless the encoded query matches the pending one.
        @Override
        public void afterTextChanged(Editable s) {
            query = "";
            loadMode = 1;
            pageIndex = 1;
            hasMore = false;

            if(s != null) {
                try {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    s.toString();

                    lastInput = s.toString();

                    // If encoding throws, query stays at the empty string set above, so no request
                    // is scheduled. Example: "  ab c " is trimmed to "ab c" and encoded to "ab+c".
                    query = URLEncoder.encode(s.toString().trim(), StringDecoder.decode("", ""));

                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Any text hides the recommendations. Empty text shows them only in focusOnClear
                // mode.
                if(s.length() > 0) {
                    recommendView.setVisibility(View.GONE);
                }
                else {
                    if(focusOnClear) {
                        recommendView.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                clearButton.setVisibility(View.GONE);
                recommendView.setVisibility(View.VISIBLE);
            }

            // The early return keeps the current list and loading state. Example: typing "ab "
            // after "ab" trims to the same query, so no new request is made and the shown results
            // stay.
            if(pendingSearch != null) {
                if(TextUtils.equals(pendingSearch.keyword, query))
                    return;
                else {
                    // Cancels the earlier search if it has not run yet; if it already ran, this
                    // has no effect.
                    uiHandler3.removeCallbacks(pendingSearch);
                }
            }

            // Whitespace-only input still shows the list here, but it gives an empty query, so no
            // request is sent.
            if(!TextUtils.isEmpty(lastInput) && lastInput.length() > 0) {
                searchIcon.setVisibility(View.VISIBLE);
                refreshList.setVisibility(View.VISIBLE);
            }
            else {
                searchIcon.setVisibility(View.INVISIBLE);
                refreshList.setVisibility(View.GONE);
            }

            showEmptyHint(false);
            resultAdapter.clearItems();

            // Resetting the pending keyword to empty means that retyping the old keyword after
            // clearing no longer matches the early-return check, so it gets searched again.
            if(TextUtils.isEmpty(query)) {
                setLoadingVisible(SearchFragment.this, false);
                if(pendingSearch != null) {
                    pendingSearch.keyword = query;
                }
            }
            else {
                setLoadingVisible(SearchFragment.this, true);
                // The keyword is fixed when the runnable is created, but pageIndex is read only
                // when it runs.
                pendingSearch = new SearchRunnable(query) {
                    @Override
                    public void run() {
                        RequestHelper.fetchTopics(1, keyword, pageIndex, 20, new SearchFragmentSaveListener(SearchFragment.this));

                        if (!firstSearchDone) {
                            StringDecoder.decode("", "");

                            new ContentValues();

                            firstSearchDone = true;
                        }
                    }
                };

                // delay the request so that fast typing only sends the latest keyword
                uiHandler3.postDelayed(pendingSearch, 200L);
            }
        }
    };

    /**
     * Runs on the main looper, so the view updates below happen on the UI thread.
     */
    public Handler uiHandler3 = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 201) {
                // The refresh indicator and loading view are stopped before the stale check, so
                // they clear even for a dropped response.
                refreshList.stopRefresh();
                setLoadingVisible(SearchFragment.this, false);

                if(msg.arg1 == 1) {  // 查询 资源信息 成功
                    List<RequestHelper.Detail> streamerData;
                    RequestHelper.HomeData homeData = null;

                    // 解析出 数据 以及关键字
                    String queryCopy = "";
                    // A null payload gives an empty list and an empty queryCopy, so it passes the
                    // check below only while query is empty as well.
                    if(msg.obj == null)  {
                        streamerData = new ArrayList<>();
                    }
                    else {
                        homeData = (RequestHelper.HomeData)msg.obj;
                        // A result counts as valid only when total is 1 and users is not null. Its
                        // label is encoded like query so the two can be compared.
                        if(homeData != null && homeData.total == 1 && homeData.users != null) {
                            streamerData = homeData.users;
                            try {
                                queryCopy = URLEncoder.encode(homeData.label, StringDecoder.decode("", ""));
                            }
                            catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            streamerData = new ArrayList<>();
                        }
                    }

                    // Drops responses for superseded keywords. Example: a reply labelled "ab" that
                    // arrives after the user typed "abc" does not match and is ignored.
                    if(!TextUtils.equals(queryCopy, query)) {
                        return;
                    }

                    refreshList.setMode(PullToRefresh.Mode.BOTH);

                    // An empty first page turns pulling off entirely. Any other valid page sets
                    // hasMore and moves on a page: after page 1 loads, pageIndex becomes 2 for the
                    // next pull.
                    if(homeData != null && homeData.total == 1) {
                        if(pageIndex == 1 && streamerData.size() == 0) {
                            hasMore = false;
                            refreshList.setMode(PullToRefresh.Mode.DISABLED);
                        }
                        else {
                            hasMore = true;
                            pageIndex++;
                        }
                    }
                    else {
                        hasMore = false;
                    }

                    // An appended page only hides the empty hint. A reset clears old rows and
                    // shows the hint when a non-empty query returned nothing.
                    if(loadMode == 2) {
                        // new page data
                        showEmptyHint(false);
                    }
                    else {
                        // reset
                        resultAdapter.clearItems();

                        if(!TextUtils.isEmpty(query)) {
                            showEmptyHint(streamerData.size() == 0);

                            if(streamerData.size() == 0) {
                                // Tracks 401 when the reset search is empty and 402 when it has
                                // rows.
                                Analytics.track(401);
                            }
                            else {
                                Analytics.track(402);
                            }
                        }

                        StringDecoder.decode("", "");

                        ContentValues params = new ContentValues();
                        String key = StringDecoder.decode("", "");
                        String keyword = query != null ? query : "";
                        params.put(
                                key,
                                !TextUtils.isEmpty(keyword)
                                ?
                                keyword.replace(
                                        Constants.decode("", ""),
                                        Constants.decode("", "")
                                )
                                :
                                keyword
                        );
                    }

                    // The last argument tells the adapter to append rather than replace when
                    // loadMode is 2.
                    if(!TextUtils.isEmpty(query)) {
                        // update data
                        resultAdapter.updateItems(streamerData, query, loadMode == 2);
                    }
                }
                else { // 查询 资源信息 失败
                    // On failure, a reset load clears the list and shows the empty hint for a
                    // non-empty query. A failed page append keeps the rows already loaded.
                    if(loadMode != 2) {
                        if(!TextUtils.isEmpty(query)) {
                            showEmptyHint(true);
                        }
                        resultAdapter.clearItems();
                    }
                }
            }
        }
    };

    /**
     * Setting the text to empty here also fires the text watcher, which resets paging and clears
     * the results.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.hhddbb) { // 点击清除输入
            searchInput.setText("");

            // With focusOnClear, focus moves away from the input. Otherwise the data fragment
            // returns along with the back button, and the clear button is hidden.
            if(focusOnClear) {
                focusTarget.requestFocus();
            }
            else {
                showDataFragment();
                clearButton.setVisibility(View.GONE);
                setBackVisible(true);
            }

            showEmptyHint(false);
            hideKeyboard();
        }
        else if(v.getId() == R.id.hhddii) {
            showEmptyHint(false);
            searchInput.setText("");

            try {
                String key = StringDecoder.decode("", "");
                InputMethodManager imm = (InputMethodManager)hostActivity.getSystemService(key);
                imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            recommendView.setVisibility(View.VISIBLE);
        }
        else if(v.getId() == R.id.hheebb) { // 点击收起键盘
            hideKeyboard();
        }
    }

    /********************************** end: listener functions **************************************/

    /********************************** start: lifecycle overrides **************************************/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Redraws existing rows for the new configuration. The null check covers a call before
     * onCreateView has built the adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds every view and listener the watcher and handler depend on, adds the child data
     * fragment, and returns the inflated layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        contentView = inflater.inflate(R.layout.bbtt, container, false);

        backView = contentView.findViewById(R.id.bbttii);
        setBackVisible(true);
        backView.setOnClickListener(new SearchClickListener(this));

        SwipeLayout swipeLayout = (SwipeLayout) contentView.findViewById(R.id.hheenn);
        swipeLayout.setmOnScrollSearch(new SearchNetworkStateListener(this));
        swipeLayout.setOnClickListener(this);

        clearButton = contentView.findViewById(R.id.hhddbb);
        clearButton.setOnClickListener(this);

        searchIcon = (BitmapSafeImageView) contentView.findViewById(R.id.hhddii);
        searchIcon.setOnClickListener(this);

        searchInput = (EditText) contentView.findViewById(R.id.hhddff);
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(searchTextWatcher);

        emptyHint = contentView.findViewById(R.id.hheeii);
        loadingView = contentView.findViewById(R.id.hheeee);

        refreshList = ((PullRefreshLayout) contentView.findViewById(R.id.hheebb));
        // Empties the labels and drawable of this loading layout, so pulling shows no text.
        LoadingLayoutProxy loadLayout = refreshList.getLoadingLayout(true, false);
        loadLayout.setPullLabel("");
        loadLayout.setLastUpdatedLabel("");
        loadLayout.setRefreshingLabel("");
        loadLayout.setLoadingDrawable(null);
        loadLayout.applyReleaseLabel("");

        resultAdapter = new FollowListAdapter(hostActivity, 0);
        resultAdapter.listener = new SearchToggleListener(this);

        refreshList.setAdapter(resultAdapter);
        refreshList.setMode(PullToRefresh.Mode.BOTH);
        refreshList.setOnListViewScrollListener(new SearchFragmentSaveListener(this));
        refreshList.setOnRefreshListener(new SearchListLoadListener(this));

        focusTarget = contentView.findViewById(R.id.hheemm);
        recommendView = (RecommendFriendsView) contentView.findViewById(R.id.hhddmm);

        // Attaches a keyboard watcher to the host activity; onDestroy detaches it.
        dataHelper = KeyboardVisibilityWatcher.attach(hostActivity, new SearchKeyboardListener(this));

        dismissLoading();

        // Recommendations are fetched right away but stay hidden until the input is empty.
        recommendView.getRecommendFriends();
        recommendView.setGoOutLitener(new SearchCallbackListener(this));

        recommendView.setVisibility(View.GONE);

        searchDataFragment = new SearchDataFragmentV2();

        FragmentManager fragManager = getChildFragmentManager();

        FragmentTransaction transaction = fragManager.beginTransaction();

        // commitAllowingStateLoss does not throw if the host state has already been saved; the
        // cost is that this change may be lost on restore.
        transaction.add(R.id.hhddgg, searchDataFragment, StringDecoder.decode("", ""));
        transaction.commitAllowingStateLoss();

        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister call in onDestroy, so onEventMainThread
        // receives FollowItem events for the whole fragment lifetime.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Errors while detaching are caught so the cache cleanup and unregister below still run.
        try {
            if(dataHelper != null) {
                dataHelper.detach();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Removes the entry for one key from the shared HomePageDataMgr instance: from both caches
        // and through removeData.
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        String key = StringDecoder.decode("", "");
        dataMgr.primaryCache.remove(key);
        dataMgr.secondaryCache.remove(key);
        dataMgr.removeData(key);

        EventDispatcher.getDefault().unregister(this);
    }

    /**
     * Updates the follow state of the matching row when a follow change is broadcast elsewhere.
     */
    public void onEventMainThread(FollowItem event) {
        if(event != null) {
            resultAdapter.updateFollowState(event);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // Keeps userVisible as the inverse of the hidden flag.
        this.userVisible = !hidden;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /********************************** end: lifecycle overrides **************************************/

    /********************************** start: utility functions **************************************/

    public final void setBackVisible(boolean visible) {
        // The back button appears only when it is requested and the host is a SearchActivity; in
        // any other host it is always hidden.
        if(visible && hostActivity instanceof SearchActivity) {
            backView.setVisibility(View.VISIBLE);
        }
        else {
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard using the input field's window token; any failure is only logged.
     */
    public void hideKeyboard() {
        try {
            String key = StringDecoder.decode("", "");
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(key);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int DEFAULT_FLAG = 0;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * The text is reset to the same string resource on each call, whether the hint is shown or
     * hidden.
     */
    public final void showEmptyHint(boolean visible) {
        emptyHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((LMTextView)emptyHint.findViewById(R.id.hheejj)).setText(R.string.hhggjj);
    }

    /**
     * Static helper that takes the fragment explicitly, so the anonymous watcher and handler can
     * call it.
     */
    public static void setLoadingVisible(final SearchFragment pThis, boolean loading) {
        pThis.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing before onCreateView has created the child fragment; commits with state loss
     * allowed, as when it is added.
     */
    public final void showDataFragment() {
        if(searchDataFragment != null) {
            FragmentManager fragManager = getChildFragmentManager();

            FragmentTransaction transaction = fragManager.beginTransaction();

            transaction.show(searchDataFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Static counterpart to showDataFragment with the same null guard and commit style.
     */
    public static void hideDataFragment(final SearchFragment pThis) {
        if(pThis.searchDataFragment != null) {
            FragmentManager fragManager = pThis.getChildFragmentManager();

            FragmentTransaction transaction = fragManager.beginTransaction();

            transaction.hide(pThis.searchDataFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The keyword is mutable so the watcher can blank it and force a later identical query to be
     * searched again.
     */
    public abstract static class SearchRunnable implements Runnable {

        public String keyword;

        public SearchRunnable(final String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Acts only when the host is a SearchActivity. It finishes the activity with the exit
     * animation and then runs the activity's pending action, if it has one.
     */
    public static void closeHost(final SearchFragment pThis) {
        if(pThis.hostActivity instanceof SearchActivity) {
            SearchActivity act = (SearchActivity)pThis.hostActivity;
            act.finish();
            act.overridePendingTransition(R.anim.ddvv, R.anim.eebb);

            if(act.hasPendingAction()) {
                act.runPendingAction();
            }
        }
    }


}
