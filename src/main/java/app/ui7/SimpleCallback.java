package app.ui7;

import android.os.Handler;

import app.listener2.Callback;

public class SimpleCallback implements Callback {
    public final HomePageLoader loader;

    public final Handler handler;

    public final boolean refresh;

    public final int pageNo;

    public SimpleCallback(HomePageLoader loader, Handler handler, boolean refresh, int pageNo) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(int i, Object result) {
        if (handler != null) {
            handler.post(new SimpleRunnable(this, result, i));
        }
    }
}
