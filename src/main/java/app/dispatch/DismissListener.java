/*
 * Dialog dismiss listener that keeps the ChatActivity it was built with; onDismiss reads neither
 * the activity nor the dialog.
 */
package app.dispatch;

import android.content.DialogInterface;

import app.chat4.ChatActivity;

/**
 * DialogInterface.OnDismissListener
 * 对话框消失时不做任何处理
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final ChatActivity activity;

    public DismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
