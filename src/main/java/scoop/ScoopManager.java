package scoop;

import org.json.JSONObject;

/**
 * The scoops (news items) for the signed-in user: asked for once per run, kept as the server sent them.
 */
public class ScoopManager {

    public static class Holder {
        public static final ScoopManager instance = new ScoopManager();
    }

    public volatile boolean requested;
    public volatile JSONObject data;
}
