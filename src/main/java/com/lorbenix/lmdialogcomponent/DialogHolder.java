/*
 * Wraps an LMDialogImpl and changes its window after creation: setters write into the window's
 * concat layout params and then call impl.onResume() so the change takes effect. setDimAmount,
 * setWindowAnimations, setStyle, setGravity and setSize compare first and skip both the write and
 * onResume when nothing changed. setCancelable and setWindowGravity act without that comparison.
 * When impl or its windowDelegate is null, the window part is skipped without error.
 */
package com.lorbenix.lmdialogcomponent;

import android.view.View;
import android.view.WindowManager;

import app.dialog8.BottomSheetDialog2;
import app.lang.KeyCombiner;
import window.FloatingWindow;

/**
 *
 * 负责用于可以对弹窗的外部实现的关键逻辑进行处理
 * 逻辑包括对内部的控制
 *
 */
public class DialogHolder implements LMDialogWindow {

    /**
     * 实现
     */
    public LMDialogImpl impl;


    /**
     *
     * @param dialog 实现
     */
    public DialogHolder(LMDialogImpl dialog) {
        impl = dialog;
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        if (impl != null) {
            FloatingWindow window = impl.windowDelegate;
            if (window != null) {
                return window.getContentView();
            }
        }
        return null;
    }

    public View getView() {
        return getContentView();
    }

    /**
     * Alias of setSize.
     */
    public void setLayout(int w, int h) {
        setSize(w, h);
    }

    /**
     * 设置背景遮罩透明度
     */
    public void setDimAmount(float amount) {
        if (impl != null) {
            // Stored on impl before the window check, so the value is kept even when there is no
            // window.
            impl.dimAmount = amount;
            FloatingWindow window = impl.windowDelegate;
            if (window != null && window.concat.dimAmount != amount) {
                window.concat.dimAmount = amount;
                impl.onResume();
            }
        }
    }

    /**
     * 设置动画
     */
    public void setWindowAnimations(int resId) {
        if (impl != null) {
            FloatingWindow window = impl.windowDelegate;
            if (window != null) {
                // An unchanged value calls neither setWindowAnimations nor onResume.
                if (window.concat.windowAnimations != resId) {
                    impl.setWindowAnimations(resId);
                    impl.windowDelegate.concat.windowAnimations = resId;
                    impl.onResume();
                }
            }
        }
    }

    /**
     * 设置窗口的软键盘模式
     */
    public void setStyle(int softInputMode) {
        if (impl != null) {
            FloatingWindow window = impl.windowDelegate;
            // Despite the method name, the int is a soft input mode written to the window params,
            // such as WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.
            if (window != null && window.concat.softInputMode != softInputMode) {
                window.concat.softInputMode = softInputMode;
                impl.onResume();
            }
        }
    }

    public void setWindowStyle(int softInputMode) {
        setStyle(softInputMode);
    }

    /**
     * 设置可取消状态
     */
    public void setCancelable(boolean enabled) {
        if (impl != null) {
            // No comparison and no onResume here: the flag and the window's shown field are
            // written on every call.
            impl.cancelableFlag = enabled;
            FloatingWindow window = impl.windowDelegate;
            if (window != null) {
                window.shown = enabled;
            }
        }
    }
    /**
     * 设置弹窗位置
     */
    public void setGravity(int gravity) {
        // Bottom sheet dialogs refuse gravity changes: strict mode throws IllegalStateException,
        // otherwise the call does nothing.
        if (impl instanceof BottomSheetDialog2) {
            if (LMDialogConfig.ConfigHolder.instance.strictMode) {
                throw new IllegalStateException(KeyCombiner.combine("", ""));
            }
        } else {
            if (impl != null) {
                FloatingWindow window = impl.windowDelegate;
                if (window != null) {
                    if (window.concat.gravity != gravity) {
                        impl.setGravity(gravity);
                        impl.windowDelegate.concat.gravity = gravity;
                        impl.onResume();
                    }
                }
            }
        }
    }

    /**
     * 设置window的gravity
     */
    public void setWindowGravity(int gravity) {
        if (impl != null) {
            FloatingWindow window = impl.windowDelegate;
            if (window != null) {
                // Goes straight to the window's setGravity with no comparison, no concat update
                // and no onResume, unlike setGravity above.
                window.setGravity(gravity);
            }
        }
    }

    /**
     * 设置大小
     */
    public void setSize(int w, int h) {
        if (impl != null) {
            FloatingWindow window = impl.windowDelegate;
            if (window != null) {
                // Both sizes are compared before one refresh: from 600x400, setSize(600, 500)
                // changes only the height and calls onResume once, while setSize(600, 400) calls
                // it not at all.
                boolean isChanged = false;
                WindowManager.LayoutParams layoutParams = window.concat;
                if (layoutParams.width != w) {
                    layoutParams.width = w;
                    isChanged = true;
                }
                if (layoutParams.height != h) {
                    layoutParams.height = h;
                    isChanged = true;
                }

                if (isChanged) {
                    impl.onResume();
                }
            }
        }
    }
}
