/*
 * Window contract returned by BaseDialog.getWindow; its one required operation is resizing, and
 * DialogHolder implements it.
 */
package com.lorbenix.lmdialogcomponent;

/**
 * 弹窗窗口
 */
public interface LMDialogWindow {

    /**
     * 设置窗口大小
     */
    void setSize(int width, int height);

    interface Tag {

    }

    /**
     * 弹窗触摸事件的外部处理者
     */
    interface KeyCallback {
    }
}
