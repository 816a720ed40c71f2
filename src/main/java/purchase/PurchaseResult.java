package purchase;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What the billing client hands its purchase listeners: the store's response code, the app's result code
 * (0 when the purchases went through) and the purchases that the store updated.
 */
public class PurchaseResult {

    public final int kind;
    public int responseCode;
    public int code;
    public List<Purchase> purchases;

    public PurchaseResult(int kind) {
        this.kind = kind;
    }
}
