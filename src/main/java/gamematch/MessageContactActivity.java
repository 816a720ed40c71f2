/*
 * Shows the message contact list, fetched page by page through StatsManager.requestData with a
 * page size of 50. onCreate wires up the title bar, the search box and the RecyclerView, then
 * requests page DEFAULT_PAGE + 1. loadHandler takes what-1 messages whose obj is one page of
 * FeedEntry, with arg1 1 meaning success. Each full page triggers the next request. Contacts are
 * sorted and handed to MsgContactAdapter with letter headers only when a page comes back short.
 */
package gamematch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gift.player.AppLog;
import app.stats2.StatsManager;

import handlers.ClearSearchClickListener;
import handlers.CloseClickListener;
import handlers.ContactSearchWatcher;
import handlers.MessageSender;
import handlers.SearchFocusListener;

import app.net3.FeedEntry;

import com.highlive.live.R;
import com.hl.letter.view.adapter.MsgContactAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageContactActivity extends BaseActivity {
    /**
     * Assigned 0 in the static block. The first page requested is DEFAULT_PAGE + 1, and that page
     * number is the only one that clears contacts.
     */
    public static final int DEFAULT_PAGE;
    /**
     * Collects every page of the current load, so later pages add to it instead of replacing it.
     */
    public List<FeedEntry> contacts = new ArrayList();
    public MsgContactAdapter contactAdapter;
    public int pageIndex;
    public RecyclerView contactList;
    public EditText searchInput;
    public LMTextView searchButton;
    public TextView countText;
    public View emptyView;
    public View emptyHeader;
    /**
     * Built with no Looper argument, so it is bound to the thread that creates the activity.
     */
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    // Clearing only on the first page means a load that starts again from page 1
                    // drops old entries, while later pages append.
                    if (pageIndex == DEFAULT_PAGE + 1) {
                        contacts.clear();
                    }
                    List<FeedEntry> _contacts = (List) msg.obj;
                    contacts.addAll(_contacts);
                    // Exactly 50 entries means there may be more, so the next page is requested
                    // and nothing is shown yet. With 120 contacts, pages 1 and 2 are full, page 3
                    // holds 20, and all 120 are then sorted and shown.
                    if (_contacts != null && 50 == _contacts.size()) {
                        MessageContactActivity.this.pageIndex = pageIndex + 1;
                        StatsManager.getInstance().requestData(new MessageSender( MessageContactActivity.this), pageIndex, 50, "");
                    } else if (pageIndex == DEFAULT_PAGE + 1 && 0 == _contacts.size()) {
                        emptyView.setVisibility(View.VISIBLE);
                        countText.setVisibility(View.GONE);
                        contactList.setVisibility(View.GONE);
                    } else {
                        // Sorted by info.label's compareTo. A null label would throw here.
                        Collections.sort(contacts, new Comparator() {
                            @Override
                            public int compare(Object object1, Object object2) {
                                FeedEntry user1 = (FeedEntry) object1;
                                FeedEntry user2 = (FeedEntry) object2;
                                return user1.info.label.compareTo(user2.info.label);
                            }
                        });
                        // The adapter is rebuilt from scratch each time, in this order: clear,
                        // letter headers, contacts, and finally removeRedundantHeaders.
                        contactAdapter.clearItems();
                        contactAdapter.addLetterHeaders();
                        contactAdapter.addContacts(contacts);
                        contactList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        countText.setVisibility(View.VISIBLE);
                        contactAdapter.removeRedundantHeaders();
                    }
                } else {
                    // Any arg1 other than 1 hides the list, shows the empty view and logs.
                    contactList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.GONE);
                    AppLog.logDebug(StringDecoder.decode("", ""));
                }
            }

        }
    };

    static {
        DEFAULT_PAGE = 0;
        StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ddss);
        View titleBarAreaView = this.findViewById(R.id.hhzzgg);
        View backBtn = this.findViewById(R.id.eegguu);
        backBtn.setOnClickListener(new CloseClickListener(this));
        ((LMTextView) titleBarAreaView.findViewById(R.id.iiaahh)).setAppText(R.string
                .cczzhh);
        titleBarAreaView.findViewById(R.id.iiaaee).setVisibility(View.GONE);
        titleBarAreaView.findViewById(R.id.hhzzyy).setVisibility(View.GONE);
        this.emptyView = this.findViewById(R.id.ddyyvv);
        this.countText = this.findViewById(R.id.hhssgg);
        this.contactList = this.findViewById(R.id.bbyyzz);
        this.contactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        MsgContactAdapter adapter = new MsgContactAdapter(this);
        adapter.inviteEnabled = true;
        this.contactAdapter = adapter;
        this.contactList.setAdapter(this.contactAdapter);
        this.emptyHeader = this.findViewById(R.id.hhzzgg);
        this.searchInput = this.findViewById(R.id.bbyyyy);
        this.searchButton = this.findViewById(R.id.bbyyxx);
        this.searchButton.setOnClickListener(new ClearSearchClickListener(this));
        this.searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        this.searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        // Kept invisible until a result arrives. The handler then sets it visible or gone.
        this.contactList.setVisibility(View.INVISIBLE);
        // Starts at page 1. The 50 here must match the 50 that loadHandler compares against to
        // decide whether to fetch more.
        pageIndex = DEFAULT_PAGE + 1;
        StatsManager.getInstance().requestData(new MessageSender( MessageContactActivity.this), pageIndex, 50, "");
    }

}
