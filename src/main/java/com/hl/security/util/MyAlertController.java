/*
 * Holds the state of an alert dialog's three buttons and routes their clicks through a Handler.
 * setButton wraps each listener in a Message aimed at a ButtonHandler. The shared click listener
 * sends a copy of the matching Message, and the handler then calls the listener with the dialog,
 * which it holds only weakly. Unless that button's dismiss flag is cleared, the listener also
 * queues a dismiss message and recycles the stored Messages. Views are set in public fields from
 * outside; setCustomTitle works with whichever are present, while centerButton needs both the
 * positive and negative buttons set.
 */
package com.hl.security.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ChatUtils;

import app.codec.TextHelper;

import app.util8.DisplayUtils;

import java.lang.ref.WeakReference;

public class MyAlertController {
    public boolean hideTitle = false;

    public int iconId;

    /**
     * A ButtonHandler made in the constructor. Every button Message and every dismiss message is
     * aimed at it.
     */
    public Handler handler;

    /**
     * Shared by all the buttons. It acts only on the first click, because clickInProgress is set
     * before any work and this listener never clears it. A clicked button with no Message still
     * dismisses, since dismiss starts true. For example, a positive button set with a null
     * listener just closes the dialog.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickInProgress) {
                return;
            }
            clickInProgress = true;
            Message m = null;
            boolean dismiss = true;
            if (v == positiveButton && positiveMessage != null) {
                // A copy is sent because a sent Message belongs to the queue, while the stored one
                // stays with this controller.
                m = Message.obtain(positiveMessage);
                dismiss = dismissOnPositive;
            } else if (v == negativeButton && negativeMessage != null) {
                m = Message.obtain(negativeMessage);
                dismiss = dismissOnNegative;
            } else if (v == neutralButton && neutralMessage != null) {
                m = Message.obtain(neutralMessage);
                dismiss = dismissOnNeutral;
            }

            if (m != null) {
                m.sendToTarget();
            }
            if (dismiss) {
                // Dismissal also goes through the handler, so it runs after the listener message
                // that was queued ahead of it on the same handler.
                handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog).sendToTarget();
                if (positiveMessage != null) {
                    positiveMessage.recycle();
                }
                if (negativeMessage != null) {
                    negativeMessage.recycle();
                }
                if (neutralMessage != null) {
                    neutralMessage.recycle();
                }
                // The fields are cleared only while ChatUtils.initialized is false.
                if (!ChatUtils.initialized) {
                    positiveMessage = null;
                    negativeMessage = null;
                    neutralMessage = null;
                }
            }
        }
    };

    /**
     * 6 dp converted to pixels.
     */
    public final int buttonMargin = DisplayUtils.dpToPx(6.0F);

    /**
     * The what codes are the DialogInterface button constants (-1, -2, -3) for listener calls and
     * 1 for dismissal, so they cannot clash.
     */
    public static final class ButtonHandler extends Handler {// 处理按钮点击后，关闭dialog
        static final int MSG_DISMISS_DIALOG = 1;
        /**
         * Weak, so a queued message does not keep the dialog alive. If the dialog has been
         * collected, the listener call is dropped.
         */
        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message without an obj is ignored.
            if (msg == null || msg.obj == null) {
                return;
            }
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    WeakReference<DialogInterface> di = this.dialogRef;
                    if (di != null) {
                        DialogInterface df = di.get();
                        if (df != null) {
                            DialogInterface.OnClickListener g3 = (DialogInterface.OnClickListener) msg.obj;
                            g3.onClick(df, msg.what);
                        }
                    }
                    break;
                case MSG_DISMISS_DIALOG:
                    // The dismiss message carries the dialog as obj, so this path does not use the
                    // weak reference.
                    DialogInterface d = (DialogInterface) msg.obj;
                    d.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A plain ListView subclass with the two attribute-taking constructors, which layout inflation
     * uses.
     */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context2, AttributeSet attrs) {
            super(context2, attrs);
        }

        public RecycleListView(Context context2, AttributeSet attrs, int defStyleAttr) {
            super(context2, attrs, defStyleAttr);
        }
    }

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public CharSequence message;
    public CharSequence positiveText;
    public Message positiveMessage;
    public CharSequence negativeText;
    public Message negativeMessage;
    public boolean dismissOnPositive = true;
    public boolean dismissOnNegative = true;
    public boolean dismissOnNeutral = true;
    public CharSequence neutralText;
    public Message neutralMessage;
    public final DialogInterface dialog;
    public final Context context;
    public final Window window;
    public View buttonDivider;
    public CharSequence title;
    public LMTextView titleView;
    public CharSequence subtitle;
    public TextView subtitleView;
    public View topPanel;
    public View titleDivider;
    public TextView messageView;
    public int maxHeight;
    public int minHeight;
    public boolean scrollable;
    public ScrollView scrollView;
    public ListView listView;
    public View customView;
    public boolean fullWidth;
    public LinearLayout dialogLayout;
    public boolean showingCustomTitle = false;
    /**
     * -1 means no item is checked.
     */
    public int checkedItem = -1;
    public boolean isMultiChoice = false;
    public boolean isSingleChoice = false;
    public int gravity = 17;
    public boolean showTitleBar = false;
    public ListAdapter adapter;

    public HorizontalScrollView horizontalScroll;
    public int selectedIndex = -1;
    public int windowFlags;
    public boolean clickInProgress = false;

    /**
     * The handler is created here, and a Handler with no explicit Looper needs one on the current
     * thread, so this must run on a Looper thread such as the main thread.
     */
    public MyAlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler(dialog);
    }

    /**
     * Depth-first search that returns true as soon as the view or any descendant reports being a
     * text editor. Children are checked from last to first. A view that is not a group and not an
     * editor gives false.
     */
    public static boolean hasEditText(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            if (hasEditText(vg.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the button fill the width, centred horizontally (gravity 1); its layout params must be
     * LinearLayout.LayoutParams. For the positive or negative button it then hides the other of
     * the two, replaces the params with full-width ones that have 37-pixel side margins, and sets
     * a fixed background. For the neutral button only the first width and gravity change is made.
     */
    public final void centerButton(Button button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.gravity = 1;
        layoutParams.width = -1;
        button.setLayoutParams(params);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取手机的宽高等参数
        if (button == positiveButton) {
            negativeButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 37 is in raw pixels, not converted from dp.
            btnparams.setMargins(37, 0, 37, 0);
            btnparams.setMarginStart(37);
            btnparams.setMarginEnd(37);

            button.setLayoutParams(btnparams);
            button.setBackgroundResource(com.highlive.live.R.drawable.aayykk);
        } else if (button == negativeButton) {
            positiveButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btnparams.setMargins(37, 0, 37, 0);
            btnparams.setMarginStart(37);
            btnparams.setMarginEnd(37);

            button.setLayoutParams(btnparams);
            button.setBackgroundResource(com.highlive.live.R.drawable.aayykk);
        }

    }

    /**
     * 设置 按钮
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message m) {
        // A null listener leaves the button without a Message, so a click on it only dismisses.
        // Otherwise the Message has what set to whichButton and obj set to the listener, which
        // ButtonHandler uses to call it.
        Message wm = null;

        if (listener != null) {
            wm = this.handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveText = text;
                positiveMessage = wm;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeText = text;
                negativeMessage = wm;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralText = text;
                neutralMessage = wm;
                break;
            default:
                // Any code other than the three DialogInterface button constants is rejected.
                throw new IllegalArgumentException(TextHelper.combine("", ""));
        }

    }


    /**
     * Both branches clear the dialog layout's background. true shows the top panel and its
     * divider; false shows the title and message views and hides the panel and divider. Every view
     * is null-checked, so this can be called before the views are bound.
     */
    public void setCustomTitle(boolean hasCustomTitle) {
        this.showingCustomTitle = hasCustomTitle;
        if (hasCustomTitle) {
            if (this.dialogLayout != null) {
                this.dialogLayout.setBackgroundDrawable(null);
            }
            if (this.topPanel != null) {
                this.topPanel.setVisibility(View.VISIBLE);
            }
            if (this.titleDivider != null) {
                this.titleDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.dialogLayout != null) {
                this.dialogLayout.setBackgroundDrawable(null);
            }
            if (this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            if (this.messageView != null) {
                this.messageView.setVisibility(View.VISIBLE);
            }

            if (this.topPanel != null) {
                this.topPanel.setVisibility(View.GONE);
            }

            if (this.titleDivider != null) {
                this.titleDivider.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A plain holder of dialog settings. Unlike AlertDialog.Builder it defaults to not cancelable,
     * and fullWidth starts true.
     */
    public static class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;
        public boolean fullWidth;
        public boolean checkable = false;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public View customView;
        public int paddingLeft;
        public int paddingBottom;
        public int paddingTop;
        public int paddingRight;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = false;

        public AlertParams(Context context) {
            this.context = context;
            this.fullWidth = true;
            // Looks up a system service by a key built by TextHelper and casts it to
            // LayoutInflater, so a service of any other type there throws ClassCastException.
            this.inflater = (LayoutInflater) context.getSystemService(TextHelper.combine("", ""));
        }

    }
}
