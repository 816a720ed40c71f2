/*
 * Receives notifications from a web page through the JS bridge, reads three string fields from the
 * JSON and posts a kind-0 DeferredAction for the BasicWebFragment, so the work runs through
 * MainHandler rather than on the bridge's calling thread. Malformed JSON is printed and otherwise
 * ignored.
 */
package app.common.callback;

import app.dailytask.JsonBean;
import app.follow.BasicWebFragment;
import app.lang.KeyCombiner;
import app.net.json.JsBridge;
import app.task5.MainHandler;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PageJsonHandler extends JsBridge.JsBridgeHost {
    public final BasicWebFragment fragment;

    public PageJsonHandler(BasicWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onH5Notify(String data) {
        BasicWebFragment basicWebFragment = fragment;
        int i = BasicWebFragment.DEFAULT_VALUE;
        Objects.requireNonNull(basicWebFragment);
        try {
            JSONObject jsonObj = new JSONObject(data);
            // optString returns a non-null string for a missing key, so DeferredAction's hash
            // check never receives null.
            String MODULE_NAME = jsonObj.optString(KeyCombiner.combine("", ""));
            String PLACE_SUB = jsonObj.optString(KeyCombiner.combine("", ""));
            // The first field becomes code, the second detail, and the parsed bean goes into
            // extra.
            MainHandler.post2(new DeferredAction(basicWebFragment, MODULE_NAME, PLACE_SUB, JsonBean.fromJson2(jsonObj.optString(KeyCombiner.combine("", ""))), 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
