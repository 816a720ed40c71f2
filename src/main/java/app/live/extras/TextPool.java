/*
 * Keeps two process-wide text lists and returns a random entry from each. The lists are filled
 * when a DeferredTask posted by postResult delivers a TextPoolResult to TextPoolListener. Until
 * then, or whenever a list is empty, text built from string resources is returned instead.
 */
package app.live.extras;

import android.os.Handler;

import com.highlive.live.R;

import app.format.TextHelper;

import app.assets.ResourceHelper;

import app.home.cache.DataListener;

import util.strings.StringDecoder;

import java.util.Collections;
import java.util.List;

public class TextPool {
    public static class TextPoolResult {
        public List<String> texts;
        public List<String> fallbackTexts;
    }

    /**
     * 记录返回的文案
     * */
    public static List<String> cachedTexts = null;

    /**
     * 记录返回的兜底文案
     * */
    public static List<String> cachedFallbacks = null;

    public static String nextText() {
        if (cachedTexts != null && cachedTexts.size() > 0) {
            // Shuffles the shared list in place and takes its first entry, so each call is a
            // random pick and the stored order changes.
            Collections.shuffle(cachedTexts);
            return cachedTexts.get(0);
        } else {
            return TextHelper.newBuilder(StringDecoder.decode("", "")).append(ResourceHelper.getInstance().getString(R.string.ffvvff))
                    .toString();
        }
    }

    public static String nextFallbackText() {
        if (cachedFallbacks != null && cachedFallbacks.size() > 0) {
            Collections.shuffle(cachedFallbacks);
            return cachedFallbacks.get(0);
        } else {
            // When there are no cached fallbacks, the text starts from the ffvvgg string resource.
            return androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilder(ResourceHelper.getInstance().getString(R.string.ffvvgg)));
        }
    }

    public static void postResult(Handler handler, Object source, int mode, boolean flag, DataListener listener) {
        // With a null handler the result is dropped; otherwise the task runs later on the
        // handler's thread.
        if (handler != null) {
            handler.post(new DeferredTask(source, mode, listener, handler, flag));
        }
    }
}
