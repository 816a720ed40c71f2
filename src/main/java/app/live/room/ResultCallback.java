/*
 * Share listener that only holds the BasePlaybackFragment it was created for.
 */
package app.live.room;

import app.live.ui3.SharePanelFragment;

public class ResultCallback implements SharePanelFragment.ShareListener {
    public final BasePlaybackFragment host;

    public ResultCallback(BasePlaybackFragment f) {
        host = f;
    }

}
