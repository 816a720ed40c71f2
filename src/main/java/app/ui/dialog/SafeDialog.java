/*
 * Wraps Dialog so that show and dismiss go through an IDialogManager when the Context's callbacks
 * supply one. Otherwise they call Dialog's own methods, guarded by a context liveness check and
 * exception logging. Each constructor installs one internal dismiss listener. It relays first to
 * dismissListener and then to dismissCallback, and afterwards recycles a Message held in a Dialog
 * field found by reflection. setOnDismissListener is overridden to store the caller's listener
 * rather than replace that internal one. Every setContentView overload forces left-to-right layout
 * afterwards, and bindDialogManager runs last in each constructor.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import app.chat2.CallbackHolder;
import app.chat2.CallbackProvider;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;

import app.codec.TextHelper;

import app.logging.FileLogger;

import app.util2.ChatUtils;

import com.valnelor.video.chat.manager.dialog.IDialogManager;

import java.lang.reflect.Field;

/**
 * 安全对话框包装类
 */
public class SafeDialog extends Dialog {

    /**
     * Log tag passed with every FileLogger message in this class.
     */
    public static final String TAG = TextHelper.combine("", "");

    // Context引用，用于检查状态
    public Context context;

    public interface DialogCallback {
    }
    // 添加一个 IDialogManager 属性用于管理对话框
    public IDialogManager dialogManager;

    public boolean dismissPending = false;

    // Set by the bulletin pager before it shows this dialog; nothing here reads it yet.
    public boolean enabled = false;


    /**
     * Caller's listener, stored by the overridden setOnDismissListener and called first by the
     * internal listener; null means none.
     */
    public OnDismissListener dismissListener = null;
    // A second dismiss listener that callers set directly; told after dismissListener.
    public OnDismissListener dismissCallback = null;

    public SafeDialog(@NonNull Context context) {
        super(context);
        // Calls super directly because this class's own setOnDismissListener only stores into
        // dismissListener. The listener registered here is therefore the one Dialog holds, and
        // both caller listeners are reached through it.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 在这里，调用外部注册的监听器（如果有的话）
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(dialog);
                }
                // After the listeners run, the same reflective step is tried three times. Each try
                // looks up a Dialog field by name, reads it as a Message, recycles it if present,
                // and nulls the field unless ChatUtils.initialized is true.
                try {
                    Field handlerF = null;
                    // The first two attempts catch and print their own lookup and access failures,
                    // so one failing does not stop the next.
                    try {
                        handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                        handlerF.setAccessible(true);
                        Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                        if (mListenersHandler != null) {
                            try {
                                // A failing recycle is printed and does not prevent the field from
                                // being cleared below.
                                mListenersHandler.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When ChatUtils.initialized is true, the field keeps its reference even
                        // after the Message is recycled.
                        if (!ChatUtils.initialized) {
                            handlerF.set(SafeDialog.this, null);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    try {
                        handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                        handlerF.setAccessible(true);
                        Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                        if (mListenersHandler != null) {
                            try {
                                mListenersHandler.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!ChatUtils.initialized) {
                            handlerF.set(SafeDialog.this, null);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }


                    // The third attempt has no inner handler, so its failures fall to the outer
                    // catches, which only print the stack trace.
                    handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                    handlerF.setAccessible(true);
                    Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                    if (mListenersHandler != null) {
                        try {
                            mListenersHandler.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!ChatUtils.initialized) {
                        handlerF.set(SafeDialog.this, null);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs after the listener is installed, so context is set even when no manager is found.
        bindDialogManager(context);
    }

    public SafeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Same internal listener as the single-argument constructor, installed after the theme is
        // applied by super.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 在这里，调用外部注册的监听器（如果有的话）
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(dialog);
                }
                try {
                    Field handlerF = null;
                    try {
                        handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                        handlerF.setAccessible(true);
                        Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                        if (mListenersHandler != null) {
                            try {
                                mListenersHandler.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!ChatUtils.initialized) {
                            handlerF.set(SafeDialog.this, null);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    try {
                        handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                        handlerF.setAccessible(true);
                        Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                        if (mListenersHandler != null) {
                            try {
                                mListenersHandler.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!ChatUtils.initialized) {
                            handlerF.set(SafeDialog.this, null);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }


                    handlerF = Dialog.class.getDeclaredField(TextHelper.combine("", ""));
                    handlerF.setAccessible(true);
                    Message mListenersHandler = (Message) handlerF.get(SafeDialog.this);
                    if (mListenersHandler != null) {
                        try {
                            mListenersHandler.recycle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!ChatUtils.initialized) {
                        handlerF.set(SafeDialog.this, null);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        bindDialogManager(context);
    }

    // 绑定 IDialogManager
    private void bindDialogManager(Context context) {
        // context is kept whatever its type, since isContextAlive reads it later.
        this.context = context;
        // Only a CallbackProvider context can supply a manager. Otherwise dialogManager stays
        // null, and show and dismiss take the plain Dialog path.
        if (context instanceof CallbackProvider) {
            ChatCallbacks callbacks = ((CallbackProvider) context).getCallbacks();
            if (callbacks != null) {
                // The callbacks are cast to VerifyEventHub, and the entry found in its handlers
                // map is cast through CallbackHolder to IDialogManager. A missing entry leaves
                // dialogManager null, while callbacks of another type make the cast throw
                // ClassCastException out of the constructor.
                IDialogManager manager = (IDialogManager) (CallbackHolder) ((VerifyEventHub) callbacks).handlers
                        .get(TextHelper.combine("", ""));
                this.dialogManager = manager;
            }
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // True only for a non-null activity that is neither finishing nor destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();

    }

    /**
     * 检查Context是否还有效
     */
    public boolean isContextAlive() {
        // A null context counts as dead, so showSafely and the managerless show path then do
        // nothing.
        if (context == null) {
            return false;
        }

        // Only Activity contexts are checked for finishing or destroyed; any other non-null
        // context counts as alive.
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }

        return true;
    }

    /**
     * 安全地关闭对话框
     */
    public void dismissSafely() {
        // Calls Dialog.dismiss directly, skipping dialogManager and the entry log in dismiss; any
        // exception is printed and logged instead of thrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, TextHelper.combine("", "") + e);
        }
    }

    @Override
    public void dismiss() {
        // Logs the class's simple name and hash code on every call, before a path is chosen, so
        // separate dialogs can be told apart in the file log.
        FileLogger.logMessage(TAG, TextHelper.combine("", "") + this.getClass().getSimpleName() + TextHelper.combine("", "") + hashCode());
        // With a manager bound, the dialog is only passed to dismissDialog, and what follows is up
        // to the manager.
        if (dialogManager != null) {
            // 通过 IDialogManager 进行对话框的关闭操作
            dialogManager.dismissDialog(this);
        } else {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, TextHelper.combine("", "") + e);
            }
        }
    }

    /**
     * 安全地显示对话框
     */
    public void showSafely() {
        // Ignores dialogManager. A dead context returns without showing, and exceptions from
        // Dialog.show are printed and logged.
        if (!isContextAlive()) {
            return;
        }

        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, TextHelper.combine("", "") + e);
        }
    }

    @Override
    public void show() {
        // With a manager, the liveness check is skipped and showing is left to showDialog; without
        // one, this behaves like showSafely.
        if (dialogManager != null) {
            // 通过 IDialogManager 进行对话框的显示操作
            dialogManager.showDialog(this);
        } else {
            if (!isContextAlive()) {
                return;
            }

            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, TextHelper.combine("", "") + e);
            }
        }
    }

    // 修复布局方向的方法
    public final void fixLayoutDirection() {
        // With no window, the layout direction is left unchanged.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // 强制设置为从左到右的布局方向
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The direction is set after super.setContentView so it lands on the decor view holding
        // the new content; the other two overloads do the same.
        super.setContentView(layoutResID);
        fixLayoutDirection();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        fixLayoutDirection();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        fixLayoutDirection();
    }

    // 只保存外部监听器，由内部监听器在关闭时调用
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stores the listener instead of registering it, so the constructor's internal listener
        // stays in place and calls this one before dismissCallback; passing null simply clears it.
        this.dismissListener = listener;
    }

}
