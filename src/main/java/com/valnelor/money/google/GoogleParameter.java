package com.valnelor.money.google;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.data.TokenInfo;
import app.commodity.Commodity;
import app.commodity.SkuDetail;
import payment.PurchaseInfo;

/**
 * What a Google Play purchase carries through the pay flow (app.billing2): the order, the product and its price,
 * and the repair-consume modes that the reports name. The fields a purchase shares with any pay channel
 * (sku, product, server order, purchase data and signature, payload, currency, user, data) are PurchaseInfo's.
 */
public class GoogleParameter extends PurchaseInfo {

    public String transactionID;
    public String server_order_id;
    public String gpOrderId;
    public String packageName;
    public String plVCode;
    public String money;
    public String coins;
    /** The product's details: Play's SkuDetails, or the app's own SkuDetail (null when neither is at hand). */
    public Object inAppSkuDetail;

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

    public Object getInAppSkuDetail() {
        return inAppSkuDetail;
    }

    // The purchase in flight (com.zentetec.google.GPPayManagerImpl fills these).
    public boolean isStartPay;
    public String pendingSkuID;
    public String pendingOrderID;
    public String serverStransID;
    public String SDKTransID;
    public String priceMicros;
    public String moneyDesc;
    public TokenInfo orderId;
    public Purchase purchase;
    public Commodity commodity;
    public List<Object> commodityList;

    public boolean isStartPay() {
        return isStartPay;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setServer_order_id(String server_order_id) {
        this.server_order_id = server_order_id;
    }

    public void setGpOrderId(String gpOrderId) {
        this.gpOrderId = gpOrderId;
    }

    public void setPackName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlVCode(String plVCode) {
        this.plVCode = plVCode;
    }

    public void setmMoney(String money) {
        this.money = money;
    }

    public void setmGold(String gold) {
        this.coins = gold;
    }

    public void setmMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public void setCurrencyCode(String currency) {
        setCurrency(currency);
    }

    public void setPriceMicros(String priceMicros) {
        this.priceMicros = priceMicros;
    }

    public void setInAppSkuDetail(SkuDetails inAppSkuDetail) {
        this.inAppSkuDetail = inAppSkuDetail;
    }

    /** The product's details as the app's own commodity list holds them (when Play's are not at hand). */
    public void setInAppSkuDetail(SkuDetail skuDetail) {
        this.inAppSkuDetail = skuDetail;
    }

    public void setIsStopPayment(boolean isStopPayment) {
        this.isStopPayment = isStopPayment;
    }

    public void setIsRepairConsumeMode(boolean isRepairConsumeMode) {
        this.isRepairConsumeMode = isRepairConsumeMode;
    }

    public String getPendingSkuID() {
        return pendingSkuID;
    }

    public void setPendingSkuID(String pendingSkuID) {
        this.pendingSkuID = pendingSkuID;
    }

    public void setPendingOrderID(String pendingOrderID) {
        this.pendingOrderID = pendingOrderID;
    }

    public void setServerStransID(String serverStransID) {
        this.serverStransID = serverStransID;
    }

    public void setSDKTransID(String SDKTransID) {
        this.SDKTransID = SDKTransID;
    }

    public void setOrderId(TokenInfo orderId) {
        this.orderId = orderId;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public List<Object> getCommodityLsit() {
        return commodityList;
    }

    public void setCommodityLsit(List<Object> commodityList) {
        this.commodityList = commodityList;
    }
}
