/*
 * Runs one home-page data load. The api parses the response for the url and paging values. The
 * result is wrapped in a message with what 101 and handed to the DataListener if there is one, or
 * otherwise sent to the handler. All inputs are captured in final fields by the constructor and
 * read once in run.
 */
package app.feed.handlers;

import android.os.Handler;
import android.os.Message;

import app.home.cache.DataListener;
import app.ui7.HomePageApi;

public final class DataLoadTask2 implements Runnable {
    public final HomePageApi api;
    public final DataListener callback;
    public final boolean cacheEnabled;
    public final Handler handler;
    public final int pageIndex;
    public final int pageSize;
    public final boolean sync;
    public final Object tag;
    public final String url;

    @Override // java.lang.Runnable
    public final void run() {
        HomePageApi api = this.api;
        String url = this.url;
        boolean cacheEnabled = this.cacheEnabled;
        Object tag = this.tag;
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        DataListener dataListener = this.callback;
        Handler handler = this.handler;
        boolean sync = this.sync;
        api.getClass();
        // Concatenating onto an empty string turns a null url into the text "null" before it
        // reaches parseResponse.
        HomePageApi.Result2 parseResponse = api.parseResponse(""+url, cacheEnabled, tag, pageIndex, pageSize);
        // onReset runs before any new data is delivered, and only for cache-enabled loads that
        // have a listener.
        if (cacheEnabled && dataListener != null) {
            dataListener.onReset();
        }
        // obtainMessage reuses a pooled Message and sets its target to this handler.
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = 101;
        obtainMessage.obj = parseResponse;
        // The sync flag is copied onto the result before delivery, so the receiver can read it
        // from msg.obj.
        parseResponse.flagF = sync;
        // With a listener, the message is passed on this thread and never goes through the
        // handler's queue.
        if (dataListener != null) {
            dataListener.onDataLoaded(obtainMessage);
        } else {
            handler.sendMessage(obtainMessage);
        }
    }

    public DataLoadTask2(HomePageApi homePageApi, String url, boolean cacheEnabled, Object tag, int pageIndex, int pageSize, DataListener dataListener, Handler handler, int flags, boolean sync) {
        this.api = homePageApi;
        this.url = url;
        this.cacheEnabled = cacheEnabled;
        this.tag = tag;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = dataListener;
        this.handler = handler;
        this.sync = sync;
    }
}
