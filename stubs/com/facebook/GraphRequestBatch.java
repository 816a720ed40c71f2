// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. GraphRequestBatch: a batch that holds its requests and the callbacks
// told when it completes or makes progress; nothing sends it.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphRequestBatch {
    private final List<GraphRequest> requests;
    private final List<Callback> callbacks = new ArrayList<>();

    public GraphRequestBatch(Collection<GraphRequest> requests) {
        this.requests = new ArrayList<>(requests);
    }

    public final List<GraphRequest> getRequests() {
        return requests;
    }

    public final void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final List<Callback> getCallbacks() {
        return callbacks;
    }

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    public interface OnProgressCallback extends Callback {
        void onBatchProgress(GraphRequestBatch batch, long current, long max);
    }
}
