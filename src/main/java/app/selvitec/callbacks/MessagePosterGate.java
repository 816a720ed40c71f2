/*
 * Receives a result for a BoostManager and posts it as a kind 0 DispatchTask on the manager's
 * handler. It passes along the append flag, which that task does not read.
 */
package app.selvitec.callbacks;

import app.listener2.Callback;

import com.hl.live.boost.uplive.BoostManager;

public final class MessagePosterGate implements Callback {
    public final BoostManager host;
    public final boolean append;

    public MessagePosterGate(BoostManager host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public final void onResult(int code, Object data) {
        BoostManager manager = this.host;
        boolean append = this.append;
        manager.handler.post(new DispatchTask(manager, code, data, append));
    }
}
