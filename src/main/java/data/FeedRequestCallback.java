package data;

import android.os.Handler;
import android.os.Looper;

import com.hl.homepage.presenter.HomePageDataMgr;

import org.json.JSONObject;

import app.home.cache.DataListener;
import app.listener2.JsonCallback;
import app.ui7.HomePageApi;

/** The answer of a feed page request: parsed under its key on the main thread and handed to the page's listener. */
public class FeedRequestCallback implements JsonCallback {
    public final HomePageApi api;
    public final boolean refresh;
    public final DataListener listener;
    public final String key;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FeedRequestCallback(HomePageApi api, boolean refresh, DataListener listener, String key) {
        this.api = api;
        this.refresh = refresh;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onResult(final int status, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // the request names no page: the answer is the next page of the key
                int page = HomePageDataMgr.Holder.instance.getPageCount(key);
                api.deliverResult(handler, listener, refresh, key, data, status, page);
            }
        });
    }

    @Override
    public void onJsonResult(JSONObject response) {
        onResult(5, null);
    }
}
