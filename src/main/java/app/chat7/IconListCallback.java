/*
 * Wraps another callback and turns raw icon list responses into parsed results before passing them
 * on. Event 1 carries a string that is parsed, while a failed parse or any other event becomes an
 * error result. Every forwarded result keeps the original event code, and a null delegate drops
 * it.
 */
package app.chat7;

import android.text.TextUtils;

import app.listener2.Callback;

import com.valnelor.video.chat.request.result.IconListResult;

public class IconListCallback implements Callback {
    public final Callback delegate;

    public IconListCallback(ChatService chatService, Callback callback) {
        this.delegate = callback;
    }

    @Override
    public void onResult(int event, Object resultObj) {
        switch (event) {
            case 1:
                String data = (String) resultObj;
                // An empty or null string for event 1 forwards nothing, whereas every other event
                // always reports an error result.
                if (!TextUtils.isEmpty(data)) {
                    IconListResult result = IconListResult.parse(data);
                    if (result == null || !result.isSuccess()) {
                        result = new IconListResult();
                        result.setError();
                        if (this.delegate != null) {
                            this.delegate.onResult(event, result);
                        }
                    } else if (this.delegate != null) {
                        this.delegate.onResult(event, result);
                    }
                }
                break;
            default:
                IconListResult result = new IconListResult();
                result.setError();
                if (this.delegate != null) {
                    this.delegate.onResult(event, result);
                }
                break;
        }
    }
}
