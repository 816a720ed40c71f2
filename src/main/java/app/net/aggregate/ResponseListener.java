/*
 * Passes every result it receives, ignoring the code, to the owner's AggregateState under its own
 * fixed key, advancing the shared countdown.
 */
package app.net.aggregate;

import util.strings.StringDecoder;
import app.listener2.Callback;

public class ResponseListener implements Callback {
    public final ResponseAggregator owner;

    public ResponseListener(ResponseAggregator owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result) {
        owner.aggregator.addField(StringDecoder.decode("", ""), result);
    }
}
