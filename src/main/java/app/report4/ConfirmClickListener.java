package app.report4;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final DatePickerDialog2 host;

    public ConfirmClickListener(DatePickerDialog2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // 关闭二级弹窗
        if (this.host.dismissDialog != null) {
            this.host.dismissDialog.dismiss();
        }
        // 关闭主弹窗
        if (this.host.dialog != null) {
            this.host.dialog.dismiss();
        }
        // 通知外部日期确定
        if (this.host.callback != null) {
            this.host.callback.onDateSelected(this.host.formatDate());
        }
    }
}
