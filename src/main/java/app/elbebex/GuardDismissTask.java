/*
 * Runnable that, when run, tells the held presenter its dialog was toggled, passing true.
 */
package app.elbebex;

import com.valnelor.video.chat.presenter.guard.ElbeBexPresenter;

public class GuardDismissTask implements Runnable {
    public final ElbeBexPresenter presenter;
    public GuardDismissTask(ElbeBexPresenter p) { this.presenter = p; }
    @Override public void run() { presenter.onDialogToggled(true); }
}
