package ranked;

/**
 * Holds the listeners of a PK room's match result: each is told the result code
 * (its state and the not-start reason code it carries).
 */
public interface PkResultHost {

    interface ResultCallback {
        void onResultCode(int code);
    }
}
