/*
 * Holds the process-wide dialog settings and registries: per-page queues in dialogStore, lifecycle
 * callbacks and filters keyed by page id, lifecycle owners, and a main-thread Handler.
 * dismissMatching and both notify methods re-post themselves to that Handler when called off the
 * main thread, then find the page's queue in dialogStore and dismiss, remove or add dialogs there.
 * notifyCreated and notifyDismissed also tell the page's live LifecycleCallbacks. The enabled flag
 * gates those three methods, and page id -1000 means no page, for which queue work is skipped.
 */
package com.lorbenix.lmdialogcomponent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.dialog8.DialogShowTask;
import app.dispatch.ActionRunnable;
import app.dialog12.DialogCallback;
import app.dialog12.DialogQueueStore;
import app.dialog12.DialogStore;

import com.lorbenix.lmdialogcomponent.lifecycle.LMLifecycleOwner;
import com.lorbenix.lmdialogcomponent.watcher.ActivityRecorder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现窗口化管理的配置
 */
public class LMDialogConfig {

    /**
     * 默认实例
     */
    public static class ConfigHolder {
        /**
         * All alias fields here, Holder.INSTANCE and LMDialogConfig.instance refer to this one
         * object.
         */
        public static final LMDialogConfig instance = new LMDialogConfig();
        public static final LMDialogConfig INSTANCE = instance;
        public static final LMDialogConfig config = instance;
    }

    /**
     * 默认实例，另一种写法
     */
    public static class Holder {
        public static final LMDialogConfig INSTANCE = ConfigHolder.instance;
    }

    public static final LMDialogConfig instance = ConfigHolder.instance;

    /**
     * 实例化弹窗默认配置
     */
    public static class Defaults {
        /**
         * 默认优先级
         */
        public int priority;

        public Defaults() {
            // Default priority 3, unlike DialogBuilder's priority field, which starts at 0.
            this.priority = 3;
        }
    }

    /**
     * 弹窗窗口的外部配置，未设置时为null
     */
    public static class ConfigListener {
        /**
         * 弹窗窗口的默认位置
         */
        public int gravity = android.view.Gravity.CENTER;
    }

    public ConfigListener listener;

    /**
     * 是否启用
     */
    public boolean enabled;

    /**
     * 弹窗所在页面仍有效时是否复用已创建的弹窗，默认关闭
     */
    public boolean reuseEnable;

    /**
     * 是否把关闭弹窗的操作投递到主线程Handler上异步执行，默认关闭
     */
    public boolean asyncDismiss;

    /**
     * 是否开启严格模式
     * 在严格模式下对出现问题的部分进行强烈的异常，
     * 默认关闭
     */
    public boolean strictMode;

    /**
     * 窗口找不到所在页面时，是否按activity监听器记录的页面查找，默认关闭
     */
    public boolean useActivityWatcher;

    /**
     * 用于实例化Dialog的时候的默认参数依赖
     */
    public Defaults defaults;

    /**
     * dialog的生命周期事件回调
     * 每个Activity可以有很多个回调
     */
    public Map<Integer, List<WeakReference<BaseDialog.LifecycleCallback>>> lifecycleCallbacks;

    /**
     * 弹窗过滤器
     */
    public Map<Integer, WeakReference<BaseDialog.DialogFilter>> filters;

    /**
     * 生命周期事件回调器
     * 管理所有Activity的事件回调器
     */
    public Map<Integer, LMLifecycleOwner> owners;

    /**
     * 同一个生命周期事件回调器表（owners），DialogActivityWatcher用这个名字
     */
    public Map<Integer, LMLifecycleOwner> lifecycleOwners;

    /**
     * 弹窗注册表
     */
    public DialogStore dialogStore;

    /**
     * 每个Activity的弹窗队列，按Activity的监听id；Activity销毁时移除
     */
    public Map<Integer, DialogCallback> dialogs;

    /**
     * 记录存活的Activity
     */
    public ActivityRecorder activityRecorder;

    /**
     * 主线程Handler
     */
    public Handler handler;

    public LMDialogConfig() {
        this.defaults = new Defaults();
        this.lifecycleCallbacks = new HashMap<>();
        this.filters = new HashMap<>();
        this.owners = new HashMap<>();
        // Both names share one HashMap object, so an owner put through either name is visible
        // through the other.
        this.lifecycleOwners = this.owners;
        this.dialogs = new HashMap<>();
        this.activityRecorder = new ActivityRecorder();
        this.dialogStore = new DialogQueueStore(this);

        // Bound to the main looper explicitly, so the config can be constructed on any thread and
        // still post work to the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void dismissMatching(final int activityId, @NonNull final String groupId, @NonNull final String idRegex, final int state) {
        // Off the main thread the whole call re-posts itself with the same arguments and returns;
        // the checks below then run on the main thread, so enabled is read when the post runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Runnable runnable = () -> dismissMatching(activityId, groupId, idRegex, state);
            this.handler.post(runnable);
            return;
        }
        if (!this.enabled) {
            return;
        }
        // Both parameters are marked @NonNull, yet nulls are still rejected quietly here rather
        // than passed on to the queue.
        if (groupId == null) {
            // 如果groupId是null的话，认为非法
            return;
        }
        if (idRegex == null) {
            // 如果idRegex是null的话，认为非法
            return;
        }

        // -1000 means no page, so there is no queue to search.
        if (activityId == -1000) {
            return;
        }
        DialogCallback queue = this.dialogStore.getQueue(activityId);
        if (queue != null) {
            queue.dismissMatching(groupId, idRegex, state);
        }
    }

    public void close(BaseDialog dialog, int state) {
        // Runs on the calling thread, and only state 2 checks the thread itself. Dialogs with page
        // id -1000 and dialogs not showing are left alone.
        if (dialog.getContext().activityId == -1000) {
            return;
        }
        if (dialog.isShow()) {
            if (dialog instanceof LMDialogImpl) {
                // State coding for LMDialogImpl: 1 cancels, 2 dismisses through performDismiss(2),
                // any other value dismisses normally. Other BaseDialog types are dismissed
                // whatever the state.
                switch (state) {
                    case 1:
                        // 直接调用cancel
                        dialog.cancel();
                        break;
                    case 2:
                        LMDialogImpl dialogFloat = (LMDialogImpl) dialog;
                        // On the main thread the dismiss happens now; otherwise a DialogShowTask
                        // is posted to the dialog's own handler, not to this config's.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            dialogFloat.performDismiss(2);
                        } else {
                            dialogFloat.handler.post(new DialogShowTask(dialogFloat, 1));
                        }
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * 按关闭原因关闭弹窗（见close）
     */
    public void dismissDialog(BaseDialog dialog, int state) {
        close(dialog, state);
    }

    /**
     * 投递到主线程Handler上再关闭弹窗
     */
    public void dismissAsync(final BaseDialog dialog, final int state) {
        // Posted even from the main thread, so the close happens on a later message; close()
        // checks isShow() at that point, so a dialog already gone is skipped.
        this.handler.post(() -> close(dialog, state));
    }

    /**
     * 当有弹窗被取消掉时触发
     */
    public void notifyDismissed(final @NonNull BaseDialog dialog, final int state) {
        // Here enabled is checked on the calling thread before any hop to the main thread, unlike
        // in dismissMatching.
        if (!this.enabled) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Runnable runnable = new ActionRunnable(this, dialog, state);
            this.handler.post(runnable);
            return;
        }
        final int activityId = dialog.getContext().activityId;

        if (activityId != -1000) {
            // The dialog is removed from its page's queue before the callbacks are told.
            DialogCallback queue = this.dialogStore.getQueue(activityId);
            if (queue != null) {
                queue.removeDialog(dialog);
            }
        }

        // Looked up with the dialog's page id even when it is -1000, so callbacks registered there
        // still run. Cleared weak references are skipped but stay in the list, and state is passed
        // to onStateChanged unchanged.
        List<WeakReference<BaseDialog.LifecycleCallback>> list = this.lifecycleCallbacks.get(dialog.getContext().activityId);
        if (list != null && list.size() > 0) {
            for (WeakReference<BaseDialog.LifecycleCallback> reference: list) {
                BaseDialog.LifecycleCallback callback = reference.get();
                if (callback != null) {
                    callback.onStateChanged(dialog, state);
                }
            }
        }
    }

    /**
     * 当有弹窗被创建时时触发
     */
    public void notifyCreated(@NonNull final BaseDialog dialog) {
        if (!this.enabled) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Runnable runnable = new androidx.browser.trusted.h_2(this, dialog, 14);
            this.handler.post(runnable);
            return;
        }
        final int activityId = dialog.getContext().activityId;

        // Same order as notifyDismissed: the dialog joins its page's queue first, then each live
        // callback gets onCreated.
        if (activityId != -1000) {
            DialogCallback queue = this.dialogStore.getQueue(activityId);
            if (queue != null) {
                queue.addDialog(dialog);
            }
        }

        List<WeakReference<BaseDialog.LifecycleCallback>> list = this.lifecycleCallbacks.get(dialog.getContext().activityId);
        if (list != null && list.size() > 0) {
            for (WeakReference<BaseDialog.LifecycleCallback> reference: list) {
                BaseDialog.LifecycleCallback callback = reference.get();
                if (callback != null) {
                    callback.onCreated(dialog);
                }
            }
        }
    }
}
