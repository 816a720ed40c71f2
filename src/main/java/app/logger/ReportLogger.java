package app.logger;

/**
 * The report manager's logger, one for the app: ReportManager asks for it where a report cannot be registered
 * (an earlier one is still pending, or the slot was taken meanwhile).
 */
public class ReportLogger {

    public static volatile ReportLogger instance;

    public static ReportLogger getInstance() {
        if (instance == null) {
            synchronized (ReportLogger.class) {
                if (instance == null) {
                    instance = new ReportLogger();
                }
            }
        }
        return instance;
    }
}
