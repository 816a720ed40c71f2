package live.pay;

import android.app.Activity;

public class LivePayFlow extends PayFlowBase {
    public LivePayFlow(Activity activity, int payType, String channel) {
        super(activity, payType, channel);
    }
    public PayHost callbacks;
    /** The title of the first-recharge offer that started this flow (FirstRechargeBaseController.showPayDialog). */
    public String title;
    /** The listener the flow's owner hands in with the flow (FirstRechargeBaseController.showPayDialog). */
    public Listener resultAction;

    public interface PayHost {
    }

    public interface Listener {
    }
}
