package com.hl.user.fra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge2.FollowConstants;
import app.fragment.handlers.FollowCallback;
import app.fragment.handlers.FollowEditorActionListener;
import app.fragment.handlers.FollowMessageSender;
import app.fragment.handlers.FollowTouchListener;
import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.stats2.StatsManager;
import app.ui7.UserListActivity;
import app.user.list.FollowListAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * One page of the user list screen (UserListActivity): the friends, following or followers of the user the screen
 * shows, with a search box above the list. The page's follow type, page type and user come in its arguments.
 */
public class FollowFra extends BaseFra {

    public static final int PAGE_SIZE = 20;

    /** Where the search box and the list stand (the box's focus and text, or the list being used). */
    public enum SearchState {
        LIST_ACTIVE,
        FOCUSED_WITH_TEXT,
        FOCUSED_EMPTY,
        BLURRED_WITH_TEXT,
        BLURRED_EMPTY
    }

    /** The next page of the list to ask for. */
    public static class PageInfo {
        public int cursor = 1;
    }

    public FollowConstants.FollowType followType = FollowConstants.FollowType.FOLLOWING;
    public FollowConstants.PageKind pageKind = FollowConstants.PageKind.FOLLOWING;
    public FollowConstants.PageType pageType = FollowConstants.PageType.ME;
    public RoomInfo user;

    public View rootView;
    /** The search box; the touch listener names it searchEdit. */
    public EditText searchInput;
    public EditText searchEdit;
    public PullRefreshLayout refreshView;
    public ListView listView;
    public FollowListAdapter adapter;
    /** The search results (filled by the search request). */
    public ListView searchList;
    public app.follow4.FollowListAdapter searchAdapter;

    public PageInfo pageInfo = new PageInfo();
    public SearchState searchState = SearchState.BLURRED_EMPTY;
    public String keyword = "";
    public boolean loading;
    public boolean loadingMore;
    public int refreshState;

    /** The list request's answers (what 1: arg1 the result code, obj the page's List of FeedEntry). */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onPageLoaded(msg.arg1, msg.obj);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // the activity's keys are hidden: take each argument by its type
            for (String key : arguments.keySet()) {
                Object value = arguments.get(key);
                if (value instanceof FollowConstants.FollowType) {
                    followType = (FollowConstants.FollowType) value;
                } else if (value instanceof FollowConstants.PageKind) {
                    pageKind = (FollowConstants.PageKind) value;
                } else if (value instanceof FollowConstants.PageType) {
                    pageType = (FollowConstants.PageType) value;
                } else if (value instanceof RoomInfo) {
                    user = (RoomInfo) value;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);

            searchInput = new EditText(context);
            searchInput.setSingleLine(true);
            searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            searchEdit = searchInput;
            searchInput.setOnFocusChangeListener(new FollowFocusListener(this));
            searchInput.setOnEditorActionListener(new FollowEditorActionListener(this));
            root.addView(searchInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            refreshView = new PullRefreshLayout(context, null);
            refreshView.setMode(PullToRefresh.Mode.PULL_FROM_END);
            refreshView.setOnRefreshListener(new FollowRefreshListener(this));
            refreshView.setOnScrollListener(new FollowListScrollListener(this));
            listView = refreshView.getRefreshableView();
            listView.setOnTouchListener(new FollowTouchListener(this));
            adapter = new FollowListAdapter(hostActivity != null ? hostActivity : getActivity());
            adapter.pageType = pageType;
            adapter.pageKind = pageKind;
            adapter.followType = followType;
            if (user != null) {
                adapter.updateSelfFlag(user.getUid());
            }
            listView.setAdapter(adapter);
            root.addView(refreshView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            searchList = new ListView(context);
            searchAdapter = new app.follow4.FollowListAdapter(context, 0);
            searchAdapter.listener = new FollowToggleListener(this);
            searchList.setAdapter(searchAdapter);
            searchList.setOnScrollListener(new FollowScrollListener(this));
            searchList.setVisibility(View.GONE);
            root.addView(searchList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            rootView = root;
            loadFollowList(this, 1, false);
        }
        return rootView;
    }

    /** The uid whose list this page shows: the given user's, else the signed-in user's. */
    public final String getListUid() {
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            return user.getUid();
        }
        return UserManager.instance.getUserId();
    }

    /** Asks for the list's page at cursor; more appends it to what is shown, else it replaces the list. */
    public static void loadFollowList(FollowFra fra, int cursor, boolean more) {
        if (fra == null || fra.loading) {
            return;
        }
        fra.loading = true;
        fra.loadingMore = more;
        fra.setRefreshState(0);
        if (fra.followType == FollowConstants.FollowType.FRIEND) {
            StatsManager.getInstance().requestData(new FollowMessageSender(fra), cursor, PAGE_SIZE, fra.getListUid());
            return;
        }
        RequestHelper.sendPage(fra.followType == FollowConstants.FollowType.FOLLOWING ? 2 : 1,
                fra.getListUid(), cursor, PAGE_SIZE, new FollowMessageSender(fra));
    }

    public void setRefreshState(int state) {
        refreshState = state;
    }

    public final void onPageLoaded(int code, Object data) {
        loading = false;
        finishRefresh();
        if (adapter == null || code != 1 || !(data instanceof List)) {
            return;
        }
        List<FeedEntry> items = (List<FeedEntry>) data;
        if (!loadingMore) {
            adapter.items.clear();
            pageInfo.cursor = 1;
        }
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            pageInfo.cursor += 1;
        }
    }

    public final void finishRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /** Drops the user from the list (the activity's answer to an unfollow). */
    public void removeUser(String userId) {
        if (adapter == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Iterator<FeedEntry> iterator = adapter.items.iterator();
        while (iterator.hasNext()) {
            FeedEntry entry = iterator.next();
            if (entry != null && entry.info != null && TextUtils.equals(userId, entry.info.getUid())) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The search box's answer to the keyboard's done key: takes the keyword and closes the keyboard. The search
     * request itself (RequestHelper.sendBatch, whose Detail results searchAdapter shows) is not in the tree yet.
     */
    public void search() {
        if (searchInput == null) {
            return;
        }
        keyword = searchInput.getText().toString().trim();
        hideKeyboard();
        searchInput.clearFocus();
    }

    public void updateSearchState(SearchState state) {
        searchState = state;
        if (searchInput == null) {
            return;
        }
        switch (state) {
            case LIST_ACTIVE:
                hideKeyboard();
                searchInput.clearFocus();
                break;
            case FOCUSED_WITH_TEXT:
            case BLURRED_WITH_TEXT:
                refreshView.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                break;
            case FOCUSED_EMPTY:
            case BLURRED_EMPTY:
                searchList.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The shown page hands the screen its callback, through which a tap on the tab bar closes its search. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() instanceof UserListActivity) {
            ((UserListActivity) getActivity()).pageCallback = new FollowCallback(this);
        }
    }

    /** Closes the search: empties the box, drops its focus and the keyboard, and shows the list again. */
    public void onCloseClick() {
        if (searchInput == null) {
            return;
        }
        searchInput.setText("");
        keyword = "";
        hideKeyboard();
        searchInput.clearFocus();
        updateSearchState(SearchState.BLURRED_EMPTY);
    }

    public final void hideKeyboard() {
        Context context = getContext();
        if (context == null || searchInput == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
