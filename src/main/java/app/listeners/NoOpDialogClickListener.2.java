package app.listeners;

import android.content.DialogInterface;

import app.launch.TimeRangeActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final TimeRangeActivity dialog;

    public NoOpDialogClickListener(TimeRangeActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
