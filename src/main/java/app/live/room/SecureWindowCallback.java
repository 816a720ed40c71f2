/*
 * Handles name info from the chat layer. It posts to the fragment's UI handler, and if the
 * activity is still alive and the info map holds a given key whose decoded field differs from a
 * decoded value, it sets the secure flag on the activity window. The status and id callbacks are
 * ignored.
 */
package app.live.room;

import java.util.HashMap;

import org.json.JSONObject;

import app.chat2.ChatInfoListener;
import util.strings.StringDecoder;

public class SecureWindowCallback implements ChatInfoListener {
        public final VideoPlaybackFragment fragment;

        public SecureWindowCallback(VideoPlaybackFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onNameInfo(HashMap<String, JSONObject> infos, int errCode) {
            // The flag is set inside a runnable posted to uiHandler. errCode is never read, so
            // only the map contents decide the result.
            fragment.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The liveness check runs inside the runnable because it has to hold when the
                    // window is actually touched, not when the callback arrived.
                    if (!fragment.isActivityAlive()) return;
                    // optString returns the supplied default when the field is missing, so an
                    // entry without that field is compared using the default.
                    if (infos.containsKey(StringDecoder.decode("", "")) && !((JSONObject) infos.get(StringDecoder.decode("", ""))).optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                        // 8192 is FLAG_SECURE: block screenshots and screen recording
                        fragment.getActivity().getWindow().setFlags(8192, 8192);
                    }
                }
            });
        }

        @Override
        public void onStatusChanged(boolean status) {
        }

        @Override
        public void onIdInfo(HashMap<Integer, JSONObject> infos, int errCode) {
        }
    }
