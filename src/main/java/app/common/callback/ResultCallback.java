/*
 * Forwards a user info response to a SuccessListener. A result code of 1 with a UserInfoResult
 * calls onSuccess, and anything else calls onFailure.
 */
package app.common.callback;

import java.util.Objects;

import api.listing.UserInfoRequest;
import app.lang.KeyCombiner;
import app.listener2.Callback;

public class ResultCallback implements Callback {
    public final SuccessListener callback;

    public ResultCallback(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(response);
        // A response of any other type fails even with code 1, and so does a null response.
        if (resultCode == 1 && response != null && response instanceof UserInfoRequest.UserInfoResult) {
            UserInfoRequest.UserInfoResult userInfoResult = (UserInfoRequest.UserInfoResult) response;
            // The listener receives the cast UserInfoResult.
            if (callback != null) callback.onSuccess(userInfoResult);
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
