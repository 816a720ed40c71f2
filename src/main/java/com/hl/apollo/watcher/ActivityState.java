package com.hl.apollo.watcher;

/** Where a watched activity is in its life, in order (later states compare greater by ordinal). */
public enum ActivityState {
    DESTROYED,
    CREATED,
    STARTED,
    RESUMED
}
