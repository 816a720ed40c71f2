package billing;

/** The outcome of a store operation: the store's response code and the message that tells it. */
public class OperationResult {
    public final int response;
    public final String message;

    public OperationResult(int response, String message) {
        this.response = response;
        this.message = message;
    }
}
