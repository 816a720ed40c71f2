package zensaza;

/**
 * Delayed host task that tells the attached view the announced vid has started; it is skipped when
 * no view is attached.
 */
public class NextVideoTask implements Runnable {
    public final CountdownPresenter presenter;
    public final String vid;

    public NextVideoTask(CountdownPresenter presenter, String vid) {
        this.presenter = presenter;
        this.vid = vid;
    }

    @Override
    public void run() {
        if (presenter.getView() != null) {
            presenter.getView().onVideoStarted(vid);
        }
    }
}
