/*
 * Receives the string returned by a script run in the web view. The constructor ignores its helper
 * argument, and the value is used only in the empty check.
 */
package webview.bridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import util.strings.StringDecoder;

public class JsValueCallback implements ValueCallback<String> {
    public JsValueCallback(WebViewHelper helper) {
    }

    @Override
    public void onReceiveValue(final String value) {
        if (TextUtils.isEmpty(value) || value.equals(StringDecoder.decode("", ""))) {
            // 回调失败了
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }
}
