/*
 * Dismiss listener handed to PurchaseHelper's dialog; it keeps nothing and acts on nothing.
 */
package api.request2;

import android.content.DialogInterface;

public class RechargeDismissListener implements DialogInterface.OnDismissListener{

    public RechargeDismissListener(PurchaseHelper pPurchaseHelper) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
