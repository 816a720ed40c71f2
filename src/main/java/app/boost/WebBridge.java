/*
 * Receives page calls through JsBridge for a ConnectionManager dialog and turns them into app
 * actions: opening a profile page, forwarding a gift request to the dialog callback, or closing
 * the dialog. Each handler defers its work to MainHandler.post2 rather than running it on the
 * calling thread.
 */
package app.boost;

import android.text.TextUtils;

import app.net.json.JsBridge;
import app.net.json.SessionHolder;
import app.task5.MainHandler;
import app.ui7.UserProfileLauncher;
import app.util2.DialogLauncher;

import java.util.Objects;

public class WebBridge extends JsBridge.JsBridgeHost {
    public final ConnectionManager dialog;

    public WebBridge(ConnectionManager d) {
        this.dialog = d;
    }

    @Override
    public void openBoZhuPage2(final String url) {
        // An empty or null url is dropped before anything is posted.
        if (TextUtils.isEmpty(url)) return;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // Throws if the session is null or not a DialogLauncher, which ends the posted
                // task before the profile opens.
                Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
                UserProfileLauncher.open(dialog.context, url, null, 0, true);
            }
        });
    }

    @Override
    public void openSendGifts2(final String userId, final String userName,
                               final String userAvatar) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // A missing callback makes the gift request a no-op; the arguments are passed
                // through unchecked.
                if (dialog.callback != null) {
                    dialog.callback.onSendGifts(userId, userName, userAvatar);
                }
            }
        });
    }

    @Override
    public void closePage2(String t) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.onClose();
                }
            }
        });
    }
}
