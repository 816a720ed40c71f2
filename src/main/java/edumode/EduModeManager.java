package edumode;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The education (protected) mode state of the signed-in user, as the server last answered it (EduModeRequest):
 * whether it is on, and the answer itself. Until an answer comes it is off.
 */
public class EduModeManager {
    public static volatile EduModeManager instance;

    public boolean enabled;
    public JSONObject data;

    public static EduModeManager getInstance() {
        if (instance == null) {
            synchronized (EduModeManager.class) {
                if (instance == null) {
                    instance = new EduModeManager();
                }
            }
        }
        return instance;
    }

    public void update(JSONObject answer) {
        if (answer == null) {
            return;
        }
        data = answer;
        enabled = answer.optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
