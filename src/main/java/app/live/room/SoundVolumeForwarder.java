/*
 * Forwards sound volume reports from the live session, unchanged, to the anchor room fragment's
 * static handler, together with the owning fragment.
 */
package app.live.room;

import app.config6.LiveSession;

public class SoundVolumeForwarder implements LiveSession.SoundListener {
    public final AnchorRoomFragment owner;

    public SoundVolumeForwarder(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSoundVolume(String streamId, int volume, int index) {
        AnchorRoomFragment.handleSoundVolume(this.owner, streamId, volume, index);
    }
}
