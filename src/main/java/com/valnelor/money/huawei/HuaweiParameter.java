package com.valnelor.money.huawei;

/**
 * What a Huawei purchase carries through the pay flow (app.pay2): its price and coins, the SDK's transaction id
 * and whether the order is left unconsumed or is being repaired.
 */
public class HuaweiParameter {

    public String money;
    public String coins;
    public String SDKTransID;
    public boolean isUnConsumesOrder;
    public boolean mIsRepairConsumeMode;

    public String getMoney() {
        return money;
    }

    public String getCoins() {
        return coins;
    }

    public String getSDKTransID() {
        return SDKTransID;
    }

    public boolean getIsUnConsumesOrder() {
        return isUnConsumesOrder;
    }
}
