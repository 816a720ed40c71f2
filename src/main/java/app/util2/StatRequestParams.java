package app.util2;

/**
 * The parameters of one statistics event, named by the event (AlarmNotifier fills one per shown notification).
 */
public class StatRequestParams extends RequestParams {
    public StatRequestParams(String eventName) {
        super(eventName);
    }
}
