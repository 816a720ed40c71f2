package app.dialog14;

import android.view.View;

import room.AudienceFragmentState;

public class ConfirmClickListener implements View.OnClickListener {
    public final ColorTipDialog dialog;

    public ConfirmClickListener(ColorTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            ((AudienceFragmentState.TipConfirmListener) dialog.listener).this$0.onDialogClosed();
        }
        dialog.dismiss();
    }
}
