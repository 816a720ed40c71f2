/*
 * Relays onResult type and body unchanged to the wrapped ApiUtils.ResponseCallback, and silently
 * skips the call if that listener is null.
 */
package api.request3;

import app.listener2.Callback;

public class ListingCallbackAdapter implements Callback {

    public final ApiUtils.ResponseCallback listener;

    public ListingCallbackAdapter(ApiUtils.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int type, Object body) {
        if (this.listener != null) {
            this.listener.onResult(type, body);
        }
    }
}
