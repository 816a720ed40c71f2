/*
 * Turns a successful JSON result into a CustomGiftSelectBean and sends it to the sheet fragment's
 * handler as message 1, so the bean is handled on that handler's thread.
 */
package renvatia;

import android.os.Message;

import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.listener2.Callback;

import gift.panel.GiftSheetFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftBeanCallback implements Callback {
    public final GiftSheetFragment host;

    public GiftBeanCallback(GiftSheetFragment fra) {
        host = fra;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Any other result code, or a payload that is not a JSONObject, is ignored.
        if (resultCode == 1 && data instanceof JSONObject) {
            try {
                CustomGiftSelectBean bean = new CustomGiftSelectBean(((JSONObject) data));
                Message msg = host.handler.obtainMessage(1, bean);
                host.handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
