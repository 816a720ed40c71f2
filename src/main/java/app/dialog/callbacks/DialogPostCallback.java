/*
 * Captures a gift controller, a string, a commodity, a report detail, a fragment manager and a
 * tips listener, and when a commodity result arrives hands all six to an ExecuteRunnable queued on
 * MainHandler's handler. The result code and message given to onResult are not used; the runnable
 * receives only the captured values plus the trailing 1.
 */
package app.dialog.callbacks;

import androidx.fragment.app.FragmentManager;

import app.ad.model.ReportRecord;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.first.FirstRechargeGiftController;
import app.commodity.Commodity;
import app.condition.ExecuteRunnable;
import listener.CommodityCallback;
import app.task5.MainHandler;

public final class DialogPostCallback implements CommodityCallback {
    public final FirstRechargeGiftController dialog;
    public final String text;
    public final Commodity callback;
    public final ReportRecord.ReportDetail listener;
    public final FragmentManager fragmentManager;
    public final FirstRechargeBaseController.OnTipsListener pickerListener;

    public DialogPostCallback(FirstRechargeGiftController firstRechargeGiftController, String str, Commodity commodity, ReportRecord.ReportDetail reportDetail, FragmentManager fragmentManager, FirstRechargeBaseController.OnTipsListener onTipsListener) {
        this.dialog = firstRechargeGiftController;
        this.text = str;
        this.callback = commodity;
        this.listener = reportDetail;
        this.fragmentManager = fragmentManager;
        this.pickerListener = onTipsListener;
    }

    @Override
    public final void onResult(int i, String str) {
        FirstRechargeGiftController firstRechargeGiftController = this.dialog;
        String str2 = this.text;
        Commodity commodity = this.callback;
        ReportRecord.ReportDetail reportDetail = this.listener;
        FragmentManager fragmentManager = this.fragmentManager;
        FirstRechargeBaseController.OnTipsListener onTipsListener = this.pickerListener;
        // Queued through MainHandler.getHandler().post, so the runnable runs later on that
        // handler's thread rather than inside this onResult call; the final argument 1 is passed
        // unchanged to ExecuteRunnable.
        MainHandler.getHandler().post(new ExecuteRunnable(firstRechargeGiftController, str2, commodity, reportDetail, fragmentManager, onTipsListener, 1));
    }
}
