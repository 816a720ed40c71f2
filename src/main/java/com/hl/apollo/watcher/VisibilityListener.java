/*
 * Callbacks fired by the lifecycle watcher when the app moves to the foreground or the background.
 */
package com.hl.apollo.watcher;

public interface VisibilityListener {
    void onForeground();
    void onBackground();
}
