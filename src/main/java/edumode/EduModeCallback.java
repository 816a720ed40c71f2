package edumode;

import app.listener2.Callback;

import org.json.JSONObject;

/**
 * Hands the education mode answer (EduModeRequest) to its manager; a failed request leaves the state as it was.
 */
public class EduModeCallback implements Callback {
    public final EduModeManager manager;

    public EduModeCallback(EduModeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1 && result instanceof JSONObject && manager != null) {
            manager.update((JSONObject) result);
        }
    }
}
