/*
 * Answers a commodity result by posting a c_2 runnable built from this callback and the value 19
 * to MainHandler; the result code and message are not passed on.
 */
package app.dialog.callbacks;

import com.valnelor.video.chat.first.FirstRechargeGiftController;
import listener.CommodityCallback;
import app.task5.MainHandler;

public class DialogRefreshCallback implements CommodityCallback {
    public final FirstRechargeGiftController dialog;

    public DialogRefreshCallback(FirstRechargeGiftController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int i, String str) {
        MainHandler.post(new androidx.constraintlayout.helper.widget.c_2(this, 19));
    }
}
