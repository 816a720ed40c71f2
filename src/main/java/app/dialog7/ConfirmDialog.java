/*
 * Shows a fixed-width confirm dialog with a close button, a confirm button and a title that shows
 * the given message. createDialog registers this object as binder, show listener and dismiss
 * listener. bindView then finds the views, sets the text and routes both clicks to onClick, which
 * dismisses the dialog and forwards the choice to DialogCallback. Show and dismiss events pass to
 * onDialogShown and onDialogCancel, which are empty here and can be overridden.
 */
package app.dialog7;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util8.DisplayUtils;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class ConfirmDialog  extends LMDialogProxy implements BaseDialog.ViewBinder, BaseDialog.DismissListener, BaseDialog.ShowListener, View.OnClickListener {

    public LabelImageView closeButton;
    public TextView titleView;
    public TextView confirmButton;
    public DialogCallback callback;
    public String message;

    public ConfirmDialog(Context context, String message, DialogCallback callback) {
        super(context);
        this.callback = callback;
        this.message = message;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        // The width is 303 dp converted to pixels, and the height wraps the content.
        builder.setContentLayout(R.layout.ssff, DisplayUtils.dpToPx(303.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        builder.showListener = this;
        builder.dismissListener = this;
        builder.binder = this;
        return builder.build();
    }

    @Override
    public void bindView(BaseDialog baseDialog, View view) {
        this.closeButton = view.findViewById(R.id.eennvv);
        this.titleView = view.findViewById(R.id.iippss);
        this.confirmButton = view.findViewById(R.id.iipptt);
        this.titleView.setText(message);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.eennvv) {
            // With no callback a click does nothing at all, and the dialog is not even dismissed.
            if (callback != null) {
                // The dialog is dismissed before the callback is told, for both buttons.
                this.dismiss();
                this.callback.close();
            }
        } else if (id == R.id.iipptt) {
            if (callback != null) {
                this.dismiss();
                this.callback.onConfirm();
            }
        }
    }

    @Override
    public void onShow(BaseDialog baseDialog) {
        onDialogShown(baseDialog);
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        onDialogCancel(baseDialog);
    }

    public void onDialogShown(BaseDialog baseDialog) {

    }

    public void onDialogCancel(BaseDialog baseDialog) {

    }

    /**
     * Receives the user's choice: onConfirm for the confirm button and close for the close button.
     */
    public interface DialogCallback {

        void onConfirm();

        void close();
    }
}
