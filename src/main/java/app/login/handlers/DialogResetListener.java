/*
 * Button handler that sets the bind page's dialog field back to null on any button press,
 * whichever button was pressed.
 */
package app.login.handlers;

import android.content.DialogInterface;

import app.login.SnsBindActivity;

/**
 * 对话框按钮点击监听
 */
public class DialogResetListener implements DialogInterface.OnClickListener {
    public final SnsBindActivity page;

    public DialogResetListener(SnsBindActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.loadingDialog = null;
    }
}
