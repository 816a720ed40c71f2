/*
 * Checked, so callers must catch or declare it; it carries only a message.
 */
package com.lorbenix.lmdialogcomponent.exception;

/**
 * 弹窗窗口无法初始化（例如拿不到窗口的根视图）
 */
public class WindowInitializeExcetion extends Exception {

    public WindowInitializeExcetion(String message) {
        super(message);
    }
}
