/*
 * Adds a hook for a parsed JSONObject to the code-and-result callback.
 */
package app.listener2;

import org.json.JSONObject;

public interface JsonCallback extends Callback {
    void onJsonResult(JSONObject json);
}
