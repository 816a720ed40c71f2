package app.util2;

import android.text.TextUtils;

/** Text checks under the name the room menu uses. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
