/*
 * The ordinal order allows compareTo checks, e.g. STARTED.compareTo(CREATED) > 0.
 */
package com.lorbenix.lmdialogcomponent.watcher;

/**
 * 被记录的Activity所处的生命周期阶段，按先后排列（DESTROYED 最低）
 */
public enum ActivityState {
    DESTROYED,
    CREATED,
    STARTED,
    RESUMED
}
