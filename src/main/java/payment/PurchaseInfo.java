/*
 * Mutable bean carrying one purchase: product and SKU ids, a server order id, currency, user id,
 * in-app purchase data and signature, a payload and a free data object. Only data and type are
 * public fields; the rest are reached through getters and setters that store and return values as
 * given, with no checks.
 */
package payment;

public class PurchaseInfo {
    private String currency;
    private String currentUserId;
    /**
     * Also reached by getData and setData; the field and the accessors touch the same value.
     */
    public Object data;
    /** The purchase's kind: the recharge page gives kind 1 its own result toasts. Nothing sets it yet. */
    public int type;
    private String inAppPurchaseData;
    private String inAppPurchaseSignature;
    private String payLoad;
    private String productId;
    private String serverOrderID;
    private String skuID;

    /**
     * Every string and data start as null and type as 0, so callers must set each value they later
     * read.
     */
    public PurchaseInfo() {
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrentUserId() {
        return this.currentUserId;
    }

    public Object getData() {
        return this.data;
    }

    public String getInAppPurchaseData() {
        return this.inAppPurchaseData;
    }

    public String getInAppPurchaseSignature() {
        return this.inAppPurchaseSignature;
    }

    public String getPayLoad() {
        return this.payLoad;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getServerOrderID() {
        return this.serverOrderID;
    }

    public String getSkuID() {
        return this.skuID;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setInAppPurchaseData(String inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public void setInAppPurchaseSignature(String inAppPurchaseSignature) {
        this.inAppPurchaseSignature = inAppPurchaseSignature;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServerOrderID(String serverOrderID) {
        this.serverOrderID = serverOrderID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }
}
