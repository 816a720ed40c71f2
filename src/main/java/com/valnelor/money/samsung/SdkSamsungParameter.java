package com.valnelor.money.samsung;

/**
 * What a Samsung purchase carries through the pay flow (pay.PurchaseHandler, pay.SamsungPayChannel): the item,
 * its price and coins, the purchase's time and result, and the repair-consume modes.
 */
public class SdkSamsungParameter {

    public String itemId;
    public String money;
    public String coins;
    public String currency;
    public String purchaseTime;
    public Object paymentResult;
    public boolean isStopPayment;
    public boolean isRepairConsumeMode;
    public boolean isCreateRepairConsumeMode;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public Object getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(Object paymentResult) {
        this.paymentResult = paymentResult;
    }
}
