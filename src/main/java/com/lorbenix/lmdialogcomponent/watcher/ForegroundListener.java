/*
 * Receives the app's foreground and background changes as reported by the activity tracker.
 */
package com.lorbenix.lmdialogcomponent.watcher;

public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
