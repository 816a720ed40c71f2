package callbacks;

import pageview.RechargePageView;

/**
 * The recharge page's screen (PayBaseFragment) as its page (RechargePage) and host hand it results: a finished
 * recharge to tell the host of, and the new balances to show.
 */
public interface CacheEntry extends RechargePageView {
    void notifyRecharge();
}
