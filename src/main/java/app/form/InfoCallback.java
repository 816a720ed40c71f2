/*
 * Listener passed to VidInfo.start by VerifyActivity.loadVideo. It holds the activity, the VidInfo
 * and the play view, and turns success, error and failure into SuccessTask, ErrorTask and
 * FailureTask posted to the activity's main handler. Cancel and progress are ignored.
 */
package app.form;

import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.VidInfo;

import app.widget5.BitmapSafeImageView;

public class InfoCallback implements VidInfo.Listener {

    public final VerifyActivity activity;
    public final VidInfo info;
    public final BitmapSafeImageView photoView;

    public InfoCallback(final VerifyActivity activity, final VidInfo info, final BitmapSafeImageView photoView) {
        this.activity = activity;
        this.info = info;
        this.photoView = photoView;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(final VidInfo.ErrorCode errorCode) {
        // The error code is not passed on, so errors and failures end in the same UI state.
        activity.mainHandler.post(new ErrorTask(this));
    }

    @Override
    public void onSuccess(FeedBO feedBO) {
        activity.mainHandler.post(new SuccessTask(this));
    }

    @Override
    public void onFailure(String s) {
        activity.mainHandler.post(new FailureTask(this));
    }
}
