package app.intent.router;

import android.content.Intent;

/**
 * Runs on the main thread once the video behind a push link has been queried
 * (see {@link IntentRouter#startTargetActivity}): on success it opens the live room
 * for the pushed video, then ends the launch and closes the routing page.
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
            if (result != null) {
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
