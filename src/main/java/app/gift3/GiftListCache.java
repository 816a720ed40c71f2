/*
 * Keeps gift lists in memory under uppercase keys as one shared instance and refreshes them from
 * the network. A load resolves the key, posts any cached list to the main handler straight away,
 * then enqueues a ListRequest2. The request's LoadCallback hands the response to ResponseHandler,
 * which stores changed lists, updates the paging fields and calls the ResultCallback. listsByKey,
 * resolvedKeys, recentKeys, the paging fields and specialId are public state read and written by
 * those helpers and by CacheClearer.
 */
package app.gift3;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.net3.UserManager;
import app.net.json.Settings2;
import live.room.LiveRoomActivity;
import app.chat.model.ChatMessage;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.live.ui.FragmentRefreshTask;
import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;
import com.hl.livesdk.GiftSelectedInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GiftListCache {
    public static final String LOCK = StringDecoder.decode("", "");
    public static volatile GiftListCache instance = null;
    /**
     * Lists stored under the title a response returned; load looks them up by the uppercased key,
     * and ResponseHandler trims old entries through recentKeys.
     */
    public Map<String, List<ChatMessage>> listsByKey = new HashMap();
    /**
     * Maps an orderId to the title its last non-empty response carried, so later loads for that
     * order use that title instead of priceListUrl.
     */
    public Map<String, String> resolvedKeys = new HashMap();
    /**
     * Titles in the order their lists were stored, used to trim listsByKey once 100 have built up.
     */
    public LinkedList<String> recentKeys = new LinkedList<>();
    /**
     * Overwritten by each non-empty response, so these defaults hold only until the first one
     * arrives.
     */
    public int pageSize = 10;
    public int pageNumber = 1;
    public String pageToken;
    public double total;
    /**
     * Id of the first product found with count 3000; while it is non-null, ResponseHandler skips
     * the scan.
     */
    public Integer specialId = null;

    /** 缺省本类单例对象 */
    public static GiftListCache getInstance() {
        // The volatile field and a second check under the lock mean at most one instance is built,
        // even when threads race here.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new GiftListCache();
                }
            }
        }
        return instance;
    }

    public interface LoadListener<T> {
    }

    /**
     * Starts the retry counter at 0.
     */
    public void fetch(String orderItems, String priceListUrl, ResultCallback resultCallback, String orderId, boolean hd, GiftSelectedInfo giftSelectedInfo, Settings2 settings2) {
        load(0, orderItems, priceListUrl, resultCallback, orderId, hd, giftSelectedInfo, settings2);
    }

    public final void load(final int index, final String orderItems, String priceListUrl, final ResultCallback resultCallback, final String orderId, final boolean hd, final GiftSelectedInfo giftSelectedInfo, final Settings2 settings2) {
        // An orderId seen before maps to the title the server returned, and that title wins over
        // priceListUrl; e.g. orderId A resolved to "gold" gives the key GOLD whatever URL is
        // passed.
        String key = this.resolvedKeys.get(orderId);
        if (ChatUtils.isEmpty(key)) {
            key = priceListUrl;
        }
        final String upperKey = TextUtils.isEmpty(key) ? "" : key.toUpperCase();
        Map<String, List<ChatMessage>> map = this.listsByKey;
        // A key mapped to an empty list counts as not cached, so no early callback is made for it.
        boolean notCached = map == null || !map.containsKey(upperKey) || this.listsByKey.get(upperKey).size() <= 0;
        AppUtils.logError(StringDecoder.decode("", "") + UserManager.instance.getUserId() + StringDecoder.decode("", "") + orderItems + StringDecoder.decode("", "") + upperKey + StringDecoder.decode("", "") + hd + StringDecoder.decode("", "") + (this.listsByKey == null) + StringDecoder.decode("", "") + notCached + StringDecoder.decode("", "") + index);
        // 已有缓存时先回调缓存数据，随后仍请求最新列表
        if (!notCached) {
            // The callback is posted rather than called directly, so it runs on the same handler
            // that ResponseHandler uses.
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    ResultCallback callback = resultCallback;
                    if (callback != null) {
                        GiftListCache giftListCache = GiftListCache.this;
                        callback.onResult(giftListCache.listsByKey, upperKey, -1, giftListCache.total, giftSelectedInfo, settings2);
                    }
                }
            });
        }
        // hd is not part of the request; it is only logged and kept in LoadCallback so a retry can
        // pass it on.
        ListRequest2 listRequest = new ListRequest2(orderItems, 1, orderId, false, new LoadCallback(this, orderId, resultCallback, giftSelectedInfo, settings2, orderItems, upperKey, index, hd));
        HttpManager.getInstance().enqueue(listRequest);
    }

    public interface EventListener {
    }

    public interface Marker2 {
    }

    public interface ResultCallback {
        void onResult(Map<String, List<ChatMessage>> map, String key, int index, double total, GiftSelectedInfo selectedInfo, Settings2 settings);
    }

    public void fetchAndNotify(final String priceListUrl, final String orderItems, final String orderId, final LoadListener listener) {
        fetch(orderItems, priceListUrl, new ResultCallback() {
            @Override
            public void onResult(Map<String, List<ChatMessage>> map, String key, int index, double total, GiftSelectedInfo selectedInfo, Settings2 settings) {
                LoadListener loadListener = listener;
                if (loadListener != null) {
                    // The listener is cast to LiveRoomActivity, and a refresh task goes to its
                    // content view only while its live fragment is visible.
                    LiveRoomActivity liveRoomActivity = (LiveRoomActivity) loadListener;
                    Fragment fragment = liveRoomActivity.liveFragment;
                    if (fragment != null && fragment.isVisible()) {
                        liveRoomActivity.contentView.post(new FragmentRefreshTask(liveRoomActivity));
                    }
                }
            }
        }, orderId, false, null, null);
    }
}
