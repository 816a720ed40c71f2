package app.purchase;

/**
 * A result that a room page parses from a server answer and hands to the UI thread
 * (app.ui2.ActionTask case 3 fills it from the answer's JSON and posts it to
 * app.live.room.BackgroundTaskRunnable case 0): its kind, the answer's code and type, and its message and data.
 */
public class PurchaseResult {

    public final int kind;
    public int code;
    public int type;
    public String message;
    public String data;

    public PurchaseResult(int kind) {
        this.kind = kind;
    }
}
