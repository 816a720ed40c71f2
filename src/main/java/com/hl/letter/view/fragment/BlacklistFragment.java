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
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

import app.chat.ui.BlacklistEditorActionListener;
import app.chat.ui.BlacklistTouchListener;
import app.contacts.BlacklistAdapter;
import app.userlist2.Account2;
import com.hl.user.fra.BaseFra;

/**
 * One page of the blacklist screen (BlacklistActivity shows two: p1 = 1, no private messages; p1 = 3, no encounters).
 * Holds the search field, the list and its adapter; the request callbacks (BlacklistUpdateForwarder,
 * BlacklistItemForwarder, BlacklistEventForwarder) post their results to {@link #handler}.
 */
public class BlacklistFragment extends BaseFra {
    public static final int REQUEST_CODE = 4100;
    public static final int MSG_PAGE_LOADED = 1;
    public static final int MSG_ITEM_RESULT = 292;
    public static final int MSG_REMOVE_RESULT = 293;

    public enum BlacklistMode { FOCUS_TEXT, FOCUS_EMPTY, BLUR_TEXT, BLUR_EMPTY, LIST_ACTIVE, SEARCH, MODE_SWITCH }

    public enum Event { ITEM_CLICK }

    public static class BlacklistPageInfo {
        public int page;

        public BlacklistPageInfo(int page) {
            this.page = page;
        }
    }

    public int p1;
    public int listType;
    public int page = 1;
    public BlacklistMode mode = BlacklistMode.BLUR_EMPTY;
    public BlacklistPageInfo pageInfo;
    public EditText searchField;
    public EditText searchEdit;
    public ListView listView;
    public BlacklistAdapter adapter;
    public final List<Account2> allItems = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case MSG_PAGE_LOADED:
                    onPageLoaded(msg.arg1, msg.obj);
                    break;
                case MSG_ITEM_RESULT:
                case MSG_REMOVE_RESULT:
                    dismissLoading();
                    if (msg.arg1 == 1) {
                        int position = msg.obj instanceof BlacklistAdapter.PositionTag
                                ? ((BlacklistAdapter.PositionTag) msg.obj).position : msg.arg2;
                        if (adapter != null && position >= 0 && position < adapter.items.size()) {
                            allItems.remove(adapter.items.get(position));
                            adapter.removeItem(position);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listType = p1;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        searchField = new EditText(inflater.getContext());
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit = searchField;
        root.addView(searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(inflater.getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        adapter = new BlacklistAdapter(getActivity());
        adapter.mode = listType;
        adapter.callback = new BlacklistInputBridge(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new BlacklistScrollListener(this));
        listView.setOnTouchListener(new BlacklistTouchListener(this));
        searchField.setOnFocusChangeListener(new BlacklistFocusListener(this));
        searchField.setOnEditorActionListener(new BlacklistEditorActionListener(this));
        contentView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = 1;
        loadData();
    }

    public boolean isUsable() {
        return isActivityAlive() && isAdded();
    }

    public void setMode(BlacklistMode newMode) {
        mode = newMode;
        if (searchField == null) {
            return;
        }
        switch (newMode) {
            case LIST_ACTIVE:
                searchField.clearFocus();
                break;
            case BLUR_EMPTY:
                showItems(allItems);
                break;
            default:
                break;
        }
    }

    public static void loadPage(BlacklistFragment fragment, int page) {
        fragment.page = page;
        fragment.loadData();
    }

    /**
     * Marks the page to load; its answer is handed in through BlacklistUpdateForwarder (MSG_PAGE_LOADED).
     * No request class for the blacklist pages exists in the project yet (see notes/area-38.md).
     */
    public void loadData() {
        pageInfo = new BlacklistPageInfo(page);
    }

    /** A page answer: arg1 is the result (1 = ok), obj the page's JSON (an object holding the array under a hidden key, or the array). */
    public void onPageLoaded(int result, Object data) {
        dismissLoading();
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
        if (!accounts.isEmpty()) {
            page++;
            pageInfo = new BlacklistPageInfo(page);
        } else {
            pageInfo = null;
        }
        search();
    }

    /** Filters the loaded entries by the search field's text (name or id). */
    public void search() {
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
        if (adapter == null) {
            return;
        }
        adapter.clear();
        adapter.addItems(new ArrayList<>(items));
    }

    public void onEvent(Event event) {
        if (event == Event.ITEM_CLICK && searchField != null) {
            searchField.clearFocus();
        }
    }
}
