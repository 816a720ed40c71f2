/*
 * Builds and shows an alert-style dialog from values gathered ahead of time. Builder setters only
 * write into an AlertParams object, and create() copies those values into the MyAlertController
 * owned by a new CustomAlertDialog. Showing the dialog triggers onCreate, which sets the window
 * content and size and then shows, hides, fills or removes each panel based on the controller
 * state that create() left behind. Because onCreate reads that state, every controller field must
 * be set before the first show(). Afterwards, key events go to the content scroll view first, and
 * only fall through to the normal dialog handling if it does not consume them.
 */
package com.hl.security.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.ui.dialog.ContentHeightAdjuster;
import app.ui.dialog.SafeDialog;
import app.codec.TextHelper;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;

/*
 * 对话框
 */
public class CustomAlertDialog  extends SafeDialog {

    /**
     * Collects dialog settings through chained setters that each return this, so calls can be
     * strung together before a single create() or createAndShow().
     */
    public static class Builder {
        /**
         * Shared holder for every setter; nothing reaches the dialog until create() copies it into
         * the controller.
         */
        public final MyAlertController.AlertParams params;
        public int theme;

        /**
         * Uses the default style R.style.ff when no theme is passed.
         */
        public Builder(Context context) {
            this.params = new MyAlertController.AlertParams(context);
            this.theme = R.style.ff;
        }

        public Builder(Context context, int theme) {
            this.params = new MyAlertController.AlertParams(context);
            this.theme = theme;
        }

        /**
         * Copies each non-null text into the controller and sets the button, custom-view and
         * choice flags. Title and subtitle views are only updated directly if they already exist;
         * otherwise onCreate picks up the stored text later. Fields left null are simply not
         * copied, so the controller keeps its own defaults for them.
         */
        public CustomAlertDialog create() {
            int theme = this.theme;
            DialogInterface.OnClickListener negativeListener = this.params.negativeListener;
            CustomAlertDialog dialog = new CustomAlertDialog(this.params.context, theme);
            MyAlertController.AlertParams params = this.params;
            MyAlertController controller = dialog.controller;
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                LMTextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setAppText(title);
                }
            }
            // The title is always reset to non-custom, and scrollable is forced off. As a result,
            // the padding block guarded by scrollable in onCreate is skipped for dialogs made
            // here.
            controller.setCustomTitle(false);
            controller.scrollable = false;
            // Recolours the negative button only if the controller already holds one; onCreate
            // assigns the button reference later.
            Button negativeButton = controller.negativeButton;
            if (negativeButton != null) {
                negativeButton.setTextColor(ResourceHelper.getInstance().getColor(R.color.mmpp));
            }
            CharSequence message = params.message;
            if (message != null) {
                // The params message is shown through the controller's subtitle field and subtitle
                // view, not its message field.
                controller.subtitle = message;
                TextView subtitleView = controller.subtitleView;
                if (subtitleView != null) {
                    subtitleView.setText(message);
                }
            }
            CharSequence positiveText = params.positiveText;
            if (positiveText != null) {
                // -1 and -2 are the DialogInterface positive and negative button ids. A button is
                // registered only when its text is non-null, and each registered button is marked
                // to dismiss the dialog on click.
                controller.setButton(-1, positiveText, params.positiveListener, null);
                controller.dismissOnPositive = true;
            }
            CharSequence negativeText = params.negativeText;
            if (negativeText != null) {
                controller.setButton(-2, negativeText, params.negativeListener, null);
                controller.dismissOnNegative = true;
            }
            View customView = params.customView;
            if (customView != null) {
                // For the padded variant, the four padding values are stored in controller fields
                // minHeight, maxHeight, iconId and windowFlags, and hideTitle is set. onCreate
                // reads those same four fields back as start, top, end and bottom padding of the
                // custom layout. For example, setView(v, 8, 4, 8, 4) ends as padding 8/4/8/4
                // around v.
                if (params.fullWidth) {
                    int paddingLeft = params.paddingLeft;
                    int paddingTop = params.paddingTop;
                    int paddingRight = params.paddingRight;
                    int paddingBottom = params.paddingBottom;
                    controller.customView = customView;
                    controller.hideTitle = true;
                    controller.minHeight = paddingLeft;
                    controller.maxHeight = paddingTop;
                    controller.iconId = paddingRight;
                    controller.windowFlags = paddingBottom;
                } else {
                    controller.customView = customView;
                    controller.hideTitle = false;
                }
                // fullWidth is cleared in both branches, so the zero-padding step in onCreate does
                // not apply to dialogs built here.
                controller.fullWidth = false;
            }
            // A checkable custom view sets isMultiChoice, which in onCreate makes the ffyyoo
            // background transparent. isSingleChoice is always cleared, so the non-single-choice
            // scroll container is used.
            controller.isMultiChoice = params.checkable;
            controller.isSingleChoice = false;
            //cancel
            dialog.setCancelable(this.params.cancelable);
            this.params.getClass();
            dialog.setOnCancelListener(null);
            this.params.getClass();
            return dialog;
        }

        /**
         * Touch-outside cancelling is set before show(), so it is in effect from the moment the
         * dialog appears.
         */
        public CustomAlertDialog createAndShow(boolean cancelOnTouchOutside) {
            CustomAlertDialog dialog = create();
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.show();
            return dialog;
        }


        /**
         * The resource id is resolved right away through ResourceHelper, so the string is fixed
         * when the setter runs, not at create() time.
         */
        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.negativeText = ResourceHelper.getInstance().getString(resId);
            this.params.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.negativeText = text;
            alertParams.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.positiveText = ResourceHelper.getInstance().getString(resId);
            this.params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.positiveText = text;
            alertParams.positiveListener = listener;
            return this;
        }

        /**
         * Despite its name, this setter fills the message, which create() turns into the
         * controller subtitle. A later setMessage call overwrites it, and it overwrites an earlier
         * setMessage.
         */
        public Builder setTitle2(int resId) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.message = ResourceHelper.getInstance().getString(resId);
            return this;
        }

        /**
         * Clears fullWidth, so any padding from an earlier padded setView call is dropped, though
         * the padding values stay in params.
         */
        public Builder setView(View view) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.customView = view;
            alertParams.fullWidth = false;
            return this;
        }

        public Builder setView(View view, boolean checkable) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.customView = view;
            alertParams.fullWidth = false;
            alertParams.checkable = checkable;
            return this;
        }

        /**
         * Padding is in whatever unit the caller passes; it is applied unchanged through
         * setPaddingRelative.
         */
        public Builder setView(View view, int left, int top, int right, int bottom) {
            MyAlertController.AlertParams alertParams = this.params;
            alertParams.customView = view;
            alertParams.fullWidth = true;
            alertParams.paddingLeft = left;
            alertParams.paddingTop = top;
            alertParams.paddingRight = right;
            alertParams.paddingBottom = bottom;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.params.message = message;
            return this;
        }
    }


    /**
     * Created in the constructor, so it exists before Builder.create() writes into it.
     */
    public MyAlertController controller;

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        // getWindow() is passed at construction time, and onCreate uses this window for every view
        // lookup.
        this.controller = new MyAlertController(context, this, getWindow());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Asks for no title (feature 1, FEATURE_NO_TITLE) before setContentView, because window
        // features must be requested before content is set. FLAG_ALT_FOCUSABLE_IM (131072) is
        // added only when the custom view contains no EditText, so a text field inside the dialog
        // can still use the soft keyboard.
        super.onCreate(bundle);
        MyAlertController controller = this.controller;
        controller.window.requestFeature(1);
        View customView = controller.customView;
        if (customView == null || !MyAlertController.hasEditText(customView)) {
            controller.window.setFlags(131072, 131072);
        }
        controller.window.setContentView(R.layout.bbnnpp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        controller.window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams attributes = controller.window.getAttributes();
        // selectedIndex serves as a side margin. If it is positive, the width is the screen width
        // minus two margins; for example, 1080 px with margin 40 gives 1000. Screens of 240 px
        // wide or 320 px tall or smaller get the full width. Otherwise the width is 288 dp; at
        // density 3 that is 864 px. The height always wraps its content (-2).
        int margin = controller.selectedIndex;
        if (margin > 0) {
            attributes.width = widthPixels - (margin * 2);
        } else if (widthPixels <= 240 || heightPixels <= 320) {
            attributes.width = widthPixels;
        } else {
            attributes.width = (int) (density * 288.0f);
        }
        attributes.gravity = controller.gravity;
        attributes.height = -2;
        controller.window.setAttributes(attributes);
        controller.window.setBackgroundDrawableResource(R.drawable.aayymm);
        LinearLayout linearLayout = (LinearLayout) controller.window.findViewById(R.id.aappoo);
        // Only one of the two scroll containers is visible, and the later lookups pick the
        // matching subtitle view and scroll view for the same mode.
        if (controller.isSingleChoice) {
            controller.window.findViewById(R.id.hhcckk).setVisibility(8);
            controller.window.findViewById(R.id.hhccll).setVisibility(0);
        } else {
            controller.window.findViewById(R.id.hhccll).setVisibility(8);
            controller.window.findViewById(R.id.hhcckk).setVisibility(0);
        }
        ScrollView scrollView = (ScrollView) controller.window.findViewById(controller.isSingleChoice ? R.id.hhccll : R.id.hhcckk);
        controller.scrollView = scrollView;
        scrollView.setFocusable(false);
        // ContentHeightAdjuster receives the controller and runs on every global layout pass of
        // the scroll view.
        controller.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ContentHeightAdjuster(controller));
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) controller.window.findViewById(R.id.ccppvv);
        controller.horizontalScroll = horizontalScrollView;
        horizontalScrollView.setFocusable(false);
        TextView textView = (TextView) controller.window.findViewById(controller.isSingleChoice ? R.id.ffggkk : R.id.ffggjj);
        controller.subtitleView = textView;
        if (textView != null) {
            CharSequence subtitle = controller.subtitle;
            // If a subtitle is set, it is shown and the background is removed from its container.
            // If not, the subtitle view is hidden and detached from its scroll parents, and, when
            // a list exists, the scroll container is replaced by the list. The list stretches with
            // weight 1.0 inside a zero-height layout.
            if (subtitle != null) {
                textView.setText(subtitle);
                if (controller.isSingleChoice) {
                    controller.window.findViewById(R.id.ccppvv).setBackgroundDrawable(null);
                } else {
                    controller.window.findViewById(R.id.hhcckk).setBackgroundDrawable(null);
                }
            } else {
                textView.setVisibility(8);
                if (controller.isSingleChoice) {
                    controller.horizontalScroll.removeView(controller.subtitleView);
                    controller.scrollView.removeView(controller.horizontalScroll);
                } else {
                    controller.scrollView.removeView(controller.subtitleView);
                }
                ListView listView = controller.listView;
                if (listView != null) {
                    if (controller.isSingleChoice) {
                        listView.setBackgroundDrawable(controller.horizontalScroll.getBackground());
                    } else {
                        listView.setBackgroundDrawable(controller.scrollView.getBackground());
                    }
                    linearLayout.removeView(controller.window.findViewById(controller.isSingleChoice ? R.id.hhccll : R.id.hhcckk));
                    linearLayout.addView(controller.listView, new LinearLayout.LayoutParams(-1, -1));
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
                } else {
                    linearLayout.setVisibility(8);
                    if (controller.window.findViewById(R.id.aassyy).getVisibility() == 8) {
                        controller.window.findViewById(R.id.aabbhh).setVisibility(8);
                    }
                }
            }
        }
        // Every button is looked up and given the controller's shared click listener. Each one is
        // hidden when its text is empty. Visible buttons OR their bit into visibleButtons; for
        // example, positive plus negative gives 3.
        int halfMargin = controller.buttonMargin / 2;
        // bit flags of the visible buttons: 1 positive, 2 negative, 4 neutral
        int visibleButtons;
        Button positiveButton = (Button) controller.window.findViewById(R.id.yyww);
        controller.positiveButton = positiveButton;
        positiveButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(controller.positiveText)) {
            controller.positiveButton.setVisibility(8);
            visibleButtons = 0;
        } else {
            controller.positiveButton.setText(controller.positiveText);
            controller.positiveButton.setVisibility(0);
            visibleButtons = 1;
        }
        Button negativeButton = (Button) controller.window.findViewById(R.id.yyyy);
        controller.negativeButton = negativeButton;
        negativeButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(controller.negativeText)) {
            controller.negativeButton.setVisibility(8);
        } else {
            controller.negativeButton.setText(controller.negativeText);
            controller.negativeButton.setVisibility(0);
            visibleButtons |= 2;
        }
        Button neutralButton = (Button) controller.window.findViewById(R.id.zzaa);
        controller.neutralButton = neutralButton;
        neutralButton.setOnClickListener(controller.buttonClickListener);
        if (TextUtils.isEmpty(controller.neutralText)) {
            controller.neutralButton.setVisibility(8);
        } else {
            controller.neutralButton.setText(controller.neutralText);
            controller.neutralButton.setVisibility(0);
            visibleButtons |= 4;
        }
        // Centring only happens when exactly one bit is set (1, 2 or 4). Combinations such as 3 or
        // 7 keep the layout's own arrangement, and 0 hides the whole button panel.
        if (visibleButtons == 1) {
            controller.centerButton(controller.positiveButton);
        } else if (visibleButtons == 2) {
            controller.centerButton(controller.negativeButton);
        } else if (visibleButtons == 4) {
            controller.centerButton(controller.neutralButton);
        }
        View buttonPanel = controller.window.findViewById(R.id.zzbb);
        if (visibleButtons == 0) {
            buttonPanel.setVisibility(8);
        }
        controller.dialogLayout = (LinearLayout) controller.window.findViewById(R.id.iiaauu);
        int hasHeader;
        // Three header cases: a buttonDivider view is added to dialogLayout and iiaagg is hidden;
        // a non-empty title fills the title view, plus the message view if there is a message;
        // with neither, the header area is hidden. hasHeader records whether a header remains.
        if (controller.buttonDivider != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            controller.dialogLayout.addView(controller.buttonDivider, layoutParams);
            controller.window.findViewById(R.id.iiaagg).setVisibility(8);
            hasHeader = 1;
        } else if (!TextUtils.isEmpty(controller.title)) {
            controller.titleView = (LMTextView) controller.window.findViewById(R.id.eevv);
            controller.titleView.setAppText(controller.title);
            if (!TextUtils.isEmpty(controller.message)) {
                controller.messageView = (TextView) controller.window.findViewById(R.id.eeww);
                controller.messageView.setVisibility(View.VISIBLE);
                controller.messageView.setText(controller.message);
            }
            controller.topPanel = controller.window.findViewById(R.id.ffbbyy);
            controller.titleDivider = controller.window.findViewById(R.id.ffbbzz);
            controller.setCustomTitle(controller.showingCustomTitle);
            hasHeader = 1;
        } else {
            controller.window.findViewById(R.id.iiaagg).setVisibility(8);
            controller.dialogLayout.setVisibility(8);
            hasHeader = 0;
        }
        // A custom view shows the aassyy frame, and aabbhh is shown only if there is a header. The
        // view is added centred (gravity 17) and filling its parent. When a list is present, the
        // frame's weight is set to 0 so the list takes the remaining height.
        if (controller.customView != null) {
            FrameLayout frameLayout = (FrameLayout) controller.window.findViewById(R.id.aassyy);
            frameLayout.setVisibility(View.VISIBLE);
            if (hasHeader != 0) {
                controller.window.findViewById(R.id.aabbhh).setVisibility(View.VISIBLE);
            } else {
                controller.window.findViewById(R.id.aabbhh).setVisibility(View.GONE);
            }
            if (controller.isMultiChoice) {
                controller.window.findViewById(R.id.ffyyoo).setBackgroundColor(ResourceHelper.getInstance().getColor(android.R.color.transparent));
            }
            LinearLayout customLayout = (LinearLayout) controller.window.findViewById(R.id.aauuee);
            if (controller.fullWidth) {
                customLayout.setPaddingRelative(0, 0, 0, 0);
            }
            LinearLayout.LayoutParams customParams = new LinearLayout.LayoutParams(-1, -1);
            customParams.gravity = 17;
            customLayout.addView(controller.customView, customParams);
            // This runs after the full-width zero padding, so the stored hideTitle padding wins
            // when both apply.
            if (controller.hideTitle) {
                customLayout.setPaddingRelative(controller.minHeight, controller.maxHeight, controller.iconId, controller.windowFlags);
            }
            ListView listView = controller.listView;
            if (listView != null) {
                ((LinearLayout.LayoutParams) frameLayout.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // With no custom view, aabbhh stays visible only if the content panel aappoo is still
            // showing.
            controller.window.findViewById(R.id.aassyy).setVisibility(8);
            if (controller.window.findViewById(R.id.aappoo).getVisibility() == 8) {
                controller.window.findViewById(R.id.aabbhh).setVisibility(8);
            }
        }
        // Uses fixed padding of 18 dp on the sides and 16 dp at the bottom for the custom and
        // content panels.
        if (controller.scrollable) {
            int horizontalPadding = DisplayUtils.dpToPx(18.0f);
            int bottomPadding = DisplayUtils.dpToPx(16.0f);
            controller.window.findViewById(R.id.aauuee).setPaddingRelative(horizontalPadding, 0, horizontalPadding, bottomPadding);
            controller.window.findViewById(R.id.aappoo).setPaddingRelative(horizontalPadding, 0, horizontalPadding, bottomPadding);
            controller.window.findViewById(R.id.aabbhh).setVisibility(8);
        }
        // The adapter is attached only once the list exists. A checkedItem of -1 or lower means
        // nothing is preselected; any other value is checked and scrolled into view.
        ListView listView = controller.listView;
        if (listView != null) {
            ListAdapter listAdapter = controller.adapter;
            if (listAdapter != null) {
                listView.setAdapter(listAdapter);
                int checkedItem = controller.checkedItem;
                if (checkedItem > -1) {
                    controller.listView.setItemChecked(checkedItem, true);
                    controller.listView.setSelection(controller.checkedItem);
                }
            }
        }
        if (controller.showTitleBar) {
            controller.window.findViewById(R.id.aabbhh).setVisibility(8);
        }
        // Forces the left-to-right layout direction (0) on the decor view, whatever the locale.
        Window window = controller.window;
        if (window != null) {
            window.getDecorView().setLayoutDirection(0);
        }
    }

    /**
     * Arrow and page keys go to the scroll view first via executeKeyEvent. A consumed key returns
     * true without reaching the dialog's default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled;
        ScrollView scrollView = this.controller.scrollView;
        if (scrollView == null || !scrollView.executeKeyEvent(keyEvent)) {
            handled = false;
        } else {
            handled = true;
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The scroll view again gets first chance at the key. A key-up that arrives while the dialog
     * is not showing is reported as handled rather than passed to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean handled;
        ScrollView scrollView = this.controller.scrollView;
        if (scrollView == null || !scrollView.executeKeyEvent(keyEvent)) {
            handled = false;
        } else {
            handled = true;
        }
        if (handled) {
            return true;
        }
        if (isShowing()) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        return true;
    }


    /**
     * Keeps controller.title in step with the window title, so onCreate shows the latest value
     * even if the title view is not built yet.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        MyAlertController controller = this.controller;
        controller.title = title;
        LMTextView titleView = controller.titleView;
        if (titleView != null) {
            titleView.setAppText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        this.controller.getClass();
    }
}
