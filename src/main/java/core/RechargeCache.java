package core;

import app.live.room2.ResultData;

/** The recharge product list last loaded by the recharge page (RechargePage.onProductsLoaded), kept for the app's run. */
public class RechargeCache {

    private static final RechargeCache INSTANCE = new RechargeCache();

    public ResultData rechargeList;

    public static RechargeCache getInstance() {
        return INSTANCE;
    }
}
