/*
 * Builds per-placement ad state: it records the placement, binds a handler to the main looper and
 * reads two remote-config integers, each defaulting to 1, logging both. The second integer sets
 * the enabled flag that report tasks check later.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import app.config10.RemoteConfig;

import util.strings.StringDecoder;

import app.logging.FileLogger;

public class AdSession {
    static {
        StringDecoder.decode("", "");
    }

    public int baseValue;
    public int flagValue;
    public boolean enabled = true;
    public Handler handler;
    public Runnable pendingTask;
    public String placementId;
    public long startTime = -1L;

    public AdSession(String aString) {
        this.placementId = aString;
        this.handler = new Handler(Looper.getMainLooper());
        this.baseValue = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1);
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this.baseValue);
        this.flagValue = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1);
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this.flagValue + StringDecoder.decode("", "") + aString);
        // Zero or negative disables the session; if the setting is missing, the default of 1
        // leaves it enabled.
        this.enabled = this.flagValue > 0;
    }
}
