package app.letter.ui;

/** The listener a {@link ReportInputDialog} is handed: told when the dialog closes. */
public interface ReportInputCallback extends ReportInputDialog.SubmitListener {
    void onClosed();
}
