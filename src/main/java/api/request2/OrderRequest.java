/*
 * Places an order from an order number, subject, integer price and quantity, pay type and extra
 * string, sent unsigned. parseResponse condenses the reply into an OrderResult. Code 5010009
 * yields one carrying errorCode and returns 2. Code 200 returns 1, with status read from an object
 * nested two levels inside data. PurchaseHelper reads these fields.
 */
package api.request2;

import android.text.TextUtils;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest extends ApiManager.BaseRequest {
    public String orderNo;
    public String subject;
    public int price;
    public int quantity;
    public String payType;
    public String extra;

    /**
     * Arguments map in order to orderNo, subject, price, quantity, payType and extra. A null
     * callback becomes a NoopListener.
     */
    public OrderRequest(String pArg, String pArg1, int pArg2, int pArg3, String pArg4,String pArg5, Callback pCallback) {
        super(false);
        this.orderNo=pArg;
        this.subject=pArg1;
        this.price=pArg2;
        this.quantity=pArg3;
        this.payType=pArg4;
        this.extra=pArg5;
        if(pCallback!=null){
            listener = pCallback;
        }else{
            listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return UiHelper.buildUrl(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(TextHelper.combine("", ""), orderNo);
        params.put(TextHelper.combine("", ""), subject);
        String priceKey = TextHelper.combine("", "");
        VcallUtils.putIntEntry(new StringBuilder(),price,"",params,priceKey);
        String quantityKey = TextHelper.combine("", "");
        VcallUtils.putIntEntry(new StringBuilder(),quantity,"",params,quantityKey);
        params.put(TextHelper.combine("", ""), payType);
        params.put(TextHelper.combine("", ""), extra);
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String json) {
        if(TextUtils.isEmpty(json)) return 2;
        try {
            JSONObject result = new JSONObject(json);
            int code = result.optInt(TextHelper.combine("", ""));
            // Checked before the 200 branch so the caller still gets a body holding the code even
            // though 2 is returned.
            if(code==5010009){//balance is not enough
                OrderResult or = new OrderResult();
                or.errorCode = code;
                body=or;
                return 2;
            }
            // With code 200, 1 is returned even when data or the nested object is missing. This
            // method then sets no body, and PurchaseHelper treats that as failure because it
            // requires an OrderResult.
            if(code==200){
                JSONObject data = result.optJSONObject(TextHelper.combine("", ""));
                if(data!=null){
                    JSONObject out = data.optJSONObject(TextHelper.combine("", ""));
                    if(out!=null){
                        OrderResult or = new OrderResult();
                        int status = out.optInt(TextHelper.combine("", ""));
                        or.status = status;
                        body=or;
                    }
                }
            }else{
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }

    /**
     * errorCode is set only on the 5010009 path and status only on the success path; the other
     * field stays 0.
     */
    public static class OrderResult{
        public int errorCode;
        public int status;
    }
}
