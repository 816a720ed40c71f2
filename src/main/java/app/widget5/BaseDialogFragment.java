/*
 * Keeps a flag for whether state has been saved and uses it to pick how to close. Between
 * onSaveInstanceState and the next onResume, dismiss() is routed to dismissAllowingStateLoss().
 * show() does nothing when the manager is null, destroyed or has saved state. Both close paths
 * return early without a FragmentManager, and all three entry points first log the class's simple
 * name and hash code through FileLogger.
 */
package app.widget5;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.logging.FileLogger;
import util.strings.StringDecoder;

/**
 * 在状态保存后改用 dismissAllowingStateLoss 关闭的 DialogFragment
 */
public class BaseDialogFragment extends DialogFragment {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * True from onSaveInstanceState until the next onResume. A plain dismiss in that window would
     * commit a transaction after state was saved, which FragmentManager rejects with an
     * IllegalStateException.
     */
    public boolean stateSaved = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // Forces left-to-right layout on the dialog content, so right-to-left locales do not
            // mirror it.
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    @Override
    public void dismiss() {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "")+getClass().getSimpleName()+StringDecoder.decode("", "")+hashCode());
        if (getFragmentManager() == null) {
            return;
        }
        if (stateSaved) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "")+getClass().getSimpleName()+StringDecoder.decode("", "")+hashCode());
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "")+getClass().getSimpleName()+StringDecoder.decode("", "")+hashCode());
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
