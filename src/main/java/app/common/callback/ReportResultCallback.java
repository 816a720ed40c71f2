/*
 * Adapts a raw Callback result into a SuccessListener on the caller's thread: a type-1
 * VerifyResult goes to onSuccess, while any other type, null data or other class calls onFailure.
 * A null listener drops the outcome.
 */
package app.common.callback;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import api.listing.VerifyRequest;

import java.util.Objects;

public class ReportResultCallback implements Callback {
    public final SuccessListener listener;

    public ReportResultCallback(SuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int type, Object data) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(data);
        if (type == 1 && data != null && data instanceof VerifyRequest.VerifyResult) {
            VerifyRequest.VerifyResult result = (VerifyRequest.VerifyResult) data;
            if (listener != null) {
                listener.onSuccess(result);
            }
        } else if (listener != null) {
            listener.onFailure();
        }
    }
}
