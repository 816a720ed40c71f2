package app.condition.parse;

import app.listener2.Callback;
import app.net3.NoopListener;

/**
 * The listener a request is sent with when nobody waits on its answer (the cover upload's report): it drops the result.
 */
public class EventDispatcher {
    public static final Callback SILENT = new NoopListener();
}
