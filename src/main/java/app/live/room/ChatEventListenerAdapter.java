/*
 * Forwards LiveSession sound-volume callbacks, with the sound id and min and max values, to
 * AnchorRoomFragment's static handler together with the fragment it holds.
 */
package app.live.room;

import app.config6.LiveSession;

public class ChatEventListenerAdapter implements LiveSession.SoundListener {
    public final AnchorRoomFragment host;

    public ChatEventListenerAdapter(AnchorRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onSoundVolume(String soundId, int min, int max) {
        AnchorRoomFragment.handleSoundVolume(host, soundId, min, max);
    }
}
