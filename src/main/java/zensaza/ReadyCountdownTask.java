/*
 * Refreshes the ready status every 20 seconds: each run shows the message, subtracts 20 from
 * remainingSeconds and reposts itself while more than 20 remain. Starting from 65, it runs at 20,
 * 40 and 60 seconds and leaves 5.
 */
package zensaza;

public class ReadyCountdownTask implements Runnable {
    public final CountdownPresenter presenter;
    public final String message;

    public ReadyCountdownTask(CountdownPresenter presenter, String msg) {
        this.presenter = presenter;
        this.message = msg;
    }

    @Override
    public void run() {
        if (presenter.getView() != null) {
            presenter.getView().showStatus(message, false);
        }
        presenter.remainingSeconds = presenter.remainingSeconds - 20;
        if (presenter.remainingSeconds > 20) {
            presenter.handler.postDelayed(new ReadyCountdownTask(presenter, message), 20000L);
        }
    }
}
