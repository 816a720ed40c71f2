/*
 * Copies trimmed text to the system clipboard, and nonEmpty maps null to an empty string.
 */
package app.social2;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.browser.trusted.p_2;

import util.strings.StringDecoder;

public class ClipboardUtils {
    public static final String TAG = StringDecoder.decode("", "");
    public static final String LABEL = StringDecoder.decode("", "");
    public static String nonEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
    public ClipboardUtils() {
    }

    /**
     * The service name comes from StringDecoder, and any exception from trimming or setting the
     * text, including null text or a null manager, is caught and handed to p_2.e with TAG, so
     * callers never see it.
     */
    public static void copyText(String text, Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(
                StringDecoder.decode("", ""));
        try {
            cm.setText(text.trim());
        } catch (Exception ex) {
            String TAG = ClipboardUtils.TAG;
            p_2.e("", "", new StringBuilder(), ex, TAG);
        }
    }

}
