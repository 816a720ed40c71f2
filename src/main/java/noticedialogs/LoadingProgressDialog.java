/*
 * Builds a determinate horizontal bar, from 0 to 100 and starting at 0, centred inside 24dp of
 * padding. Back and a touch outside do not close it. Its close is forwarded to whatever
 * dismissListener holds at that moment.
 */
package noticedialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A dialog that shows how far a long load has come (a bar from 0 to 100) and cannot be cancelled.
 */
public class LoadingProgressDialog extends Dialog {

    /** What the owner hears of the dialog's loading. */
    public interface Callback {
    }

    public final ProgressBar progressBar;
    public Callback callback;
    public DialogInterface.OnDismissListener dismissListener;

    public LoadingProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The horizontal style is the determinate bar; the default style spins and shows no
        // progress value.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        FrameLayout root = new FrameLayout(context);
        // Converts 24dp to pixels. For example, density 2.0 gives 48 pixels, and 1.5 gives 36.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // The dialog's own dismiss listener is kept for forwarding, so callers set the field
        // rather than replace this one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }
}
