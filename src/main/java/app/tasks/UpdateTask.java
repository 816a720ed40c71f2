/*
 * Holds a service and a Result2; running it passes the service's a_4 field and that Result2 to the
 * static u method on the service's class.
 */
package app.tasks;

import app.net5.Result2;

public class UpdateTask implements Runnable {
    public final com.sobot.chat.core.a.a_2 service;
    public final Result2 item;

    public UpdateTask(com.sobot.chat.core.a.a_2 service, Result2 result) {
        this.service = service;
        this.item = result;
    }

    @Override
    public void run() {
        com.sobot.chat.core.a.a_2.u(this.service.a_4, this.item);
    }
}
