/*
 * Runs on the main thread after a video publish fails. It first asks the outer ShareManager to set
 * the callback's fragment to its loading state through onFragmentPaused, then shows a toast on
 * that fragment's activity.
 */
package app.net6;

import app.util8.ToastCompat;
import app.lang.KeyCombiner;

public class ShareManager$VideoPublishCallback$ErrorToastRunnable implements Runnable {
    public final ShareManager$VideoPublishCallback callback;

    public ShareManager$VideoPublishCallback$ErrorToastRunnable(ShareManager$VideoPublishCallback videoPublishCallback) {
        this.callback = videoPublishCallback;
    }

    @Override
    public void run() {
        ShareManager$VideoPublishCallback vCallback = this.callback;
        vCallback.outer.onFragmentPaused(vCallback.fragment);
        String s = KeyCombiner.combine("", "");
        // The toast needs the fragment's activity, which is read only when the runnable executes
        // rather than when it was posted.
        ToastCompat.showToast(this.callback.fragment.getActivity(), s, 1);
    }
}
