/*
 * Shows a message dialog built in code. Each show() runs the subclass's applyViewType and
 * applyCallback, then builds the views from currentViewType and currentCallback in buildView and
 * opens a new Dialog on context. Every button closes the dialog before it runs its own listener.
 * dismiss and isShowing act on the last Dialog made, and show does nothing while that one is still
 * up.
 */
package com.hl.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A simple message dialog whose look (ViewType) and content (Callback: icon, title, message, custom view, a cancel
 * and a confirm button with their listeners) a subclass picks (applyViewType / applyCallback). Its views are made
 * in code: an optional icon, title, message and custom view above the buttons.
 */
public abstract class BaseChangeableDialog {

    /**
     * WHITE gives a white background with dark text; BLACK swaps the two colors.
     */
    public enum ViewType {
        WHITE,
        BLACK
    }

    /**
     * The dialog's content. The callers name the same things under several names (the confirm button's text:
     * positiveRes, buttonRes, buttonTextRes, confirmTextRes or the label; its listener: positiveListener, callback,
     * listener or confirmListener; the message: message, messageRes or contentRes): the first one set is used.
     */
    public static class Callback {
        public int iconRes;
        public int titleRes;
        public String title;
        public int messageRes;
        public int contentRes;
        public String message;
        public View customView;
        public int positiveRes;
        public int buttonRes;
        public int buttonTextRes;
        public int confirmTextRes;
        public int labelRes;
        public View.OnClickListener positiveListener;
        public View.OnClickListener callback;
        public View.OnClickListener listener;
        public View.OnClickListener confirmListener;
        public int cancelTextRes;
        public View.OnClickListener cancelListener;

        /**
         * This and setButtonText both set labelRes, which confirmText checks last, so any nonzero
         * positiveRes, buttonRes, buttonTextRes or confirmTextRes wins over it.
         */
        public void setLabelRes(int res) {
            labelRes = res;
        }

        public void setButtonText(int res) {
            labelRes = res;
        }

        /**
         * Returns the first nonzero id in the order listed. For example, buttonRes 7 with labelRes
         * 9 gives 7. It returns 0 when none is set, and buildView then shows the platform's OK
         * text.
         */
        int confirmText() {
            for (int res : new int[]{positiveRes, buttonRes, buttonTextRes, confirmTextRes, labelRes}) {
                if (res != 0) {
                    return res;
                }
            }
            return 0;
        }

        /**
         * Returns the first non-null listener in the order listed. With none set, the confirm
         * button only closes the dialog.
         */
        View.OnClickListener confirmAction() {
            for (View.OnClickListener l : new View.OnClickListener[]{positiveListener, callback, listener, confirmListener}) {
                if (l != null) {
                    return l;
                }
            }
            return null;
        }
    }

    /**
     * These subclasses add nothing to Callback, so any of them can serve as currentCallback.
     */
    public static class Builder extends Callback {
    }

    public static class Config extends Callback {
    }

    public static class ChangeableDialogConfig extends Callback {
    }

    public static class DialogParams extends Callback {
    }

    public final Context context;
    /** The name the caller gives the dialog. */
    public final String title;
    /**
     * Stays WHITE unless applyViewType sets another value.
     */
    public ViewType currentViewType = ViewType.WHITE;
    public Callback currentCallback;
    /**
     * Handed to each new Dialog when show runs, so a listener set after that does not reach the
     * dialog already open.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    public Dialog dialog;

    public BaseChangeableDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /** Sets currentViewType. */
    public abstract void applyViewType();

    /** Sets currentCallback. */
    public abstract void applyCallback();

    /**
     * Returns without doing anything when there is no context or the last dialog is still showing.
     * Otherwise both hooks run before buildView, so the views read the values they set.
     */
    public void show() {
        if (context == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        applyViewType();
        applyCallback();
        dialog = new Dialog(context);
        // The platform needs this call before setContentView.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        if (dialog.getWindow() != null) {
            // Clears the window's own background so that only the root layout's color shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void show4() {
        show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View buildView() {
        boolean dark = currentViewType == ViewType.BLACK;
        int background = dark ? Color.rgb(0x22, 0x22, 0x22) : Color.WHITE;
        int textColor = dark ? Color.WHITE : Color.rgb(0x22, 0x22, 0x22);
        int pad = dp(20);
        // When applyCallback leaves currentCallback null, an empty Callback yields a dialog with
        // only an OK button.
        Callback c = currentCallback != null ? currentCallback : new Callback();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, dp(12));
        root.setBackgroundColor(background);

        if (c.iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(c.iconRes);
            root.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));
        }
        // A nonzero titleRes takes precedence over the title string.
        CharSequence titleText = c.titleRes != 0 ? context.getText(c.titleRes) : c.title;
        if (!TextUtils.isEmpty(titleText)) {
            TextView t = text(titleText, textColor, 17);
            t.setTypeface(t.getTypeface(), android.graphics.Typeface.BOLD);
            root.addView(t);
        }
        // The message comes from the first non-empty source: the message string, then messageRes,
        // then contentRes.
        CharSequence message = c.message;
        if (TextUtils.isEmpty(message) && c.messageRes != 0) {
            message = context.getText(c.messageRes);
        }
        if (TextUtils.isEmpty(message) && c.contentRes != 0) {
            message = context.getText(c.contentRes);
        }
        if (!TextUtils.isEmpty(message)) {
            root.addView(text(message, textColor, 14));
        }
        if (c.customView != null) {
            // Detaches the custom view from any earlier parent, because addView refuses a view
            // that already has one. This happens when the same Callback is shown a second time.
            if (c.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) c.customView.getParent()).removeView(c.customView);
            }
            root.addView(c.customView);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // The cancel button appears only when cancelTextRes is set, so a cancelListener has no
        // effect without it.
        if (c.cancelTextRes != 0) {
            buttons.addView(button(context.getText(c.cancelTextRes), textColor, c.cancelListener));
        }
        // The confirm button is always added, after the cancel button, and the row is aligned to
        // the end.
        CharSequence confirm = c.confirmText() != 0 ? context.getText(c.confirmText()) : context.getText(android.R.string.ok);
        buttons.addView(button(confirm, textColor, c.confirmAction()));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(buttons, lp);
        return root;
    }

    /**
     * Builds a centered text row with its size in sp. The 8dp top padding spaces the stacked rows.
     */
    private TextView text(CharSequence s, int color, int sp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, dp(8), 0, 0);
        return t;
    }

    private Button button(CharSequence s, int color, final View.OnClickListener action) {
        Button b = new Button(context);
        b.setText(s);
        b.setTextColor(color);
        b.setBackgroundColor(Color.TRANSPARENT);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then runs the action if there is one.
                dismiss();
                if (action != null) {
                    action.onClick(v);
                }
            }
        });
        return b;
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds half up. At density 2.625, dp(20) is 52.5 plus 0.5,
        // which gives 53.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
