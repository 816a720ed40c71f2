/*
 * Forwards a list response to a SuccessListener. A code of 1 with a non-null List calls onSuccess
 * with that list, and anything else calls onFailure.
 */
package app.common.callback;

import java.util.List;
import java.util.Objects;

import app.lang.KeyCombiner;
import app.listener2.Callback;

public class ListResultCallback implements Callback {
    public final SuccessListener callback;

    public ListResultCallback(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(response);
        // The element type of the list is not checked. A null listener silently drops both the
        // success and the failure.
        if (resultCode == 1 && response != null && response instanceof List) {
            List list = (List) response;
            if (callback != null) callback.onSuccess(list);
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
