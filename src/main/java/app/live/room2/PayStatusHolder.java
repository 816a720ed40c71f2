/*
 * Pay-flow listener with no behavior of its own that carries the RechargePage that DialogShowTask
 * uses.
 */
package app.live.room2;

import com.hl.pay.listener.PayStatusListner;

public class PayStatusHolder implements PayStatusListner.PayFlowListener {
    public final RechargePage room;

    /**
     * @param a 构造参数
     */
    public PayStatusHolder(RechargePage a) {
        this.room = a;
    }

}
