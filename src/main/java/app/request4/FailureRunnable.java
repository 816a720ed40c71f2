/*
 * Runs on the presenter's handler after a report request fails. It returns early when the
 * presenter reports itself detached. Otherwise it turns off the dialog's loading state, shows a
 * failure toast and records a tracking event through the dialog's presenter.
 */
package app.request4;

import app.AppRuntime;
import app.media.thumb.ReportDialog;
import app.media.thumb.ReportPresenter;
import app.util8.ToastCompat;

import com.highlive.live.R;

// 请求失败后提示并回报结果
public class FailureRunnable implements Runnable {
    public final ReportPresenter owner;

    public FailureRunnable(ReportPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 界面已解绑时不再更新 UI
        if (ReportPresenter.isDetached(this.owner)) {
            // Nothing below runs once detached, so the dialog's view is not touched after it has
            // gone.
            return;
        }

        // 停止进度显示
        ((ReportDialog) owner.view).setLoading(false);
        ReportDialog reportDialog = (ReportDialog) owner.view;
        ToastCompat.show(AppRuntime.appContext, R.string.hhbbii, 0);
        reportDialog.reportPresenter.trackEvent(reportDialog.pageType, 2, (byte) 1, reportDialog.targetId);
    }
}
