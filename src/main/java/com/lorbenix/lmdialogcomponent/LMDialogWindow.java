package com.lorbenix.lmdialogcomponent;

/**
 * 弹窗窗口
 */
public interface LMDialogWindow {

    interface Tag {

    }
}
