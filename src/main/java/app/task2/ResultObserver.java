/*
 * Turns a publish ActionResult into a message for the presenter's handler. Status 1 carrying a
 * DynamicBean becomes message 5 with the bean, and anything else becomes message 6 with an error
 * string.
 */
package app.task2;

import android.os.Message;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import util.strings.StringDecoder;

import com.hl.follow.bean.DynamicBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultObserver implements Observer {
    public final DynamicPublishPresenter owner;

    @Override
    public void onChanged(Object action) {
        Message msg;
        ActionResult fb = (ActionResult) action;
        if (fb.status == 1
                && fb.data instanceof DynamicBean) {
            msg = Message.obtain();
            msg.what = 5;
            msg.obj = fb.data;
            owner.handler.sendMessage(msg);
            return;
        }
        msg = Message.obtain();
        msg.what = 6;
        Object object = fb.data;
        // The error stays empty unless data is a JSON string whose code field is 400 and whose
        // array field has a first element; invalid JSON also leaves it empty.
        String error = "";
        if (object instanceof String) {
            try {
                JSONObject json = new JSONObject((String) object);
                int code = json.optInt(StringDecoder.decode("",""));
                if (code == 400) {
                    JSONArray array = json.optJSONArray(StringDecoder.decode("",""));
                    if (array != null && array.length() > 0) {
                        // Only the first array entry becomes the message.
                        error = array.optString(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        msg.obj = error;
        owner.handler.sendMessage(msg);
    }

    public ResultObserver(DynamicPublishPresenter owner) {
        this.owner = owner;
    }
}
