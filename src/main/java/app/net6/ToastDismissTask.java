/*
 * Runnable that shows a resource toast through the fragment's activity and then dismisses the
 * ShareHandler's dialog.
 */
package app.net6;

import androidx.fragment.app.Fragment;

import app.util8.ToastCompat;

import com.highlive.live.R;

public class ToastDismissTask implements Runnable {
    public final ShareHandler owner;
    public final Fragment fragment;

    public ToastDismissTask(ShareHandler shareHandler, Fragment fragment) {
        this.owner = shareHandler;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastCompat.showResToast(this.fragment.getActivity(), R.string.hhllnn, 0);
        this.owner.dismissDialog();
    }
}
