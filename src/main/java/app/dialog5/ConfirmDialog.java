/*
 * Builds a layout-based dialog, finds its views in onCreate2 and wires one confirm button whose
 * tap is handed to a shared confirm handler. onCreate2 must assign confirmButton before any click
 * arrives, because onClick matches the tapped view against that field.
 */
package app.dialog5;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

public class ConfirmDialog extends LMDialogProxy implements View.OnClickListener {
    public LMTextView confirmButton;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
        dialogBuilder.tag = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.ppoo);
        return new BaseDialog.DialogParams(dialogBuilder, 2).build();
    }

    @Override
    public void onCreate2() {
        LabelImageView imageView = (LabelImageView) this.findViewById2(R.id.bbllyy);
        LMTextView textView = (LMTextView) this.findViewById2(R.id.ffttmm);
        SafeImageView imageView2 = (SafeImageView) this.findViewById2(R.id.cccczz);
        TextView textView2 = (TextView) this.findViewById2(R.id.aalltt);
        TextView textView3 = (TextView) this.findViewById2(R.id.ccbbyy);
        this.confirmButton = (LMTextView) this.findViewById2(R.id.hhggoo);
        // Registers this instance, so every tap on the button reaches onClick below.
        this.confirmButton.setOnClickListener(this);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Identity comparison with the stored button; taps from any other view do nothing.
        if (view == this.confirmButton) {
            CommonsSDK.handleConfirm();
        }
    }

    protected ConfirmDialog() {
        // Passes null to the proxy base; being protected, this constructor is reachable only from
        // subclasses or this package.
        super(null);
    }
}
