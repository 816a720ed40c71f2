/*
 * Handles a replay list response for one list type. onResult and the posted runnable both stop
 * when there is no handler, or when the listener reports that its activity is no longer alive. The
 * payload is then parsed through HomePageApi.parseResponse and wrapped as message 101.
 */
package app.ui7;

import android.os.Handler;
import android.os.Message;

import liveroom.LiveRoomActivity;
import app.feed.handlers.MarkerInterface;
import app.format.TextHelper;
import app.listener2.Callback;

public class LiveReplayQueryCallback implements Callback {
    public final HomePageApi manager;
    public final Handler handler;
    public final MarkerInterface listener;
    public final int type;
    public final boolean loadMore;
    public final int pageIndex;
    public final int limit;

    public LiveReplayQueryCallback(HomePageApi manager, Handler handler, MarkerInterface listener,
                                   int type, boolean loadMore, int pageIndex, int limit) {
        this.manager = manager;
        this.handler = handler;
        this.listener = listener;
        this.type = type;
        this.loadMore = loadMore;
        this.pageIndex = pageIndex;
        this.limit = limit;
    }

    @Override
    public void onResult(final int status, final Object data) {
        if (handler == null) return;
        // The listener is cast to LiveRoomActivity.ActivityRefChecker, so a non-null listener must
        // implement that type or the cast throws.
        if (listener != null && !((LiveRoomActivity.ActivityRefChecker) listener).isActivityAlive())
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null) return;
                // Checked again inside the runnable because the activity can finish between
                // posting and running.
                if (listener != null && !((LiveRoomActivity.ActivityRefChecker) listener).isActivityAlive()) return;

                // The key handed to parseResponse is derived from type through TextHelper, and
                // pageIndex fills the last argument.
                String cacheKey = ((TextHelper) null).appendIntAndString(new StringBuilder(), type, "");
                HomePageApi.Result2 result = manager.parseResponse(cacheKey, loadMore, data, status, pageIndex);

                Message msg = handler.obtainMessage();
                msg.what = 101;
                msg.obj = result;
                int pageLimit = limit;
            }
        });
    }
}
