package live.pay;

import android.app.Activity;

public class LivePayFlow extends PayFlowBase {
    public LivePayFlow(Activity activity, int payType, String channel) {
        super(activity, payType, channel);
    }
    public PayHost callbacks;

    public interface PayHost {
    }
}
