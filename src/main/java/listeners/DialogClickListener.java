/*
 * On each click, builds and shows a new confirm dialog over the live record page. A tap outside
 * the dialog cancels it.
 */
package listeners;

import android.view.View;
import android.view.Window;

import app.dialog10.ConfirmDialog;

import app.feed.LiveRecordActivity;

/**
 * 点击后弹出对话框
 */
public class DialogClickListener implements View.OnClickListener {
    public final LiveRecordActivity host;

    public DialogClickListener(LiveRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog cd = new ConfirmDialog(host);
        cd.setCanceledOnTouchOutside(true);
        // Android accepts window features only before the content is installed, so this request
        // comes before show.
        cd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cd.show();
    }
}
