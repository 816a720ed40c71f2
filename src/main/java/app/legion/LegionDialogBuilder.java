/*
 * Configures and shows a confirmation dialog with a message, a cancel button, an OK button and an
 * optional checkbox. Callers set the public fields or chain the setters, then call create on the
 * main thread. create inflates layoutRes into a SafeDialog, sizes the window to full width with
 * 30dp side padding, wires the buttons and shows the dialog before returning it. In checkable mode
 * OK starts unselected and unclickable, and a CheckedStateListener on the checkbox is given the OK
 * view. Otherwise the checkbox is hidden and OK is active at once.
 */
package app.legion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.highlive.live.R;

import app.comment.GradientTextView;

import app.dialog6.ActionClickListener;

import app.ui.dialog.SafeDialog;

import app.util8.DisplayUtils;

public class LegionDialogBuilder {

    /**
     * Put into the title view as is; a null message leaves the title empty.
     */
    public String message;

    /**
     * create does not read this field; it hands the whole builder to ActionClickListener.
     */
    public DismissCallback listener;

    /**
     * Off by default; setCheckable turns it on, and no setter turns it back off.
     */
    public boolean checkable = false;

    /** Whether back closes the dialog (a dialog's default). */
    public boolean cancelable = true;

    @LayoutRes
    public int layoutRes =  R.layout.rrcc;

    public Context context;

    public LegionDialogBuilder(Context context) {

        this.context = context;
    }

    public interface DismissCallback {

        void onConfirm();
    }

    public LegionDialogBuilder setLayoutResId(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public LegionDialogBuilder setCheckable() {
        this.checkable = true;
        return this;
    }

    @MainThread
    public SafeDialog create() {
        int layoutRes = this.layoutRes;
        SafeDialog dialog = new SafeDialog(context, R.style.wwdd);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layoutRes);

        Window window = dialog.getWindow();
        // The window is used without a null check; it belongs to a dialog whose content view is
        // already set.
        window.getDecorView().setPadding(DisplayUtils.dpToPx(30), 0, DisplayUtils.dpToPx(30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.iiiimm);

        GradientTextView neg = (GradientTextView) dialog.findViewById(R.id.iiffyy);
        AppCompatTextView ok = (AppCompatTextView) dialog.findViewById(R.id.iiggtt);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) dialog.findViewById(R.id.ggppkk);
        if (checkable) {
            checkBox.setVisibility(View.VISIBLE);
            // OK starts deselected and unclickable, so the CheckedStateListener that gets the OK
            // view is what can enable it.
            ok.setSelected(false);
            ok.setClickable(false);
            checkBox.setOnCheckedChangeListener(new CheckedStateListener(ok));
        } else {
            checkBox.setVisibility(View.GONE);
            ok.setSelected(true);
            ok.setClickable(true);
        }
        title.setText(message);
        neg.setOnClickListener(new DismissListener(dialog, 1));
        ok.setOnClickListener(new ActionClickListener(this, checkBox, dialog, 1));
        // Shown here, so callers receive a dialog that is already visible.
        dialog.show();
        return dialog;
    }
}
