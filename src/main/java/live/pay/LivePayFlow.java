package live.pay;

import android.app.Activity;

public class LivePayFlow extends PayFlowBase {
    public LivePayFlow(Activity activity, int payType, String channel) {
        super(activity, payType, channel);
    }
    public PayHost callbacks;
    /** The title of the first-recharge offer that started this flow (FirstRechargeBaseController.showPayDialog). */
    public String title;

    public interface PayHost {
    }
}
