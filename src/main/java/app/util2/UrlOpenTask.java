/*
 * When run, reads the URL from a message whose content must be an H5NoticeMsgContent, logs it, and
 * opens it in WebActivity from the application context. Any exception, including a failed cast, is
 * caught and logged with its text, so run never throws.
 */
package app.util2;

import android.content.Intent;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.launch.WebActivity;
import app.report4.AppUtils;
import app.text.TextDecoder;

import com.valnelor.video.chat.msgcontent.H5NoticeMsgContent;

import io.rong.imlib.model.Message;

public class UrlOpenTask implements Runnable {

    public final Message message;

    /**
     * The bridge argument is not stored; only the message is kept.
     */
    public UrlOpenTask(NotifyBridge bridge, Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        try {
            String url = ((H5NoticeMsgContent) this.message.getContent()).getUrl();
            AppUtils.logError(TextDecoder.decode("", "") + url);
            Intent intent = WebActivity.createIntent(AppRuntime.getContext(), url, false);
            // Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from
            // a non-activity context such as this one.
            intent.addFlags(268435456);
            AppRuntime.getContext().startActivity(intent);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(TextDecoder.decode("", ""));
            sb.append(e.toString());
            AppUtils.logError(sb.toString());
        }
    }
}
