/*
 * Runnable that calls WatchNortaLioPresenter.showEndDialog with the listener's presenter field and
 * the RendaBexUserData. Both are fixed in the constructor, so a task posted for later still uses
 * the values from creation time.
 */
package app.nortalio.watch;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.valnelor.video.chat.presenter.nortalio.watchlive.WatchNortaLioListener;
import com.valnelor.video.chat.presenter.nortalio.watchlive.WatchNortaLioPresenter;

public class WatchNortaLioTask implements Runnable {
    public final WatchNortaLioListener presenter;
    public final RendaBexUserData userData;

    public WatchNortaLioTask(WatchNortaLioListener presenter, RendaBexUserData userData) {
        this.presenter = presenter;
        this.userData = userData;
    }

    @Override
    public void run() {
        WatchNortaLioPresenter.showEndDialog(presenter.presenter, userData);
    }
}
