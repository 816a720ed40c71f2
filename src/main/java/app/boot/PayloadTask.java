/*
 * Runnable that submits its stored payload through the SobotClient API, passing null as the first
 * argument. Any exception from the submit is caught and dropped, so run returns normally in that
 * case.
 */
package app.boot;

import android.content.Context;

import chat.SobotClient;

public class PayloadTask
        implements Runnable {
    public final Context context;
    public final String payload;

    public PayloadTask(Context context, String payload, String extra) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        SobotClient.getInstance(this.context);
        try {
            SobotClient.getInstance(this.context).getApi().submit(null, this.payload);
            return;
        } catch (Exception e) {
        }
    }
}
