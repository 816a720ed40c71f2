/*
 * Turns the result of a home-page JSON request into a HomePageApi.LoadResult on the handler's
 * thread. On success it parses the payload and sets the server time. It then derives the has-more
 * flags and, on a refresh, clears the page's cache and collects operation banners. Each game item
 * goes into HomePageDataMgr, the banners are inserted at their configured positions, and the page
 * counter advances. The result is wrapped in a message with what 101. It goes to the DataListener
 * if there is one, otherwise back through the handler.
 */
package app.ui7;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dns.DnsPrefetcher;
import app.home.cache.DataListener;
import app.home.ui.Item;
import app.listener2.JsonCallback;
import app.logging.LogHolder;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.tasksystem.operation.GameOperationBo;
import live.room.GameItem;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageLoadCallback implements JsonCallback {

    public final HomePageApi loader;
    public final Handler handler;
    /**
     * True for a refresh: the listener is reset, the cached page is cleared and operation banners
     * are parsed.
     */
    public final boolean clearCache;
    public final DataListener listener;
    public final int pageIndex;

    public HomePageLoadCallback(HomePageApi loader, Handler handler, boolean clearCache, DataListener listener,
        int pageIndex) {

        this.loader = loader;
        this.handler = handler;
        this.clearCache = clearCache;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onResult(final int i, final Object result /* error code or JSONObject ? */) {

        // Without a handler there is no thread to post to and no target for the message, so the
        // result is dropped.
        if (this.handler == null)
            return;

        this.handler.post(new Runnable() {

            @Override
            public void run() {

                if (handler == null)
                    return;
                // The reset happens before any new data is stored for the page.
                if (clearCache && listener != null)
                    listener.onReset();

                String pageKey = "" + Item.altKeyOf(pageIndex);
                boolean refresh = clearCache;
                Object data = result;
                int code = i;
                String tag = HomePageApi.TAG;
                Objects.requireNonNull(loader);
                HomePageApi.LoadResult loadResult;
                // Any code other than 1 counts as failure. That result carries no data, its status
                // is left unset, and no listeners are notified.
                if (code != 1) {
                    loadResult = new HomePageApi.LoadResult();
                    loadResult.refresh = refresh;
                    loadResult.data = null;
                } else {
                    loadResult = new HomePageApi.LoadResult();
                    loadResult.data = data;
                    loadResult.status = code;
                    loadResult.refresh = refresh;
                    int defaultType = HomePageDataMgr.TYPE_DEFAULT;
                    HomePageDataMgr.Holder.INSTANCE.getPage(pageKey);
                    if (data != null) {
                        try {
                            // The payload is nested in one object. A missing key or a cast failure
                            // throws into the outer catch, which sets status 2.
                            JSONObject dataObject = (JSONObject) ((JSONObject) data)
                                    .get(StringDecoder.decode("", ""));
                            long serverTime = dataObject.optLong(StringDecoder.decode("", ""));
                            String traceId = dataObject.optString(StringDecoder.decode("", ""));
                            AppUtils.setServerTime(serverTime);
                            String moreFlag = dataObject.optString(StringDecoder.decode("", ""));
                            int index = 0;
                            if (moreFlag != null) {
                                // Both flags take the same value: true unless the field differs
                                // from nothing, that is, unless it equals the fixed string.
                                loadResult.hasRemoteUpdate = loadResult.hasMore = !TextUtils.equals(StringDecoder.decode("", ""),
                                        dataObject.optString(StringDecoder.decode("", "")));
                            } else {
                                loadResult.hasRemoteUpdate = loadResult.hasMore = false;
                            }
                            ArrayList operationList = new ArrayList<>();
                            // Banners are only read on a refresh. A failure here is logged and
                            // swallowed, so the items below still load.
                            if (refresh) {
                                try {
                                    JSONArray operationArray = (JSONArray) dataObject.opt(StringDecoder.decode("", ""));
                                    if (operationArray != null && operationArray.length() > 0) {
                                        for (int k = 0; k < operationArray.length(); k++) {
                                            GameOperationBo bo = GameOperationBo.fromJson(operationArray.optJSONObject(k));
                                            if (bo != null) {
                                                operationList.add(bo);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // On a refresh, the page's data, extras and page state are removed
                            // before items are added, so the new response replaces the page rather
                            // than extending it.
                            if (refresh) {
                                HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                                dataMgr.pageDataMap.remove(pageKey);
                                dataMgr.pageExtraMap.remove(pageKey);
                                dataMgr.clearPage(pageKey);
                            }
                            JSONArray itemArray = (JSONArray) dataObject.opt(StringDecoder.decode("", ""));
                            if (itemArray != null && itemArray.length() > 0) {
                                for (int k = 0; k < itemArray.length(); k++) {
                                    GameItem item = GameItem.fromJson(itemArray.getJSONObject(k));
                                    if (item != null) {
                                        item.traceId = traceId;
                                        if (moreFlag == null) {
                                            loadResult.hasRemoteUpdate = loadResult.hasMore = true;
                                        }
                                        if (item.isPinned()) {
                                            // On a non-refresh load, earlier pinned entries for
                                            // the page are cleared before this pinned item is
                                            // added. The item's image host is then DNS-prefetched.
                                            if (!refresh) {
                                                HomePageDataMgr.Holder.INSTANCE.clearPinned(pageKey);
                                            }
                                            HomePageDataMgr.Holder.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, pageKey, item);
                                            if (!TextUtils.isEmpty(item.imageUrl)) {
                                                DnsPrefetcher.getInstance().prefetchUri(Uri.parse(item.imageUrl), false);
                                            }
                                        } else {
                                            HomePageDataMgr.Holder.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, pageKey, item);
                                        }
                                    }
                                }
                                // This is set whenever the array is non-empty, even if no item
                                // parsed.
                                loadResult.hasNewItems = true;
                                if (!operationList.isEmpty()) {
                                    // each inserted operation shifts the positions of the following ones
                                    int offset = 0;
                                    for (; index < operationList.size(); index++) {
                                        // The order is 1-based, and each successful insert shifts
                                        // later targets by one. For example, orders "2" and "5"
                                        // give position 1, then 5 - 1 + 1 = 5. A non-numeric order
                                        // throws NumberFormatException into the outer catch.
                                        int position = Integer.parseInt(((GameOperationBo) operationList.get(index)).taskSystemBannerItemData.order)
                                                - 1 + offset;
                                        // An order of 0 or less gives a negative position and that
                                        // banner is skipped. The offset only grows when
                                        // insertOperation reports success.
                                        if (position >= 0) {
                                            GameOperationBo bo = (GameOperationBo) operationList.get(index);
                                            if (bo != null && HomePageDataMgr.Holder.INSTANCE.insertOperation(pageKey, bo, position)) {
                                                offset++;
                                            }
                                        }
                                    }
                                }
                            }
                            HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                            int page = dataMgr.getPage(pageKey);
                            // The counter advances by one only when items arrived. For example,
                            // page 3 stays 3 after an empty response.
                            dataMgr.setPage(pageKey, loadResult.hasNewItems ? page + 1 : page);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The result is marked failed, but any items already added to the data
                            // manager stay there.
                            loadResult.status = 2;
                        }
                    } else {
                        // A success code with no payload is treated as failure.
                        loadResult.status = 2;
                    }
                    if (loadResult.hasNewItems) {
                        // Listeners for this page are only notified when the response contained
                        // items.
                        HomePageApi.notifyListeners(pageKey);
                    }
                }

                Message message = handler.obtainMessage();
                message.what = 101;
                message.obj = loadResult;
                // A listener gets the message directly on the handler's thread. Otherwise it is
                // queued on the handler.
                if (listener != null)
                    listener.onDataLoaded(message);
                else
                    handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onJsonResult(JSONObject msg_json) {

        LogHolder.FileLogger.logMessage(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        // The JSON is not used: after logging, code 5 is reported with no data, which takes the
        // failure branch because it is not 1.
        onResult(5, null);
    }
}
