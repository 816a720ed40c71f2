/*
 * Receives the BadgeClaimRequest response and reposts it to the loader's Handler, where
 * StringListDispatch turns it into a list of strings.
 */
package app.fetch;

import android.os.Handler;

import app.listener2.Callback;
import app.gift3.GiftListCache.LoadListener;

public class StringListCallback implements Callback {

    public final StringListLoader loader;
    public final Handler handler;
    public final boolean refresh;
    public final LoadListener listener;

    public StringListCallback(StringListLoader loader, Handler handler, boolean refresh, LoadListener listener) {
        this.loader = loader;
        this.handler = handler;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object result) {
        // There is no null check here, so handler must be set; ObjectCallback and
        // TopContributorCallback instead drop the result when it is null.
        handler.post(new StringListDispatch(this, code, result));
    }
}
