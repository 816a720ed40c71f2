/*
 * Adapts a generic result callback to a SuccessListener. A result code of 1 with a ConfigResult
 * response is cast and passed to onSuccess, and every other outcome goes to onFailure.
 */
package app.common.callback;

import api.listing.AppConfigRequest;
import app.listener2.Callback;

public class BaseResultCallback implements Callback {
    public final SuccessListener callback;

    public BaseResultCallback(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // Any other combination takes the failure path, such as code 2, a null response, or a List
        // with code 1. A null listener drops either outcome.
        if (resultCode == 1 && response != null && response instanceof AppConfigRequest.ConfigResult) {
            AppConfigRequest.ConfigResult result = (AppConfigRequest.ConfigResult) response;
            if (callback != null) callback.onSuccess(result);
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
