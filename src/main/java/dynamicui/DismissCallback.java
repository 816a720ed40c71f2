package dynamicui;

import videodialog.VideoDialog;

/**
 * 回调时关闭发布界面的进度对话框
 */
public class DismissCallback implements VideoDialog.Callback {
    public final PicRemoveListener host;

    public DismissCallback(PicRemoveListener host) {
        this.host = host;
    }

    public void dismissDialog() {
        host.publishPage.progressDialog.dismiss();
    }
}
