/*
 * When run, calls the static h on the service's class, passing only its a_4 field.
 */
package app.tasks;

public class ReleaseTask implements Runnable {
    public final com.sobot.chat.core.a.a_2 service;

    public ReleaseTask(com.sobot.chat.core.a.a_2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        com.sobot.chat.core.a.a_2.h(this.service.a_4);
    }
}
