/*
 * Loads the user's contacts in pages of 50 through StatsManager and shows them as one list, sorted
 * by label, with letter section headers and a letter index bar. The handler keeps asking for the
 * next page while a page comes back full. Only when a short page arrives does it sort everything
 * it has gathered and rebuild the adapter. onCreateView starts this chain at page 1, and
 * scrollToItem lets callers bring a given position to the top.
 */
package com.hl.letter.view.fragment;

import app.chat.ui.ContactAdapterListener;
import app.chat.ui.ContactSearchResultListener;
import app.chat.ui.ContactSearchWatcher;
import app.chat.ui.ContactUpdateForwarder;
import app.chat.ui.MsgContactRefreshListener;
import app.chat.ui.SearchClearClickListener;
import app.chat.ui.SearchFocusListener;
import app.chat.ui.SearchTouchListener;
import app.chat.ui.ShowRefreshTask;
import app.chat4.PullRefreshLayout;
import app.legion.view.LetterIndexBar;
import app.net3.FeedEntry;
import app.stats2.StatsManager;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.view.adapter.MsgContactAdapter;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import util.strings.StringDecoder;

public class MsgContactFragment extends BaseFra {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The page most recently requested. It is reset to 1 every time the view is created.
     */
    public int page=1;
    /**
     * Read only in onCreateView, so it must be set before the view is created for item clicks to
     * be wired.
     */
    public boolean itemClickEnabled=false;
    public List<FeedEntry>contacts=new ArrayList<FeedEntry>();
    public RecyclerView recyclerView;
    public MsgContactAdapter adapter;
    public LetterIndexBar indexBar;
    public View emptyView;
    public PullRefreshLayout refreshLayout;
    public EditText searchInput;
    public BitmapSafeImageView searchLayout;
    public LMTextView searchButton;
    public View contentView;

    /**
     * Handles result messages of what 1, where arg1 1 means success and obj holds that page's
     * FeedEntry list. For example, pages of 50, 50 and 12 produce three requests and one sort of
     * 112 contacts. If the total is exactly 50, page 2 returns 0 items and falls through to the
     * sort branch.
     */
    public Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if (msg.what==1){
                if (msg.arg1==1){
                    if (page==1){
                        contacts.clear();
                    }
                    List<FeedEntry>result=(List<FeedEntry>) msg.obj;
                    contacts.addAll(result);
                    // A full page of 50 means there may be more, so the next page is requested and
                    // nothing is shown yet.
                    if (result != null && result.size()==50){
                        page++;
                        StatsManager.getInstance().requestData(new ContactUpdateForwarder(MsgContactFragment.this), page, 50, "");
                    } else if (page==1 && result.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                        // Sorting by info.label puts the contacts in order before letter headers
                        // are added. The adapter is rebuilt from scratch each time, and headers
                        // with no contacts under them are then removed.
                        Collections.sort(contacts, new Comparator(){
                            @Override
                            public int compare(Object testSubject1, Object testSubject2){
                                FeedEntry a=(FeedEntry) testSubject1;
                                FeedEntry b=(FeedEntry) testSubject2;
                                return a.info.label.compareTo(b.info.label);
                            }
                        });
                        adapter.clearItems();
                        adapter.addLetterHeaders();
                        adapter.addContacts(contacts);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adapter.removeRedundantHeaders();
                        // collect the letters of the section headers for the index bar
                        ArrayList<String> letters=new ArrayList<>();
                        // Only headers that survived removeRedundantHeaders are passed to the
                        // index bar, so every letter it shows has at least one contact.
                        for (int i=0;i < adapter.items.size(); i++){
                            if (adapter.items.get(i) instanceof MsgContactAdapter.LetterHeader){
                                letters.add(((MsgContactAdapter.LetterHeader) adapter.items.get(i)).letter);
                            }
                        }
                        indexBar.setLetterList(letters);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    // The toast is skipped when the fragment is no longer attached to an activity.
                    if (getActivity() != null){
                        ToastCompat.showResToast(getActivity(), R.string.ffaann, Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // On the two device checks, clears the cached width, height and scale factors held in
        // DisplayUtils. The adapter is then redrawn for the new configuration.
        if (DisplayUtils.isSpecialModelA() || DisplayUtils.isSpecialModelB()){
            DisplayUtils.cachedHeight=-1;
            DisplayUtils.cachedWidth=-1;
            DisplayUtils.widthScale=null;
            DisplayUtils.heightScale=null;
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.aaffkk, container, false);
        indexBar=view.findViewById(R.id.aaooyy);
        indexBar.setOnIndexChangedListener(new ContactSearchResultListener(this));
        recyclerView=view.findViewById(R.id.aappaa);
        emptyView=view.findViewById(R.id.ddyyvv);
        adapter=new MsgContactAdapter(getActivity());
        if (itemClickEnabled){
            adapter.callback=new ContactAdapterListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout=view.findViewById(R.id.aappbb);
        refreshLayout.setOnRefreshListener(new MsgContactRefreshListener(this));
        searchInput=view.findViewById(R.id.bbyyyy);
        searchLayout=view.findViewById(R.id.hhddww);
        searchButton=view.findViewById(R.id.bbyyxx);
        contentView=view.findViewById(R.id.hhccww);
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchButton.setOnClickListener(new SearchClearClickListener(this));
        refreshLayout.setOnTouchListener(new SearchTouchListener(this));
        // Shows the refresh indicator once the layout has run. The list stays invisible until the
        // first result decides between the list and the empty view.
        refreshLayout.post(new ShowRefreshTask(this));
        recyclerView.setVisibility(View.INVISIBLE);
        page=1;
        StatsManager.getInstance().requestData(new ContactUpdateForwarder(this), page, 50, "");
        return view;
    }

    /**
     * Brings index to the top of the list when possible. If it is at or above the first visible
     * row, scrollToPosition puts it at the top. If it is on screen, it scrolls by that child's top
     * offset; for example, with first 10, last 20 and index 15, child 5 at top 400 gives
     * scrollBy(0, 400). Below the screen, scrollToPosition only scrolls until the item is visible.
     */
    public static void scrollToItem(MsgContactFragment fragment, int index) {
        int firstVisibleItem=((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItem=((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (index <= firstVisibleItem) {
            fragment.recyclerView.scrollToPosition(index);
        } else if (index <= lastVisibleItem) {
            int top=fragment.recyclerView.getChildAt(index - firstVisibleItem).getTop();
            fragment.recyclerView.scrollBy(0, top);
        } else {
            fragment.recyclerView.scrollToPosition(index);
        }
    }
}
