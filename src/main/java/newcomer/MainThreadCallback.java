/*
 * Adapts a Callback so that results are handled on the main thread. Each result is posted to the
 * host's main Handler. There, an award response is checked and may open a NewcomerDialog before
 * the wrapped callback receives a reduced result code.
 */
package newcomer;

import app.listener2.Callback;

import checkin.CheckInManager;

import com.hl.homepage.newcomer.NewcomerDialog;

/**
 * 主线程执行 Callback
 *
 * Callback executed in main thread
 */

public class MainThreadCallback implements Callback {

    public final RequestContext host;
    public final Callback callback;
    public final NewcomerDialog.Listener listener;

    public MainThreadCallback(RequestContext host, Callback callback, NewcomerDialog.Listener listener) {
        this.host = host;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onResult(final int resultCode, final Object data) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With a null callback the result is dropped and no dialog is shown.
                if (null != callback) {
                    // Only code 1 with an AwardResponse is examined. Status 2 with flag 0 shows
                    // the dialog, marks the shared check-in instance and reports 1. Any other
                    // combination reports 2.
                    if ((data instanceof NewcomerAwardRequest.AwardResponse) && resultCode == 1) {
                        NewcomerAwardRequest.AwardResponse awardData = (NewcomerAwardRequest.AwardResponse) data;
                        boolean pass1 = awardData.status == 2;
                        boolean pass2 = awardData.flag == 0;
                        //判断status和flag的值
                        if (pass1 && pass2) {
                            new NewcomerDialog(host.context, awardData, listener).show();
                            int stateCode = CheckInManager.STATE_NONE;
                            CheckInManager.InstanceHolder.INSTANCE.checkedIn = true;
                            callback.onResult(1, "");
                        } else {
                            callback.onResult(2, "");
                        }
                    } else if (resultCode == 13) {
                        callback.onResult(13, "");
                    } else {
                        callback.onResult(2, "");
                    }
                }
            }
        });
    }

}
