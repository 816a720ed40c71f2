package app.billing;

/**
 * The outcome of a billing step, handed to the billing callbacks: its kind ({@link #type}, 0 = done; the callers also
 * post 1, 2, 5, 7 and -1 for a failed billing response), the billing library's response code ({@link #code}, which
 * the callers turn into a message) and a text for the log.
 */
public class BillingError {
    public final int type;
    public final int code;
    public final String message;

    public BillingError(int type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return type + " " + code + " " + message;
    }
}
