/*
 * Holds the process-wide nobility state: item maps for the current user and for others, per-key
 * counts, fetched entries and an optional color theme. Requests go out through HttpManager.
 * NobilityCacheTask, NobilitySwitchTask and NobilityLoadTask are run through a Handler bound to
 * the main looper, so their updates to these maps happen on the UI thread. updateCount is where
 * count changes come in. updateNobilityVip writes a chosen item into the stored user and announces
 * it with a NobilityUpdateEvent.
 */
package app.liveroom;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import app.codec.TextHelper;
import app.dispatch.DispatchAdapter;
import app.event.EventBus;
import app.listener2.Callback;
import chat2.MessageModel;
import app.model.NobilityUpdateEvent;
import app.net3.UserManager;
import app.net3.RoomInfo;
import app.net8.EntryRequest;
import app.net8.ItemListRequest2;

import com.hl.common.http.HttpManager;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.MessageFlowHideBean;

import context.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NobilityManager {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile NobilityManager instance = null;

    /**
     * Monitor used by getInstance to serialize the first construction.
     */
    public static final String LOCK = TextHelper.combine("", "");


    /**
     * Static and shared by every manager; switchRoom sets it at once, before its delayed task
     * runs.
     */
    public static String currentKey = "";

    /**
     * Filled by updateCount mode 1 and rebuilt by NobilityCacheTask. It stays null until first
     * written, so every reader checks for null.
     */
    public Map<String, Integer> counts = null;

    /**
     * Returned by getCount for the special combined key instead of a map lookup. updateCount sets
     * it to the count in mode 1 and resets it to 1 in any other mode.
     */
    public int defaultAssumedPeople = 1;

    public ColorTheme colorTheme;

    /**
     * Bound to the main looper, so every task posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public Handler handler;

    public Map<String, MessageModel> allNobility;

    /**
     * Replaced wholesale by NobilityCacheTask, and by SwitchCallback when the switch key equals
     * the current user id; getMessageFlowHideBean reads it.
     */
    public Map<String, MessageModel> selfNobility;

    public Map<String, MessageModel> otherNobility;

    public Map<String, EntryRequest.Entry> entries;

    /**
     * Parses color strings once into ints with fallbacks, and keeps the raw texts beside them. For
     * example, colorTexts {"#FF0000", "bad"} gives colors [0xFFFF0000], because the failed entry
     * is skipped.
     */
    public static class ColorTheme {

        public String startColorText;

        public String endColorText;

        public String[] colorTexts;

        @ColorInt
        public int startColor;

        @ColorInt
        public int endColor;

        public List<Integer> colors;

        public ColorTheme(String startColorText, String endColorText, String[] colorTexts) {
            this.startColorText = startColorText;
            this.endColorText = endColorText;
            this.colorTexts = colorTexts;
            if (!TextUtils.isEmpty(startColorText)) {
                try {
                    this.startColor = Color.parseColor(startColorText);
                } catch (Exception unused) {
                    // An unparseable start text gets the same fixed color as an empty one; the end
                    // color falls back to -1 the same way.
                    this.startColor = -15994881;
                }
            } else {
                this.startColor = -15994881;
            }
            if (!TextUtils.isEmpty(endColorText)) {
                try {
                    this.endColor = Color.parseColor(endColorText);
                } catch (Exception unused2) {
                    this.endColor = -1;
                }
            } else {
                this.endColor = -1;
            }
            ArrayList<Integer> arrayList = new ArrayList<>();
            if (colorTexts != null && colorTexts.length > 0) {
                for (String colorText : colorTexts) {
                    try {
                        arrayList.add(Integer.valueOf(Color.parseColor(colorText)));
                    } catch (Exception unused3) {
                    }
                }
                // Every entry failed to parse; the fixed fallback keeps colors non-empty, just as
                // for a null or empty array.
                if (arrayList.size() == 0) {
                    arrayList.add(1275068416);
                }
            } else {
                arrayList.add(1275068416);
            }
            this.colors = arrayList;
        }
    }

    public NobilityManager() {
        this.defaultAssumedPeople = 1;
        this.handler = new Handler(Looper.getMainLooper());
        this.allNobility = new HashMap();
        this.selfNobility = new HashMap();
        this.otherNobility = new HashMap();
        this.entries = new HashMap();
    }

    /** The loaded entries under the name app.dispatch.DispatchAdapter (kind 16) sets them by. */
    public Map<String, EntryRequest.Entry> getCurEntries() {
        return this.entries;
    }

    public void setCurEntries(Map<String, EntryRequest.Entry> entries) {
        this.entries = entries;
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, under LOCK, stops
     * two racing first callers from both constructing one.
     */
    public static NobilityManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new NobilityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the item's resource name and URL into the stored user's nobility info, or clears the
     * resource when messageModel is null, then saves the user. With no stored user nothing is
     * saved, but the NobilityUpdateEvent is still posted, so listeners hear of it either way.
     */
    public static void updateNobilityVip(NobilityManager nobilityManager, MessageModel messageModel) {
        BaseContent.NobilityVipInfo nobilityVipInfo;
        Objects.requireNonNull(nobilityManager);
        UserManager userManager = UserManager.instance;
        RoomInfo onlineManager = userManager.getUser();
        if (onlineManager != null) {
            BaseContent.NobilityVipInfo nobilityVipInfo2 = onlineManager.nobilityInfo;
            if (nobilityVipInfo2 == null) {
                nobilityVipInfo = new BaseContent.NobilityVipInfo();
                BaseContent.NobilityResourceInfo nobilityResourceInfo = new BaseContent.NobilityResourceInfo();
                if (messageModel != null) {
                    nobilityResourceInfo.resourceName = messageModel.resourceName;
                    nobilityResourceInfo.resourceUrl = messageModel.resourceUrl;
                    nobilityVipInfo.resourceInfo = nobilityResourceInfo;
                } else {
                    nobilityVipInfo.resourceInfo = null;
                }
            } else {
                // Existing info is edited in place, so its other fields survive; only resourceInfo
                // is replaced or cleared.
                BaseContent.NobilityResourceInfo nobilityResourceInfo2 = nobilityVipInfo2.resourceInfo;
                if (nobilityResourceInfo2 == null) {
                    nobilityResourceInfo2 = new BaseContent.NobilityResourceInfo();
                }
                if (messageModel != null) {
                    nobilityResourceInfo2.resourceName = messageModel.resourceName;
                    nobilityResourceInfo2.resourceUrl = messageModel.resourceUrl;
                    nobilityVipInfo2.resourceInfo = nobilityResourceInfo2;
                } else {
                    nobilityVipInfo2.resourceInfo = null;
                }
                nobilityVipInfo = nobilityVipInfo2;
            }
            onlineManager.nobilityInfo = nobilityVipInfo;
            userManager.save(onlineManager);
        }
        EventBus.getDefault().post(new NobilityUpdateEvent());
    }

    public final String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * The special key built by TextHelper.combine returns defaultAssumedPeople. Any other key
     * returns its stored count, or 0 when counts is null, empty or lacks the key. For example, for
     * an ordinary key k, updateCount(k, 5, 1) makes getCount(k) 5, and a later updateCount(k, 5,
     * 0) makes it 0 again.
     */
    public int getCount(String str) {
        if (!TextUtils.equals(str, TextHelper.combine("", ""))) {
            Map<String, Integer> current = this.counts;
            if (current == null || current.size() <= 0 || !this.counts.containsKey(str)) {
                return 0;
            }
            return this.counts.get(str).intValue();
        }
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        return this.defaultAssumedPeople;
    }

    /**
     * The callback gets the outcome; callers in this package act only on code 1 with an
     * ItemResult.
     */
    public void sendRequest(String str, String str2, int version, Callback responseHandler) {
        ItemListRequest2 nobilityStatusRequest = new ItemListRequest2(str, str2, version, responseHandler);
        HttpManager.getInstance().send(nobilityStatusRequest);
    }

    /**
     * Returns the flowBean of the self item stored under the special key. It returns null when the
     * map, the entry or the item is missing.
     */
    public MessageFlowHideBean getMessageFlowHideBean() {
        Map<String, MessageModel> map = this.selfNobility;
        if (map == null) {
            return null;
        }
        if (map.containsKey(TextHelper.combine("", ""))) {
            MessageModel messageModel = this.selfNobility.get(TextHelper.combine("", ""));
            if (messageModel != null) {
                return messageModel.flowBean;
            }
            return null;
        }
        return null;
    }

    public void fetchNobilityInfo(String str) {
        TextHelper.combine("", "");
        // The response is routed to a DispatchAdapter of kind 16 bound to this manager rather than
        // to a Callback.
        EntryRequest nobilityEntryRequest = new EntryRequest(str, new DispatchAdapter(this, 16));
        HttpManager.getInstance().send(nobilityEntryRequest);
    }

    /**
     * The key is recorded at once, while NobilitySwitchTask runs on the main thread after delay
     * milliseconds and receives the caller's runnable.
     */
    public void switchRoom(int delay, String str, Runnable runnable) {
        ConfigManager.getInstance().getVersion();
        currentKey = str;
        this.handler.postDelayed(new NobilitySwitchTask(this, str, runnable), (long) delay);
    }

    public void refreshNobility(int delay) {
        // The version is read now, so the delayed request carries the version current at call
        // time, not when it fires.
        final int version = ConfigManager.getInstance().getVersion();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NobilityManager.this.sendRequest(UserManager.instance.getUserId(), "", version, new Callback() {
                    @Override
                    public final void onResult(int code, Object data) {
                        if (code == 1 && data != null && (data instanceof ItemListRequest2.ItemResult)) {
                            ItemListRequest2.ItemResult itemResult = (ItemListRequest2.ItemResult) data;
                            if (itemResult.status == 1) {
                                ConfigManager.getInstance().refresh();
                            }
                            NobilityManager nobilityManager = NobilityManager.this;
                            Map map = itemResult.items;
                            // The fetched map, which may be null or empty, goes to
                            // NobilityCacheTask on the main thread to rebuild counts and
                            // selfNobility.
                            nobilityManager.handler.post(new NobilityCacheTask(nobilityManager, map));
                        }
                    }
                });
            }
        }, (long) delay);
    }

    /**
     * The special key only sets defaultAssumedPeople and clears colorTheme, returning before
     * counts is touched. Other keys change counts by mode. For example, mode 1 with 3 stores 3;
     * mode 2 with 3 later removes it, but mode 2 with 4 leaves the 3 in place. Modes other than 0,
     * 1 and 2 leave counts alone.
     */
    public void updateCount(String str, int count, int mode) {
        if (TextUtils.equals(str, TextHelper.combine("", ""))) {
            if (1 == mode) {
                this.defaultAssumedPeople = count;
            } else {
                this.defaultAssumedPeople = 1;
            }
            this.colorTheme = null;
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            return;
        }
        if (TextUtils.equals(str, TextHelper.combine("", ""))) {
            int version = ConfigManager.getInstance().getVersion();
            this.handler.postDelayed(new NobilityLoadTask(this, version, str), 0L);
        }
        // mode 1 stores the count; modes 0 and 2 drop it when it still matches
        if (mode == 1) {
            if (this.counts == null) {
                this.counts = new HashMap();
            }
            this.counts.put(str, Integer.valueOf(count));
        } else if (mode == 0 || mode == 2) {
            Map<String, Integer> current = this.counts;
            if (current != null && current.containsKey(str) && this.counts.get(str).intValue() == count) {
                this.counts.remove(str);
            }
        }
        // Matched case-insensitively against the text "12". After the count update, such a key
        // also refetches entries for the current user.
        if (String.valueOf(12).equalsIgnoreCase(str)) {
            fetchNobilityInfo(UserManager.instance.getUserId());
        }
    }
}
