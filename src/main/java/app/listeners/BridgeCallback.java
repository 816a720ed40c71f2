/*
 * Handles calls from page scripts for a WebViewDialog. A profile-open request launches a user
 * profile from the posted string, and a close request sends the dialog to inErrMsg. The title,
 * share and gift requests are accepted but do nothing. Both active handlers post their work
 * through MainHandler rather than running it in the calling thread.
 */
package app.listeners;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Objects;

import app.launch.WebViewDialog;
import app.net.json.DialogFactoryProvider;
import app.net.json.JsBridge;
import app.net.json.SessionHolder;
import app.task5.MainHandler;
import app.ui7.UserProfileLauncher;
import app.util2.DialogLauncher;

public class BridgeCallback extends JsBridge.JsBridgeHost {
    public final WebViewDialog webPage;

    public BridgeCallback(WebViewDialog webPage) {
        super();
        this.webPage = webPage;
    }

    @Override
    public void openBoZhuPage2(String str) {
        // Empty or null input is dropped before anything is posted.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                Activity activity = BridgeCallback.this.webPage.activity;
                // The activity is rechecked when the runnable runs, since it may have finished or
                // been destroyed after the post; in that case nothing is launched.
                if (activity != null && !activity.isFinishing() && !BridgeCallback.this.webPage.activity.isDestroyed()) {
                    DialogFactoryProvider dialogFactory = SessionHolder.getInstance().session;
                    Activity activity1 = BridgeCallback.this.webPage.activity;
                    String jsonStr = str;
                    // The cast and null check throw if the session object is missing or is not a
                    // DialogLauncher, so the launch below is reached only with one in place.
                    Objects.requireNonNull((DialogLauncher) dialogFactory);
                    UserProfileLauncher.launch(activity1, jsonStr, null, 0, true);
                }
            }
        });
    }

    @Override
    public void closePage2(String str) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                BridgeCallback.this.webPage.inErrMsg();
            }
        });
    }

    @Override
    public void changeTitle2(String ignored) {
    }

    @Override
    public void openShareMenu2(String ignored) {
    }

    @Override
    public void openSendGifts2(String a, String b, String c) {
    }
}
