/*
 * Receives full snapshots of loaded info keyed by integer code or by name, plus failure notices.
 */
package app.chat2;

import java.util.HashMap;

import org.json.JSONObject;

public interface ChatInfoListener {

    void onIdInfo(HashMap<Integer, JSONObject> info, int type);

    void onNameInfo(HashMap<String, JSONObject> info, int type);

    void onStatusChanged(boolean isRetry);
}
