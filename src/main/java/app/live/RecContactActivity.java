/*
 * Builds a list of recommended people from two sources: friends handed to onFriendsLoaded, then
 * pages of device contacts that loadContacts reads from the Android contacts provider on a
 * background pool. Both feed the one items list that ContactAdapter renders, with header rows
 * (itemType 0) ahead of friend rows (itemType 1) and contact rows (itemType 2). onFriendsLoaded
 * builds friendKeys before it starts the first contact page, so contacts matching a friend can be
 * dropped. onCreate either starts friend loading or first asks for contact access. loadState and
 * contactOffset gate and page the contact queries, and onStop keeps the friends in the repository
 * through a weak reference.
 */
package app.live;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.highlive.live.R;
import com.hl.user.recommend.presenter.BO.RecContactBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.invite3.ContactAdapter;
import base.BaseActivity;
import app.text.TextDecoder;
import errors.ErrorReporter;
import events.EventDispatcher;
import app.user.list.FollowItem;
import app.listener2.Callback;
import listeners.ContactAccessCallback;
import listeners.ContactLastItemListener;
import listeners.ContactRefreshListener;
import listeners.ContactScrollListener;
import listeners.ContactsLoadedCallback;
import listeners.FriendLoadTask;
import listeners.ProgressStartTask;
import listeners.TitleClickListener;
import app.text.BuilderUtils;
import app.phone.PhoneUtils;
import app.pulltorefresh.PullRefreshLayout;
import app.recommend2.RecommendRepository;
import app.assets.ResourceHelper;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.task5.ThreadPools;
import app.login2.TitleBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Registered with EventDispatcher from onCreate until onDestroy, so follow changes made elsewhere
 * reach onEventMainThread while the screen exists.
 */
public class RecContactActivity extends BaseActivity {
    public static final String EXTRA_SOURCE = StringDecoder.decode("", "");
    public LMTextView skipView;
    public TitleBarView titleBarView = null;
    public PullRefreshLayout pullRefreshLayout = null;
    public ViewGroup loadingLayout = null;
    public ViewGroup emptyLayout = null;
    public ProgressBar loadingView = null;
    public ContactAdapter contactAdapter = null;
    public List<RecContactBO> friends = null;
    // keys of friends already shown, built from name plus formatted phone number
    public Map<String, Integer> friendKeys = null;
    /**
     * This same list object is given to ContactAdapter in onCreate. loadContacts gathers rows on a
     * worker thread and adds them to this list only inside the runnable it posts to MainHandler.
     */
    public List<RecContactBO> items = new ArrayList<>();
    /**
     * Indexes friend rows by uid. onFriendsLoaded uses it to skip a uid seen before, and
     * onEventMainThread uses it to find the row a follow event refers to. Contact rows are never
     * put here.
     */
    public Map<String, RecContactBO> itemsByUid = new HashMap<>();
    public Timer progressTimer = null;
    /**
     * Appended to the paged sort order of each contacts query and raised by 30 after every query,
     * even one that failed or found nothing, so the second query runs with 30 and the third with
     * 60.
     */
    public int contactOffset = 0;
    /**
     * Read from the launching intent in onCreate, defaulting to 0, and reported as text by
     * reportStats.
     */
    public int source = 0;
    // 3 while a page of contacts is loading, 1 once a page has been shown
    public int loadState = 0;

    /**
     * Casts result to a list of friends and adds a friends header row, then one row per friend
     * whose uid is new. It records a key for every friend, including repeated uids, sets the
     * adapter's lastPosition and notifies the adapter. It then always asks loadContacts for the
     * first contact page, which can only filter by friendKeys because that map is built first.
     */
    public static void onFriendsLoaded(RecContactActivity activity, Object result) {
        activity.friends = (List) result;
        RecContactBO header = new RecContactBO();
        header.itemType = 0;
        header.title = ResourceHelper.getInstance().getString(R.string.rec_contact_friends_header);
        activity.items.add(header);
        List<RecContactBO> list = activity.friends;
        if (list != null && list.size() != 0) {
            activity.friendKeys = new HashMap<>();
            int added = 0;
            for (RecContactBO friend : activity.friends) {
                // A friend whose uid is already listed is not added again, and is not counted in
                // added, but its key is still stored below.
                if (!activity.itemsByUid.containsKey(friend.uid)) {
                    friend.itemType = 1;
                    activity.items.add(friend);
                    activity.itemsByUid.put(friend.uid, friend);
                    added++;
                }
                if (added == 0) {
                    activity.items.remove(header);
                }
                Map<String, Integer> keys = activity.friendKeys;
                String name = friend.name;
                String countryCode = friend.countryCode;
                String phone = friend.phone;
                // The key is the name followed by the formatted number, the same expression
                // loadContacts builds for each contact. A contact with the same name and formatted
                // number as a friend therefore finds its key and is skipped.
                keys.put(name + PhoneUtils.formatNumber(countryCode, phone), 0);
            }
            // Holds the number of friend rows actually added, which onDestroy reads back for its
            // stats values.
            activity.contactAdapter.lastPosition = added;
            // 8 is View.GONE. The loading layout is hidden only when there was at least one
            // friend.
            activity.loadingLayout.setVisibility(8);
        } else {
            // With a null or empty friend list the header is taken out again, so no empty friends
            // section appears. Contacts are still loaded below.
            activity.items.remove(header);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        activity.items.size();
        StringDecoder.decode("", "");
        activity.contactAdapter.notifyDataSetChanged();
        // first is true here, so this call passes the loadState gate even from its starting value
        // of 0.
        activity.loadContacts(true, new ContactsLoadedCallback(activity));
    }

    /**
     * Shows the empty layout and hides both loading views (0 is View.VISIBLE, 8 is View.GONE).
     * Each view is null-checked, so this can run before or without those views.
     */
    public static void showEmptyView(RecContactActivity activity) {
        ViewGroup empty = activity.emptyLayout;
        if (empty != null) {
            empty.setVisibility(0);
        }
        ViewGroup loading = activity.loadingLayout;
        if (loading != null) {
            loading.setVisibility(8);
        }
        ProgressBar bar = activity.loadingView;
        if (bar != null) {
            bar.setVisibility(8);
        }
    }

    /**
     * With opened true it fills one ContentValues with type 2, a count of 0 and the source. With
     * opened false it fills one set for the invited ids and one for the sent ids, each only when
     * that collection is non-empty. A screen closed with no invites and no sends therefore fills
     * none.
     */
    public final void reportStats(boolean opened) {
        Integer type = 2;
        String sourceText = "";
        if (opened) {
            ContentValues values = VcallUtils.newValues("", "");
            String key = StringDecoder.decode("", "");
            String value = StringDecoder.decode("", "");
            // The replace runs only on a non-empty value; an empty value is stored unchanged.
            values.put(key,
                    !TextUtils.isEmpty(value)
                    ? value.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : value);
            values.put(StringDecoder.decode("", ""), type);
            values.put(VcallUtils.putIntAndGet(0, values, StringDecoder.decode("", ""), "", ""),
                    Integer.valueOf(0));
            String sourceKey = EXTRA_SOURCE;
            // source becomes its decimal text, so a source of 3 is stored as "3".
            String sourceValue = BuilderUtils.newBuilder("").append(source).toString();
            if (sourceValue != null) {
                sourceText = sourceValue;
            }
            values.put(sourceKey,
                    !TextUtils.isEmpty(sourceText)
                    ? sourceText.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : sourceText);
        } else {
            // invitedIds and sentIds are read from the adapter, so this branch needs
            // contactAdapter set, which onCreate does before onDestroy can call this.
            if (contactAdapter.invitedIds.size() > 0) {
                ContentValues values = VcallUtils.newValues("", "");
                String key = StringDecoder.decode("", "");
                String value = StringDecoder.decode("", "");
                values.put(key,
                        !TextUtils.isEmpty(value)
                        ? value.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : value);
                values.put(StringDecoder.decode("", ""), type);
                values.put(VcallUtils.putIntAndGet(1, values, StringDecoder.decode("", ""), "", ""),
                        Integer.valueOf(contactAdapter.invitedIds.size()));
                String sourceKey = EXTRA_SOURCE;
                String sourceValue = BuilderUtils.newBuilder("").append(source).toString();
                if (sourceValue == null) {
                    sourceValue = "";
                }
                values.put(sourceKey,
                        !TextUtils.isEmpty(sourceValue)
                        ? sourceValue.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : sourceValue);
            }
            if (contactAdapter.sentIds.size() > 0) {
                ContentValues values = VcallUtils.newValues("", "");
                String key = StringDecoder.decode("", "");
                String value = StringDecoder.decode("", "");
                values.put(key,
                        !TextUtils.isEmpty(value)
                        ? value.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : value);
                values.put(StringDecoder.decode("", ""), type);
                values.put(StringDecoder.decode("", ""), type);
                values.put(StringDecoder.decode("", ""), Integer.valueOf(contactAdapter.sentIds.size()));
                String sourceKey = EXTRA_SOURCE;
                String sourceValue = BuilderUtils.newBuilder("").append(source).toString();
                if (sourceValue != null) {
                    sourceText = sourceValue;
                }
                values.put(sourceKey,
                        !TextUtils.isEmpty(sourceText)
                        ? sourceText.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : sourceText);
            }
        }
    }

    /**
     * Runs only when the gate allows. It queries one page of contacts on ThreadPools and keeps
     * rows that have a name, an id and a mobile number. It then posts to the main thread, where
     * rows whose key matches a friend are skipped and the rest are added as contact rows. The
     * first page adds its own header and answers through callback; later pages end the
     * pull-to-refresh instead.
     */
    public final void loadContacts(final boolean first, final Callback callback) {
        VcallUtils.logThreeKeys("", "", "",
                "", "", "");
        int state = loadState;
        // The gate in cases: state 3 rejects every call; state 0 accepts only first == true; state
        // 1 accepts both kinds.
        if (state != 3 && (first || state != 0)) {
            // Set before the worker starts, so a second request arriving while this page is
            // loading is rejected until the posted runnable sets loadState back to 1.
            loadState = 3;
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    int offset = contactOffset;
                    PhoneUtils phoneUtils = PhoneUtils.Singleton.INSTANCE;
                    ContentResolver contentResolver = phoneUtils.context.getContentResolver();
                    Cursor cursor;
                    try {
                        // The offset is concatenated onto PhoneUtils.pagedSortOrder, so with
                        // offset 30 the sort argument is that string followed by "30".
                        cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, PhoneUtils.projection,
                                PhoneUtils.selection, new String[]{TextDecoder.decode("", "")},
                                PhoneUtils.pagedSortOrder + offset);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorReporter.report(502, 1, e.getMessage());
                        cursor = null;
                    }
                    final ArrayList<RecContactBO> list = new ArrayList<>();
                    if (cursor != null) {
                        // The finally closes the cursor even if a per-row phone or photo lookup
                        // throws.
                        try {
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(cursor.getColumnIndex(TextDecoder.decode("",
                                        "")));
                                String contactId = cursor.getString(cursor.getColumnIndex(TextDecoder.decode("", "")));
                                String phone = phoneUtils.findMobileNumber(contactId, contentResolver);
                                Uri photoUri = phoneUtils.getPhotoUri(contactId, contentResolver);
                                // Rows lacking a name, an id or a phone are dropped, so a page may
                                // add fewer than its 30 rows.
                                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(contactId) && !TextUtils.isEmpty(phone)) {
                                    RecContactBO contact = new RecContactBO();
                                    contact.name = name;
                                    contact.phone = phone;
                                    // A contact without a photo gets an empty avatar string rather
                                    // than null.
                                    contact.avatar = photoUri == null ? "" : photoUri.toString();
                                    list.add(contact);
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    contactOffset += 30;
                    MainHandler.post2(new Runnable() {
                        @Override
                        public void run() {
                            boolean added = false;
                            RecContactBO header;
                            if (first) {
                                header = new RecContactBO();
                                header.itemType = 0;
                                header.title = ResourceHelper.getInstance().getString(R.string.rec_contact_contacts_header);
                                // The header is added before the rows are checked and is removed
                                // again if no contact survives the friend filter.
                                items.add(header);
                            } else {
                                header = null;
                            }
                            if (list != null && list.size() != 0) {
                                for (RecContactBO contact : list) {
                                    Map<String, Integer> keys = friendKeys;
                                    if (keys != null) {
                                        String name = contact.name;
                                        String countryCode = contact.countryCode;
                                        String phone = contact.phone;
                                        // contacts that are already listed as friends are skipped
                                        if (keys.containsKey(name + PhoneUtils.formatNumber(countryCode, phone))) {
                                            continue;
                                        }
                                    }
                                    contact.itemType = 2;
                                    items.add(contact);
                                    added = true;
                                }
                                if (first && !added && header != null) {
                                    items.remove(header);
                                }
                                // Later pages come from pull-to-refresh or the list end, so they
                                // end the refresh. The first page reports code 1 through the
                                // callback.
                                if (!first) {
                                    pullRefreshLayout.onRefreshComplete();
                                } else if (callback != null) {
                                    callback.onResult(1, null);
                                }
                            } else {
                                // On later pages header is null, and removing null from a list
                                // that holds no null changes nothing.
                                items.remove(header);
                                if (!first) {
                                    // The empty view appears only on a later, empty page when the
                                    // list holds no rows at all.
                                    if (items.size() == 0) {
                                        StringDecoder.decode("", "");
                                        StringDecoder.decode("", "");
                                        showEmptyView(RecContactActivity.this);
                                    }
                                    pullRefreshLayout.onRefreshComplete();
                                } else if (callback != null) {
                                    callback.onResult(1, null);
                                }
                            }
                            contactAdapter.notifyDataSetChanged();
                            // Reopens the gate for the next page; until then loadState stays 3.
                            loadState = 1;
                        }
                    });
                }
            });
        }
    }

    /**
     * Resets the bar to 0, then cancels, purges and clears the timer, so a second call finds no
     * timer and only resets the bar.
     */
    public final void stopProgress() {
        loadingView.setProgress(0);
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Views and the adapter are set up before any loading starts, because onFriendsLoaded and
     * loadContacts write into contactAdapter and the layouts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rec_contact);
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }
        VcallUtils.setDialogTitle(titleBarView = (TitleBarView) findViewById(R.id.title_bar), R.string.rec_contact_title);
        titleBarView.setOnComponentClicked(new TitleClickListener(this));
        (pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.contact_list)).setOnRefreshListener(new ContactRefreshListener(this));
        pullRefreshLayout.setOnLastItemVisibleListener(new ContactLastItemListener(this));
        pullRefreshLayout.setOnScrollListener(new ContactScrollListener(this));
        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        loadingView = (ProgressBar) findViewById(R.id.loading_progress);
        emptyLayout = (ViewGroup) findViewById(R.id.empty_layout);
        skipView = (LMTextView) findViewById(R.id.skip_text);
        ContactAdapter adapter = contactAdapter = new ContactAdapter(items, this);
        pullRefreshLayout.setAdapter(adapter);
        MainHandler.post2(new ProgressStartTask(this));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        RecommendRepository.hasContactAccess(false);
        // With access, friend loading starts on the pool; without it, access is requested first
        // and ContactAccessCallback receives the answer.
        if (RecommendRepository.hasContactAccess(false)) {
            ThreadPools.execute(new FriendLoadTask(this));
        } else {
            RecommendRepository.Holder.INSTANCE.requestContactAccess(new ContactAccessCallback(this));
        }
        // source is read after loading has started but before reportStats(true), which reports it.
        source = getIntent().getIntExtra(EXTRA_SOURCE, 0);
        reportStats(true);
    }

    /**
     * Reports the number of friend rows from lastPosition, runs reportStats(false), then
     * unregisters from events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ContactAdapter adapter = contactAdapter;
        int count = adapter != null ? adapter.lastPosition : 0;
        VcallUtils.newValues("", "").put(StringDecoder.decode("", ""), Integer.valueOf(count));
        reportStats(false);
        if (EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this);
        }
    }

    /**
     * Only friend rows can match, because contacts are never put in itemsByUid. Both followed and
     * selected take the event's value.
     */
    public void onEventMainThread(FollowItem event) {
        if (event != null && itemsByUid.containsKey(event.userId)) {
            itemsByUid.get(event.userId).followed = itemsByUid.get(event.userId).selected = event.followed;
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Stores the friends in the repository only when there is at least one. The WeakReference lets
     * the list be collected once nothing else holds it.
     */
    @Override
    public void onStop() {
        super.onStop();
        List<RecContactBO> list = friends;
        if (list != null && list.size() != 0) {
            RecommendRepository repository = RecommendRepository.Holder.INSTANCE;
            List<RecContactBO> cached = friends;
            if (cached == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            repository.contactCache = new WeakReference<>(cached);
        }
    }
}
