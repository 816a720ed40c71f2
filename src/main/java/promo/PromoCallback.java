/*
 * Acts only on code 1 with a JSONObject and drops anything else silently. The rest runs on the
 * handler's thread, reading the loader's listener there. It can pass on three things, each only
 * when its part is present: the page address, the tip, and the five cover strings.
 */
package promo;

import android.os.Handler;
import android.text.TextUtils;

import app.listener2.Callback;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The answer to the promotion request (its data as JSON): on the handler's thread, hands the promotion page,
 * the tip (once) and the cover it holds to the loader's listener.
 */
public class PromoCallback implements Callback {
    public final PromoLoader loader;
    public final Handler handler;

    public PromoCallback(PromoLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void onResult(int code, Object data) {
        // Failed codes and non-JSON data are ignored, and the listener hears nothing.
        if (code != 1 || !(data instanceof JSONObject)) {
            return;
        }
        final JSONObject json = (JSONObject) data;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the task runs, so a listener cleared in the meantime drops the result.
                PromoLoader.Listener listener = loader.listener;
                if (listener == null) {
                    return;
                }
                // optString gives an empty string for a missing field, which the isEmpty check
                // then skips.
                String url = json.optString(StringDecoder.decode("", ""));
                if (!TextUtils.isEmpty(url)) {
                    listener.onPromoDialog(url);
                }
                String title = json.optString(StringDecoder.decode("", ""));
                String content = json.optString(StringDecoder.decode("", ""));
                // The tip is only shown while the stored shown flag is false; this callback reads
                // the flag and does not set it.
                if (!TextUtils.isEmpty(content) && !PromoLoader.isShown()) {
                    listener.onPromoTip(title, content);
                }
                JSONObject cover = json.optJSONObject(StringDecoder.decode("", ""));
                if (cover != null) {
                    // Missing cover fields reach the listener as empty strings, not null.
                    listener.onCover(cover.optString(StringDecoder.decode("", "")),
                            cover.optString(StringDecoder.decode("", "")),
                            cover.optString(StringDecoder.decode("", "")),
                            cover.optString(StringDecoder.decode("", "")),
                            cover.optString(StringDecoder.decode("", "")));
                }
            }
        });
    }
}
