/*
 * Converts a profile update response into a SuccessListener outcome, delivered on the caller's
 * thread. Success needs type 1, a ProfileResult and points equal to 1; a ProfileResult with points
 * 0 reports failure just like a wrong type or null data.
 */
package app.common.callback;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import api.listing.ProfileUpdateRequest;

import java.util.Objects;

public class StatusResultCallback implements Callback {
    public final SuccessListener listener;

    public StatusResultCallback(SuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int type, Object data) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Objects.toString(data);
        if (type == 1 && data != null && data instanceof ProfileUpdateRequest.ProfileResult) {
            ProfileUpdateRequest.ProfileResult result = (ProfileUpdateRequest.ProfileResult) data;
            // The points value acts as the server's success flag; only exactly 1 counts.
            if (result.points == 1) {
                if (listener != null) {
                    listener.onSuccess(result);
                    return;
                }
                return;
            } else if (listener != null) {
                listener.onFailure();
                return;
            } else {
                return;
            }
        }
        // Reached for non-1 types, null data or another class; a null listener ignores it.
        if (listener != null) {
            listener.onFailure();
        }
    }
}
