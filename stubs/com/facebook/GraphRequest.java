// Stand-in for the Facebook SDK (com.facebook.android:facebook-*; served, but the project calls members that the
// published SDK does not have, so the SDK is not a dependency here). Sign-in, sharing, app events and instrument
// reports are services, not rebuilt. GraphRequest: executeAsync() reaches no server; its callback gets a response that carries an error (and, for
// a "me" request, no user object). Companion.b(requests, batch) answers each request of a batch so, then tells the batch's callbacks it is done.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.List;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    public GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", response -> {
            if (callback != null) {
                callback.onCompleted(null, response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback != null) {
            callback.onCompleted(new GraphResponse(new FacebookException("Facebook is not available")));
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static final class Companion {
        public static void b(List<GraphRequest> requests, GraphRequestBatch batch) {
            for (GraphRequest request : requests) {
                request.executeAsync();
            }
            for (GraphRequestBatch.Callback callback : batch.getCallbacks()) {
                callback.onBatchCompleted(batch);
            }
        }
    }
}
