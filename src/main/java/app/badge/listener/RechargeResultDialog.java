package app.badge.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * Tells the user how a recharge ended (paid or failed), with one button that closes it
 * (RechargePage shows it after a payment outside the live room).
 */
public class RechargeResultDialog extends LMDialogProxy implements View.OnClickListener {

    /** How the recharge ended. */
    public enum RechargeResult {
        SUCCESS,
        FAILED
    }

    public final RechargeResult result;

    public RechargeResultDialog(Activity activity, RechargeResult result) {
        super(activity);
        this.result = result;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_recharge_result);
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void initView() {
        LMTextView message = (LMTextView) findView(R.id.recharge_result_message);
        // the failed text is the one RechargePage toasts when it shows no dialog
        message.setAppText(result == RechargeResult.SUCCESS ? R.string.recharge_result_success : R.string.gguuvv);
        findView(R.id.recharge_result_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
