package request;

/**
 * A rule condition's request. RequestDispatcher.startRequest and the executor it runs on tell its Callback whether the
 * condition's request succeeded; the hub's callback (app.transport.GuardedUploadTask) then marks the condition
 * state done (2) or not started (0).
 */
public interface RequestTask {

    /** Told once the request has ended: true when it succeeded. */
    interface Callback {
        void onResult(boolean success);
    }
}
