/*
 * Reports the outcome of a config request for a chat fragment on the main thread. A success with a
 * ConfigResult reports an event with the caller value, the result value and the user's rank score.
 * Any other outcome passes the code and some decoded text to a helper instead.
 */
package app.dispatch;

import app.chat4.ChatFragment;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net.json.ConfigRequest;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.preview.gl.AppHelper;
import app.task5.MainHandler;

public class ResultCallback implements Callback {
    public final ChatFragment owner;
    public final int owner2;

    public ResultCallback(ChatFragment owner, int caller) {
        this.owner = owner;
        this.owner2 = caller;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // The work is posted to MainHandler so the report runs on the main thread, even when the
        // result arrives on another thread.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The success path needs both code 1 and a ConfigResult payload. A code-1 result
                // with any other payload type takes the other branch.
                if (code == 1 && data instanceof ConfigRequest.ConfigResult) {
                    ConfigRequest.ConfigResult result = (ConfigRequest.ConfigResult) data;
                    SessionHolder.getInstance();
                    owner.getActivity();
                    AppHelper.reportSimpleEvent(owner2, 1, result.value, UserManager.instance.getUser().rankScore, 0);
                } else {
                    String tag = StringDecoder.decode("", "");
                    androidx.appcompat.widget.c_2.A(new StringBuilder()
                            .append(StringDecoder.decode("", "")), code, tag);
                }
            }
        });
    }
}
