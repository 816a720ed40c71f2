/*
 * Builds and shows one alert dialog from a Builder, which collects a message, up to two button
 * labels with listeners, an optional padded custom view, cancelability, gravity and two callbacks.
 * build() hands the Builder to the dialog. createDialog makes the window from a fixed layout at
 * full width and wrapped height, and onCreate2 then binds the views and shows only the sections
 * whose content is set. The Builder's title names the dialog but is not displayed. After the views
 * are filled, the create callback runs first and then the ready listener.
 */
package com.hl.security.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.dispatch.ClickDispatcher3;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dialog6.DialogClickHandler;

import app.chat.card.LayoutSizeListener;

import app.assets.ResourceHelper;

public class AlertDialog extends LMDialogProxy {

    public final Builder builder;
    public final String dialogName;

    public LinearLayout titleLayout;
    public LMTextView titleView;
    public TextView titleText;
    public LinearLayout messageLayout;
    public ScrollView messageScroll;
    public TextView messageText;
    public FrameLayout customViewFrame;
    public LinearLayout customViewContainer;
    public LinearLayout buttonLayout;
    public Button negativeButton;
    public Button positiveButton;


    /**
     * Keeps the Builder itself, and its fields are read later in createDialog and onCreate2 rather
     * than copied now. Changes made to the Builder before the dialog is created therefore still
     * take effect.
     */
    public AlertDialog(Builder builder2) {
        super(builder2.context);
        dialogName = builder2.title;
        builder = builder2;
    }

    /**
     * Same as calling showDialog directly.
     */
    public void safeShow() {
        showDialog();
    }


    @Override
    public BaseDialog createDialog(Context context) {
        String var = dialogName;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.name = var;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT sizes: full width, with height wrapped
        // to the content.
        builder.setLayout(R.layout.bbnnpp, -1, -2);
        builder.gravity = this.builder.gravity;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        // Cancelability is applied to the window, which must be a DialogHolder for the cast to
        // succeed.
        LMDialogWindow window = this.getDialogWindow();
        boolean cancelable = builder.cancelable;
        ((DialogHolder) window).setCancelable(cancelable);
        titleLayout = (LinearLayout) this.findViewById2(R.id.iiaauu);
        titleView = (LMTextView) this.findViewById2(R.id.eevv);
        titleText = (TextView) this.findViewById2(R.id.aabbhh);
        messageLayout = (LinearLayout) this.findViewById2(R.id.aappoo);
        messageScroll = (ScrollView) this.findViewById2(R.id.hhcckk);
        messageText = (TextView) this.findViewById2(R.id.ffggjj);
        customViewFrame = (FrameLayout) this.findViewById2(R.id.aassyy);
        customViewContainer = (LinearLayout) this.findViewById2(R.id.aauuee);
        buttonLayout = (LinearLayout) this.findViewById2(R.id.zzbb);
        negativeButton = (Button) this.findViewById2(R.id.yyyy);
        positiveButton = (Button) this.findViewById2(R.id.yyww);
        // The title is always empty, so the title area stays hidden
        CharSequence title = null;
        if (TextUtils.isEmpty(title)) {
            // 8 is View.GONE, and the 0 used below is View.VISIBLE.
            titleLayout.setVisibility(8);
            titleText.setVisibility(8);
        } else {
            titleView.setAppText(title);
        }
        // An empty or null message hides the whole message area.
        if (TextUtils.isEmpty(this.builder.message)) {
            messageLayout.setVisibility(8);
        } else {
            ((TextView) messageText).setText(this.builder.message);
            messageScroll.setFocusable(false);
            messageScroll.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this, 1));
        }
        // The custom view goes into the container at full width and wrapped height, centred by
        // gravity 17. The Builder's left, top, right and bottom padding are applied as start, top,
        // end and bottom.
        if (this.builder.customView != null) {
            customViewFrame.setVisibility(0);
            customViewContainer.setPaddingRelative(this.builder.paddingLeft, this.builder.paddingTop, this.builder.paddingRight, this.builder.paddingBottom);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.gravity = 17;
            customViewContainer.addView(this.builder.customView, layoutParams);
        }
        // The button row is hidden only when both labels are empty. Otherwise each button is shown
        // only when its own label is set, so the dialog can end up with a single button.
        if (TextUtils.isEmpty(this.builder.positiveText) && TextUtils.isEmpty(this.builder.negativeText)) {
            buttonLayout.setVisibility(8);
        } else {
            if (!TextUtils.isEmpty(this.builder.negativeText)) {
                ((View) negativeButton).setVisibility(0);
                negativeButton.setText(this.builder.negativeText);
                // The click handlers are given this dialog, and the Builder's listeners stay
                // reachable through its builder field.
                negativeButton.setOnClickListener(new DialogClickHandler(this, 27));
            }
            if (!TextUtils.isEmpty(this.builder.positiveText)) {
                ((View) positiveButton).setVisibility(0);
                positiveButton.setText(this.builder.positiveText);
                positiveButton.setOnClickListener(new ClickDispatcher3(this, 27));
            }
        }
        // Both callbacks run at the very end of onCreate2, after every view is bound and filled.
        if (this.builder.createCallback != null) {
            this.builder.createCallback.onCreate();
        }
        if (this.builder.showListener != null) {
            this.builder.showListener.onDialogReady(this);
        }
    }


    /**
     * Mutable settings read by AlertDialog. By default the dialog is cancelable and centred
     * (gravity 17).
     */
    public static class Builder {
        public final Context context;
        public final String title;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public View customView;
        public int paddingLeft;
        public int paddingBottom;
        public int paddingTop;
        public int paddingRight;
        public String message;
        public boolean cancelable = true;
        public OnCreateCallback createCallback;
        public OnDialogReadyListener showListener;
        public int gravity = 17;

        /**
         * title is required and becomes the dialog's name.
         */
        public Builder(Context context, @NonNull String title) {
            this.context = context;
            this.title = title;
        }

        /**
         * Resolves the label through ResourceHelper at call time and stores the listener beside
         * it. Returns the Builder so calls can be chained.
         */
        public Builder setPositiveButton(@StringRes int id, DialogInterface.OnClickListener onClickListener) {
            CharSequence str = ResourceHelper.getInstance().getString(id);
            positiveText = str;
            positiveListener = onClickListener;
            return this;
        }

        /**
         * Works like setPositiveButton, but for the negative button.
         */
        public Builder setNegativeButton(@StringRes int id, DialogInterface.OnClickListener onClickListener) {
            CharSequence str = ResourceHelper.getInstance().getString(id);
            negativeText = str;
            negativeListener = onClickListener;
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            String str = ResourceHelper.getInstance().getString(id);
            message = str;
            return this;
        }

        /**
         * Inflates with no parent, so the layout root's own layout_ attributes are not applied.
         * onCreate2 gives the view new layout params instead.
         */
        public Builder setCustomView(@LayoutRes int id) {
            customView = LayoutInflater.from(context).inflate(id, null);
            return this;
        }

        /**
         * Each call makes a new dialog that shares this Builder.
         */
        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }

    /**
     * Called last in onCreate2, with the dialog whose views are ready.
     */
    public interface OnDialogReadyListener {
        void onDialogReady(LMDialogProxy dialog);
    }

    public interface OnCreateCallback {
        void onCreate();
    }
}
