/*
 * Asks the user to confirm leaving, using a fixed, undimmed window that cannot be dismissed by
 * touching outside it. createDialog sets up the window, and onCreate2 wires three buttons. Each
 * button gets its own listener class, built with this dialog so that it can act on it.
 */
package com.hl.live.activity.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class LiveUploadExitDialog extends LMDialogProxy {

    public LiveUploadExitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.bindView(R.layout.bbjjcc);
        builder.gravity = 23;
        // Touching outside does not close the dialog, so one of the three buttons has to be used.
        builder.setCanceledOnTouchOutside(false);
        builder.dimAmount = 0.0F;
        return builder.create();
    }

    @Override
    public void onCreate2() {
        View cancelButton = findViewById2(R.id.ffeeff);
        cancelButton.setOnClickListener(new ExitDialogCancelListener(this));
        View leaveButton = findViewById2(R.id.jjaaee);
        leaveButton.setOnClickListener(new ExitDialogConfirmListener(this));
        View closeButton = findViewById2(R.id.jjaacc);
        closeButton.setOnClickListener(new ExitDialogLeaveListener(this));
    }

    public ExitListener exitListener;

    public interface ExitListener {
    }
}
