/*
 * Feeds each result, whatever its code, into the owner's shared AggregateState under one fixed
 * key, counting toward the combined reply.
 */
package app.net.aggregate;

import util.strings.StringDecoder;
import app.listener2.Callback;

public class ResponseCallback implements Callback {
    public final ResponseAggregator owner;

    public ResponseCallback(ResponseAggregator owner){
        this.owner=owner;
    }

    @Override
    public void onResult(int code, Object result) {
        owner.aggregator.addField(StringDecoder.decode("", ""), result);
    }
}
