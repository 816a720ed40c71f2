/*
 * Builds the dialog for this fragment as a SafeDialog, using the host activity and this fragment's
 * theme; contentView is a public field for the dialog's content.
 */
package app.live.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import app.widget5.BaseDialogFragment;

import app.ui.dialog.SafeDialog;

public class PrivatePayLiveDialogFragment extends BaseDialogFragment {
    public View contentView;

    public PrivatePayLiveDialogFragment() {
        new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new SafeDialog(getActivity(), getTheme());
        return dialog;
    }
}
