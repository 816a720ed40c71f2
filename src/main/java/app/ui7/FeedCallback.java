package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class FeedCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public final int pageNo;

    public final int extra;

    public FeedCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo, int extra) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
        this.extra = extra;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new FeedRunnable(this, result, i));
        }
    }
}
