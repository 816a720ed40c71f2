package com.hl.letter.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

import app.chat.ui.BannedTouchListener;
import app.chat.ui.SearchEditorActionListener;
import app.userlist2.Account2;
import com.hl.letter.view.adapter.BannedAdapter;
import com.hl.user.fra.BaseFra;

/**
 * The list of members banned from speaking in a group (targetId), with a search field.
 * The ban/unban callbacks (BannedUserCallback, BannedUserCallbackUnban, BannedListRefresher) report back through
 * {@link #onBanResult} and the adapter; page answers arrive through BannedMessageHandler on {@link #handler}.
 */
public class BannedListFragment extends BaseFra {
    public enum BannedMode { FOCUS_TEXT, FOCUS_EMPTY, BLUR_TEXT, BLUR_EMPTY, LIST_ACTIVE, SEARCH, MODE_SWITCH }

    public static class BannedPageInfo {
        public int page;

        public BannedPageInfo(int page) {
            this.page = page;
        }
    }

    public String targetId = "";
    public int listType;
    public int page = 1;
    public boolean noMoreData;
    public boolean selecting;
    public String selectedUserId;
    public BannedMode mode = BannedMode.BLUR_EMPTY;
    public BannedPageInfo pageInfo;
    public EditText searchField;
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public View listContainer;
    public View progressView;
    public BannedAdapter bannedAdapter;
    public final List<Account2> allItems = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && isActivityAlive()) {
                onPageLoaded(msg.arg1, msg.obj);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        searchField = new EditText(inflater.getContext());
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit = searchField;
        root.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        frame.addView(recyclerView);
        progressView = new ProgressBar(inflater.getContext());
        progressView.setVisibility(View.GONE);
        frame.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        listContainer = recyclerView;
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bannedAdapter = new BannedAdapter(inflater.getContext(), targetId, listType, new BannedAdapterBridge(this));
        recyclerView.setAdapter(bannedAdapter);
        recyclerView.addOnScrollListener(new BannedScrollListener(this));
        recyclerView.setOnTouchListener(new BannedTouchListener(this));
        searchField.setOnFocusChangeListener(new BannedFocusListener(this));
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        contentView = root;
        return root;
    }

    public void setMode(BannedMode newMode) {
        switch (newMode) {
            case MODE_SWITCH:
                selecting = !selecting;
                break;
            case LIST_ACTIVE:
                if (searchField != null) {
                    searchField.clearFocus();
                }
                break;
            case SEARCH:
                performSearch();
                break;
            case BLUR_EMPTY:
                showItems(allItems);
                break;
            default:
                break;
        }
        mode = newMode;
    }

    public static void loadPage(BannedListFragment fragment, int page) {
        fragment.page = page;
        fragment.loadPage();
    }

    /**
     * Marks the page to load; its answer is handed in through BannedMessageHandler (what = 1).
     * No request class for the banned-member pages exists in the project yet (see notes/area-38.md).
     */
    public void loadPage() {
        if (noMoreData) {
            return;
        }
        pageInfo = new BannedPageInfo(page);
    }

    /** A page answer: arg1 is the result (1 = ok), obj the page's JSON (an object holding the array under a hidden key, or the array). */
    public void onPageLoaded(int result, Object data) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (result != 1 || data == null) {
            return;
        }
        List<Account2> accounts = new ArrayList<>();
        try {
            JSONArray array = data instanceof JSONArray ? (JSONArray) data
                    : data instanceof JSONObject ? ((JSONObject) data).optJSONArray(StringDecoder.decode("", ""))
                    : new JSONArray(data.toString());
            for (int i = 0; array != null && i < array.length(); i++) {
                Account2 account = Account2.parse(array.optJSONObject(i));
                if (account != null) {
                    accounts.add(account);
                }
            }
        } catch (Exception e) {
            return;
        }
        if (page == 1) {
            allItems.clear();
        }
        allItems.addAll(accounts);
        noMoreData = accounts.isEmpty();
        pageInfo = noMoreData ? null : new BannedPageInfo(page + 1);
        performSearch();
    }

    /** Filters the loaded members by the search field's text (name or id). */
    public void performSearch() {
        String query = searchField == null ? "" : searchField.getText().toString().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            showItems(allItems);
            return;
        }
        List<Account2> found = new ArrayList<>();
        for (Account2 item : allItems) {
            if ((item.avatar != null && item.avatar.toLowerCase(Locale.ROOT).contains(query))
                    || (item.id != null && item.id.contains(query))) {
                found.add(item);
            }
        }
        showItems(found);
    }

    public final void showItems(List<Account2> items) {
        if (bannedAdapter == null) {
            return;
        }
        bannedAdapter.items.clear();
        bannedAdapter.addItems(new ArrayList<>(items));
        if (listContainer != null) {
            listContainer.setVisibility(bannedAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public static void selectUser(BannedListFragment fragment, String userId) {
        fragment.selectedUserId = userId;
    }

    /** A ban (unban = false) or unban answer for userId: code 1 = done; an unbanned member leaves the list. */
    public static void onBanResult(BannedListFragment fragment, int code, String userId, boolean unban) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        if (code != 1) {
            return;
        }
        if (unban) {
            for (int i = fragment.allItems.size() - 1; i >= 0; i--) {
                if (userId != null && userId.equals(fragment.allItems.get(i).id)) {
                    fragment.allItems.remove(i);
                }
            }
            if (fragment.bannedAdapter != null) {
                fragment.bannedAdapter.removeItem(userId);
            }
        }
        fragment.onBannedListChanged();
    }

    public void onBannedListChanged() {
        if (listContainer != null && bannedAdapter != null) {
            listContainer.setVisibility(bannedAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
