/*
 * Handles the reply to an order-creation request for a purchase. It pulls a JsonResponse and its
 * OrderInfo out of the result and checks them in order. Each failed check is reported to the
 * PurchaseHandler under its own code, from 15001 to 15004, and the method then returns. Only an
 * order with an order number, payload text and a payload object, plus a non-null ConsumeListener,
 * goes on. In that case the success is recorded, the payload is attached to the product, and the
 * product is passed to the listener's purchase call.
 */
package pay;

import android.text.TextUtils;

import com.valnelor.money.samsung.SdkSamsungParameter;

import app.live.room2.JsonResponse;
import app.live.room2.OrderInfo;
import app.live.room2.ResultCallback;
import consume.ConsumeListener;
import payment.PurchaseInfo;
import util.strings.StringDecoder;

public class PurchaseCallback implements ResultCallback {
    public final PurchaseHandler owner;
    public final SdkSamsungParameter parameter;
    public final ConsumeListener purchaser;
    public final PurchaseInfo product;
    
    public PurchaseCallback(PurchaseHandler pHelper, SdkSamsungParameter parameters, ConsumeListener listener, PurchaseInfo p) {
        this.owner = pHelper;
        this.parameter = parameters;
        this.purchaser = listener;
        this.product = p;
    }
    @Override
    public void onResult(int result, Object extra) {
        boolean mode;
        JsonResponse info = null;
        OrderInfo order = null;
        // A failed cast or a null extra is caught here and leaves info or order null, which the
        // checks below then report.
        try {
            info = (JsonResponse) extra;
            order = (OrderInfo) info.extra;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // data is a text form of extra for error reports: the value itself when extra is a String,
        // otherwise its toString.
        String data = null;
        if (extra != null) {
            try {
                Class clazz = extra.getClass();
                boolean assignable = clazz.isAssignableFrom(String.class);
                if (assignable) {
                    data = (String) extra;
                } else {
                    data = extra.toString();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        int code = 0;
        if (info != null) {
            code = info.code;
        }
        // Any result other than 1 is reported under 15001, carrying the raw result and the
        // response code.
        if (result != 1) {
            StringDecoder.decode("", "");
            owner.reportError(1, 15001L, result, code, 0, data, parameter);
            return;
        }
        // A missing response or order is reported under 15002.
        if (info == null || order == null) {
            StringDecoder.decode("", "");
            owner.reportError(1, 15002L, code, 0, 0, data, parameter);
            return;
        }
        // mode stays true, and the case is reported under 15003, unless orderNo and payloadText
        // are non-empty and payloadObject is set.
        mode = true;
        if (!TextUtils.isEmpty(order.orderNo) && !TextUtils.isEmpty(order.payloadText) && order.payloadObject != null) {
            mode = false;
        }
        if (mode) {
            StringDecoder.decode("", "");
            owner.reportError(1, 15003L, code, 0, 0, data, parameter);
            return;
        }
        // Without a ConsumeListener, the order cannot be handed on, so the case is reported under
        // 15004.
        if (purchaser == null) {
            StringDecoder.decode("", "");
            owner.reportError(1, 15004L, code, 0, 0, data, parameter);
            return;
        }
        // The report records the SKU and the order number before the success result is sent.
        owner.payReport.screenName = product.getSkuID();
        owner.payReport.traceId = order.orderNo;
        owner.payReport.sourceTag = null;
        owner.reportResult(true, 0, code, 0, 0, null, parameter);
        String load = order.payloadText;
        product.setPayLoad(load);
        // Stage 6 is set after the payload is attached and just before the product is handed to
        // the listener.
        owner.payReport.setStage(6);
        purchaser.purchase(false, product);
    }
}
