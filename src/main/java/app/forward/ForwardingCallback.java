/*
 * Wraps another Callback and passes a result on only when its status code is 1, always with status
 * 1; every other status code is dropped without any call.
 */
package app.forward;

import app.beam.util.BeamTextureHelper;
import app.listener2.Callback;

public class ForwardingCallback implements Callback {
    public final Callback delegate;

    public ForwardingCallback(BeamTextureHelper helper, Callback callback) {
        this.delegate = callback;
    }

    @Override
    public void onResult(int statusCode, Object result) {
        if (statusCode == 1) {
            this.delegate.onResult(1, result);
        }
    }
}
