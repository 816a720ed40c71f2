/*
 * Defines the dialog contract for this component: view lookup, identity through id, group id and
 * priority, show, dismiss and cancel, and access to the window wrapper. Several nested callback
 * interfaces use default methods to forward an alias name to a shared entry point, so an
 * implementation of any of the names is reached through that entry point. DialogBuilder holds
 * settings in public fields, with -1000 meaning unset; build() creates an LMDialogImpl and apply()
 * pushes the set values onto it. DialogParams copies a builder and builds a BottomSheetDialog2
 * instead, then configures that dialog's swipe-to-dismiss listener. Fields must be set before
 * build(), since apply() reads them once and keeps no reference to the builder.
 */
package com.lorbenix.lmdialogcomponent;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

import app.dialog8.ActivityHandle;
import app.dialog8.BottomSheetDialog2;
import app.dialog8.SwipeDismissListener;
import app.lang.KeyCombiner;

/**
 * 弹窗接口
 */
public interface BaseDialog extends Comparable<BaseDialog> {

    /**
     * 查找弹窗内的视图
     */
    <T extends View> T findViewById(int id);

    /**
     * Alias that only forwards to findViewById, so implementers write the lookup once and callers
     * may use either name.
     */
    default <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * 获取id
     */
    String getId();

    /**
     * 获取分组id
     */
    String getGroupId();

    /**
     * 获取优先级
     */
    int getPriority();

    /**
     * 获取上下文
     */
    ActivityHandle getContext();

    /**
     * 让弹窗弹出
     */
    void show();

    /**
     * 让弹窗消失
     */
    void dismiss();

    /**
     * 让弹窗取消
     */
    void cancel();

    /**
     * 是否展示了
     *
     * @return 展示的状态
     */
    boolean isShow();

    /**
     * getDialogWindow and getHolder both forward here, so implementing this one method serves all
     * three names.
     */
    LMDialogWindow getWindow();

    default LMDialogWindow getDialogWindow() {
        return getWindow();
    }

    default LMDialogWindow getHolder() {
        return getWindow();
    }

    /**
     * 用于标记这个弹窗
     */
    interface Tag {
    }


    /**
     * Dialog 生命周期事件
     */
    interface LifecycleCallback {
        /**
         * 事件发生的回调，每条事件发生生命周期改变会触发
         */
        void onStateChanged(BaseDialog dialog, @IntRange(from = 0, to = 2) int state);

        /**
         * 当初始化时dialog时会出发
         */
        void onCreated(BaseDialog dialog);
    }

    /**
     * 弹窗回调，在弹窗触发的时候会回调
     */
    interface ShowCallback {
        void onShow(BaseDialog dialog);
    }

    /**
     * 弹窗回调，在弹窗关闭的时候回调
     */
    interface DismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * 弹窗监听器
     */
    interface ShowListener {
        /**
         * Default forwards to onShow, so implementers only write onShow while callers may use
         * either name.
         */
        default void onShown(BaseDialog dialog) {
            onShow(dialog);
        }

        void onShow(BaseDialog dialog);
    }

    /**
     * 弹窗被取消时的回调
     */
    interface DismissCallback {
        void onCancel(BaseDialog dialog);
    }

    /**
     * 弹窗取消监听器
     */
    interface CancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * 弹窗关闭监听器
     */
    interface CloseListener {
        void onClose(BaseDialog dialog);
    }

    /**
     * 弹窗隐藏监听器
     */
    interface HideListener {
        void onHide(BaseDialog dialog);
    }

    /**
     * 弹窗由其他途径关闭时的通知
     */
    interface NotifyConfig {
        void onNotify(BaseDialog dialog);
    }

    /**
     * 按键监听器
     */
    interface KeyListener {
        boolean onKey(BaseDialog dialog, int keyCode, KeyEvent e);
    }

    /**
     * 触发监听
     */
    interface TouchListener {
        boolean onTouch(BaseDialog dialog, MotionEvent e);
    }

    /**
     * 弹窗创建回调，创建完成后会执行一次
     */
    interface CreateCallback {
        void onCreate(BaseDialog dialog, View view);

        /**
         * Same forwarding: onDialogReady reaches onCreate with the same dialog and view.
         */
        default void onDialogReady(BaseDialog dialog, View view) {
            onCreate(dialog, view);
        }
    }

    /**
     * 弹窗可见回调，当弹窗可见时会执行
     */
    interface VisibilityCallback {
        void onVisibilityChanged(BaseDialog dialog);
    }

    /**
     * 绑定弹窗内容视图，内容创建后调用一次
     */
    interface ViewBinder {
        void bindView(BaseDialog dialog, View view);
    }

    /**
     * 内容视图创建后回调一次（以 ViewBinder 绑定）
     */
    interface ContentListener extends ViewBinder {
        void onContentCreated(BaseDialog dialog, View contentView);

        /**
         * Adapts the shared ViewBinder entry point to onContentCreated, so a ContentListener can
         * fill any ViewBinder slot, as DialogBuilder.apply does when it picks a binder.
         */
        @Override
        default void bindView(BaseDialog dialog, View view) {
            onContentCreated(dialog, view);
        }
    }

    /**
     * 内容视图创建后回调一次（以 ViewBinder 绑定）
     */
    interface ViewCallback extends ViewBinder {
        void onViewCreated(BaseDialog dialog, View view);

        /**
         * Same adapter for ViewCallback: bindView calls onViewCreated with its arguments
         * unchanged.
         */
        @Override
        default void bindView(BaseDialog dialog, View view) {
            onViewCreated(dialog, view);
        }
    }

    /**
     * 内容视图创建后回调一次（以 ViewBinder 绑定）
     */
    interface OnBindViewListener extends ViewBinder {
        void bindDialogView(BaseDialog dialog, View view);

        /**
         * Same adapter, routing bindView to bindDialogView.
         */
        @Override
        default void bindView(BaseDialog dialog, View view) {
            bindDialogView(dialog, view);
        }
    }

    /**
     * 内容视图创建后回调一次（以 ViewBinder 绑定）
     */
    interface OnViewCreatedListener extends ViewBinder {
        void n(BaseDialog dialog, View view);

        /**
         * Same adapter pattern: bindView passes its two arguments on unchanged.
         */
        @Override
        default void bindView(BaseDialog dialog, View view) {
            n(dialog, view);
        }
    }

    /**
     * 弹窗过滤器
     */
    interface DialogFilter {
        boolean accept(BaseDialog dialog);
    }

    /**
     * Builder variant that produces a BottomSheetDialog2 with the given style; besides the copied
     * builder fields it adds four swipe and height settings that only this class reads, in
     * build().
     */
    class DialogParams extends DialogBuilder<DialogParams> {

        /**
         * Swipe handling is turned on only when this and the builder's windowDrag are both true
         * (see build).
         */
        public boolean enabled = true;

        public boolean dismissEnabled = true;

        /**
         * Fraction handed to the swipe listener; build() resets any value outside 0.2 to 0.8 to
         * 0.45.
         */
        public float dismissThreshold = 0.45f;

        /**
         * 弹窗高度是否随内容；false 时占满屏幕高度
         */
        public boolean wrapContent = true;

        /**
         * This final field hides DialogBuilder.style, so the builder's style is not copied; the
         * constructor argument is the one build() passes to BottomSheetDialog2.
         */
        public final int style;

        /**
         * Copies field by field as references: the same View instance and listener objects are
         * shared with the source builder. enabled, dismissEnabled, dismissThreshold and
         * wrapContent are not taken from the builder and start at their defaults.
         */
        public DialogParams(DialogBuilder builder, int style) {
            super(builder.context);
            this.view = builder.view;
            this.layoutId = builder.layoutId;
            this.width = builder.width;
            this.height = builder.height;

            this.groupId = builder.groupId;
            this.id = builder.id;
            this.priority = builder.priority;
            this.activityId = builder.activityId;

            this.windowCancelable = builder.windowCancelable;
            this.cancelable = builder.cancelable;
            this.gravity = builder.gravity;
            this.windowAnimations = builder.windowAnimations;
            this.dimAmount = builder.dimAmount;
            this.bgAlpha = builder.bgAlpha;

            this.showListener = builder.showListener;
            this.dismissListener = builder.dismissListener;
            this.showCallback = builder.showCallback;
            this.keyCallback = builder.keyCallback;
            this.touchCallback = builder.touchCallback;
            this.createCallback = builder.createCallback;
            this.visibilityCallback = builder.visibilityCallback;
            this.tag = builder.tag;
            this.dialogTag = builder.dialogTag;
            this.title = builder.title;
            this.dialogName = builder.dialogName;
            this.animation = builder.animation;
            this.theme = builder.theme;
            this.type = builder.type;
            this.showMode = builder.showMode;
            this.themeResId = builder.themeResId;
            this.styleRes = builder.styleRes;
            this.mask = builder.mask;
            this.name = builder.name;
            this.onDismissListener = builder.onDismissListener;
            this.translucent = builder.translucent;
            this.binder = builder.binder;
            this.viewBinder = builder.viewBinder;
            this.contentListener = builder.contentListener;
            this.cancelListener = builder.cancelListener;
            this.cancelCallback = builder.cancelCallback;
            this.closeListener = builder.closeListener;
            this.hideListener = builder.hideListener;
            this.onShowBinder = builder.onShowBinder;
            this.onCancelListener = builder.onCancelListener;
            this.onOutsideCancelListener = builder.onOutsideCancelListener;
            this.onHideListener = builder.onHideListener;
            this.switchListener = builder.switchListener;
            this.configListener = builder.configListener;
            this.windowDrag = builder.windowDrag;

            this.style = style;
        }

        @Override
        public BaseDialog build() {
            // Name fallbacks: the group id is groupId, else tag, else dialogTag; the id is id,
            // else title, else dialogName, else name. For example, with only title "A" and name
            // "B" set, the id becomes "A".
            BottomSheetDialog2 dialog = new BottomSheetDialog2(context, activityId, groupId != null ? groupId : tag != null ? tag : dialogTag, id != null ? id : title != null ? title : dialogName != null ? dialogName : name, priority, style);
            // apply() runs first so the content and window settings are in place before the height
            // override and swipe settings below.
            apply(dialog);
            // Applied after apply(); skipped without error when the dialog has no window delegate.
            if (!wrapContent && dialog.windowDelegate != null) {
                dialog.windowDelegate.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Bounds are inclusive: 0.2 and 0.8 are kept, while 0.85 or 0.1 become 0.45. The field
            // itself is rewritten, so a second build() from this object sees 0.45.
            if (dismissThreshold > 0.8f || dismissThreshold < 0.2f) {
                dismissThreshold = 0.45f;
            }
            // Both switches must be on; setWindowDrag(false) on the builder disables swiping even
            // while enabled is true.
            final boolean enabled = this.enabled && windowDrag;
            final SwipeDismissListener listener = dialog.touchListener;

            // The three values are written straight onto the dialog's touch listener object, which
            // holds the swipe state.
            listener.enabled = enabled;
            listener.dismissEnabled = dismissEnabled;
            listener.dismissThreshold = dismissThreshold;

            return dialog;
        }
    }

    /**
     * 用于描述弹窗信息
     * 自定义弹窗可以通过这个参数
     */
    /**
     * DialogBuilder的另一个名字
     */
    class Builder<T extends DialogBuilder> extends DialogBuilder<T> {

        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * DialogParams under the name some callers use (new BaseDialog.Params(builder, style))
     */
    class Params extends DialogParams {

        public Params(DialogBuilder builder, int style) {
            super(builder, style);
        }
    }

    /**
     * DialogParams under the name some callers use (new BaseDialog.StyledBuilder(builder, style))
     */
    class StyledBuilder extends DialogParams {

        public StyledBuilder(DialogBuilder builder, int style) {
            super(builder, style);
        }
    }

    /**
     * Fluent builder where T is the concrete builder type, so setters return it through an
     * unchecked cast. Settings live in public fields that build() and apply() read once; changing
     * them after build() does not reach the dialog already built.
     */
    class DialogBuilder<T extends DialogBuilder> {

        // content ----start
        // -1000 表示未设置；可取消性 1 为可取消，2 为不可取消
        public final Context context;
        public View view;
        /**
         * Fields starting at -1000 stay unset until a setter or caller writes them; for each such
         * value apply() reads, it leaves the dialog's own default in place.
         */
        public int layoutId = -1000;
        public int width = -1000;
        public int height = -1000;

        public String groupId;
        public String id;
        /**
         * Starts at 0 here, not at the LMDialogConfig.Defaults priority of 3.
         */
        public int priority = 0;
        /**
         * LMDialogConfig uses the same -1000 value to mean no page and skips queue work for it.
         */
        public int activityId = -1000;

        /**
         * Tri-state: -1000 leaves the window default, 1 calls setCancelable(true), 2 calls
         * setCancelable(false); any other value is ignored like -1000. cancelable below uses the
         * same coding.
         */
        public int windowCancelable = -1000;
        public int cancelable = -1000;
        public int gravity = -1000;
        public int windowAnimations = -1000;
        public float dimAmount = -1000.0f;
        /**
         * the background's dim under the name some callers set; used when dimAmount is unset
         */
        public float bgAlpha = -1000.0f;

        public BaseDialog.ShowListener showListener;
        public BaseDialog.DismissListener dismissListener;
        public BaseDialog.ShowCallback showCallback;
        public BaseDialog.KeyListener keyCallback;
        public BaseDialog.TouchListener touchCallback;
        public BaseDialog.CreateCallback createCallback;
        public BaseDialog.VisibilityCallback visibilityCallback;
        public String tag;
        /**
         * tag的另一个名字，tag未设置时用它
         */
        public String dialogTag;
        public String title;
        public String dialogName;
        public String animation;
        public int style = -1000;
        public int theme = -1000;
        /**
         * held as the callers set them, like style and theme: small ints (7) in type/showMode,
         * R.style ids in themeResId/styleRes; nothing reads them yet
         */
        public int type = -1000;
        public int showMode = -1000;
        public int themeResId = -1000;
        public int styleRes = -1000;
        /** held as the callers set it (a hidden string); nothing reads it yet */
        public String mask;
        /** the dialog's name: the dialog id when neither title nor dialogName is set */
        public String name;
        /** dismissListener under the name some callers set; used when dismissListener is unset */
        public BaseDialog.DismissListener onDismissListener;
        public boolean translucent = true;
        public BaseDialog.ViewBinder binder;
        public BaseDialog.ViewBinder viewBinder;
        public BaseDialog.ContentListener contentListener;
        public BaseDialog.CancelListener cancelListener;
        public BaseDialog.DismissCallback cancelCallback;
        public BaseDialog.CloseListener closeListener;
        public BaseDialog.HideListener hideListener;
        /** binds the content view once created, as binder does; used when no other binder is set */
        public BaseDialog.ViewBinder onShowBinder;
        /** told when the dialog is canceled, as cancelListener; used when no other cancel listener is set */
        public BaseDialog.CancelListener onCancelListener;
        /** told when a touch outside the dialog cancels it, before the cancel listeners */
        public BaseDialog.CancelListener onOutsideCancelListener;
        /** hideListener under the name some callers set; used when hideListener is unset */
        public BaseDialog.HideListener onHideListener;
        /** showListener under the name some callers set; used when showListener is unset */
        public BaseDialog.ShowListener switchListener;
        /** createCallback under the name some callers set; used when createCallback is unset */
        public BaseDialog.CreateCallback configListener;
        /** whether the window can be dragged away (the bottom sheet's swipe to dismiss) */
        public boolean windowDrag = true;
        // content ----end

        public <D extends LMDialogImpl> void apply(D dialog) {
            // Pushes the builder's settings onto a created dialog in a fixed order: window
            // cancelability, content, dialog cancelability, gravity, animations, dim, then the
            // listeners. Each window step is skipped when the dialog has no windowDelegate, so
            // such a dialog gets none of those settings and no error.
            if (windowCancelable == 1) {
                if (dialog.windowDelegate != null) {
                    dialog.windowDelegate.setCancelable(true);
                }
            } else if (windowCancelable == 2) {
                if (dialog.windowDelegate != null) {
                    dialog.windowDelegate.setCancelable(false);
                }
            }

            // layoutId wins over view. setContentLayout and setContentView(resId, w, h) each clear
            // the other's fields, so normally only one is set; a caller writing both fields
            // directly gets the layout.
            if (layoutId != -1000) {
                if (dialog.windowDelegate != null) {
                    dialog.windowDelegate.setContentLayout(layoutId);
                }
            } else if (view != null) {
                // Explicit LayoutParams are used only when both width and height were given; with
                // either still at -1000 the view goes through setContentView with its own sizing.
                if (width != -1000 && height != -1000) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                    if (dialog.windowDelegate != null) {
                        dialog.windowDelegate.addContent(view, params);
                    }
                } else {
                    if (dialog.windowDelegate != null) {
                        dialog.windowDelegate.setContentView(view);
                    }
                }
            } else {
                // A dialog with no content is allowed unless strict mode is on; then build()
                // throws IllegalStateException and no dialog is returned.
                if (LMDialogConfig.ConfigHolder.instance.strictMode) {
                    throw new IllegalStateException(KeyCombiner.combine("", ""));
                }
            }

            // Dialog-level cancelability, separate from the outside-touch flag above, with the
            // same 1/2/-1000 coding.
            if (cancelable == 1) {
                dialog.setCancelableInternal(true);
            } else if (cancelable == 2) {
                dialog.setCancelableInternal(false);
            }

            if (gravity != -1000) {
                dialog.setGravity(gravity);
            }
            if (windowAnimations != -1000) {
                dialog.setWindowAnimations(windowAnimations);
            }
            // dimAmount takes precedence, and bgAlpha is used only while dimAmount is unset. The
            // test is exact float equality with the sentinel, so any other value, including 0, is
            // applied.
            if (dimAmount != -1000.0f) {
                dialog.dimAmount = this.dimAmount;
            } else if (bgAlpha != -1000.0f) {
                dialog.dimAmount = this.bgAlpha;
            }

            dialog.setOnKeyListener(showListener != null ? showListener : switchListener);
            dialog.onOutsideCancelListener = onOutsideCancelListener;
            if (showCallback != null) {
                dialog.setOnShowListener(showCallback::onShow);
            } else if (cancelCallback != null) {
                dialog.setOnShowListener(cancelCallback);
            } else if (cancelListener != null) {
                dialog.setOnShowListener(cancelListener::onCancel);
            } else if (closeListener != null) {
                dialog.setOnShowListener(closeListener::onClose);
            } else if (onCancelListener != null) {
                dialog.setOnShowListener(onCancelListener::onCancel);
            }
            dialog.setOnCancelListener(dismissListener != null ? dismissListener : onDismissListener);
            dialog.onKeyCallbackHandler = keyCallback;
            dialog.onTouchCallback = touchCallback;
            // A createCallback, or else configListener, wins; the binders below are used only when
            // both are null.
            BaseDialog.CreateCallback createCallback = this.createCallback != null ? this.createCallback : configListener;
            dialog.onCreateCallback = createCallback;
            // First non-null of binder, viewBinder, contentListener and onShowBinder; the adapter
            // interfaces above let a ContentListener fill this slot.
            BaseDialog.ViewBinder viewBinder = binder != null ? binder : this.viewBinder != null ? this.viewBinder : contentListener != null ? contentListener : onShowBinder;
            if (createCallback == null && viewBinder != null) {
                // The binder is adapted by method reference, so it receives the same dialog and
                // view a create callback would.
                dialog.onCreateCallback = viewBinder::bindView;
            }
            if (visibilityCallback != null) {
                dialog.setOnTouchListener2(visibilityCallback::onVisibilityChanged);
            } else if (hideListener != null) {
                dialog.setOnTouchListener2(hideListener::onHide);
            } else if (onHideListener != null) {
                dialog.setOnTouchListener2(onHideListener::onHide);
            } else {
                dialog.setOnTouchListener2(null);
            }
        }

        /**
         * context is final and required: setContentView(resId, w, h) inflates with it and build()
         * passes it to the dialog.
         */
        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 构造基础传入参数
         *
         * @return 返回构造参数
         */
        public BaseDialog build() {
            // Creates a plain LMDialogImpl with the same name fallbacks as DialogParams.build,
            // then applies the settings; each call creates a new dialog.
            LMDialogImpl dialog = new LMDialogImpl(context, activityId, groupId != null ? groupId : tag != null ? tag : dialogTag, id != null ? id : title != null ? title : dialogName != null ? dialogName : name, priority);
            apply(dialog);
            return dialog;
        }

        /**
         * 设置弹窗的可取消性
         *
         * @param cancelable 是否可以取消
         */
        public T setCancelable(boolean cancelable) {
            // Stores 1 for true and 2 for false, so apply() can tell an explicit false from unset.
            if (cancelable) {
                this.cancelable = 1;
            } else {
                this.cancelable = 2;
            }
            //noinspection unchecked
            return (T) this;
        }

        /**
         * 设置内容布局
         * 非线程安全
         *
         * @param resId 布局id
         * @return 添加后的builder
         */
        public T setContentLayout(@LayoutRes int resId) {
            // Switching to a layout id drops any view and size set by setContentView(resId, w, h),
            // so apply() takes the layout path.
            this.layoutId = resId;
            this.view = null;
            this.width = -1000;
            this.height = -1000;
            //noinspection unchecked
            return (T) this;
        }

        /**
         * Alias of build(); a subclass override of build(), as in DialogParams, is reached through
         * it too.
         */
        public BaseDialog create() {
            return build();
        }

        /**
         * 设置点击窗口外是否可取消
         */
        public T setCanceledOnTouchOutside(boolean cancelable) {
            // Same 1/2 coding as cancelable, but apply() applies it to the window delegate rather
            // than to the dialog.
            this.windowCancelable = cancelable ? 1 : 2;
            //noinspection unchecked
            return (T) this;
        }

        /**
         * setLayout, setContentView(int) and bindView(int) all forward to setContentLayout, so the
         * layout is kept by id and inflated later.
         */
        public T setLayout(@LayoutRes int resId) {
            return setContentLayout(resId);
        }

        public T setContentView(@LayoutRes int resId) {
            return setContentLayout(resId);
        }

        public T bindView(@LayoutRes int resId) {
            return setContentLayout(resId);
        }

        /**
         * Despite the name, this and the two overloads below forward to setContentView(resId,
         * width, height), so the layout is inflated now rather than kept as an id.
         */
        public T setContentLayout(@LayoutRes int resId, int width, int height) {
            return setContentView(resId, width, height);
        }

        public T bindView(@LayoutRes int resId, int width, int height) {
            return setContentView(resId, width, height);
        }

        public T setLayout(@LayoutRes int resId, int width, int height) {
            return setContentView(resId, width, height);
        }

        /**
         * 设置窗口是否可拖动关闭
         */
        public T setWindowDrag(boolean windowDrag) {
            // Read only by DialogParams.build, where it is combined with enabled;
            // DialogBuilder.build and apply() do not read it.
            this.windowDrag = windowDrag;
            //noinspection unchecked
            return (T) this;
        }

        /**
         * 设置背景是否半透明
         */
        public T setTranslucent(boolean translucent) {
            this.translucent = translucent;
            //noinspection unchecked
            return (T) this;
        }

        /**
         * 指定window内容布局
         *
         * @param resId  布局视图id
         * @param width  宽度
         * @param height 高度
         * @return 返回构造参数
         */
        public T setContentView(@LayoutRes int resId, int width, int height) {
            // Inflates at once on the calling thread with no parent, so the root's XML layout
            // parameters are not kept; width and height here supply the size when both are given.
            // layoutId is then reset so apply() takes the view path.
            LayoutInflater mInflater = LayoutInflater.from(context);
            View contentView = mInflater.inflate(resId, null);

            this.layoutId = -1000;
            this.view = contentView;

            this.width = width;
            this.height = height;

            //noinspection unchecked
            return (T) this;
        }
    }

}
