/*
 * Delivers a rank-list response to the listener on the Handler's thread, tagged 2, and substitutes
 * an empty RankResult on failure.
 */
package app.fetch;

import loader.LoadResultHandler;
import app.torribex.RankListRequest;

public class ObjectDispatch implements Runnable {
    public final ObjectCallback owner;
    public final int code;
    public final Object data;

    public ObjectDispatch(ObjectCallback owner, int code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // Success needs code 1 and a RankResult. A null, wrongly typed or failed response delivers
        // a new empty RankResult instead, so the listener always receives a non-null result.
        if (code == 1 && data != null && data instanceof RankListRequest.RankResult) {
            RankListRequest.RankResult result = (RankListRequest.RankResult) data;
            if (owner.listener != null) {
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, result, 2, false);
            }

        } else {
            if (owner.listener != null) {
                ((LoadResultHandler) owner.listener).deliver(owner.refresh, new RankListRequest.RankResult(), 2, false);
            }
        }
    }
}
