/*
 * Runs on behalf of the presenter's guide dialog, choosing by kind between showing it at once and
 * going through the top image first; UpNortaLioCallback posts kind 1 here.
 */
package nortalio;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;

public final class UpNortaLioTask implements Runnable {
    public final int kind;
    public final UpNortaLioPresenter presenter;

    public UpNortaLioTask(UpNortaLioPresenter presenter2, int kind) {
        this.kind = kind;
        this.presenter = presenter2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        UpNortaLioPresenter presenter2 = this.presenter;
        // kind 0 waits for the top image before showing the guide
        switch (kind) {
            case 0:
                if (ImageUtils.isCached(presenter2.topImageUrl)) {
                    presenter2.showGuideDialog();
                    return;
                } else {
                    // On a cache miss the load gets an UpNortaLioCallback, whose onReady shows the
                    // dialog on the main thread or posts a kind-1 task back.
                    ImageUtils.loadImage(presenter2.topImageUrl, new UpNortaLioCallback(presenter2));
                    return;
                }
            default:
                presenter2.showGuideDialog();
                return;
        }
    }
}
