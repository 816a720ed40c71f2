/*
 * On the dialog's confirm button, puts the music screen into state 1 and attaches a new
 * RecordFragment built from the activity's mode, index and extra values.
 */
package app.live.ui;

import android.content.DialogInterface;

import com.highlive.live.R;

import app.live.ui3.RecordFragment;
import live.room.MusicActivity;

public class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
    public final MusicActivity host;

    public ConfirmDialogOkListener(MusicActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.hideKeyboard();
        host.state = 1;
        host.playerFragment = RecordFragment.newInstance(host.mode, host.index, host.extraText, host.extraToken);
        // The fragment is created and stored even when the activity is finishing, but it is added
        // to the container only when it is not. commitAllowingStateLoss lets the commit run after
        // state has been saved.
        if (!host.isFinishing()) {
            host.getSupportFragmentManager().beginTransaction()
                    .add(R.id.eeddmm, host.playerFragment)
                    .commitAllowingStateLoss();
        }
    }
}
