/*
 * Holds a service and a Packet; running it passes the service's a_4 field and that Packet to the
 * static r method on the service's class.
 */
package app.tasks;

import app.net5.Packet;

public class NotifyTask implements Runnable {
    public final com.sobot.chat.core.a.a_2 service;
    public final Packet item;

    public NotifyTask(com.sobot.chat.core.a.a_2 service, Packet packet) {
        this.service = service;
        this.item = packet;
    }

    @Override
    public void run() {
        com.sobot.chat.core.a.a_2.r(this.service.a_4, this.item);
    }
}
