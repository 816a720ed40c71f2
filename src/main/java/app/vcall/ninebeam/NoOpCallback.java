/*
 * Callback that ignores every result. The host passed to the constructor is not stored.
 */
package app.vcall.ninebeam;

import app.listener2.Callback;

public class NoOpCallback implements Callback {
    public NoOpCallback(NineBeamVcallHost host) {
        super();
    }

    @Override
    public void onResult(int code, Object result) {
    }
}
