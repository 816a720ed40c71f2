/*
 * Receives the result of WebPageDialog's okButton request and applies it on the main thread
 * through the dialog's mainHandler. Code 1 counts as success: the shared ConfigInfo's token and
 * account are blanked, if a config exists, and the dialog closes. Any other code logs and
 * re-enables both buttons, which onClick disabled before sending, so the user can retry or use the
 * other button.
 */
package app.dialog14;

import util.strings.StringDecoder;
import app.net6.AppConfig;
import app.manager.ConfigManager;
import app.listener2.Callback;
import gift.player.AppLog;

public class WebPageCallback implements Callback {
    public WebPageCallback(WebPageDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onResult(final int code, final Object param) {

        this.owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    AppConfig.ConfigInfo configInfo = ConfigManager.getInstance().configInfo;
                    if (configInfo != null) {
                        configInfo.token = "";
                        configInfo.account = "";
                    }
                    WebPageCallback.this.owner.dismiss();
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                    WebPageCallback.this.owner.okButton.setEnabled(true);
                    WebPageCallback.this.owner.cancelButton.setEnabled(true);
                }
            }
        });
    }

    public final WebPageDialog owner;
}
