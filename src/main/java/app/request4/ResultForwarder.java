/*
 * Adapts the generic request Callback to the report presenter. Status 1 posts a SuccessRunnable to
 * the presenter's handler. Any other status writes the status and data to the file log and posts a
 * FailureRunnable. Posting moves the dialog work onto the handler's thread, and when the handler
 * is null the result is dropped without touching the UI.
 */
package app.request4;

import android.os.Handler;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.media.thumb.ReportListener;
import app.media.thumb.ReportPresenter;
import app.media.thumb.TipConfig;
import util.strings.StringDecoder;

public class ResultForwarder implements Callback {
    /**
     * Both branches cast this to ReportPresenter, so it must be a ReportPresenter, not just any
     * ReportListener.
     */
    public final ReportListener target;

    public ResultForwarder(TipConfig config, ReportListener target) {
        this.target = target;
    }

    @Override
    public void onResult(int status, Object data) {
        if (status == 1) {
            // 成功回调
            ReportPresenter presenter = (ReportPresenter) this.target;
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new SuccessRunnable(presenter));
            }
        } else {
            // 失败回调
            String TAG = StringDecoder.decode("", "");
            // The failure status and the data object are logged before the UI is notified, so the
            // log entry is written even when the handler is null.
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + status + StringDecoder.decode("", "") + data);
            ReportPresenter presenter = (ReportPresenter) this.target;
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new FailureRunnable(presenter));
            }
        }
    }
}
