package marker;

import android.content.DialogInterface;

import context.ConfigManager;

/**
 * Marks a topic's tip as shown once its dialog shows: bit 0 of the flags kept under the tip's key, the bit the live
 * prepare page tests before it shows the tip again.
 */
public class TipShownMarker implements DialogInterface.OnShowListener {
    public final ConfigManager prefs;
    public final String key;
    public final int flags;

    public TipShownMarker(ConfigManager prefs, String key, int flags) {
        this.prefs = prefs;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        prefs.putInt(key, flags | 1);
    }
}
