/*
 * Contract for a playback component: it binds room info, sets a source user, reports token,
 * session and state, and can pause or release.
 */
package provider;

import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;

public interface PlaybackController {
    void setListener(final BoostRoomInfo info);

    String getToken();

    String getSessionId();

    boolean isReady();

    boolean isPlaying();

    void setSource(BoostUser source);

    void release();

    void pause();
}
