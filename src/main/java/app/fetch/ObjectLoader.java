/*
 * Data source for a rank list identified by key. load ignores param and sends the request through
 * ReportUtils with the fixed arguments 0 and 5, routing the answer through ObjectCallback.
 */
package app.fetch;

import android.os.Handler;

import loader.DataSource;
import app.gift3.GiftListCache.LoadListener;
import app.torribex.RankListRequest;
import app.stats3.ReportUtils;

public class ObjectLoader implements DataSource<RankListRequest.RankResult> {

    public String key;

    public ObjectLoader(String key) {
        this.key = key;
    }

    @Override
    public void load(boolean refresh, String param, Handler handler, LoadListener<RankListRequest.RankResult> listener) {
        ReportUtils.sendRequest(key, 0, 5, new ObjectCallback(this, handler, listener, refresh));
    }
}
