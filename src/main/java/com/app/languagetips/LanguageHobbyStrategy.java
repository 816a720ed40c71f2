package com.app.languagetips;

/**
 * Whether a room shows its language-hobby entries (the language button of the room settings, the language-hobby tip
 * in the chat): NONE_SHOW hides them, SHOW shows them.
 */
public enum LanguageHobbyStrategy {
    NONE_SHOW,
    SHOW
}
