/*
 * Holds a list's current adjustment mode, which callers read, set after each change, or reset to
 * unadjusted.
 */
package com.hl.homepage.presenter.adjust;

/**
 * 记录数据列表被如何调整：{@link DataAdjustList} 在每次改动时调用 {@link #updateMode}。
 */
public interface DataAdjust {
    enum Mode {
        RESET,
        UNADJUST,
        ADD_LAST
    }

    Mode getMode();

    void markUnadjusted();

    void updateMode(Mode mode);
}
