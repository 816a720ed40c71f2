/*
 * Checks a returned string and calls GameCenterCallback.onDone for null, empty or sentinel input
 * and for cleaned text that differs from a decoded target, and stays silent only when the cleaned
 * text matches it.
 */
package app.gamecenter;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import util.strings.StringDecoder;

/**
 * 校验回传的文本，必要时触发回调。
 */
public class TrimmedTextCallback implements ValueCallback {
        public final GameCenterStrings.GameCenterCallback callback;

        public TrimmedTextCallback(GameCenterStrings mCornerDialog,
                                   GameCenterStrings.GameCenterCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(Object value) {
            // A value that is not a String throws ClassCastException; null is allowed and reaches
            // the else branch.
            String str = (String) value;
            if (!TextUtils.isEmpty(str) && !str.equals(StringDecoder.decode("", ""))) {
                // Decoded only on the non-empty path.
                String rule = StringDecoder.decode("", "");
                // 去掉首尾空白字符，然后移除内部 rule 字符
                str = str.trim().replace(rule, "");
                // 判断处理后的文本是否与目标值相同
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
