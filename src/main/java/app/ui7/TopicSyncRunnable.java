/*
 * Stores a country group reply in HomePageDataMgr under a fixed decoded key on the handler's
 * thread and sends the Result2 with the callback's what code. For status 1 with data it clears the
 * group on refresh, replaces the stored countries when the reply has items, and advances the page
 * index; other statuses give an empty result.
 */
package app.ui7;

import android.os.Message;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.List;

import country.CountryInfo;
import net.dorrenex.CountryGroupRequest;
import util.strings.StringDecoder;

public class TopicSyncRunnable implements Runnable {
    public final TopicSyncCallback callback;

    public final Object data;

    public final int status;

    public TopicSyncRunnable(TopicSyncCallback callback, Object data, int status) {
        this.callback = callback;
        this.data = data;
        this.status = status;
    }

    @Override
    public void run() {
        if (callback.handler != null) {
            String key = StringDecoder.decode("", "");
            HomePageApi.Result2 result;
            if (status != 1) {
                result = new HomePageApi.Result2();
                result.hasCache = callback.refresh;
                result.data = null;
            } else {
                result = new HomePageApi.Result2();
                result.data = data;
                result.status = status;
                result.hasCache = callback.refresh;
                HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
                manager.getPageIndex(key);
                if (data != null) {
                    try {
                        if (callback.refresh) {
                            manager.clearGroup(key);
                        }
                        // data must be a GroupResult; any other type throws ClassCastException,
                        // which the catch below turns into null data while status stays 1.
                        CountryGroupRequest.GroupResult popupData = (CountryGroupRequest.GroupResult) data;
                        List list = popupData.items;
                        // An empty list clears the stored countries only when total is 0;
                        // otherwise the previous countries are kept.
                        if (list == null || list.isEmpty()) {
                            if (popupData.total == 0) {
                                manager.clearCountries(key);
                            }
                        } else {
                            // A non-empty list replaces the stored countries, skipping null
                            // entries.
                            manager.clearCountries(key);
                            for (int i = 0; i < list.size(); i++) {
                                CountryInfo countryInfo = (CountryInfo) list.get(i);
                                if (countryInfo != null) {
                                    HomePageDataMgr.Holder.INSTANCE.addCountry(key, countryInfo);
                                }
                            }
                            result.hasNewItems = true;
                            // hasRemoteUpdate comes from total equal to 1, e.g. total 1 sets it
                            // and total 5 does not.
                            result.hasRemoteUpdate = popupData.total == 1;
                            HomePageDataMgr current = HomePageDataMgr.Holder.INSTANCE;
                            // The page index advances only after a non-empty list.
                            current.setPageIndex(key, current.getPageIndex(key) + 1);
                        }
                    } catch (Exception e) {
                        // An exception here clears data and leaves status at 1 instead of setting
                        // 2.
                        e.printStackTrace();
                        result.data = null;
                    }
                } else {
                    result.status = 2;
                }
                // Listeners hear about every status-1 reply, including ones that failed inside the
                // try.
                HomePageApi.notifyListeners(key);
            }
            Message msg = callback.handler.obtainMessage();
            msg.what = callback.what;
            msg.obj = result;
            callback.handler.sendMessage(msg);
        }
    }
}
