/*
 * Shows a full-width, content-height dialog with a time label and a dismiss control.
 * countdownTimer is public and is not assigned in this class.
 */
package com.valnelor.video.chat.drarelia;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import app.drarelia.VerifyDismissListener;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class VerifyTimeDialog extends LMDialogProxy {
    public TextView timeText;
    public CountdownTimer countdownTimer;

    public VerifyTimeDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentView(R.layout.bbxxmm, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        timeText = (TextView) findViewById2(R.id.jjaavv);
        // Clicks on this control go to a VerifyDismissListener that holds this dialog.
        findViewById2(R.id.jjaauu).setOnClickListener(new VerifyDismissListener(this));
    }

    @Override
    public void onStart() {
        // Any timer left from an earlier showing is cancelled and dropped on start, so none runs
        // unless one is assigned again afterwards.
        if(countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
