/*
 * Builds a full-screen transparent dialog and wires four views to click listeners in this package:
 * checkView toggles an option, closeView and confirmButton close the dialog, and okView confirms.
 * The listeners read the public fields directly, so checkView and dismissListener2 are shared
 * state.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * Full-screen dialog with a selectable option, a confirm button and two
 * buttons that dismiss it.
 *
 * {@link SafeDialog}
 */
public class ShareDialog extends SafeDialog {
    /**
     * May be null; the click listeners then only dismiss.
     */
    public DismissListener dismissListener2;
    public Context context3;

    public LMTextView checkView;
    public TextView okView;
    public TextView closeView;
    public BitmapSafeImageView confirmButton;

    public ShareDialog(Context context, DismissListener closeListener) {
        super(context, R.style.aaffoo);
        this.dismissListener2 = closeListener;
        this.context3 = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views exist only after setContentView, so every lookup follows it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nnii);
        Window window = getWindow();
        // A dialog without a window skips the layout changes but still wires its views.
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.x = 0;
            lp.y = 0;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
            lp.width = -1;
            lp.height = -1;
            window.setAttributes(lp);
        }
        checkView = findViewById(R.id.aappzz);
        // Starts selected, so confirming without touching it takes the selected path in
        // ShareClickListener.
        checkView.setSelected(true);
        okView = findViewById(R.id.ffwwuu);
        okView.setEnabled(true);
        closeView = findViewById(R.id.aaaagg);
        confirmButton = findViewById(R.id.ccvvjj);
        checkView.setOnClickListener(new SelectToggleListener(this));
        closeView.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new CancelClickListener(this));
        okView.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Empty marker; ShareClickListener casts it to UserCard.DialogCallback.
     */
    public interface DismissListener {
    }
}
