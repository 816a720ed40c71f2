/*
 * Parses a first-page JSON reply into a PageResult and hands it to the loader's listener on the
 * loader's handler.
 */
package app.page.loader;

import android.os.Handler;

import app.listener2.Callback;

import pagedata.PageResult;

import org.json.JSONObject;

public class FirstPageParseCallback implements Callback {

    public final PageLoader loader;

    public FirstPageParseCallback(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(int i, Object obj) {
        // Results that are not JSON objects are dropped without any listener call.
        if (!(obj instanceof JSONObject)) {
            return;
        }
        JSONObject jSONObject = (JSONObject) obj;
        JSONObject optJSONObject = jSONObject.optJSONObject(util.strings.StringDecoder.decode("", ""));
        String optString = jSONObject.optString(util.strings.StringDecoder.decode("", ""));

        // Parsing runs on whichever thread calls onResult; only the delivery to the listener is
        // posted.
        PageResult pageResult = PageLoader.parsePage(this.loader, optJSONObject, optString);

        Handler handler = loader.handler;
        // With no handler the parsed page is discarded.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loader.listener.onFirstPage(pageResult);
                }
            });
        }
    }
}
