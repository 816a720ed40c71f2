/*
 * Runs one floating dialog on top of a FloatingWindow. The constructor picks a ViewWindow (mode 1)
 * or a StandaloneWindow (mode 0) and takes group and priority from the activity's queue in
 * LMDialogConfig. It marks the dialog ready only if the window was built. show, cancel and dismiss
 * move to the main thread; showInternal checks the filter and queue, applies the window params on
 * the first show and then shows, while performDismiss closes and reports the reason. The listener
 * setters pre-build template messages, and DialogHandler turns copies of them into callback calls
 * on the main looper, so listeners run after the show or close step that queued them. Touch and
 * key events go through listeners and the window before the dialog itself cancels on Back or an
 * outside touch.
 */
package com.lorbenix.lmdialogcomponent;

import app.handlers.SwitchRunnable;

import app.dialog.presenter.CallbackAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.StyleRes;

import app.dialog8.ActivityHandle;
import app.dialog8.DialogFocusTask;
import app.dialog8.DialogShowTask;
import app.dialog12.DialogCallback;
import app.lang.KeyCombiner;
import app.window.ViewWindow;
import window.FloatingWindow;
import window.ScreenInsets;

import com.hl.live.boost.uplive.UpLiveSelviTecDialog;
import com.lorbenix.lmdialogcomponent.exception.ContextNotActivityException;
import com.lorbenix.lmdialogcomponent.exception.WindowInitializeExcetion;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Acts as the window's touch interceptor, which the constructor registers. It is also the
 * KeyEvent.Callback that dispatchKeyEvent hands Back and Escape events to.
 */
public class LMDialogImpl implements BaseDialog, FloatingWindow.TouchInterceptor, KeyEvent.Callback {
    public LMDialogWindow dialogWindow;
    public FloatingWindow windowDelegate;
    /**
     * True from a successful windowDelegate.show() until performDismiss. It stops a second show
     * and makes performDismiss do nothing when the dialog is already closed.
     */
    public boolean showing = false;
    /**
     * Set on the first show attempt that passes all checks, before the window is shown, and never
     * cleared. After that, group and priority are frozen and later shows only push the current
     * configuration.
     */
    public boolean created = false;
    /**
     * True only when the constructor built the window without an exception; showInternal does
     * nothing while it is false.
     */
    public boolean ready = false;
    /** kept over its dismiss: the proxy's lifecycle is then not ended (CallbackDispatcher kind 20 reads it); nothing sets it yet */
    public boolean retained;
    /**
     * Always 0 or 1 after the constructor's clamp; 1 builds a ViewWindow, 0 a StandaloneWindow.
     */
    public int mode;
    /**
     * Copied into the window's layout params on the first show; any value above 0 also sets
     * FLAG_DIM_BEHIND. The constructor sets it to 0.6.
     */
    public float dimAmount;
    public int priority;
    public int gravity = Gravity.CENTER;
    public String dialogId;
    public String groupId;
    /**
     * A DialogHandler bound to the main looper. It carries the callback messages and the show,
     * cancel and dismiss tasks posted from other threads.
     */
    public Handler handler;

    /**
     * Its onNotify runs on a 1004 message, which performDismiss sends for reason 2.
     */
    public BaseDialog.NotifyConfig onKeyCallback;
    /**
     * Its onCancel runs on a 1003 message, which performDismiss sends for reason 1, that is,
     * cancel.
     */
    public BaseDialog.DismissCallback onDismissListenerCallback;
    /**
     * Its onShow runs on a 1001 message, which is sent after each successful showInternal.
     */
    public BaseDialog.ShowListener onCancelCallback;
    /**
     * Asked first by dispatchKeyEvent; returning true consumes the key.
     */
    public BaseDialog.KeyListener onKeyCallbackHandler;
    /**
     * Its onDismiss runs on a 1002 message, which performDismiss sends for any reason other than 1
     * and 2.
     */
    public BaseDialog.DismissListener onShowCallback;
    /**
     * Called from onPrepare with the window's content view, and only on the first show.
     */
    public BaseDialog.CreateCallback onCreateCallback;
    /**
     * Runs on every 1005 message, that is, after each close and before the config hears of the
     * dismissal.
     */
    public OnDismissCallback onDismissCallback;
    /**
     * Asked by dispatchTouchEvent after the window declines the event; returning true consumes it.
     */
    public BaseDialog.TouchListener onTouchCallback;
    /**
     * Told of window focus changes in both directions; onWindowFocusChanged casts it to
     * CallbackAdapter.
     */
    public BaseDialog.Tag onVisibilityCallback;
    /** told when a touch outside the window cancels the dialog */
    public BaseDialog.CancelListener onOutsideCancelListener;
    public int windowAnimations;
    /**
     * Kept equal to the window's cancelOnTouchOutside by setCancelableInternal. It gates both the
     * Back-key cancel and the outside-touch cancel.
     */
    public boolean cancelableFlag;
    /**
     * When set, dispatchTouchEvent casts it to UpLiveSelviTecDialog.OutsideTouchListener to report
     * touches outside a focused EditText.
     */
    public LMDialogWindow.KeyCallback keyCallback;
    /**
     * Templates built by the listener setters; each send uses a copy from Message.obtain, so a
     * template can be sent again and again.
     */
    public Message showMessage;
    public Message cancelMessage;
    public Message keyMessage;
    public Message dismissMessage;

    /**
     * Wraps the context and supplies the activityId that the queue and filter lookups use; the id
     * -1000 skips those lookups.
     */
    public final ActivityHandle dialogContext;
    public final Context context;

    /**
     * Builds the window and takes group and priority from the activity's queue. If building the
     * window fails, ready stays false, or an IllegalStateException is thrown in strict mode.
     */
    public LMDialogImpl(Context context, int mode, String source, String groupId, int priority) {
        this.gravity = Gravity.CENTER;
        this.showing = false;
        this.created = false;
        this.ready = false;
        this.handler = new DialogHandler(this);
        // Only modes 0 and 1 are valid, anything else falls back to 1
        if (mode > 1 || mode < 0) {
            mode = 1;
        }

        this.mode = mode;
        LMDialogConfig config = LMDialogConfig.Holder.INSTANCE;
        // With the config disabled, mode 1 is downgraded to 0, so a ViewWindow is used only while
        // the config is enabled.
        if (!config.enabled && this.mode == 1) {
            this.mode = 0;
        }

        this.context = context;
        this.dialogContext = new ActivityHandle(context);
        this.dialogId = source;
        this.groupId = groupId;
        this.priority = priority;
        LMDialogConfig.ConfigListener listener = config.listener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }

        this.dimAmount = 0.6f;
        this.dialogWindow = new DialogHolder(this);
        if (config.enabled) {
            int activityId = getContext().activityId;
            // With activity id -1000, the queue is skipped and the group and priority passed in
            // are kept.
            if (activityId != -1000) {
                DialogCallback callback = config.dialogStore.getQueue(activityId);
                if (callback != null) {
                    Pair pair = callback.getGroupPriority(this);
                    String first = (String) pair.first;
                    // created is still false during construction, so the queue's group replaces
                    // groupId here.
                    if (!this.created) {
                        this.groupId = first;
                    }

                    // windowDelegate is still null at this point, so setPriority only stores the
                    // field; the ViewWindow built below then takes this priority.
                    this.setPriority((Integer) pair.second);
                }
            }
        }

        try {
            if (this.mode == 1) {
                this.windowDelegate = new ViewWindow(context, this.priority);
            } else {
                this.windowDelegate = new StandaloneWindow(context);
            }
            FloatingWindow floatingWindow = this.windowDelegate;
            LMDialogConfig.ConfigListener configListener = config.listener;
            // Turns off the window's own cancel setting. setCancelableInternal below then drives
            // cancelOnTouchOutside, and cancelling runs through dispatchTouchEvent and onKeyUp.
            floatingWindow.setCancelable(false);
            LMDialogConfig.ConfigListener gravityListener = config.listener;
            if (gravityListener != null) {
                this.windowDelegate.setGravity(gravityListener.gravity);
            }
            // initWindowParams depends on this registration to call back onResume when the params
            // change.
            this.windowDelegate.touchListener = this;
            this.setCancelableInternal(true);
            initWindowParams();
            this.ready = true;
        } catch (WindowInitializeExcetion initException) {
            // Outside strict mode the failure is swallowed and ready stays false, so any later
            // show does nothing.
            if (LMDialogConfig.Holder.INSTANCE.strictMode) {
                throw new IllegalStateException(initException.toString());
            }
        } catch (ContextNotActivityException contextException) {
            if (LMDialogConfig.Holder.INSTANCE.strictMode) {
                throw new IllegalStateException(contextException.toString());
            }
        }
    }

    public static final String TAG = KeyCombiner.combine("", "");
    /** Bundle key of the window's saved state (LMDialogFragment writes it, the lifecycle observer reads it). */
    public static final String KEY_WINDOW_STATE = "lm_dialog:window_state";
    /**
     * A second name for the same key string.
     */
    public static final String KEY_VIEW_STATE = KEY_WINDOW_STATE;

    @Override
    public <T extends View> T findViewById(int id) {
        return findViewById3(id);
    }

    /**
     * Searches the window's parent view; returns null when no window was built.
     */
    public <T extends View> T findViewById3(int id) {
        FloatingWindow windowDelegate = this.windowDelegate;
        return windowDelegate != null ? windowDelegate.getParentView().findViewById(id) : null;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    /**
     * Orders by ascending priority. For example, priority 5 compared with 3 gives 2, so the dialog
     * with priority 5 sorts after the other.
     */
    @Override
    public int compareTo(BaseDialog baseDialog) {
        return this.getPriority() - baseDialog.getPriority();
    }

    /**
     * Copies a wrap-content, translucent application window into the window's params. copyFrom
     * returns a non-zero change mask when anything differed, and only then is onResume asked to
     * relayout, which does nothing before the first show.
     */
    public final void initWindowParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        FloatingWindow windowDelegate = this.windowDelegate;
        if (windowDelegate.layoutParams.copyFrom(layoutParams) != 0) {
            FloatingWindow.TouchInterceptor callback = windowDelegate.touchListener;
            if (callback != null) {
                ((LMDialogImpl) callback).onResume();
            }
        }
    }

    /**
     * Sets the shared ScreenInsets flag to true and clears it only when the given canvas size
     * differs from the measured screen. While the flag is false, onWindowFocusChanged pushes fresh
     * insets into the shared holder.
     */
    public void updateWindowSize(int canvasWidth, int canvasHeight) {

        ScreenInsets.InsetsHolder singleton = ScreenInsets.InsetsHolder.Singleton.INSTANCE;
        singleton.enabled = true;

        if (windowDelegate == null) {
            return;
        }

        // Needs an Activity context; any other context makes this cast throw ClassCastException.
        ScreenInsets screenInsets = ScreenInsets.create((Activity) context);
        if (!screenInsets.valid) {
            return;
        }

        int screenWidth = screenInsets.screenWidth;
        int screenHeight = screenInsets.screenHeight;

        boolean isLandscape = screenWidth != screenHeight;
        boolean sameDirection = canvasWidth == canvasHeight;

        // A square canvas on a screen that is not square returns early and keeps the flag true.
        if (isLandscape && sameDirection) {
            return;
        }

        // A StandaloneWindow that is not showing also keeps the flag true.
        if (windowDelegate instanceof StandaloneWindow && !windowDelegate.isShowing()) {
            return;
        }
        // For example, a 1080x2340 screen with a 1080x2000 canvas clears the flag, while a
        // 1080x2340 canvas keeps it.
        if (canvasWidth != screenInsets.screenWidth || canvasHeight != screenInsets.screenHeight) {
          singleton.enabled = false;
        }

    }

    /**
     * Closes the window only while showing, so a repeated close notifies once. The finally block
     * makes the state change and the notifications happen even when the window's dismiss throws.
     */
    public void performDismiss(int event) {
        if (this.showing) {
            try {
                this.windowDelegate.dismiss();
            } catch (Exception e) {
                KeyCombiner.combine("", "");
                e.toString();
            } finally {
                this.showing = false;
                // 1 = cancel, 2 = the other close path, anything else = dismiss
                if (event == 1) {
                    this.sendShowMessage();
                } else if (event == 2) {
                    this.sendKeyMessage();
                } else {
                    this.sendCancelMessage();
                }

                // Queued on the same handler after the reason message, so the reason listener runs
                // before the dismiss callback and before the config's notifyDismissed.
                Message msg = this.handler.obtainMessage(1005);
                msg.arg1 = event;
                msg.sendToTarget();
            }
        }

    }

    /**
     * Closes with reason 1 on the main thread; from any other thread it posts a task to the
     * main-looper handler instead of touching the window.
     */
    @Override
    public void cancel() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.performDismiss(1);
        } else {
            this.handler.post(new DialogFocusTask(this, 0));
        }
    }

    @Override
    public LMDialogWindow getWindow() {
        return this.dialogWindow;
    }

    public LMDialogWindow getWindowHolder() {
        return this.dialogWindow;
    }

    /**
     * Closes like cancel but with reason 0, which sends the message from setOnCancelListener.
     */
    @Override
    public void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.performDismiss(0);
        } else {
            this.handler.post(new SwitchRunnable(this, 25));
        }
    }

    /**
     * Handles a touch in this order: the EditText outside-touch report (which never consumes the
     * event), the window's interceptor, onTouchCallback, and then outside-touch cancelling. The
     * last step needs the dialog to be cancelable and showing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LMDialogWindow.KeyCallback callback = this.keyCallback;
        if (callback != null) {
            UpLiveSelviTecDialog.OutsideTouchListener listener = (UpLiveSelviTecDialog.OutsideTouchListener) callback;
            Objects.requireNonNull(listener);
            // Only ACTION_DOWN (0) checks the focused view. The bounds are strict, so a touch
            // exactly on an edge counts as outside. For example, left 10, top 20, width 100 and
            // height 40 give right 110 and bottom 60, so a touch at (50, 70) is outside.
            if (event.getAction() == 0) {
                View focusView = listener.this$0.getCurrentFocus();
                Objects.requireNonNull(listener.this$0);
                boolean outside;
                if (focusView instanceof EditText) {
                    int left = focusView.getLeft();
                    int top = focusView.getTop();
                    int bottom = focusView.getHeight() + top;
                    int right = focusView.getWidth() + left;
                    // Touch down outside the focused edit text
                    outside = !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
                } else {
                    outside = false;
                }
                if (outside) {
                    listener.this$0.onTouchOutside(focusView);
                }
            }
        }
        if (this.windowDelegate.interceptTouchEvent(event)) {
            return true;
        } else {
            BaseDialog.TouchListener touchCallback = this.onTouchCallback;
            if (touchCallback != null && touchCallback.onTouch(this, event)) {
                return true;
            } else if (!this.cancelableFlag) {
                return false;
            } else if (!this.showing) {
                return false;
            } else {
                FloatingWindow windowDelegate = this.windowDelegate;
                Context context = this.context;
                Objects.requireNonNull(windowDelegate);
                // Counts as outside when an ACTION_UP (1) lands outside the window or when the
                // action is ACTION_OUTSIDE (4); && binds tighter than ||.
                boolean isTouch = event.getAction() == 1 && windowDelegate.isOutsideTouch(context, event) || event.getAction() == 4;
                // cancelOnTouchOutside follows cancelableFlag through setCancelableInternal. The
                // outside-cancel listener is told before cancel() runs.
                if (windowDelegate.cancelOnTouchOutside && isTouch) {
                    if (this.onOutsideCancelListener != null) {
                        this.onOutsideCancelListener.onCancel(this);
                    }
                    this.cancel();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Hands the event straight to the window, skipping the listeners and the cancelling in
     * dispatchTouchEvent.
     */
    public boolean dispatchTouchToWindow(MotionEvent event) {
        return windowDelegate.onTouchEvent(event);
    }

    /**
     * Tries onKeyCallbackHandler first, then the window, then dispatches to this object's
     * onKeyDown and onKeyUp. The parent view's dispatcher state lets startTracking in onKeyDown
     * pair with isTracking in onKeyUp; with no parent view the state is null.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        BaseDialog.KeyListener keyCallback = this.onKeyCallbackHandler;
        if (keyCallback != null && keyCallback.onKey(this, event.getKeyCode(), event)) {
            return true;
        } else if (windowDelegate.onKeyDown(event)) {
            return true;
        } else {
            return event.dispatch(this, windowDelegate.getParentView() != null ? windowDelegate.getParentView().getKeyDispatcherState() : null, this);
        }
    }

    /**
     * Only the window can consume the event; otherwise it returns false.
     */
    public boolean dispatchKeyShortcut(KeyEvent event) {
        if (windowDelegate.onKeyUp(event)) {
            return true;
        }
        event.getKeyCode();
        return false;
    }

    /**
     * Claims down-presses of Back and Escape and starts tracking them, so the matching release can
     * cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return false;
        } else {
            event.startTracking();
            return true;
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    /**
     * Cancels only on a tracked, not-cancelled Back or Escape release. The key counts as handled
     * even when the dialog is not cancelable.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
          return false;
        }
        if (!event.isTracking()) {
          return false;
        }
        if (event.isCanceled()) {
          return false;
        }
        if (cancelableFlag) {
          cancel();
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public ActivityHandle getContext() {
        return dialogContext;
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getId() {
        return this.dialogId;
    }

    /**
     * Sends a copy of the setOnShowListener template (1003); performDismiss uses it for reason 1.
     */
    public final void sendShowMessage() {
        Message msg = this.showMessage;
        if (msg != null) {
            Message.obtain(msg).sendToTarget();
        }
    }

    /**
     * Sends a copy of the setOnCancelListener template (1002); performDismiss uses it for reasons
     * other than 1 and 2.
     */
    public final void sendCancelMessage() {
        Message msg = this.dismissMessage;
        if (msg != null) {
            Message.obtain(msg).sendToTarget();
        }
    }

    /**
     * Sends a copy of the setOnTouchListener2 template (1004); performDismiss uses it for reason
     * 2.
     */
    public final void sendKeyMessage() {
        Message msg = this.keyMessage;
        if (msg != null) {
            Message.obtain(msg).sendToTarget();
        }
    }

    @Override
    public boolean isShow() {
        return this.showing;
    }

    public void refresh() {
        onDismissCallbackRefresh();
    }

    /**
     * Relayouts only after the first show has set created; earlier calls do nothing.
     */
    public void onDismissCallbackRefresh() {
        if (created) {
            windowDelegate.updateLayout();
        }
    }

    /**
     * Called by showInternal on the first show only, with a null bundle. It hands the content view
     * to onCreateCallback, which the proxy uses to start its lifecycle.
     */
    public void onPrepare(Bundle savedInstanceState) {
        BaseDialog.CreateCallback createCallback = this.onCreateCallback;
        if (createCallback != null) {
            createCallback.onCreate(this, windowDelegate.getContentView());
        }
    }

    public void onResume() {
        if (created) {
            windowDelegate.updateLayout();
        }
    }

    /**
     * On gaining focus, re-measures the insets. If updateWindowSize cleared the shared flag, valid
     * insets are marked invalid and stored in the shared holder before the window receives them.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            ScreenInsets screenInsets = ScreenInsets.create((Activity) context);

            ScreenInsets.InsetsHolder ref = ScreenInsets.InsetsHolder.Singleton.INSTANCE;
            if (!ref.enabled
                    && screenInsets.valid) {
                screenInsets.valid = false;
                ref.update(screenInsets);
            }
            windowDelegate.setScreenInsets(screenInsets);
        }

        BaseDialog.Tag tag = this.onVisibilityCallback;
        if (tag != null) {
            ((CallbackAdapter) tag).onFocusChanged(hasFocus);
        }

    }

    /**
     * Read only on the first show and only when non-zero, so 0 keeps the window's default
     * animation.
     */
    public void setWindowAnimations(@StyleRes int resId) {
        windowAnimations = resId;
    }

    /**
     * Keeps cancelableFlag and the window's cancelOnTouchOutside equal; before a window exists,
     * only the flag is set.
     */
    public void setCancelableInternal(boolean flag) {
        this.cancelableFlag = flag;
        FloatingWindow windowDelegate = this.windowDelegate;
        if (windowDelegate != null) {
            windowDelegate.cancelOnTouchOutside = flag;
        }
    }

    /**
     * Copied into the layout params on the first show only, so later changes do not reach the
     * window.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Runs showInternal on the main thread; from any other thread it posts a task to the
     * main-looper handler.
     */
    @Override
    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal();
        } else {
            handler.post(new DialogShowTask(this, 0));
        }
    }

    /**
     * Each listener setter stores its listener and pre-builds a template message for
     * DialogHandler; null clears both. This one's 1003 template fires on cancel (reason 1) and
     * calls onCancel.
     */
    public void setOnShowListener(BaseDialog.DismissCallback listener) {
        onDismissListenerCallback = listener;
        if (listener != null) {
            showMessage = handler.obtainMessage(1003);
        } else {
            showMessage = null;
        }
    }

    /**
     * The 1002 template fires on dismiss (any reason other than 1 and 2) and calls onDismiss.
     */
    public void setOnCancelListener(BaseDialog.DismissListener listener) {
        onShowCallback = listener;
        if (listener != null) {
            dismissMessage = handler.obtainMessage(1002);
        } else {
            dismissMessage = null;
        }
    }

    /**
     * The 1001 template fires after each successful show and calls onShow.
     */
    public void setOnKeyListener(BaseDialog.ShowListener listener) {
        onCancelCallback = listener;
        if (listener != null) {
            cancelMessage = handler.obtainMessage(1001);
        } else {
            cancelMessage = null;
        }
    }

    /**
     * The 1004 template fires for close reason 2 and calls onNotify.
     */
    public void setOnTouchListener2(BaseDialog.NotifyConfig listener) {
        onKeyCallback = listener;
        if (listener != null) {
            keyMessage = handler.obtainMessage(1004);
        } else {
            keyMessage = null;
        }
    }

    /**
     * Ignored once created. A ViewWindow receives the priority only before its content view is
     * set; after that, strict mode throws and otherwise only this field changes.
     */
    public void setPriority(int priority) {
        if (!this.created) {
            this.priority = priority;
            FloatingWindow floatingWindow = this.windowDelegate;
            if (floatingWindow instanceof ViewWindow) {
                ViewWindow viewWindow = (ViewWindow) floatingWindow;
                if (viewWindow.mContentView != null) {
                    if (LMDialogConfig.Holder.INSTANCE.strictMode) {
                        throw new IllegalStateException(KeyCombiner.combine("", ""));
                    }
                } else {
                    viewWindow.priority = priority;
                }
            }
        }
    }

    /**
     * Shows only when ready and not already showing, and, with the config enabled, only when no
     * dialog is reported visible for the context. A disabled config allows the show. An enabled
     * config needs an activity id other than -1000, a filter that is absent, collected or
     * accepting, and a queue whose canShow agrees; with no queue there is no show.
     */
    public void showInternal() {
        if (this.ready && !(LMDialogConfig.Holder.INSTANCE.enabled ? this.showing || this.dialogContext.isDialogVisible() : this.showing)) {
            boolean ret = false;
            LMDialogConfig guard = LMDialogConfig.Holder.INSTANCE;

            if (!guard.enabled) {
                ret = true;
            } else {
                int activityId = getContext().activityId;
                if (activityId != -1000) {
                    WeakReference<BaseDialog.DialogFilter> guardRef = guard.filters.get(activityId);
                    BaseDialog.DialogFilter guardDialog;
                    if (guardRef == null || (guardDialog = guardRef.get()) == null || guardDialog.accept(this)) {
                        DialogCallback handler = guard.dialogStore.getQueue(activityId);
                        if (handler != null) {
                            ret = handler.canShow(this);
                        }
                    }
                }
            }

            if (!ret) {
                return;
            }
            // On the first show, builds the content through onPrepare and copies dim, animations
            // and gravity into the params. created is set even if the window's show fails
            // afterwards.
            if (!created) {
                Bundle bundle = null;
                onPrepare(bundle);
                WindowManager.LayoutParams params = windowDelegate.layoutParams;
                // Assigns, then tests: 0.6 sets FLAG_DIM_BEHIND, while 0 does not set it.
                if ((params.dimAmount = dimAmount) > 0) {
                    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                }
                if (windowAnimations != 0) {
                    params.windowAnimations = windowAnimations;
                }
                params.gravity = gravity;
                created = true;
            } else {
                // Later shows reuse the views that are already built, so those views are handed
                // the current configuration.
                Configuration configuration = context.getResources().getConfiguration();
                windowDelegate.getParentView().dispatchConfigurationChanged(configuration);
            }

            try {
                windowDelegate.show();
            } catch (Exception e) {
                // A failed show leaves showing false and sends neither the show message nor
                // notifyCreated.
                KeyCombiner.combine("", "");
                e.toString();
                return;
            }
            showing = true;

            // Queues the 1001 show notification before the config is told through notifyCreated.
            Message message = cancelMessage;
            if (message != null) {
                Message.obtain(message).sendToTarget();
            }

            guard.notifyCreated(this);
        }
    }

    /**
     * Holds the dialog weakly on the main looper, so queued messages do not keep it alive, and
     * messages for a collected dialog are dropped. Each code reads its listener field when the
     * message runs, so a listener cleared in the meantime is skipped.
     */
    public static final class DialogHandler extends Handler {

        public final WeakReference<LMDialogImpl> dialogRef;

        public DialogHandler(LMDialogImpl dialog) {
            super(Looper.getMainLooper());
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            LMDialogImpl dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            OnDismissCallback callback;
            switch (msg.what) {
                case 1001:
                    if (dialog.onCancelCallback != null) {
                        dialog.onCancelCallback.onShow(dialog);
                    }
                    break;

                case 1002:
                    if (dialog.onShowCallback != null) {
                        dialog.onShowCallback.onDismiss(dialog);
                    }
                    break;

                case 1003:
                    if (dialog.onDismissListenerCallback != null) {
                        dialog.onDismissListenerCallback.onCancel(dialog);
                    }
                    break;

                case 1004:
                    if (dialog.onKeyCallback != null) {
                        dialog.onKeyCallback.onNotify(dialog);
                    }
                    break;

                case 1005:
                    // arg1 carries the close reason passed to performDismiss
                    callback = dialog.onDismissCallback;
                    if (callback != null) {
                        callback.onDismiss(dialog);
                    }
                    // The config hears of every close after the dismiss callback, together with
                    // the close reason.
                    LMDialogConfig.Holder.INSTANCE.notifyDismissed(dialog, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Told after each close; the proxy installs one when it first builds the dialog.
     */
    public interface OnDismissCallback {
        void onDismiss(BaseDialog dialog);
    }
}
