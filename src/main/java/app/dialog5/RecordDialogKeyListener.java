package app.dialog5;

import android.view.KeyEvent;

import com.lorbenix.lmdialogcomponent.BaseDialog;

/** The record dialog's keys: back ends a running recording as cancelled and closes the dialog. */
public class RecordDialogKeyListener implements BaseDialog.KeyListener {
    public final RecordController controller;

    public RecordDialogKeyListener(RecordController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(BaseDialog dialog, int keyCode, KeyEvent e) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (e.getAction() == KeyEvent.ACTION_UP) {
            controller.close(2);
        }
        return true;
    }
}
