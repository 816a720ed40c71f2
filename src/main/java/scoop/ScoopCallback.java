package scoop;

import app.listener2.Callback;

import org.json.JSONObject;

/**
 * Keeps the scoops the request got in the manager; on failure lets the next start ask again.
 */
public class ScoopCallback implements Callback {
    public final ScoopManager manager;

    public ScoopCallback(ScoopManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1 && result instanceof JSONObject) {
            manager.data = (JSONObject) result;
        } else {
            manager.requested = false;
        }
    }
}
