package app.media.thumb;

// ReportDialog's and MediaItemAdapter's name for the report dialog's presenter.
public class ChargeLauncherListener extends ReportPresenter {

    public ChargeLauncherListener(Object host) {
        super(host);
    }
}
