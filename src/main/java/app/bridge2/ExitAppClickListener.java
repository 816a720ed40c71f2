/*
 * Click handler for a permission dialog's exit button. It dismisses the dialog, finishes the
 * activity only when finishActivity is set, and then calls onFinish if a listener is present.
 */
package app.bridge2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 作用: 退出按钮点击监听器，用于处理权限对话框中的"退出"按钮点击
 */
public class ExitAppClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final boolean finishActivity;
    public final android.app.Activity activity;
    public final PermissionUtils.PermissionDialogListener listener;

    public ExitAppClickListener(Dialog dialog, boolean finishActivity,
                                android.app.Activity activity, PermissionUtils.PermissionDialogListener listener) {
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // In showPermissionDialog this flag is finishIfFail, so the exit button may only close the
        // dialog and leave the activity running.
        if (finishActivity) {
            activity.finish();
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}
