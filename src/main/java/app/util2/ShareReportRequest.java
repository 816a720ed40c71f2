package app.util2;

/**
 * The parameters of the report a room's share sends, named by its event (the live chat page fills one).
 */
public class ShareReportRequest extends RequestParams {
    public ShareReportRequest(String eventName) {
        super(eventName);
    }
}
