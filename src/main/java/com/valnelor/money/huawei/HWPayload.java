package com.valnelor.money.huawei;

import app.live.room2.PayPayloadHolder;

/**
 * A Huawei purchase's server transaction data (the receipt app.pay2.OrderVerifyTask hands in):
 * the server order number and the payload version, read by {@link PayPayloadHolder#refresh(String)}.
 */
public class HWPayload extends PayPayloadHolder {

    public HWPayload(String serverTransID) {
        refresh(serverTransID);
    }
}
