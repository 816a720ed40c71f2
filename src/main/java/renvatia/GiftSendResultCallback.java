/*
 * Shows a short toast for the outcome of a gift send. The toast is posted to the sheet fragment's
 * handler and runs on that handler's thread. Code 1 and code 5 each show a different string
 * resource, and any other code shows nothing.
 */
package renvatia;

import android.widget.Toast;

import com.highlive.live.R;

import app.listener2.Callback;
import app.util8.ToastCompat;

import gift.panel.GiftSheetFragment;

public class GiftSendResultCallback implements Callback {
    public final GiftSheetFragment host;

    public GiftSendResultCallback(GiftSheetFragment fra) {
        host = fra;
    }

    @Override
    public void onResult(final int resultCode, Object data) {
        // resultCode is final so the posted Runnable can still read it after onResult returns.
        host.handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == 1) {
                    ToastCompat.showResToast(host.hostActivity, R.string.bbaajj, Toast.LENGTH_SHORT);
                } else if (resultCode == 5) {
                    ToastCompat.showResToast(host.hostActivity, R.string.bbaass, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
