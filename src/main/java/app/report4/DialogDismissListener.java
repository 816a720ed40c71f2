package app.report4;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog2 host;

    public DialogDismissListener(DatePickerDialog2 host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 二级弹窗被销毁后，重置 dismissDialog 引用
        this.host.dismissDialog = null;
    }
}
