/*
 * Delivers the top-contributor response to the listener on the Handler's thread, tagged 1, with an
 * empty Result when the code is not 1.
 */
package app.fetch;

import com.valnelor.video.chat.request.param.RequestTopContributeList;

import loader.LoadResultHandler;

public class TopContributorDispatch implements Runnable {
    public final TopContributorCallback owner;
    public final int code;
    public final Object data;

    public TopContributorDispatch(TopContributorCallback owner, int code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if (code == 1) {
            if (owner.listener != null) {
                // On code 1 the data is passed on as is. Null data is delivered as null, and data
                // of another type throws ClassCastException here.
                RequestTopContributeList.Result result = (RequestTopContributeList.Result) data;
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, result, 1, false);
            }
        } else {
            if (owner.listener != null) {
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, new RequestTopContributeList.Result(), 1, false);
            }
        }
    }
}
