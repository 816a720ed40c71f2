/*
 * When run, calls the static q on the service's class, passing only its a_4 field.
 */
package app.tasks;

public class CloseTask implements Runnable {
    public final com.sobot.chat.core.a.a_2 service;

    public CloseTask(com.sobot.chat.core.a.a_2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        com.sobot.chat.core.a.a_2.q(this.service.a_4);
    }
}
