/*
 * Base for typed response handling: parseResponse turns a response into T, and callers report the
 * outcome through onResult or onError. onProgress is an optional hook that does nothing by
 * default.
 */
package app.download5;

import okhttp3.Call;
import network.Response2;

public abstract class ResponseHandler<T> {
    /**
     * Shared handler that ignores every callback and parses to null.
     */
    public static ResponseHandler NOOP = new ResponseHandler() {
        @Override
        public void onError(Call asynctask, Exception exception) {
        }

        @Override
        public void onResult(Object obj) {
        }

        @Override
        public Object parseResponse(Response2 response)
                throws Exception {
            return null;
        }
    };

    public abstract void onError(Call asynctask, Exception exception);

    public abstract void onResult(T obj);

    public void onProgress(float f) {

    }

    public abstract T parseResponse(Response2 response)
            throws Exception;
}
