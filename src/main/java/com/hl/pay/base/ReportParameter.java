/*
 * Holds the fields of one pay-flow report as plain mutable state. PayStatusListner copies a report
 * payload onto an instance and then reads its type to pick an action. It uses the codes and
 * messages to build results and reporter calls, and the consume-mode flags and silent count to
 * decide what the UI and reporter hear.
 */
package com.hl.pay.base;

public class ReportParameter {
    /**
     * Four numeric codes forwarded unchanged to the session reporter's finish call; on an abort
     * ecode1 also becomes the result item's code, narrowed to int, and ecode2 and ecode3 become
     * the status record's start and end times.
     */
    private long ecode1;
    private long ecode2;
    private long ecode3;
    private long ecode4;
    /**
     * Error text: on abort a non-empty value is shown as a toast when error toasts are enabled,
     * otherwise it is logged together with rmsg.
     */
    private String emsg;
    private int etype;
    /**
     * When set, a stop sends status record type 1 instead of 0 and an abort skips the UI item
     * callback.
     */
    private boolean isRepairConsumeMode;
    /**
     * When set, stop and abort skip the UI item callback, and the reporter is finished only if
     * silenceRepairConsumeCount is above zero.
     */
    private boolean isSilenceRepairConsumeMode;
    private boolean succ;
    /**
     * Picks the listener's action: 1 stop, 2 begin a session, 3 set the stage, 4 new request id,
     * -1 finish only, anything else abort.
     */
    private int type;
    private String skuID;
    /**
     * Stage number handed to the reporter when type is 3.
     */
    private int reprotState;
    private String pendingorder_id;
    /**
     * 服务端订单号
     */
    private String serverOrderID;
    /**
     * 静默补单消耗次数
     */
    private int silenceRepairConsumeCount;
    /**
     * On the finish-only and abort paths a null value becomes an empty string before reaching the
     * reporter.
     */
    private String rmsg;
    private String SDKTransID;
    private String productId;
    /** The price paid, its currency and the gold it buys, as the pay flow reports them when a payment begins. */
    private String money;
    private String moneyDesc;
    private String gold;

    public long getEcode1() {
        return this.ecode1;
    }

    public long getEcode2() {
        return this.ecode2;
    }

    public long getEcode3() {
        return this.ecode3;
    }

    public long getEcode4() {
        return this.ecode4;
    }

    public String getEmsg() {
        return this.emsg;
    }

    public int getEtype() {
        return this.etype;
    }

    /**
     * getIsRepairConsumeMode and isRepairConsumeMode read the same field, as do the paired
     * silent-mode and success accessors.
     */
    public boolean getIsRepairConsumeMode() {
        return this.isRepairConsumeMode;
    }

    public boolean getIsSilenceRepairConsumeMode() {
        return this.isSilenceRepairConsumeMode;
    }

    public String getPendingorderId() {
        return this.pendingorder_id;
    }

    public String getProductId() {
        return this.productId;
    }

    public int getReprotState() {
        return this.reprotState;
    }

    public String getRmsg() {
        return this.rmsg;
    }

    public String getSDKTransID() {
        return this.SDKTransID;
    }

    public String getServerOrderID() {
        return this.serverOrderID;
    }

    public int getSilenceRepairConsumeCount() {
        return this.silenceRepairConsumeCount;
    }

    public boolean getSucc() {
        return this.succ;
    }

    public int getType() {
        return this.type;
    }

    public boolean isRepairConsumeMode() {
        return this.isRepairConsumeMode;
    }

    public boolean isSilenceRepairConsumeMode() {
        return this.isSilenceRepairConsumeMode;
    }

    public boolean isSucc() {
        return this.succ;
    }

    public void setEcode1(long ecode1) {
        this.ecode1 = ecode1;
    }

    public void setEcode2(long ecode2) {
        this.ecode2 = ecode2;
    }

    public void setEcode3(long ecode3) {
        this.ecode3 = ecode3;
    }

    public void setEcode4(long ecode4) {
        this.ecode4 = ecode4;
    }

    public void setEmsg(String emsg) {
        this.emsg = emsg;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public void setIsRepairConsumeMode(boolean isRepairConsumeMode) {
        this.isRepairConsumeMode = isRepairConsumeMode;
    }

    public void setIsSilenceRepairConsumeMode(boolean isSilenceRepairConsumeMode) {
        this.isSilenceRepairConsumeMode = isSilenceRepairConsumeMode;
    }

    public void setPendingorderId(String pendingorderId) {
        this.pendingorder_id = pendingorderId;
    }

    /**
     * Writes the same field as setIsRepairConsumeMode; the two silent-mode setters likewise share
     * one field.
     */
    public void setRepairConsumeMode(boolean isRepairConsumeMode) {
        this.isRepairConsumeMode = isRepairConsumeMode;
    }

    public void setReprotState(int reprotState) {
        this.reprotState = reprotState;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    public void setSDKTransID(String sdkTransId) {
        this.SDKTransID = sdkTransId;
    }

    public void setServerOrderID(String serverOrderID) {
        this.serverOrderID = serverOrderID;
    }

    public void setSilenceRepairConsumeCount(int silenceRepairConsumeCount) {
        this.silenceRepairConsumeCount = silenceRepairConsumeCount;
    }

    public void setSilenceRepairConsumeMode(boolean isSilenceRepairConsumeMode) {
        this.isSilenceRepairConsumeMode = isSilenceRepairConsumeMode;
    }

    public void setSkuId(String skuID) {
        this.skuID = skuID;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    /**
     * Loosely typed; only a ResponseData instance has its total, selected id, status and tag
     * copied into the status record on stop.
     */
    private Object paymentResult;

    public Object getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(Object paymentResult) {
        this.paymentResult = paymentResult;
    }
}
