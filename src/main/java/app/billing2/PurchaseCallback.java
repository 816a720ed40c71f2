/*
 * Handles the response to the SKU lookup sent by GooglePayHandler.payImplRecord. It copies the
 * returned item's title, subtitle and link into the helper's reporter and the order, then hands
 * the order to the ConsumeListener to complete the purchase. Each exit reports a distinct code
 * through the owning PurchaseHandler: 16001 for an opcode other than 1, 16002 for a missing
 * response or item, 15006 for a missing reporter, order or listener, and 16003 when the purchase
 * returns nonzero. The purchase result is kept in the static PurchaseHandler.consumeResult, which
 * every helper instance shares.
 */
package app.billing2;

import com.valnelor.money.google.GoogleParameter;

import consume.ConsumeListener;

import payment.PurchaseInfo;

import api.request3.ApiUtils;
import api.request3.UrlRequests;

import util.strings.StringDecoder;

public class PurchaseCallback implements ApiUtils.ResponseCallback {
    public final GoogleParameter parameter;
    public final PurchaseHandler owner;
    public final PurchaseInfo orderInfo;
    /**
     * The listener whose purchase call completes the order.
     */
    public final ConsumeListener extraInfo;

    public PurchaseCallback(PurchaseHandler owner, GoogleParameter parameter, PurchaseInfo orderInfo, ConsumeListener extraInfo) {
        this.owner = owner;
        this.parameter = parameter;
        this.orderInfo = orderInfo;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onResult(int opcode, Object data) {
        ApiUtils.ApiResponse result = null;
        String resultdata = null;
        int failReason = 0;
        UrlRequests.ItemInfo item = null;
        // A wrong response type or a null data value throws inside this try. The exception is
        // caught, and result or item stays null for the checks below.
        try {
            result = (ApiUtils.ApiResponse) data;
            item = (UrlRequests.ItemInfo) (result.parsed);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Raw text of the response, attached to failure reports. A String is used as is; anything
        // else is turned into text with toString.
        if (data != null) {
            try {
                if (data.getClass().isAssignableFrom(String.class)) {
                    resultdata = (String) data;
                } else {
                    resultdata = data.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The response code, or 0 when there is no parsed response.
        if (result == null) {
            failReason = 0;
        } else {
            failReason = result.code;
        }

        // Only opcode 1 counts as success. For example, opcode 3 reports 16001 with 3 both as a
        // field and appended to the message.
        if (opcode != 1) {
            owner.reportFailure(1, 16001, opcode, failReason, 0, StringDecoder.decode("", "") + opcode, resultdata, parameter);

            return;
        }

        if ((result == null) || (item == null)) {
            owner.reportFailure(1, 16002, failReason, 0, 0, StringDecoder.decode("", ""), resultdata, parameter);

            return;
        }

        PurchaseHandler cur = owner;

        if ((cur.reporter == null) ||
                ((orderInfo == null) || (extraInfo == null))) {
            // No purchase has run yet at this point, so the reported value is whatever
            // consumeResult the last purchase left behind.
            cur.reportFailure(1, 15006, PurchaseHandler.consumeResult, failReason, 0, StringDecoder.decode("", "") + PurchaseHandler.consumeResult, resultdata, parameter);

            return;
        }

        // The title becomes both screenName and the order's product ID. The subtitle becomes both
        // traceId and the server order ID.
        cur.reporter.screenName = item.title;
        cur.reporter.traceId = item.subtitle;
        cur.reporter.sourceTag = item.link;
        cur.reportStatus(true, 0, 0, 0, 0, null, null, parameter);
        // Stage 6 follows the stage 5 that payImplRecord set before sending the request.
        owner.reporter.setStage(6);
        orderInfo.setProductId(item.title);
        orderInfo.setServerOrderID(item.subtitle);
        // The result is saved statically before the check, so a later failure report can read it.
        int purchase = extraInfo.purchase(false, orderInfo);
        PurchaseHandler.consumeResult = purchase;
        if (purchase != 0) {
            owner.reportFailure(1, 16003, purchase, failReason, 0, StringDecoder.decode("", "") + PurchaseHandler.consumeResult, resultdata, parameter);
        }

    }
}
