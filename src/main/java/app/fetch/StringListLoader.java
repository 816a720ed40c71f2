/*
 * Data source for a user's string list. load ignores param and sends a BadgeClaimRequest for
 * userId through the HttpManager singleton, with a StringListCallback carrying refresh, handler
 * and listener.
 */
package app.fetch;

import android.os.Handler;

import com.hl.common.http.HttpManager;

import java.util.List;

import app.badge.BadgeClaimRequest;
import loader.DataSource;
import app.gift3.GiftListCache.LoadListener;

public class StringListLoader implements DataSource<List<String>> {

    public String userId;

    public StringListLoader(String userId) {
        this.userId = userId;
    }

    @Override
    public void load(boolean refresh, String param, Handler handler, LoadListener<List<String>> listener) {
        HttpManager.getInstance().send(new BadgeClaimRequest(userId, new StringListCallback(this, handler, refresh, listener)));
    }


}
