package app.badge.listener;

import android.view.View;

import com.valnelor.video.chat.first.FirstRechargeInvateDialog;

/**
 * A dialog button's click, by kind: 4 is the close button of the first-recharge invitation, which closes it.
 */
public class ViewClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ViewClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 4) {
            ((FirstRechargeInvateDialog) target).dismiss();
        }
    }
}
