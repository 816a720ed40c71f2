package com.hl.live.audio.webgame;

import app.live.room.AudioChatBaseFragment;

/**
 * The bridge between a web game and the room that hosts it: the game tells it of players joining and
 * leaving, and it hands that on to the host's listener.
 */
public class HostGameListener implements AudioWebGameManager.GameListener {
    public final AudioChatBaseFragment host;
    public final AudioWebGameManager.GameListener listener;

    public HostGameListener(AudioChatBaseFragment host, AudioWebGameManager.GameListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public void onUserJoin(String uid) {
        onPlayerJoined(uid);
    }

    public void onUserExit(String uid) {
        onPlayerLeft(uid);
    }

    @Override
    public void onPlayerJoined(String uid) {
        if (listener != null) {
            listener.onPlayerJoined(uid);
        }
    }

    @Override
    public void onPlayerLeft(String uid) {
        if (listener != null) {
            listener.onPlayerLeft(uid);
        }
    }
}
