/*
 * Handles a request result for a RechargeFlow on the main thread. A returned message is shown in a
 * web page dialog; otherwise the flow goes on to payment. Nothing happens once the flow's activity
 * is gone.
 */
package app.live.room2;

import android.app.Activity;
import android.text.TextUtils;

import app.listener2.Callback;
import app.live.ui3.WebPageFragment;
import app.task5.MainHandler;
import jsonrequest.JsonResultRequest;

public class ErrorDialogListener implements Callback {
    public final RechargeFlow owner;

    public ErrorDialogListener(RechargeFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int type, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity activity = ErrorDialogListener.this.owner.activity;
                // Stops when the activity is null, finishing or destroyed, since both the dialog
                // and payment need a live activity.
                if (activity == null || activity.isFinishing() || ErrorDialogListener.this.owner.activity.isDestroyed()) {
                    return;
                }

                String message = "";
                // The message is taken only for type 1 with a ResultData that reports success; any
                // other result leaves it empty.
                if (type == 1 && data instanceof JsonResultRequest.ResultData) {
                    JsonResultRequest.ResultData result = (JsonResultRequest.ResultData) data;
                    if (result.success) {
                        message = result.message;
                    }
                }

                RechargeFlow flow = ErrorDialogListener.this.owner;
                // A non-empty message turns loading off and shows the page, with sourceType set to
                // the flow's order id, instead of paying.
                if (!TextUtils.isEmpty(message)) {
                    if (flow.callback != null) {
                        flow.callback.setLoading(false);
                        WebPageFragment page = WebPageFragment.newInstanceSimple(true, message, false, "", false, 0, null);
                        page.sourceType = flow.orderId;
                        flow.callback.onShowDialog(page);
                    }
                    return;
                }

                if (flow.callback != null) {
                    flow.callback.setLoading(true);
                    flow.startPay(RechargeFlow.getPayType());
                }
            }
        });
    }
}
