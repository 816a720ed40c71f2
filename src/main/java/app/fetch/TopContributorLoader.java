/*
 * Builds and sends the top-contributor request for userId. load ignores param and attaches userId
 * and the fixed values 1 and 10 as request parameters. It then adds the shared parameters and
 * hands the request to the HttpManager singleton, with a TopContributorCallback to route the
 * answer.
 */
package app.fetch;

import android.os.Handler;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.request.param.RequestTopContributeList;

import loader.DataSource;
import app.gift3.GiftListCache.LoadListener;
import app.net3.RequestHelper;
import util.strings.StringDecoder;
import app.text.StringConcat;

public class TopContributorLoader implements DataSource<RequestTopContributeList.Result> {
    public String userId;

    public TopContributorLoader(String userId) {
        this.userId = userId;
    }


    @Override
    public void load(boolean refresh, String param, Handler handler, LoadListener<RequestTopContributeList.Result> listener) {
        TopContributorCallback callback = new TopContributorCallback(this, handler, listener, refresh);
        int t = RequestHelper.DEFAULT_ID;
        RequestTopContributeList list = new RequestTopContributeList(StringConcat.append(new StringBuilder(), "", ""), callback);
        list.params.put(StringDecoder.decode("", ""), userId);
        list.params.put(StringDecoder.decode("", ""), "1");
        list.params.put(StringDecoder.decode("", ""), "10");
        // Called after the specific parameters and before send, so the request leaves with both
        // sets.
        list.withCommonParams();
        HttpManager.getInstance().send(list);
    }
}
