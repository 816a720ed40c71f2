/*
 * Posted to the main thread after a video publish succeeds; it only hands the callback's fragment
 * to ShareManager.onFragmentPaused, which changes the loading state of the fragment types it
 * recognizes and ignores all others.
 */
package app.net6;

public class ShareManager$VideoPublishCallback$ReleaseFragmentRunnable implements Runnable {
    public final ShareManager$VideoPublishCallback callback;

    public ShareManager$VideoPublishCallback$ReleaseFragmentRunnable(ShareManager$VideoPublishCallback videoPublishCallback) {
        this.callback = videoPublishCallback;
    }

    @Override
    public void run() {
        ShareManager$VideoPublishCallback vCallback = this.callback;
        vCallback.outer.onFragmentPaused(vCallback.fragment);
    }
}
