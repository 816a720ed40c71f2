/*
 * Reads an order number and a payload string from a JSON response and, when the payload is
 * non-empty, also parses it into its own JSON object.
 */
package app.live.room2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单编号以及对应的载荷
 */
public class OrderInfo {
    /**
     * 订单交易编号
     */
    public String orderNo;
    /**
     * 载荷原始文本
     */
    public String payloadText;
    /**
     * payload解析后的JSON对象
     */
    public JSONObject payloadObject;

    /**
     * 构造函数
     *
     * @param res 来源JSON对象，可为null
     */
    public OrderInfo(JSONObject res) {
        // A null source leaves all three fields null.
        if (res != null) {
            this.orderNo = res.optString(
                    StringDecoder.decode("", ""));
            this.payloadText = res.optString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(this.payloadText)) {
                // A parse failure is only logged: payloadObject stays null while orderNo and
                // payloadText keep their values, and keys missing from the source come back from
                // optString as empty strings.
                try {
                    this.payloadObject = new JSONObject(this.payloadText);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
