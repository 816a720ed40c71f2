/*
 * Routes one network request's result: code 1 passes content to the request listener's onFailure,
 * and any other code is parsed with handleResponse. When parsing throws, the request is
 * re-executed against retryTarget, limited by retryCount and by the time since the last attempt.
 * Once those limits are passed, the listener's onSuccess is called with null. The retry state
 * lives on the request, so every retry shares one counter.
 */
package app.dialog10;

import app.ad.model.AbstractEventHandler;
import app.user.list.FollowItem;

public class RetryHandler extends AbstractEventHandler {
    public final NetRequest.RequestTask request;
    public final FollowItem retryTarget;

    public RetryHandler(NetRequest.RequestTask request, FollowItem target, FollowItem retryTarget) {
        // The plain target goes to AbstractEventHandler, while retryTarget is kept here and handed
        // to each re-execution.
        super(target);
        this.request = request;
        this.retryTarget = retryTarget;
    }

    @Override
    public void onResult(int code, Object content) {
        if (code == 1) {
            if (request.listener != null) {
                request.listener.onFailure(content, request.isSilent);
            }
        } else {
            try {
                request.handleResponse(content);
            } catch (Exception ex) {
                ex.printStackTrace();
                long current = System.currentTimeMillis();
                // Retry up to three times while failures follow the last attempt within 3 seconds
                if ((current - request.lastAttemptTime) < 3000 && request.retryCount < 3) {
                    // Worked case: a failure 2500 ms after the last attempt with retryCount 2
                    // retries and raises the count to 3. The next failure fails 3 < 3 and falls to
                    // the else branch, as does any failure 3000 ms or more after the last attempt.
                    request.retryCount++;
                    NetRequest.RequestTask.executeWithModel(request, request.isSilent, retryTarget);
                    // The time is stamped after the re-dispatch, so the 3-second window for the
                    // next failure runs from this retry.
                    request.lastAttemptTime = System.currentTimeMillis();
                } else {
                    request.listener.onSuccess(null, request.isSilent);
                }
            }
        }
    }

}
