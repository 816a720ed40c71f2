package com.valnelor.video.chat.presenter.common;

/** The kind of live page a presenter runs on: watching or hosting, video, audio, gold game, short video or replay. */
public enum LiveType {
    WATCH_LIVE,
    UP_LIVE,
    AUDIO_WATCH_LIVE,
    AUDIO_UP_LIVE,
    GOLD_GAME_LIVE_WATCH,
    GOLD_GAME_LIVE_UPLIVE,
    SHORT,
    REPLAY
}
