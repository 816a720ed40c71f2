/*
 * Handles the reply to a debug-screen URI request on the activity's main handler. It hides the
 * loading indicator and, on failure, shows a toast with the code. On success with a UriResult, it
 * shows the URI and routes it through DeepLinkRouter. Nothing happens if the activity is finishing
 * or destroyed when the posted runnable runs.
 */
package app.feed.handlers;

import android.net.Uri;

import java.util.Objects;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.live.ui.UriFetchRequest;
import app.net6.DeepLinkRouter;
import app.ui7.DebugSettingsActivity;
import app.util2.ActivityLifecycleTracker2;
import base.BaseActivity;

public class ResultMessageCallback implements Callback {
    public final DebugSettingsActivity activity;

    public ResultMessageCallback(DebugSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object result) {
        BaseActivity base = activity;
        String[] options = DebugSettingsActivity.OPTIONS;
        base.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The lifecycle check sits inside the runnable, so it reflects the activity's
                // state when the runnable runs, not when the result arrived.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.dismissLoading();
                    // Any code other than 1, or a null result even with code 1, counts as failure.
                    // The toast shows a decoded prefix followed by the code, so code 2 shows the
                    // prefix and then "2".
                    if (code != 1 || result == null) {
                        DebugSettingsActivity bVar = activity;
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode("", ""));
                        sb.append(code);
                        bVar.showToastText(sb.toString());
                        return;
                    }

                    // A successful result of any other type hides the loading indicator but shows
                    // no toast and routes nothing.
                    if (result instanceof UriFetchRequest.UriResult) {
                        UriFetchRequest.UriResult aVar = (UriFetchRequest.UriResult) result;
                        DebugSettingsActivity target = ResultMessageCallback.this.activity;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(StringDecoder.decode("", ""));
                        sb2.append(aVar.uri);
                        target.showToastText(sb2.toString());
                        AppRuntime.Tracker tracker = AppRuntime.tracker;
                        DebugSettingsActivity host = ResultMessageCallback.this.activity;
                        Uri uri = aVar.uri;
                        Objects.requireNonNull((ActivityLifecycleTracker2) tracker);
                        // The same activity serves as the toast target and as the context the URI
                        // is dispatched from.
                        DeepLinkRouter.SingletonHolder.INSTANCE.dispatchUri(host, uri);
                    }
                }
            }
        });
    }
}
