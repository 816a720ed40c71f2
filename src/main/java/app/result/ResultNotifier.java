package app.result;

/**
 * Where a result is handed on once its page or dialog is done. Its one caller, BoundCallback, takes the result
 * as a DismissCallback.
 */
public class ResultNotifier {

    /** Gets the result once it is done. */
    public interface DismissCallback {
        void onResult(Object res);
    }
}
