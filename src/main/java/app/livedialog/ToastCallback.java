/*
 * Result callback for a report request that shows a short toast from a string resource whenever
 * the result code is not 1.
 */
package app.livedialog;

import android.widget.Toast;

import com.highlive.live.R;

import app.listener2.Callback;
import app.AppRuntime;
import app.util8.ToastCompat;

/**
 * Callback that shows a toast when the result code is not 1.
 */
public class ToastCallback implements Callback {

    public final ReportHelper helper;

    public ToastCallback(ReportHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(int code, Object data) {
        // Posting to the helper's main-looper handler keeps the toast on the main thread,
        // whichever thread delivers the result.
        helper.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code != 1) {
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.iihh, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
