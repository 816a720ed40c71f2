package app.report4;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.assets.ResourceHelper;
import app.format2.UiHelper;
import app.ui.dialog.SafeDialog;
import util.strings.StringDecoder;

public class ShowDialogClickListener implements View.OnClickListener {
    public final DatePickerDialog2 host;

    public ShowDialogClickListener(DatePickerDialog2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (this.host.dateChanged || !this.host.optionFlag) {
            // 关闭日期选择弹窗
            this.host.dialog.dismiss();
            // 通知外部日期确定
            if (this.host.callback != null) {
                this.host.callback.onDateSelected(this.host.formatDate());
            }
            return;
        }

        // 展示二级弹窗 - 确认日期信息
        DatePickerDialog2 dpd = this.host;
        Objects.requireNonNull(dpd);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (dpd.dismissDialog != null) {
            return;
        }
        // 加载弹窗布局
        View contentView = LayoutInflater.from(dpd.context).inflate(R.layout.aavvss, null);
        dpd.dismissDialog = new SafeDialog(dpd.context);
        dpd.dismissDialog.requestWindowFeature(1);
        dpd.dismissDialog.setContentView(contentView);
        dpd.dismissDialog.setCanceledOnTouchOutside(false);

        dpd.yearText = (LMTextView) contentView.findViewById(R.id.hhzzgg);
        dpd.monthText = (LMTextView) contentView.findViewById(R.id.xxuu);
        dpd.dayText = (LMTextView) contentView.findViewById(R.id.yyll);
        // 设置取消、确定按钮点击事件
        dpd.monthText.setOnClickListener(new DialogDismissClickListener(dpd));
        dpd.dayText.setOnClickListener(new ConfirmClickListener(dpd));
        dpd.dismissDialog.setOnDismissListener(new DialogDismissListener(dpd));

        // 格式化显示日期
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
        String dateStr = sdf.format(new Date(dpd.year - 1900, dpd.month, dpd.day));

        String fullMsg = ResourceHelper.getInstance().getFormattedString(R.string.aaeeaa, dateStr);
        SpannableString styledText = new SpannableString(fullMsg);

        // 找到日期在提示文案中的位置，单独设置高亮颜色
        int dateStart = fullMsg.indexOf(dateStr);
        UiHelper.setColorSpan(dateStr, dateStart, styledText, new ForegroundColorSpan(ResourceHelper.getInstance().getColor(R.color.iiyy)), dateStart, 18);
        dpd.yearText.setAppText(styledText);

        // 设置弹窗尺寸与居中属性
        Window window = dpd.dismissDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) ResourceHelper.getInstance().getDimension2(R.dimen.ddyy);
        params.width = (int) ResourceHelper.getInstance().getDimension2(R.dimen.ccll);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        dpd.dismissDialog.show();
    }
}
