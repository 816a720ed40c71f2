/*
 * Forwards a launch intent to LaunchRouterActivity.launchDetail after a record lookup, and picks
 * which key to pass from the lookup result.
 */
package app.listeners;

import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import app.launch.LaunchRouterActivity;
import app.listener2.Callback;
import util.strings.StringDecoder;
import live.room.GameItem;
import app.net3.RequestHelper.RecordListRequest.BagResult;

public class IntentForwardCallback implements Callback {
    public final LaunchRouterActivity activity;
    public final Intent intent;
    public final String primary;
    public final String secondary;
    public final String fallback;

    public IntentForwardCallback(LaunchRouterActivity activity, Intent intent, String primary, String secondary, String fallback) {
        this.activity = activity;
        this.intent = intent;
        this.primary = primary;
        this.secondary = secondary;
        this.fallback = fallback;
    }

    @Override
    public void onResult(int code, Object data) {
        // A result that is not a BagResult, or one with a null record list, leads straight to the
        // fallback key. The result code is not consulted.
        List<GameItem> items = data instanceof BagResult ? ((BagResult) data).records : null;
        GameItem match = null;
        if (items != null) {
            Iterator<GameItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                GameItem item = iterator.next();
                // The first non-null record whose isTypeZero is true wins, and later matches are
                // ignored.
                if (item != null && item.isTypeZero()) {
                    match = item;
                    break;
                }
            }
        }
        if (match != null) {
            // For a match that is not paused, one decoded extra is removed from the intent before
            // launch; a paused match keeps it.
            if (!match.isStatusPaused() && intent.hasExtra(StringDecoder.decode("", ""))) {
                intent.removeExtra(StringDecoder.decode("", ""));
            }
            activity.launchDetail(intent, match.gameKey, primary, secondary);
        } else {
            activity.launchDetail(intent, fallback, primary, secondary);
        }
    }
}
