/*
 * Callback whose onResult does nothing; the constructor discards the host it is given.
 */
package app.vcall.ninebeam;

import app.listener2.Callback;

// Callback that ignores every result.
public class NoopResultCallback implements Callback {
    @Override
    public void onResult(int status, Object result) {
    }

    public NoopResultCallback(NineBeamVcallHost host) {
    }
}
