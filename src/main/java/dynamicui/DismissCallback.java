package dynamicui;

import android.content.DialogInterface;

import videodialog.VideoDialog;

/**
 * 回调时关闭发布界面的进度对话框
 */
public class DismissCallback implements VideoDialog.Callback, DialogInterface.OnDismissListener {
    public final PicRemoveListener host;

    public DismissCallback(PicRemoveListener host) {
        this.host = host;
    }

    public void dismissDialog() {
        host.publishPage.progressDialog.dismiss();
    }

    /** The video dialog's dismissCallback (SafeDialog): its closing closes the progress dialog too. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissDialog();
    }
}
