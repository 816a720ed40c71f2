/*
 * Receives the outcome of the video publish that ShareManager.prepareShare starts. Errors are
 * logged and then handled by a toast runnable, and success is handled by a runnable that only
 * updates the fragment; both are posted through MainHandler.post2. onMessage only logs. Cancel and
 * progress events are ignored.
 */
package app.net6;

import androidx.fragment.app.Fragment;

import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.shortvideo.presenter.VidInfo;

import app.task5.MainHandler;
import app.logging.FileLogger;
import app.lang.KeyCombiner;

public class ShareManager$VideoPublishCallback implements VidInfo.PublishCallback {
    public final ShareManager outer;
    /**
     * The fragment is kept so the posted runnables can update it, and so the error toast can use
     * its activity.
     */
    public final Fragment fragment;

    public ShareManager$VideoPublishCallback(ShareManager shareManager, Fragment fragment) {
        this.outer = shareManager;
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(VidInfo.ErrorCode errorCode) {
        String s = KeyCombiner.combine("", "");
        // errorCode must be non-null, because toString is called on it directly.
        FileLogger.logMessage(s, KeyCombiner.combine("", "") + errorCode.toString());
        MainHandler.post2(new ShareManager$VideoPublishCallback$ErrorToastRunnable(this));
    }

    @Override
    public void onMessage(String str) {
        String s = KeyCombiner.combine("", "");
        FileLogger.logMessage(s, KeyCombiner.combine("", "") + str);
    }

    @Override
    public void onProgress(int percentage) {
    }

    @Override
    public void onSuccess(FeedBO feedBO) {
        // The published FeedBO is not read; success only triggers the fragment update.
        MainHandler.post2(new ShareManager$VideoPublishCallback$ReleaseFragmentRunnable(this));
    }
}
