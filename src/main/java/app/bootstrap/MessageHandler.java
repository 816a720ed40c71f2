/*
 * Executes OkHttp calls posted to a looper: a message whose what is 1 carries a Call in obj, which
 * runs synchronously on that looper's thread, and any exception is reported as text.
 */
package app.bootstrap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.metrics.Reporter;
import okhttp3.Call;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public void handleMessage(@NonNull Message message) {
        if (1 == message.what) {
            Call asyncTask = (Call) message.obj;
            // Detaches the Call from the message before running it; a message with a null obj does
            // nothing.
            message.obj = null;
            if (asyncTask != null) {
                try {
                    asyncTask.execute();
                } catch (Exception e) {
                    Reporter.logMessage(e.toString());
                }
            }
        }
    }
}
