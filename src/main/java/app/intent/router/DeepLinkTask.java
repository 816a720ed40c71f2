package app.intent.router;

import android.content.Intent;

import java.util.List;

import app.net3.RequestHelper.RecordListRequest.BagResult;
import live.room.GameItem;
import util.strings.StringDecoder;

/**
 * Runs on the main thread once the video behind a push link has been queried
 * (see {@link IntentRouter#startTargetActivity}): it opens the live room of the first record found, else
 * of the pushed video, as LaunchRouterActivity's IntentForwardCallback does, then ends the launch and closes
 * the routing page.
 */
public class DeepLinkTask implements Runnable {
    public final IntentRouter router;
    public final Object result;
    public final Intent intent;
    public final String paramC;
    public final String paramD;
    public final String vid;

    public DeepLinkTask(IntentRouter router, Object result, Intent intent, String paramC, String paramD, String vid) {
        this.router = router;
        this.result = result;
        this.intent = intent;
        this.paramC = paramC;
        this.paramD = paramD;
        this.vid = vid;
    }

    @Override
    public void run() {
        try {
            List<GameItem> items = result instanceof BagResult ? ((BagResult) result).records : null;
            GameItem match = null;
            if (items != null) {
                for (GameItem item : items) {
                    if (item != null && item.isTypeZero()) {
                        match = item;
                        break;
                    }
                }
            }
            if (match != null) {
                if (!match.isStatusPaused() && intent.hasExtra(StringDecoder.decode("", ""))) {
                    intent.removeExtra(StringDecoder.decode("", ""));
                }
                router.startPushActivity(intent, match.gameKey, paramC, paramD);
            } else {
                router.startPushActivity(intent, vid, paramC, paramD);
            }
            router.finishLaunch();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            router.activity.finish();
        }
    }
}
