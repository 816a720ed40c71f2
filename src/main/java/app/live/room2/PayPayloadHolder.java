/*
 * Holds a server transaction string and the data derived from it. refresh replaces the raw text,
 * parses it as JSON, pulls the order id from a nested object and then derives a payload version.
 * The version comes from a second JSON document carried as a string field inside the transaction,
 * so it sits two levels deep. getPayloadVersion reports the last derived value, or -1 before any
 * refresh.
 */
package app.live.room2;

import android.text.TextUtils;

import util.strings.StringDecoder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器订单交易数据及其载荷版本
 */
public abstract class PayPayloadHolder {
    /**
     * 服务器订单交易参数，即订单交易原始数据
     */
    public String mServerTransID;
    /**
     * 服务器订单编号
     */
    public String mServerOrderID;

    /**
     * 从mServerTransID中解析出来的JSON对象
     */
    public JSONObject mPayloadObject = null;

    /**
     * @see #getPayloadVersion()
     */
    public int mPayloadVersion = -1;

    /**
     * 清除服务器订单编号、载荷以及版本号
     */
    private void clear() {
        this.mServerTransID = null;
        this.mServerOrderID = null;
        this.mPayloadObject = null;
        this.mPayloadVersion = -1;
    }

    /**
     * 重新计算载荷版本号
     *
     * @return 返回0表示没有载荷对象，-2表示交易数据为空，-3表示载荷字段为空，-4表示载荷字段不是JSON数据，-5表示缺少版本字段
     */
    private int refreshPayloadVersion() {
        int ret = -1;
        // A null object here means refresh got an empty or unparsable string, and the version is
        // reported as 0 rather than as an error code.
        if (this.mPayloadObject == null) {
            ret = 0;
            this.mPayloadVersion = 0;
        } else {
            ret = -1;
            this.mPayloadVersion = -1;
            String userData = "";
            if (TextUtils.isEmpty(this.mServerTransID)) {
                ret = -2;
                this.mPayloadVersion = ret;
            } else {
                try {
                    // The transaction text is parsed again; if that throws, the object from
                    // refresh is kept.
                    this.mPayloadObject = new JSONObject(this.mServerTransID);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } 
                 catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (this.mPayloadObject == null) {
                    ret = 0;
                    this.mPayloadVersion = ret;
                } else {
                    // Example: when this field holds JSON text whose version key is 3, the method
                    // stores and returns 3; every path mirrors its result into mPayloadVersion.
                    userData = this.mPayloadObject.optString(StringDecoder.decode("", ""));
                    if (TextUtils.isEmpty(userData)) {
                        ret = -3;
                        this.mPayloadVersion = ret;
                        return ret;
                    }
                    JSONObject payloadObject = null;
                    try {
                        payloadObject = new JSONObject(userData);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (payloadObject == null) {
                        ret = -4;
                        this.mPayloadVersion = ret;
                    } else {
                        ret = payloadObject.optInt(StringDecoder.decode("", ""), -5);
                        this.mPayloadVersion = ret;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 获取当前载荷对应的版本号
     *
     * @return -1表示初始状态，其余取值见refreshPayloadVersion
     */
    public int getPayloadVersion() {
        return this.mPayloadVersion;
    }

    /**
     * 用新的数据重新刷新载荷数据
     *
     * @param serverTransID 服务器交易数据
     */
    public void refresh(final String serverTransID) {
        // Clearing first means a failed or empty refresh never leaves the previous order id or
        // payload behind.
        this.clear();
        this.mServerTransID = serverTransID;
        if (!TextUtils.isEmpty(serverTransID)) {
            try {
                this.mPayloadObject = new JSONObject(serverTransID);
                // The order id is read only from the nested object; if that object is missing,
                // mServerOrderID stays null while the payload version is still computed.
                JSONObject extraDataObj = this.mPayloadObject.optJSONObject(StringDecoder.decode("", ""));
                if (extraDataObj != null) {
                    this.mServerOrderID = extraDataObj.optString(StringDecoder.decode("", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Runs even when parsing failed, so the version always reflects this refresh.
        this.refreshPayloadVersion();
    }

    @Override
    public String toString() {
        // Returns the raw transaction text, which is null after refreshing with null.
        return this.mServerTransID;
    }

}
