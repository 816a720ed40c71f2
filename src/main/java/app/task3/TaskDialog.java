/*
 * Builds a styled, untitled dialog that closes on outside touch, with a message view and two
 * buttons. DismissClickListener and CancelClickListener both dismiss the dialog and set the dialog
 * field to null, so after either button the object holds no dialog.
 */
package app.task3;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import app.report4.AppUtils;
import app.ui.dialog.SafeDialog;

import com.highlive.live.R;

public class TaskDialog {
    public Context context;
    public Handler handler;
    public Dialog dialog;
    public TextView messageView;

    /**
     * Builds the dialog at once, so construction needs a context that can show windows.
     */
    public TaskDialog(Context context) {
        this.context = context;
        this.handler = AppUtils.getHandler(this.context);
        this.dialog = new SafeDialog(this.context, R.style.aahhqq);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.getWindow().setWindowAnimations(R.style.aaeeuu);
        // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested before
        // setContentView.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.bbvvjj);
        this.messageView = (TextView) this.dialog.findViewById(R.id.hhuugg);
        if (this.dialog != null) {
            this.dialog.findViewById(R.id.hhuuhh).setOnClickListener(new DismissClickListener(this));
        }
        if (this.dialog != null) {
            this.dialog.findViewById(R.id.hhuuee).setOnClickListener(new CancelClickListener(this));
        }
    }
}
