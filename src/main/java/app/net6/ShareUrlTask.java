/*
 * Applies a share URL to the ShareTask's handler, but only while the handler reports the share as
 * valid. A non-empty URL is written into the message's JSON with code 2, and the message is then
 * reloaded. notifyFailure runs when the target is not external, and dispatchShare runs afterwards
 * in either case.
 */
package app.net6;

import android.text.TextUtils;

public class ShareUrlTask implements Runnable {
    public final ShareTask host;
    public final String url;

    public ShareUrlTask(ShareTask task, String url) {
        host = task;
        this.url = url;
    }

    @Override
    public void run() {
        boolean valid = this.host.shareHandler.isShareValid();
        if (valid) {
            if (!TextUtils.isEmpty(this.url)) {
                this.host.shareHandler.shareInfo.msg.rawJson.access_shareurl(this.url, 2);
                this.host.shareHandler.shareInfo.msg.reload();
            }

            if (!this.host.shareHandler.isExternalTarget()) {
                this.host.shareHandler.notifyFailure();
            }

            this.host.shareHandler.dispatchShare();
        }
    }
}
