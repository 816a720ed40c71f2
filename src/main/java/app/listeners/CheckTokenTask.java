/*
 * Compares the current region with a value saved in preferences and, when they differ, logs a
 * message and sends a push acknowledgement carrying the current push token.
 */
package app.listeners;

import android.text.TextUtils;

import app.AppRuntime;
import app.core2.CountryResolver;
import app.logging.LogHolder;
import app.settings3.PrefsStore;
import app.net9.PushReporter;
import util.strings.StringDecoder;
import push.token.TokenManager;
import app.verify2.VerifyState;

public class CheckTokenTask implements Runnable {
    public final String token;
    public CheckTokenTask(String token) {
        this.token = token;
    }

    @Override
    public void run() {
        String token = this.token;
        // The constructor's string is only checked for emptiness here; the acknowledgement sends
        // TokenManager's token, not this one.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
        if (store == null) {
            return;
        }
        String stored = store.getString(StringDecoder.decode("", ""), "");
        String region = CountryResolver.getRegion();
        // report only when the current value differs from the stored one
        if (region != null && !region.equalsIgnoreCase(stored)) {
            LogHolder.logMessage(VerifyState.tag, StringDecoder.decode("", ""));
            PushReporter.SingletonHolder.INSTANCE.reportAck(1, TokenManager.getInstance().getToken(), 20002);
        }
    }
}
