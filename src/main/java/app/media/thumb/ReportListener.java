package app.media.thumb;

// What the report's submit request answers to (app.request4.ResultForwarder): the dialog's ReportPresenter.
public interface ReportListener {
}
