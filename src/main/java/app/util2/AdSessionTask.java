package app.util2;

/** The session's task that the home tab posts after a long enough pause: it runs {@link ReportTask2}'s report. */
public class AdSessionTask extends ReportTask2 {
    public AdSessionTask(AdSession session) {
        super(session);
    }
}
