package callbacks;

import app.listener2.Callback;

/**
 * A request's or a manager's answer, written in place by its caller: onResult(code, data) with code 1 on success
 * (the code and data the project's requests hand to their Callback).
 */
public abstract class ResultCallback implements Callback {

    public ResultCallback() {
    }
}
