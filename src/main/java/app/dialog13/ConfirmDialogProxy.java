/*
 * Shows a confirmation dialog from a layout resource, binds a close control and keeps references
 * to the close and confirm views. Clicks on the two registered ids both dismiss the dialog through
 * onClick.
 */
package app.dialog13;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.BitmapSafeImageView;

public class ConfirmDialogProxy extends LMDialogProxy implements View.OnClickListener {
    public View closeButton;

    public View confirmView;

    @Override
    public BaseDialog createDialog(Context ctx) {
        BaseDialog.DialogBuilder<?> builder = new BaseDialog.DialogBuilder<>(ctx);
        builder.setContentLayout(R.layout.uuww);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        // findViewById for dialog page.
        findViewById2(R.id.wwyy).setOnClickListener(this);
        closeButton = findViewById2(R.id.xxxx);
        closeButton.setOnClickListener(this);
        confirmView = findViewById2(R.id.qqdd);

        BitmapSafeImageView iconView = (BitmapSafeImageView) findViewById2(R.id.gguuww);
        LMTextView titleView = (LMTextView) findViewById2(R.id.ggvvff);
        LMTextView currencyView = (LMTextView) findViewById2(R.id.aappzz);
        ViewGroup priceRow = (ViewGroup) findViewById2(R.id.ffxxhh);
        LMTextView balanceView = (LMTextView) findViewById2(R.id.ffxxii);
        LMTextView msgView = (LMTextView) findViewById2(R.id.ffxxgg);
    }

    @Override
    public void onClick(View v) {
        // Only wwyy and xxxx have this listener; confirmView gets none here, so its clicks never
        // reach this method.
        int vid = v.getId();
        if (vid == R.id.wwyy /* close top dialog window. */ || vid == R.id.xxxx /* close top dialog window. */) {
            dismiss();
        }
    }

    protected ConfirmDialogProxy() {
        super(null);
    }
}
