/*
 * Checks a string value handed to a ValueCallback and calls GameCenterCallback.onDone unless the
 * text is non-empty, differs from one decoded sentinel, and after trimming and removing a decoded
 * substring equals a second decoded value. Null and empty input always lead to onDone.
 */
package app.gamecenter;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import util.strings.StringDecoder;

/**
 * 文本校验回调。
 */
public class EmptyTextCallback implements ValueCallback {
        public final GameCenterStrings.GameCenterCallback callback;

        public EmptyTextCallback(GameCenterStrings mCornerDialog,
                                 GameCenterStrings.GameCenterCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Object value) {
            // A value that is not a String throws ClassCastException here; null passes through and
            // takes the else branch below.
            String str = (String) value;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (!TextUtils.isEmpty(str) && !str.equals(StringDecoder.decode("", ""))) {

                str = str.trim().replace(StringDecoder.decode("", ""), "");
                if (!TextUtils.equals(str, StringDecoder.decode("", ""))) {
                    if (this.callback != null) {
                        this.callback.onDone();
                    }
                }
            } else {
                if (this.callback != null) {
                    this.callback.onDone();
                }
            }
        }
    }
