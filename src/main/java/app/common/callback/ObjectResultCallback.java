/*
 * Forwards a listing response to a SuccessListener. Only a result code of 1 together with a
 * ListingResult response reaches onSuccess; every other case reaches onFailure.
 */
package app.common.callback;

import java.util.Objects;

import api.listing.ListingRequest;
import app.lang.KeyCombiner;
import app.listener2.Callback;

public class ObjectResultCallback implements Callback {
    public final SuccessListener callback;

    public ObjectResultCallback(SuccessListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(response);
        // For example, code 1 with a null response and code 2 with a valid ListingResult both take
        // the failure path.
        if (resultCode == 1 && response != null && response instanceof ListingRequest.ListingResult) {
            ListingRequest.ListingResult listingResult = (ListingRequest.ListingResult) response;
            // The listener receives the cast ListingResult itself.
            if (callback != null) callback.onSuccess(listingResult);
        } else {
            if (callback != null) callback.onFailure();
        }
    }
}
