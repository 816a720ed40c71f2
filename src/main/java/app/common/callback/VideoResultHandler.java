/*
 * Handles a bind request result. A BindResult with code 1 always updates the user's count, then
 * calls onSuccess if bindStatus is 1 and onFailure otherwise. Any other result calls onFailure.
 */
package app.common.callback;

import java.util.Objects;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.UserManager;
import api.listing.BindRequest;

public class VideoResultHandler implements Callback {
    public final SuccessListener callback;

    public VideoResultHandler(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(response);
        if (resultCode == 1 && response != null && response instanceof BindRequest.BindResult) {
            BindRequest.BindResult bindResult = (BindRequest.BindResult) response;
            // The count is stored before the status check, so it is updated even when bindStatus
            // is not 1.
            UserManager.instance.setCount(bindResult.bindCount);
            // For example, a bindStatus of 0 updates the count and then reports failure.
            if (bindResult.bindStatus == 1) {
                if (callback != null) callback.onSuccess(bindResult);
            } else {
                if (callback != null) callback.onFailure();
            }
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
