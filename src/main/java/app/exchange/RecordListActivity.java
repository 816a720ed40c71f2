/*
 * Shows the user's items grouped under type tabs and loads them with one request on create;
 * onResume loads them again when needsReload is set. The reply goes through onDataLoaded, which
 * builds the tabs, marks tabs whose entries are new or grew against a JSON snapshot stored per
 * user, reselects a tab, starts the countdown and saves the new snapshot. Network, pay and event
 * callbacks post their work to one shared handler, and message 1 on that handler ticks each second
 * to count items down and expire them. Every tab id comes from mapToTab, and items, feedAdapter
 * and selectedTab are the state most methods read and write.
 */
package app.exchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import app.util2.Analytics;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;

import app.AppRuntime;

import base.BaseActivity;

import app.billing2.GooglePayHandler;

import app.callback9.ResultCallback;

import app.dialog13.GoldCardActivity;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.pay.listener.PayStatusListner;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.settings3.PrefsStore;

import wi.ItemDetailDialog;
import wi.ItemUpdateTask;

import app.dialog10.DialogFactory;

import events.EventDispatcher;

import app.format.TextHelper;


import app.model10.ItemInfo;

import app.listener2.Callback;

import app.liveroom.NobilityManager;
import app.liveroom.ResultHandler;

import chat2.ChatMessage;

import app.net8.ItemListRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pay2.BasePayController;

import item.LoadedItem;

import app.network.request2.ParamRequest;

import app.assets.ResourceHelper;

import app.live.room2.SessionTracker;
import app.live.room2.StatusRecord;

import app.preview.gl.AppHelper;

import app.text.BuilderUtils;

import app.util8.ToastCompat;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.BitmapSafeImageView;
import widget.DotView;
import app.widget5.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordListActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    /**
     * Keys of the per-tab snapshot JSON: the group prefix plus a tab id names each tab's array,
     * and the item id, count and time keys name the fields of each entry.
     */
    public static final String KEY_GROUP_PREFIX;
    public static final String KEY_ITEM_ID;
    public static final String KEY_COUNT;
    public static final String KEY_TIME;
    public View loadingView;
    public EmptyView emptyView;
    public RecyclerView itemListView;
    public RecyclerView tabListView;
    /**
     * Set to this activity in onCreate, which is why openGoldCard can cast it to Activity.
     */
    public Context context;
    public FeedAdapter feedAdapter;
    public TabAdapter tabAdapter;
    /**
     * Full loaded list across all tabs; each tab's rows are filtered from it by
     * getMessageItemsByType, and only a non-empty load replaces it.
     */
    public ArrayList<ChatMessage> items;
    /**
     * Open detail dialog, if any; the countdown and refreshDetail push changes to it when it shows
     * the same item or the same type.
     */
    public ItemDetailDialog detailDialog;
    /**
     * One flag per entry of flagTypes, created on the first initLastRefreshTime call and kept
     * across reloads.
     */
    public HashMap<Integer, AtomicBoolean> loadingFlags;
    public SessionTracker.LaunchRecord launchRecord;
    /**
     * Time of the last accepted tap in openGoldCard, used to drop repeats within a second.
     */
    public long lastClickTime;
    /**
     * Starts true; a tick that finds no counting item clears it, and a tick schedules the next one
     * only while it is set.
     */
    public AtomicBoolean countdownRunning = new AtomicBoolean(true);
    /**
     * When set, onResume clears it and loads the list again.
     */
    public AtomicBoolean needsReload = new AtomicBoolean(false);
    /**
     * Set in onDestroy; posted work checks it so it does not touch views after the page is gone.
     */
    public boolean pageDestroyed;
    /**
     * Parallel with tabTitles: tabTitles[i] is the string resource shown for tab type tabTypes[i].
     */
    public int[] tabTypes;
    public int[] tabTitles;
    /**
     * Tab id of the shown tab, in mapToTab's terms; onCreate reads it from the intent.
     */
    public int selectedTab;
    public int[] flagTypes;
    /**
     * Created in onCreate and released in onDestroy; it also receives activity results and reports
     * pay events through onCompleted.
     */
    public BasePayController payController;
    /**
     * Main-thread handler shared by all posted work; message 1 is the once-per-second countdown
     * tick.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler;

    static {
        StringDecoder.decode("", "");
        KEY_GROUP_PREFIX = StringDecoder.decode("", "");
        KEY_ITEM_ID = StringDecoder.decode("", "");
        KEY_COUNT = StringDecoder.decode("", "");
        KEY_TIME = StringDecoder.decode("", "");
    }

    /**
     * Sets up the tab tables, defaults the selected tab to the first tab type and builds the
     * handler whose message 1 drives the countdown.
     */
    public RecordListActivity() {
        int[] types = tabTypes = new int[]{};
        tabTitles = new int[]{};
        selectedTab = types[0];
        flagTypes = new int[]{};
        payController = null;
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Counts the remaining time of the items down once per second.
                if (message.what == 1) {
                    // Start time of this tick, so the delay to the next one can subtract the time
                    // this pass took.
                    long currentTimeMillis = System.currentTimeMillis();
                    RecordListActivity recordListActivity = RecordListActivity.this;
                    ArrayList<ChatMessage> list;
                    int activeCount;
                    // A tick with no adapter or no items counts nothing, which stops the countdown
                    // below.
                    if (recordListActivity.feedAdapter != null && (list = recordListActivity.items) != null && list.size() > 0) {
                        Iterator<ChatMessage> it = RecordListActivity.this.items.iterator();
                        activeCount = 0;
                        while (it.hasNext()) {
                            ChatMessage next = it.next();
                            // Only items that are not used, not expired and not exchangeable are
                            // counting down, and only they keep the countdown alive.
                            if (next != null && !next.isUsed() && !next.isExpired() && !next.isExchangeable()) {
                                int remain = next.durationSeconds;
                                activeCount++;
                                // Remaining 5 becomes 4 and the loop moves on; at 1 or 0 the item
                                // expires instead of being decremented.
                                if (remain != 1 && remain != 0) {
                                    remain--;
                                    next.durationSeconds = remain;
                                    ItemDetailDialog itemDetailDialog = RecordListActivity.this.detailDialog;
                                    // The open detail dialog is updated only when it shows this
                                    // same item, matched by getKey.
                                    if (itemDetailDialog != null && itemDetailDialog.contentView != null && TextUtils.equals(next.getKey(), itemDetailDialog.item.getKey())) {
                                        itemDetailDialog.contentView.post(new ItemUpdateTask(itemDetailDialog, next));
                                    }
                                    continue;
                                }
                                // The type is captured for the posted refresh, which runs after
                                // this loop ends.
                                final int type = next.roomType;
                                // Status 2 also zeroes the remaining seconds and reports the
                                // change to the server through updateItemStatus.
                                RecordListActivity.this.updateItemStatus(next, 2, true);
                                if (next.expireAction == -1) {
                                    // Removing through the iterator keeps the loop valid; the
                                    // shown rows are rebuilt later in a posted task, not during
                                    // the loop.
                                    it.remove();
                                    RecordListActivity.this.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            RecordListActivity current = RecordListActivity.this;
                                            int tab = RecordListActivity.mapToTab(type);
                                            int selected = current.selectedTab;
                                            // The rows are rebuilt only when the expired item
                                            // belongs to the tab on screen.
                                            if (tab == selected) {
                                                current.init(current.getMessageItemsByType(selected));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        activeCount = 0;
                    }
                    // With nothing counting, the flag is cleared and no further tick is scheduled.
                    if (activeCount == 0) {
                        RecordListActivity.this.countdownRunning.set(false);
                    }
                    if (RecordListActivity.this.countdownRunning.get()) {
                        RecordListActivity.this.feedAdapter.notifyDataSetChanged();
                        int elapsed = (int) (System.currentTimeMillis() - currentTimeMillis);
                        // A pass that takes 200 ms schedules the next tick in 800 ms; a pass over
                        // 1000 ms schedules it at once.
                        RecordListActivity.this.handler.sendEmptyMessageDelayed(1, elapsed > 1000 ? 0L : 1000 - elapsed);
                    }
                }
            }
        };
    }

    /**
     * Returns the first item with the given room type and item id, or null for an empty list, a
     * negative argument or no match; the card callbacks call it with type 5 and id 8020.
     */
    public static ChatMessage findItem(RecordListActivity recordListActivity, int i, int i2) {
        if (recordListActivity.items == null || recordListActivity.items.size() <= 0 || i < 0 || i2 < 0) {
            return null;
        }
        Iterator<ChatMessage> it = recordListActivity.items.iterator();
        while (it.hasNext()) {
            ChatMessage next = it.next();
            if (next != null && next.roomType == i && next.itemId == i2) {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs on the handler after the list request returns, with null on failure. It keeps the old
     * list unless the new one has items, snapshots each tab's entries as JSON and compares them
     * with the saved snapshot to set each tab's new flag. It then rebuilds the tabs, reselects the
     * current tab, starts the tick and saves the new snapshot.
     */
    public static void onDataLoaded(RecordListActivity recordListActivity, ArrayList<ChatMessage> arrayList) {
        String empty = "";
        // 8 is View.GONE: loading is over whether the request succeeded or not.
        recordListActivity.loadingView.setVisibility(8);
        // A null or empty result keeps the previous items, so a failed reload leaves the list as
        // it was.
        if (arrayList != null && arrayList.size() > 0) {
            recordListActivity.items = arrayList;
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            // One array per tab type that has items, keyed by the group prefix plus the type; tabs
            // with no items get no key at all.
            for (int i = 0; i < recordListActivity.tabTypes.length; i++) {
                int i2 = recordListActivity.tabTypes[i];
                ArrayList<ChatMessage> messageItemsByType = recordListActivity.getMessageItemsByType(i2);
                if (messageItemsByType != null && !messageItemsByType.isEmpty()) {
                    JSONArray jSONArray2 = new JSONArray();
                    for (ChatMessage next : messageItemsByType) {
                        JSONObject jSONObject2 = new JSONObject();
                        // Each entry records suffix, count and timestamp, the three values the
                        // comparison below reads.
                        jSONObject2.put(RecordListActivity.KEY_ITEM_ID, next.suffix);
                        jSONObject2.put(RecordListActivity.KEY_COUNT, next.count);
                        jSONObject2.put(RecordListActivity.KEY_TIME, next.timestamp);
                        jSONArray2.put(jSONObject2);
                    }
                    if (jSONArray2.length() > 0) {
                        jSONObject.put(RecordListActivity.KEY_GROUP_PREFIX + i2, jSONArray2);
                    }
                }
            }
        } catch (Exception unused) {
            // Any JSON failure drops the whole snapshot, which later marks no tab as new and saves
            // an empty string.
            jSONObject = null;
        }
        JSONObject savedObject = null;
        try {
            PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
            String userId = UserManager.instance.getUserId();
            String savedJson = store.getString(PrefsStore.TAB_STATE_PREFIX + userId, "");
            // A missing or unparsable saved string throws here and leaves savedObject null, as
            // when nothing has been saved yet.
            savedObject = new JSONObject(savedJson);
        } catch (Exception unused2) {
            // No saved state to compare with.
        }
        ArrayList<ChatMessage> arrayList2 = new ArrayList<>();
        for (int i3 = 0; i3 < recordListActivity.tabTypes.length; i3++) {
            int i4 = recordListActivity.tabTypes[i3];
            int i5 = recordListActivity.tabTitles[i3];
            boolean hasNew = true;
            // Each tab row is a ChatMessage carrying only the tab type, its title and the new
            // flag.
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.roomType = i4;
            chatMessage.title = ResourceHelper.getInstance().getString(i5);
            // A tab is marked new when an entry is new or grew compared with the saved state.
            compare:
            {
                try {
                    String str = RecordListActivity.KEY_GROUP_PREFIX + i4;
                    if (jSONObject != null) {
                        // With no saved snapshot, every tab that has entries now is marked new.
                        if (savedObject == null) {
                            if (!jSONObject.has(str)) {
                                hasNew = false;
                            }
                        } else {
                            JSONArray optJSONArray = jSONObject.optJSONArray(str);
                            JSONArray optJSONArray2 = savedObject.optJSONArray(str);
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                    // Each current entry must find a saved entry with the same
                                    // item id whose count and time are both not smaller; a match
                                    // with a larger value, or no match, leaves hasNew true.
                                    for (int i6 = 0; i6 < optJSONArray.length(); i6++) {
                                        JSONObject optJSONObject = optJSONArray.optJSONObject(i6);
                                        boolean matched = false;
                                        for (int i8 = 0; i8 < optJSONArray2.length(); i8++) {
                                            JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i8);
                                            if (optJSONObject2 != null && optJSONObject != null && TextUtils.equals(optJSONObject2.optString(RecordListActivity.KEY_ITEM_ID), optJSONObject.optString(RecordListActivity.KEY_ITEM_ID))) {
                                                // Example: saved count 2 and current count 3 breaks
                                                // out with the tab new; equal count and equal time
                                                // count as matched.
                                                if (optJSONObject.optInt(RecordListActivity.KEY_COUNT) <= optJSONObject2.optInt(RecordListActivity.KEY_COUNT) && optJSONObject.optLong(RecordListActivity.KEY_TIME) <= optJSONObject2.optLong(RecordListActivity.KEY_TIME)) {
                                                    matched = true;
                                                    break;
                                                }
                                                // Leaves the whole block at once, keeping hasNew
                                                // true.
                                                break compare;
                                            }
                                        }
                                        if (!matched && optJSONObject != null) {
                                            break compare;
                                        }
                                    }
                                    // Reached only when every current entry matched a saved one.
                                    hasNew = false;
                                }
                            } else {
                                // No current entries means nothing new, even if the saved snapshot
                                // had some for this tab.
                                hasNew = false;
                            }
                        }
                    } else {
                        hasNew = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error marks the tab as not new rather than failing the load.
                    hasNew = false;
                }
            }
            chatMessage.hasNew = hasNew;
            arrayList2.add(chatMessage);
        }
        TabAdapter tabAdapter = recordListActivity.tabAdapter;
        // The tab list is replaced on every load, not merged.
        tabAdapter.items = arrayList2;
        tabAdapter.notifyDataSetChanged();
        // Selects the tab holding the current selection, which also fills the rows from the new
        // list.
        recordListActivity.selectTab(mapToTab(recordListActivity.selectedTab));
        // Starts the countdown right away; later ticks come from handleMessage itself.
        recordListActivity.handler.sendEmptyMessage(1);
        PrefsStore s = PrefsStore.getInstance(AppRuntime.application);
        String userId = UserManager.instance.getUserId();
        String json = jSONObject != null ? jSONObject.toString() : empty;
        // The saved key is the tab state prefix plus the user id, so each user has one snapshot
        // and the next load compares against this one.
        s.putString(BuilderUtils.builderOf(s).append(PrefsStore.TAB_STATE_PREFIX).append(userId).toString(), json);
    }

    /**
     * Shows the loading view and requests the item by its name and type, with ResultHandler
     * handling the reply; nothing happens when the info or its name is missing.
     */
    public static void downloadItem(RecordListActivity observe, ItemInfo itemInfo, int type) {
        if (itemInfo != null) {
            String msgBase = itemInfo.name;
            if (!TextUtils.isEmpty(msgBase)) {
                observe.showLoading();
                ResultHandler observer = new ResultHandler(observe, msgBase, itemInfo, type);
                ParamRequest errorInfo = new ParamRequest(msgBase, type, observer);
                HttpManager.getInstance().execute(errorInfo);
            }
        }
    }

    /**
     * Returns the first item whose key equals the given id, or null when the list is empty, the id
     * is empty or nothing matches.
     */
    public static ChatMessage findItemById(RecordListActivity recordListActivity, String str) {
        if (recordListActivity.items == null || recordListActivity.items.size() <= 0 || TextUtils.isEmpty(str)) {
            return null;
        }
        Iterator<ChatMessage> it = recordListActivity.items.iterator();
        while (it.hasNext()) {
            ChatMessage next = it.next();
            if (next != null && TextUtils.equals(next.getKey(), str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Lowers the item's count by one and, at zero or below, removes it from the full list and
     * rebuilds the rows if its tab is shown. The adapter and any open detail dialog are refreshed
     * either way; a null item does nothing.
     */
    public static void decrementItem(RecordListActivity recordListActivity, ChatMessage chatMessage) {
        if (chatMessage != null) {
            if (--chatMessage.count <= 0) {
                // Removing from the full list does not change the adapter's rows, which are a
                // separate filtered list; that is why the shown tab is rebuilt.
                recordListActivity.items.remove(chatMessage);
                int tab = mapToTab(chatMessage.roomType);
                int selected = recordListActivity.selectedTab;
                if (tab == selected) {
                    recordListActivity.init(recordListActivity.getMessageItemsByType(selected));
                }
            }
            RecyclerView.Adapter adapter = recordListActivity.feedAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recordListActivity.refreshDetail(chatMessage, chatMessage.roomType);
        }
    }

    /**
     * Maps an item type to the tab id it shows under: all types give 0, card types 5, types 20 and
     * 30 give 20, VIP and medal types 1, any other type itself. Example: 30 gives 20, and 37 gives
     * 37.
     */
    public static int mapToTab(int i) {
        boolean exchangeTab = true;
        if (ChatMessage.isTypeAll(i)) {
            return 0;
        }
        if (ChatMessage.isTypeCard(i)) {
            return 5;
        }
        // exchangeTab stays true for 20 and otherwise becomes true only for 30.
        if (i != 20) {
            exchangeTab = i == 30;
        }
        if (exchangeTab) {
            return 20;
        }
        if (ChatMessage.isTypeVip(i) || ChatMessage.isTypeMedal(i)) {
            return 1;
        }
        return i == 37 ? 37 : i;
    }

    /**
     * Opens the page with tab extra 0 and two more extras; 268435456 is FLAG_ACTIVITY_NEW_TASK,
     * which a context that is not an activity needs to start one.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), 0);
        intent.putExtra(StringDecoder.decode("", ""), "");
        intent.putExtra(StringDecoder.decode("", ""), System.currentTimeMillis());
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the page on the tab for the given item type; a mapped id outside the allowed set falls
     * back to 0. Example: type 30 maps to 20, which is allowed, while type 99 maps to 99 and
     * becomes 0.
     */
    public static void launchForTab(Context context, int i) {
        Intent intent = new Intent(context, RecordListActivity.class);
        int k = mapToTab(i);
        if (k != 0 && k != 13 && k != 1 && k != 5 && k != 15 && k != 14 && k != 3 && k != 12 && k != 16 && k != 21 && k != 23 && k != 30 && k != 20 && k != 34 && k != 37 && k != 40 && k != 39 && k != 48 && k != 43) {
            k = 0;
        }
        intent.putExtra(StringDecoder.decode("", ""), k);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Pay result callback. The work is posted to the handler so list changes happen on its thread,
     * and it is skipped once the page is destroyed.
     */
    @Override
    public void onResult(final boolean ok, final boolean cared, String msgBase) {
        if (!this.pageDestroyed && !isDestroyed()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only when both flags are true is one card item, type 5 and id 8020, used up
                    // and the config value reset to 0; if findItem returns null, decrementItem
                    // does nothing.
                    if (ok && cared) {
                        RecordListActivity recordListActivity = RecordListActivity.this;
                        RecordListActivity.decrementItem(recordListActivity, RecordListActivity.findItem(recordListActivity, 5, 8020));
                        UserManager.instance.setConfigValue(0);
                    }
                }
            });
        }
    }

    /**
     * Sets the item's status, zeroing its remaining seconds for status 2, and refreshes the rows
     * and the detail dialog. When notifyServer is set, it reports the new status to
     * NobilityManager keyed by the sub type when that is 44, otherwise by the room type.
     */
    public final void updateItemStatus(ChatMessage chatMessage, int status, boolean notifyServer) {
        if (chatMessage == null) {
            return;
        }
        if (status == 2) {
            chatMessage.status = status;
            chatMessage.durationSeconds = 0;
        } else {
            chatMessage.status = status;
        }
        this.feedAdapter.notifyDataSetChanged();
        refreshDetail(chatMessage, chatMessage.roomType);
        if (notifyServer) {
            if (chatMessage.subType == 44) {
                NobilityManager.getInstance().updateCount(TextHelper.concat(new StringBuilder(), chatMessage.subType, ""), chatMessage.itemId, status);
            } else {
                NobilityManager.getInstance().updateCount(TextHelper.concat(new StringBuilder(), chatMessage.roomType, ""), chatMessage.itemId, status);
            }
        }
    }

    public static void start(Context context) {
        launch(context);
    }

    /**
     * Rebinds the open detail dialog with the loading flag of the given type. It uses the changed
     * item when that item has the dialog's key, or the dialog's own item when that item has the
     * same room type. Nothing happens without a dialog or with a null item.
     */
    public final void refreshDetail(ChatMessage chatMessage, int type) {
        ItemDetailDialog itemDetailDialog = this.detailDialog;
        if (itemDetailDialog != null) {
            AtomicBoolean loadingFlag = getLoadingFlag(type);
            if (chatMessage != null && itemDetailDialog.item != null) {
                if (TextUtils.equals(chatMessage.getKey(), itemDetailDialog.item.getKey())) {
                    itemDetailDialog.bind(chatMessage, loadingFlag, itemDetailDialog.displayMode);
                    itemDetailDialog.refresh();
                } else {
                    ChatMessage shown = itemDetailDialog.item;
                    if (shown.roomType == chatMessage.roomType) {
                        itemDetailDialog.bind(shown, loadingFlag, itemDetailDialog.displayMode);
                        itemDetailDialog.refresh();
                    }
                }
            }
        }
    }

    /**
     * Shows the given rows, or the empty view when the list is null or empty; an empty list leaves
     * the adapter's old rows in place but hidden.
     */
    public final void init(ArrayList<ChatMessage> list) {
        if (list != null && list.size() > 0) {
            FeedAdapter adapter = this.feedAdapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
            this.itemListView.setVisibility(0);
            this.emptyView.setVisibility(8);
        } else {
            this.itemListView.setVisibility(8);
            this.emptyView.setVisibility(0);
        }
    }

    /**
     * Marks the tab selected in the tab adapter and fills the rows. For tab 20 it also fills a
     * parameter set with the user's id, nickname and fixed values, and reports a status event for
     * each exchangeable item in that tab.
     */
    public final void selectTab(int target) {
        this.selectedTab = target;
        TabAdapter adapter = this.tabAdapter;
        adapter.selectedType = target;
        adapter.notifyDataSetChanged();
        init(getMessageItemsByType(target));
        if (target == 20) {
            String firstValue = StringDecoder.decode("", "");
            String secondValue = StringDecoder.decode("", "");
            String thirdValue = StringDecoder.decode("", "");
            RequestParams reportParams = new RequestParams(StringDecoder.decode("", ""));
            String baseKey = StringDecoder.decode("", "");
            String userIdKey = VcallUtils.putIntAndGet(1, reportParams.params, baseKey, "", "");
            String userId = UserManager.instance.getUserId();
            // A null user id or nickname is put as an empty string.
            reportParams.putString(userIdKey, userId == null ? "" : userId);
            String nicknameKey = StringDecoder.decode("", "");
            String nickname = UserManager.instance.getUser().nickname;
            reportParams.putString(nicknameKey, nickname != null ? nickname : "");
            reportParams.putString(StringDecoder.decode("", ""), firstValue);
            String seedKey = StringDecoder.decode("", "");
            String nextKey = VcallUtils.putIntAndGet(2, reportParams.params, seedKey, "", "");
            String fixedKey = VcallUtils.putIntAndGet(2, reportParams.params, nextKey, "", "");
            reportParams.params.put(fixedKey, Integer.valueOf(7));
            reportParams.putString(StringDecoder.decode("", ""), secondValue);
            String firstZeroKey = StringDecoder.decode("", "");
            reportParams.params.put(firstZeroKey, Integer.valueOf(0));
            reportParams.putString(StringDecoder.decode("", ""), thirdValue);
            String secondZeroKey = StringDecoder.decode("", "");
            reportParams.params.put(secondZeroKey, Integer.valueOf(0));
            ArrayList<ChatMessage> list = getMessageItemsByType(20);
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ChatMessage chatMessage = list.get(i);
                    if (chatMessage != null && chatMessage.isExchangeable()) {
                        ItemInfo itemInfo = chatMessage.item;
                        if (itemInfo != null) {
                            int limit = itemInfo.limit;
                            // Limit 1 reports code 21, limit 2 reports 22, and any other limit
                            // reports 0.
                            AppHelper.reportStatusEvent(1, limit != 1 ? limit != 2 ? 0 : 22 : 21, itemInfo.name, itemInfo.count, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * A type without a stored flag gets a new false flag that is not stored, so changes to it are
     * not seen by later calls.
     */
    public final AtomicBoolean getLoadingFlag(int type) {
        AtomicBoolean atomicBoolean = this.loadingFlags.get(type);
        return atomicBoolean == null ? new AtomicBoolean(false) : atomicBoolean;
    }

    /**
     * Filters the full list to items whose type maps to the given tab id, in list order. It
     * returns null, not an empty list, when nothing is loaded, and a new list on each call.
     */
    public final ArrayList<ChatMessage> getMessageItemsByType(int m) {
        if (this.items == null || this.items.size() <= 0) {
            return null;
        }
        ArrayList<ChatMessage> arrayList = new ArrayList<>();
        for (ChatMessage next : this.items) {
            if (mapToTab(next.roomType) == m) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Creates the loading flags on the first call, shows the loading view and requests the user's
     * item list. The reply is posted to the handler and ignored once the page is destroyed.
     * Otherwise it reaches onDataLoaded with the items on result 1 with an item list, or with
     * null.
     */
    public final void initLastRefreshTime() {
        if (this.loadingFlags == null) {
            this.loadingFlags = new HashMap<>();
            for (int type : this.flagTypes) {
                this.loadingFlags.put(type, new AtomicBoolean(false));
            }
        }
        this.loadingView.setVisibility(0);
        ItemListRequest itemListRequest = new ItemListRequest(UserManager.instance.getUserId(), new Callback() {
            @Override
            public void onResult(final int type, final Object data) {
                RecordListActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RecordListActivity recordListActivity = RecordListActivity.this;
                        if (recordListActivity.pageDestroyed) {
                            return;
                        }
                        if (type == 1) {
                            Object result = data;
                            if (result != null && result instanceof ItemListRequest.ItemList) {
                                RecordListActivity.onDataLoaded(recordListActivity, ((ItemListRequest.ItemList) result).items);
                                return;
                            }
                        }
                        RecordListActivity.onDataLoaded(recordListActivity, null);
                    }
                });
            }
        });
        HttpManager.getInstance().execute(itemListRequest);
    }

    /**
     * Opens the gold card page with fixed arguments, casting context, which onCreate sets to this
     * activity.
     */
    public void openGoldCard() {
        // Ignores taps that come within a second of the previous one.
        if (System.currentTimeMillis() - this.lastClickTime < 1000L) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        // Only accepted taps update the time: taps at 0, 600 and 1100 ms open the page at 0 and
        // 1100.
        GoldCardActivity.launch((Activity) this.context, 258, 14, (short) 31, 2012, null);
    }

    /**
     * Shows the loading view when loading is true and hides it otherwise; the message is not used.
     */
    @Override
    public void onError(boolean loading, String msg) {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(loading ? 0 : 8);
        }
    }

    public final void setLoadingFlag(int type, boolean loading) {
        AtomicBoolean atomicBoolean = this.loadingFlags.get(type);
        (atomicBoolean == null ? new AtomicBoolean(false) : atomicBoolean).set(loading);
    }

    /**
     * Reports an analytics event with the item's suffix in a one-field JSON object; a null item
     * sends an empty object, and a JSON failure sends an empty string.
     */
    public final void reportClick(ChatMessage chatMessage, String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        String str3;
        try {
            if (chatMessage != null) {
                jSONObject.put(StringDecoder.decode("", ""), chatMessage.suffix);
            }
            str3 = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            str3 = "";
        }
        Analytics.report(str, str2, str3);
    }

    /**
     * Stamps the launch record's end time and reports the pay outcome: success with zero values,
     * or failure with code 5001, both status values and the message.
     */
    @Override
    public void onCompleted(boolean success, int faileStatus, int failedStatus0, String msgBase) {
        this.launchRecord.endTime = System.currentTimeMillis();
        BasePayController payManager = this.payController;
        if (payManager != null) {
            if (success) {
                payManager.reportPayEvent(true, this.launchRecord, 0L, 0L, 0L, 0L, null, null);
            } else {
                payManager.reportPayEvent(false, this.launchRecord, 5001L, faileStatus, failedStatus0, 0L,
                        StringDecoder.decode("", ""), msgBase);
            }
        }
    }

    /**
     * Posts a success or failure toast; on success with costCoins 1 it also uses up one card item
     * of type 5 and id 8020, as onResult does. It is skipped once the page is destroyed.
     */
    @Override
    public void onItemLoaded(final boolean success, LoadedItem primaryProp, final int costCoins, String msgBase, StatusRecord statusRecord) {
        if (!this.pageDestroyed && !isDestroyed()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.show(AppRuntime.application, success ? ResourceHelper.getInstance().getString(R.string.iibbff) : ResourceHelper.getInstance().getString(R.string.gguuvv), 0);
                    if (success && costCoins == 1) {
                        RecordListActivity recordListActivity = RecordListActivity.this;
                        RecordListActivity.decrementItem(recordListActivity, RecordListActivity.findItem(recordListActivity, 5, 8020));
                        UserManager.instance.setConfigValue(0);
                    }
                }
            });
        }
    }

    /**
     * Forwards results to the pay controller, which started its flow from this activity in
     * onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        BasePayController basePayController = this.payController;
        if (basePayController != null) {
            basePayController.onActivityResult3(requestCode, resultCode, intent);
        }
    }

    /**
     * The back button is the only view registered with this listener here, and tapping it closes
     * the page.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ffnnii) {
            finish();
        }
    }

    /**
     * Order matters: the launch record and selected tab are read from the intent, the pay
     * controller is started, views and adapters are bound, and only then is the list requested,
     * since onDataLoaded needs the adapters and views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        (this.launchRecord = new SessionTracker.LaunchRecord()).fillFrom(getIntent());
        setContentView(R.layout.hhbb);
        EventDispatcher.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to the first tab type when the extra is missing.
            this.selectedTab = intent.getIntExtra(StringDecoder.decode("", ""), this.tabTypes[0]);
        }
        this.context = this;
        BasePayController controller = new GooglePayHandler(null, true, true);
        this.payController = controller;
        // The activity is the pay listener, so onCompleted and the other pay callbacks land here.
        controller.payListener = this;
        controller.startPay(this, new PayStatusListner(controller, this, null));
        ((BitmapSafeImageView) findViewById(R.id.ffnnii)).setOnClickListener(this);
        (this.emptyView = (EmptyView) findViewById(R.id.ffnnjj)).setText(R.string.qqtt);
        this.emptyView.setImageResource(R.drawable.ggjj);
        this.loadingView = findViewById(R.id.ffnnkk);
        this.itemListView = (RecyclerView) findViewById(R.id.ffnnmm);
        // Both adapters start without rows; onDataLoaded fills them.
        FeedAdapter adapter = this.feedAdapter = new FeedAdapter(this, null, new ExchangeItemClickListener(this));
        this.itemListView.setAdapter(adapter);
        this.itemListView.setLayoutManager(new LinearLayoutManager(this));
        this.tabListView = (RecyclerView) findViewById(R.id.ffnnll);
        TabAdapter tabs = this.tabAdapter = new TabAdapter(null, new ExchangeCallback(this));
        this.tabListView.setAdapter(tabs);
        this.tabListView.setLayoutManager(new LinearLayoutManager(this));
        initLastRefreshTime();
    }

    /**
     * Marks the page destroyed so posted work that still runs sees the flag;
     * removeCallbacksAndMessages(null) drops pending ticks and posted runnables, and the pay
     * controller is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.pageDestroyed = true;
        this.handler.removeMessages(1);
        this.handler.removeCallbacksAndMessages(null);
        EventDispatcher.getDefault().unregister(this);
        BasePayController basePayController = this.payController;
        if (basePayController != null) {
            basePayController.release();
        }
    }

    /**
     * Event handler for an item offer: it shows a choice dialog and reports code 24 for the
     * showing. Choice 1 downloads the item as type 1, and choices 2 and 5 report codes 27 and 26.
     */
    public void onEventMainThread(final ItemInfo itemInfo) {
        if (!isFinishing() && !isDestroyed() && itemInfo != null) {
            DialogFactory.showChoiceDialog(this, 1, null, new Callback() {
                @Override
                public void onResult(int type, Object data) {
                    if (type == 1) {
                        RecordListActivity.downloadItem(RecordListActivity.this, itemInfo, 1);
                    } else if (type == 2) {
                        ItemInfo info = itemInfo;
                        AppHelper.reportStatusEvent(2, 27, info.name, info.count, 0);
                    } else if (type == 5) {
                        ItemInfo info = itemInfo;
                        AppHelper.reportStatusEvent(2, 26, info.name, info.count, 0);
                    }
                }
            }).show();
            AppHelper.reportStatusEvent(1, 24, itemInfo.name, itemInfo.count, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // compareAndSet clears the flag and reloads once per setting, even across several resumes.
        if (this.needsReload.compareAndSet(true, false)) {
            initLastRefreshTime();
        }
    }

    /**
     * Event handler for a changed item. A count update is applied to the matching shown row, found
     * by equality. Any other message opens a choice dialog whose result goes to
     * ItemRequestCallback.
     */
    public void onEventMainThread(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            if (ChatMessage.isCountUpdate(chatMessage)) {
                ArrayList<ChatMessage> list = this.feedAdapter.items;
                if (list != null && !list.isEmpty() && list.contains(chatMessage)) {
                    // Count 0 removes the row from the shown rows only; any other count, such as
                    // 4, is copied onto the shown item, an object the full list holds too.
                    if (chatMessage.count == 0) {
                        list.remove(chatMessage);
                    } else {
                        int indexOf = list.indexOf(chatMessage);
                        if (indexOf != -1) {
                            list.get(indexOf).count = chatMessage.count;
                        }
                    }
                    this.feedAdapter.notifyDataSetChanged();
                }
                return;
            }
            DialogFactory.showChoiceDialog(this, 3, chatMessage, new RecordListActivity$ItemRequestCallback(this, chatMessage)).show();
        }
    }

    @Override
    public void onProgress(String s, int i) {
    }

    /**
     * Shows one row per tab built in onDataLoaded. The row whose type equals selectedType gets the
     * indicator, a grey background and a coloured title. A tap selects that tab through the
     * listener.
     */
    public static class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int selectedType = -1;
        public int[] tabColors = {};
        public ArrayList<ChatMessage> items = null;
        public TabSelectListener listener;

        /**
         * The list argument is not kept; rows come from items, which onDataLoaded sets.
         */
        public TabAdapter(ArrayList<ChatMessage> list, TabSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // Zero rows until onDataLoaded sets the tab list.
            ArrayList<ChatMessage> arrayList = this.items;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ChatMessage chatMessage = this.items.get(position);
            if (viewHolder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) viewHolder;
                if (chatMessage != null) {
                    itemHolder.root.setTag(chatMessage);
                    ImageView indicator = itemHolder.indicatorView;
                    boolean selected = this.selectedType == chatMessage.roomType;
                    if (selected) {
                        indicator.setBackgroundColor(ResourceHelper.getInstance().getColor(this.tabColors[position]));
                    }
                    indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
                    itemHolder.root.setBackgroundColor(this.selectedType == chatMessage.roomType ? Color.parseColor("#F5F5F5") : Color.WHITE);
                    // Drawing a tab as selected clears its new flag, so its dot stays hidden until
                    // the next load rebuilds the tabs.
                    if (this.selectedType == chatMessage.roomType) {
                        chatMessage.hasNew = false;
                        itemHolder.titleView.setTextColor(ResourceHelper.getInstance().getColor(this.tabColors[position]));
                    } else {
                        itemHolder.titleView.setTextColor(Color.parseColor("#666666"));
                    }
                    itemHolder.titleView.setAppText(chatMessage.title);
                    itemHolder.newDotView.setVisibility(chatMessage.hasNew ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = VcallUtils.inflateLayout(viewGroup, R.layout.hhcc, viewGroup, false);
            return new ItemHolder(view);
        }

        /**
         * Holds one tab row; the row's tag is its tab ChatMessage, set in onBindViewHolder and
         * read on click.
         */
        public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public View root;
            public LMTextView titleView;
            public BitmapSafeImageView indicatorView;
            public DotView newDotView;

            public ItemHolder(View itemView) {
                super(itemView);
                this.root = itemView;
                itemView.setOnClickListener(this);
                this.titleView = (LMTextView) itemView.findViewById(R.id.nnoo);
                this.indicatorView = (BitmapSafeImageView) itemView.findViewById(R.id.nnff);
                this.newDotView = (DotView) itemView.findViewById(R.id.ggttbb);
            }

            @Override
            public void onClick(View view) {
                TabSelectListener listener = TabAdapter.this.listener;
                if (listener != null) {
                    ChatMessage chatMessage = (ChatMessage) view.getTag();
                    // The listener must be an ExchangeCallback, as this cast assumes; the activity
                    // passes one in onCreate.
                    ExchangeCallback clickHandler = (ExchangeCallback) listener;
                    if (chatMessage != null) {
                        clickHandler.activity.selectTab(RecordListActivity.mapToTab(chatMessage.roomType));
                    }
                }
            }
        }

        /**
         * Marker type with no methods; clicks reach the activity only through the ExchangeCallback
         * cast.
         */
        public interface TabSelectListener {
        }
    }
}
