package app.report4;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DatePickerDialog2 host;

    public DismissClickListener(DatePickerDialog2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // 关闭日期选择弹窗
        this.host.dialog.dismiss();
    }
}
