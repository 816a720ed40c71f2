/*
 * Passes each sound-volume report from the live session, with its stream id, volume and extra
 * value, to a static handler on the owning anchor fragment.
 */
package app.live.room;

import app.config6.LiveSession;

public class AnchorRoomLoadingListener implements LiveSession.SoundListener {
    public final AnchorRoomFragment owner;

    public AnchorRoomLoadingListener(AnchorRoomFragment anchorRoomFragment) {
        this.owner = anchorRoomFragment;
    }

    @Override
    public void onSoundVolume(String streamId, int volume, int extra) {
        AnchorRoomFragment.handleSoundVolume(owner, streamId, volume, extra);
    }
}
