/*
 * Runs on the presenter's handler after a report succeeds. Unless the presenter is detached, it
 * clears the dialog's loading state, shows a success toast and notifies the dialog's listener with
 * null. It then sends an analytics report, records a tracking event and finally dismisses the
 * dialog.
 */
package app.request4;

import app.AppRuntime;
import app.media.thumb.ReportDialog;
import app.media.thumb.ReportPresenter;
import app.media.thumb.TipConfig;
import app.net3.RoomInfo;
import app.util2.Analytics;
import app.util8.ToastCompat;

import com.highlive.live.R;

import live.room.GameItem;

// 请求成功后提示、回调、上报并关闭对话框
public class SuccessRunnable implements Runnable {
    public final ReportPresenter owner;

    public SuccessRunnable(ReportPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ReportPresenter.isDetached(this.owner)) {
            return;
        }
        ((ReportDialog) this.owner.view).setLoading(false);
        ReportDialog reportDialog = (ReportDialog) this.owner.view;
        ToastCompat.show(AppRuntime.appContext, R.string.hhbbuu, 0);
        // The listener is optional; when it is null the other steps still run.
        ResultCallback callback = reportDialog.listener;
        if (callback != null) {
            callback.onResult(null);
        }
        GameItem gameItem = reportDialog.extraData;
        TipConfig.TipItem item = reportDialog.selectedReason;
        RoomInfo roomInfo = reportDialog.reportedUser;
        // Analytics is sent only when both the reported user and a selected reason are present. A
        // game item that is playing supplies its game key and app id; otherwise the room and
        // anchor ids are used, each with the reason's count.
        if (roomInfo != null && item != null) {
            if (gameItem != null && gameItem.isPlaying()) {
                new Analytics().trackReport(gameItem.gameKey, gameItem.appId, item.count);
            } else {
                new Analytics().trackReport(roomInfo.roomId, roomInfo.anchorId, item.count);
            }
        }
        // This tracking call runs whether or not analytics was sent, using the dialog's target
        // fields.
        reportDialog.reportPresenter.trackReport(reportDialog.targetId, reportDialog.targetUid,
                reportDialog.getTypeText(reportDialog.targetType),
                reportDialog.getTypeCode(reportDialog.targetType), 3);
        // Dismissal comes last so every dialog field above is read before the dialog closes.
        reportDialog.dismiss();
    }
}
