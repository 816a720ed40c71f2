/*
 * Common interface for components hooked into the app by calling install().
 */
package com.hl.apollo.watcher;

public interface Installer {
    void install();
}
