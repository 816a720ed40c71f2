package com.valnelor.video.chat.whisper.presenter;

/**
 * Where a private conversation list comes from: the whisper (private chat) list, or the greetings list.
 * The lists' pages pass it on by its ordinal.
 */
public enum WhisperContracts$SOURCE {
    WHISPER,
    GREET
}
