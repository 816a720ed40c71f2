package com.valnelor.money.google;

import com.android.billingclient.api.SkuDetails;

/**
 * What a Google Play purchase carries through the pay flow (app.billing2): the order, the product and its price,
 * and the repair-consume modes that the reports name.
 */
public class GoogleParameter {

    public String transactionID;
    public String server_order_id;
    public String gpOrderId;
    public String packageName;
    public String plVCode;
    public String money;
    public String coins;
    public String currency;
    public SkuDetails inAppSkuDetail;

    public boolean isStopPayment;
    public boolean isRepairConsumeMode;
    public boolean isCreateRepairConsumeMode;
    public boolean isSilenceRepairConsumeMode;
    /** How often a silent repair consume ran. */
    public int silenceRepairConsumeCount;

    public String getTransactionID() {
        return transactionID;
    }

    public String getServer_order_id() {
        return server_order_id;
    }

    public String getGpOrderId() {
        return gpOrderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlVCode() {
        return plVCode;
    }

    public String getMoney() {
        return money;
    }

    public String getCoins() {
        return coins;
    }

    public String getCurrency() {
        return currency;
    }

    public SkuDetails getInAppSkuDetail() {
        return inAppSkuDetail;
    }
}
