package pageview;

/**
 * The recharge page's screen (app.dialog13.PayBaseFragment hands itself to app.live.room2.RechargePage): the page
 * asks it to show the new balances once a finished order has been checked (QueryOrderTask).
 */
public interface RechargePageView {
    void refreshBalances();
}
