/*
 * Wraps a lazily built BaseDialog behind DialogInterface and LifecycleOwner so that subclasses can
 * use it like a platform dialog. The first show() asks createDialog for the dialog and chains the
 * proxy's own listeners and lifecycle steps after any callbacks createDialog already set; later
 * shows reuse that dialog. The proxy's lifecycle starts only when the dialog first builds its
 * content, and is then attached to the activity lifecycle looked up in the constructor. Before the
 * first show, cancel and dismiss do nothing, and view lookups return null or throw in strict mode.
 */
package com.lorbenix.lmdialogcomponent;

import app.dialog.presenter.CallbackAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lang.KeyCombiner;
import app.stats3.ReportUtils;
import app.dialog8.DialogLifecycleObserver;
import app.download2.CallbackDispatcher;

import com.lorbenix.lmdialogcomponent.lifecycle.LMLifecycleOwner;

public abstract class LMDialogProxy implements DialogInterface, LifecycleOwner {
    public Context context;
    public BaseDialog dialog;
    public Lifecycle lifecycle;
    public LMDialogLifecycleOwner lifecycleOwner;
    /**
     * Added to the proxy's own lifecycle when the dialog first builds its content.
     */
    public LifecycleEventObserver lifecycleObserver;
    public boolean cancelable;
    /**
     * These DialogInterface listeners are read when each event fires, so setting them after the
     * first show still takes effect.
     */
    public OnShowListener onShowListener;
    public OnDismissListener onDismissListener;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnKeyListener onKeyListener;
    /** true once the dialog's lifecycle has been destroyed (set by the lifecycle observer) */
    public boolean destroyed;

    /**
     * Fails unless the config is enabled, and in strict mode also unless the context is an
     * Activity. For an Activity, the owner registered in the config under its watcher-state id
     * supplies the lifecycle attached to later; otherwise lifecycle stays null.
     */
    public LMDialogProxy(Context context) {
        this.cancelable = true;
        this.lifecycleObserver = new DialogLifecycleObserver(this, 1);
        LMDialogConfig c = LMDialogConfig.Holder.INSTANCE;
        if (!c.enabled) {
            throw new IllegalStateException(KeyCombiner.combine("", ""));
        }
        if (c.strictMode) {
            if (!(context instanceof Activity)) {
                throw new IllegalStateException(KeyCombiner.combine("", ""));
            }
        }
        this.context = context;
        this.lifecycleOwner = new LMDialogLifecycleOwner();
        LifecycleOwner owner = null;
        if (context instanceof Activity) {
            int activityLifecycleState = ReportUtils.getDialogWatcherState((Activity) context);
            LMLifecycleOwner lifecycleOwner = (LMLifecycleOwner) c.owners.get(activityLifecycleState);
            owner = lifecycleOwner;
        }

        if (owner != null) {
            this.lifecycle = owner.getLifecycle();
        }
    }

    /** The dialog's lifecycle is created (the lifecycle observer calls it); it hands on to onCreate2. */
    @MainThread
    public void onCreate() {
        onCreate2();
    }

    @MainThread
    public void onCreate2() {
        initView();
    }

    /** Looks up and fills the dialog's views once it is created (the part of onCreate2 that subclasses name initView). */
    @MainThread
    public void initView() {}

    @MainThread
    public void onStart() { }

    @MainThread
    public void onResume() { }

    @MainThread
    public void onPause() { }

    @MainThread
    public void onStop() { }

    @MainThread
    public void onDestroy() { }

    public void onWindowFocusChanged(boolean hasFocus) { }

    /** Told once the dialog shows (its show listener); subclasses start what runs while it is shown. */
    public void onShown() {
        onShow();
    }

    /** The same moment under the name other dialogs override. */
    public void onShow() { }

    /**
     * Does nothing until the first show has built the dialog; dismiss below follows the same rule.
     */
    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    /**
     * Before the first show there is no dialog, so this returns null, or throws in strict mode.
     */
    public <T extends View> T findViewById2(@IdRes int id) {
        if (dialog == null && LMDialogConfig.Holder.INSTANCE.strictMode) {
            throw new IllegalStateException(KeyCombiner.combine("", "") + this + KeyCombiner.combine("", ""));
        }
        return dialog == null ? null : ((LMDialogImpl) dialog).findViewById3(id);
    }

    /**
     * Returns the focused view inside the dialog's window, or null when there is no dialog or
     * window; strict mode throws when there is no dialog.
     */
    public View getCurrentFocus() {
        if (dialog == null && LMDialogConfig.Holder.INSTANCE.strictMode) {
            throw new IllegalStateException(KeyCombiner.combine("", "") + this + KeyCombiner.combine("", ""));
        }
        LMDialogImpl impl = ((LMDialogImpl) this.dialog);
        return dialog == null || impl.windowDelegate == null ? null : impl.windowDelegate.getParentView().findFocus();
    }

    /**
     * Called once, on the first show. The result must be an LMDialogImpl because show casts it;
     * null leaves the proxy without a dialog, or throws in strict mode.
     */
    public abstract BaseDialog createDialog(Context context);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the proxy's own lifecycle, not the activity's.
        return lifecycleOwner.getLifecycle();
    }

    public LMDialogWindow getDialogWindow() {
        return dialog != null ? dialog.getWindow() : null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShow();
    }

    public void showDialog() {
        show();
    }

    public void show4() {
        show();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return findViewById2(id);
    }

    public <T extends View> T findView(@IdRes int id) {
        return findViewById2(id);
    }

    /**
     * Builds and wires the dialog on the first call only; each wrapper captures the callback that
     * createDialog left in place and runs it before the proxy's own.
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog(context);
            if (LMDialogConfig.Holder.INSTANCE.strictMode && dialog == null) {
                throw new IllegalStateException(KeyCombiner.combine("", ""));
            }
            if (dialog != null) {
                LMDialogImpl dialogImpl = ((LMDialogImpl) dialog);
                BaseDialog.CreateCallback cc = dialogImpl.onCreateCallback;
                // Runs on the dialog's first show only, through onPrepare. After any earlier
                // callback, it registers the observer, creates the proxy lifecycle and attaches it
                // to the activity lifecycle, in that order.
                dialogImpl.onCreateCallback = (d, view) -> {
                    if (cc != null) {
                        cc.onCreate(d, view);
                    }
                    lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
                    lifecycleOwner.create();
                    lifecycleOwner.attachLifecycle(lifecycle);
                };

                LMDialogImpl.OnDismissCallback rc = new CallbackDispatcher(this, 20);
                dialogImpl.onDismissCallback = rc;

                BaseDialog.DismissCallback sl = dialogImpl.onDismissListenerCallback;
                // This setter's message fires on cancel (1003), so it forwards to
                // onCancelListener.
                dialogImpl.setOnShowListener(d -> {
                    if (sl != null) {
                        sl.onCancel(d);
                    }
                    if (onCancelListener != null) {
                        onCancelListener.onCancel(this);
                    }
                });

                BaseDialog.DismissListener cl = dialogImpl.onShowCallback;
                // Fires on dismiss (1002) and forwards to onDismissListener.
                dialogImpl.setOnCancelListener(d -> {
                    if (cl != null) {
                        cl.onDismiss(d);
                    }
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(this);
                    }
                });

                BaseDialog.NotifyConfig wc = dialogImpl.onKeyCallback;
                dialogImpl.setOnTouchListener2(new CallbackAdapter(this, wc, 7));

                BaseDialog.ShowListener kl = dialogImpl.onCancelCallback;
                // Fires after each successful show (1001): first onShown, then onShowListener.
                dialogImpl.setOnKeyListener(d -> {
                    if (kl != null) {
                        kl.onShow(d);
                    }
                    onShown();
                    if (onShowListener != null) {
                        onShowListener.onShow(this);
                    }
                });

                BaseDialog.KeyListener tc = dialogImpl.onKeyCallbackHandler;
                // The dialog's own key listener goes first; the proxy's onKeyListener is asked
                // only when that listener does not consume the key.
                dialogImpl.onKeyCallbackHandler = (d, keyCode, e) -> (tc != null && tc.onKey(d, keyCode, e))
                        || (onKeyListener != null && onKeyListener.onKey(this, keyCode, e));

                BaseDialog.Tag vc = dialogImpl.onVisibilityCallback;
                dialogImpl.onVisibilityCallback = new CallbackAdapter(this, vc, 8);
            }
        }

        // Later calls come straight here and show the same dialog again.
        if (dialog != null) {
            dialog.show();
        }
    }
}
