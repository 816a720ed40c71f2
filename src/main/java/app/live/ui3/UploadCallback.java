/*
 * Receives progress and outcome of the watermark processing started from the share dialog.
 * Progress goes to the loading listener. A failure hides the loader and picks a toast by network
 * state. A completion puts the output path into the dialog's pending request and hands that
 * request to the controller's share. Both outcomes clear the dialog's permissionHelper.
 */
package app.live.ui3;

import android.app.Application;

import app.AppRuntime;
import app.format.TextHelper;
import app.live.ui.LoadingListener;
import app.media3.WatermarkPresenter;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

public class UploadCallback implements WatermarkPresenter.Listener {
    public final ShareDialog shareDialog;
    public final LoadingListener loadingListener;

    public UploadCallback(ShareDialog share, LoadingListener loading) {
        this.shareDialog = share;
        this.loadingListener = loading;
    }

    @Override // app.media3.WatermarkPresenter$Listener
    public void onProgress(int p) {
        // The progress value goes straight to onPageChanged without scaling.
        this.loadingListener.onPageChanged(p);
    }

    @Override // app.media3.WatermarkPresenter$Listener
    public void onFailed() {
        this.loadingListener.onLoadingChanged(false);
        Application application = AppRuntime.application;
        // The message depends on connectivity at the moment of failure, not on the failure's
        // cause.
        if (!NetworkUtil.isConnected()) {
            TextHelper.showToastApp(R.string.ffaall, AppRuntime.application, 1000);
        } else {
            TextHelper.showToastApp(R.string.hhllvv, AppRuntime.application, 1000);
        }
        this.shareDialog.permissionHelper = null;
    }

    @Override // app.media3.WatermarkPresenter$Listener
    public void onComplete(Object obj) {
        this.loadingListener.onLoadingChanged(false);
        // obj must be a BaseMediaHelper.EditVideoInfo, or the cast throws ClassCastException.
        BaseMediaHelper.EditVideoInfo editInfo = (BaseMediaHelper.EditVideoInfo) obj;
        this.shareDialog.pendingRequest.msg.downloadUrl = editInfo.outputPath;
        // The request is marked with status 106 and code 213 before share is called, so share sees
        // these values.
        this.shareDialog.pendingRequest.status = 106;
        this.shareDialog.pendingRequest.code = 213;
        this.shareDialog.controller.share(this.shareDialog.pendingRequest);
        this.shareDialog.permissionHelper = null;
    }
}
