/*
 * Answers a commodity result by posting a runnable to MainHandler's handler that shows the
 * controller's lucky card dialog again if it exists and is hidden; the result code and message are
 * ignored.
 */
package app.dialog.callbacks;

import com.valnelor.video.chat.first.FirstRechargeGiftController;
import listener.CommodityCallback;
import app.task5.MainHandler;

public class LuckyCardShowCallback implements CommodityCallback {
    public final FirstRechargeGiftController controller;

    public LuckyCardShowCallback(FirstRechargeGiftController _this) {
        this.controller = _this;
    }

    @Override
    public void onResult(int i, String str) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the runnable executes, not when onResult is called, so a
                // dialog that was cleared or shown in between is left alone.
                if (LuckyCardShowCallback.this.controller.luckyCardDialog != null && !LuckyCardShowCallback.this.controller.luckyCardDialog.isShowing()) {
                    LuckyCardShowCallback.this.controller.luckyCardDialog.show();
                }
            }
        });
    }
}
