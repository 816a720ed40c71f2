/*
 * Callback that ignores every result; requests use it as their default listener.
 */
package app.net3;

import app.listener2.Callback;

public class NoopListener implements Callback {

    public NoopListener() {
    }

    public NoopListener(ApiManager.BaseRequest req) {
    }

    @Override
    public void onResult(int code, Object obj) {
    }
}
