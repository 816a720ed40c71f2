package callbacks;

import android.content.Intent;

import androidx.annotation.Nullable;

import pageview.RechargePageView;

/**
 * The recharge page's screen (PayBaseFragment) as its page (RechargePage) and host hand it results: a pay
 * activity's result, a finished recharge to tell the host of, and the new balances to show.
 */
public interface CacheEntry extends RechargePageView {
    boolean onPayActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void notifyRecharge();
}
